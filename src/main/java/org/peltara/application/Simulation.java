package org.peltara.application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.Timer;

import org.peltara.graphics.RGBA;
import org.peltara.gui.GalaxyTraceFrame;
import org.peltara.pointviewer.JoglEvolvablePointGroup3D;
import org.peltara.pointviewer.JoglEvolvablePointViewer;

/**
 * The main window, with the viewer that draws the galaxy, and the settings of the run.
 */
public class Simulation extends JFrame {
	private static final long serialVersionUID = 1L;
	/** Time between frames, about 30 a second */
	private static final int FRAME_MILLISECONDS = 33;

	private final JoglEvolvablePointViewer viewer = new JoglEvolvablePointViewer(RGBA.BLACK);
	private final GalaxyTraceFrame galaxyTrace = new GalaxyTraceFrame();
	private final float startingZ;
	private final float boundingSphere;
	private boolean showTrace = false;

	/**
	 * @param startingZ
	 *            the camera's starting Z, or negative for the galaxy's
	 * @param boundingSphere
	 *            the radius factor of the viewed sphere, or negative for the galaxy's
	 */
	public Simulation(float startingZ, float boundingSphere) {
		super("GalaxSee");
		this.startingZ = startingZ;
		this.boundingSphere = boundingSphere;
		viewer.addJoglEvolvablePointGroup(new JoglEvolvablePointGroup3D(GalaxSee.getGalaxy()));
		viewer.setPreferredSize(new Dimension(484, 441));
		add(viewer, BorderLayout.CENTER);
		pack();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		new Timer(FRAME_MILLISECONDS, e -> viewer.display()).start();
	}

	public boolean isShowTrace() {
		return showTrace;
	}

	public GalaxyTraceFrame getGalaxyTrace() {
		return galaxyTrace;
	}

	/** The viewer's rectangle on the screen */
	public Rectangle getImageBounds() {
		return new Rectangle(viewer.getLocationOnScreen(), viewer.getSize());
	}

	public float getStartingZ() {
		return startingZ;
	}

	public float getBoundingSphere() {
		return boundingSphere;
	}
}
