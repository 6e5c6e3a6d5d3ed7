package org.peltara.pointviewer;

import java.util.List;

import javax.media.opengl.GL;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.peltara.graphics.RGBA;

/**
 * Draws points, all shifted by one offset.
 */
public class JoglShapeRenderer3D {
	/** The shift of all that is drawn */
	public static final Vector3d OFFSET = new Vector3d();

	public static void renderPoints(GL gl, List<Point3d> points, float size, RGBA color) {
		gl.glPointSize(size);
		gl.glBegin(GL.GL_POINTS);
		gl.glColor4f(color.getR(), color.getG(), color.getB(), color.getA());
		for (Point3d point : points) {
			gl.glVertex3d(point.x + OFFSET.x, point.y + OFFSET.y, point.z + OFFSET.z);
		}
		gl.glEnd();
	}
}
