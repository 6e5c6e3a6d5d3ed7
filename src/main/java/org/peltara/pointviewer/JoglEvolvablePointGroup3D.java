package org.peltara.pointviewer;

import javax.media.opengl.GL;

import org.peltara.application.Galaxy;
import org.peltara.graphics.RGBA;

/**
 * A galaxy drawn as points of one colour, which shows on black and on white.
 */
public class JoglEvolvablePointGroup3D {
	private static final RGBA COLOR = new RGBA(1.0f, 0.4f, 0.0f, 1.0f);

	private final Galaxy galaxy;
	private float size = 2.0f;

	public JoglEvolvablePointGroup3D(Galaxy galaxy) {
		this.galaxy = galaxy;
	}

	public void evolvePointGroup() {
		galaxy.evolve();
	}

	public void render(GL gl) {
		JoglShapeRenderer3D.renderPoints(gl, galaxy.getStars(), size, COLOR);
	}

	/**
	 * @param size
	 *            the point size as a number, such as "3"
	 */
	public void setSize(String size) {
		this.size = Float.parseFloat(size);
	}

	public Galaxy getPointGroup() {
		return galaxy;
	}
}
