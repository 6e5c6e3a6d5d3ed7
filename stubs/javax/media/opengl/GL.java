package javax.media.opengl;

import com.jogamp.opengl.GL2;

/**
 * Stand-in for JOGL 1's GL: hands each call that the project makes on to JOGL 2's GL2.
 */
public class GL {
	public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
	public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
	public static final int GL_FRONT_AND_BACK = GL2.GL_FRONT_AND_BACK;
	public static final int GL_LINE = GL2.GL_LINE;
	public static final int GL_FILL = GL2.GL_FILL;
	public static final int GL_CULL_FACE = GL2.GL_CULL_FACE;
	public static final int GL_QUADS = GL2.GL_QUADS;
	public static final int GL_POINTS = GL2.GL_POINTS;
	public static final int GL_SMOOTH = GL2.GL_SMOOTH;
	public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
	public static final int GL_PERSPECTIVE_CORRECTION_HINT = GL2.GL_PERSPECTIVE_CORRECTION_HINT;
	public static final int GL_NICEST = GL2.GL_NICEST;
	public static final int GL_PROJECTION = GL2.GL_PROJECTION;
	public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
	public static final int GL_LIGHT0 = GL2.GL_LIGHT0;
	public static final int GL_SPOT_CUTOFF = GL2.GL_SPOT_CUTOFF;
	public static final int GL_SPOT_DIRECTION = GL2.GL_SPOT_DIRECTION;
	public static final int GL_AMBIENT = GL2.GL_AMBIENT;
	public static final int GL_DIFFUSE = GL2.GL_DIFFUSE;
	public static final int GL_POSITION = GL2.GL_POSITION;

	private final GL2 gl;

	/**
	 * Unlike JOGL 1, where GL is an interface the library implements, this is a class that exists
	 * only as a wrapper around a JOGL 2 GL2 handed to this package-private constructor.
	 */
	GL(GL2 gl) {
		this.gl = gl;
	}

	public void setSwapInterval(int interval) {
		gl.getContext().setSwapInterval(interval);
	}

	public void glClearColor(float r, float g, float b, float a) {
		gl.glClearColor(r, g, b, a);
	}

	public void glClear(int mask) {
		gl.glClear(mask);
	}

	public void glClearDepth(double depth) {
		gl.glClearDepth(depth);
	}

	public void glPolygonMode(int face, int mode) {
		gl.glPolygonMode(face, mode);
	}

	public void glEnable(int cap) {
		gl.glEnable(cap);
	}

	public void glDisable(int cap) {
		gl.glDisable(cap);
	}

	public void glShadeModel(int mode) {
		gl.glShadeModel(mode);
	}

	public void glHint(int target, int mode) {
		gl.glHint(target, mode);
	}

	public void glBegin(int mode) {
		gl.glBegin(mode);
	}

	public void glEnd() {
		gl.glEnd();
	}

	public void glFlush() {
		gl.glFlush();
	}

	public void glColor4f(float r, float g, float b, float a) {
		gl.glColor4f(r, g, b, a);
	}

	public void glVertex3f(float x, float y, float z) {
		gl.glVertex3f(x, y, z);
	}

	public void glVertex3d(double x, double y, double z) {
		gl.glVertex3d(x, y, z);
	}

	public void glPointSize(float size) {
		gl.glPointSize(size);
	}

	public void glMatrixMode(int mode) {
		gl.glMatrixMode(mode);
	}

	public void glLoadIdentity() {
		gl.glLoadIdentity();
	}

	public void glLoadMatrixf(float[] m, int offset) {
		gl.glLoadMatrixf(m, offset);
	}

	public void glOrtho(double left, double right, double bottom, double top, double near, double far) {
		gl.glOrtho(left, right, bottom, top, near, far);
	}

	public void glFrustum(double left, double right, double bottom, double top, double near, double far) {
		gl.glFrustum(left, right, bottom, top, near, far);
	}

	public void glLightf(int light, int name, float value) {
		gl.glLightf(light, name, value);
	}

	public void glLightfv(int light, int name, float[] values, int offset) {
		gl.glLightfv(light, name, values, offset);
	}
}
