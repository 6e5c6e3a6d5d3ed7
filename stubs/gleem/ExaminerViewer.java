package gleem;

import gleem.linalg.Vec3f;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

/**
 * Stand-in for gleem's examiner viewer: a camera that the mouse turns about, and moves nearer to
 * or farther from, the provider's bounding sphere, and that loads the GL transforms.
 */
public class ExaminerViewer extends MouseAdapter {
	private static final float Z_NEAR = 1.0f;
	/** Radians turned for each pixel dragged */
	private static final float TURN_PER_PIXEL = 0.01f;
	/** Share of the sphere's radius moved for each pixel dragged */
	private static final float DOLLY_PER_PIXEL = 0.01f;

	private final int numMouseButtons;
	private final CameraParameters params = new CameraParameters();
	private BSphereProvider provider;
	private GLAutoDrawable drawable;
	private boolean noAltKeyMode;
	private float zFar = 100.0f;
	private int lastX;
	private int lastY;

	public ExaminerViewer(int numMouseButtons) {
		this.numMouseButtons = numMouseButtons;
	}

	public void setNoAltKeyMode(boolean noAltKeyMode) {
		this.noAltKeyMode = noAltKeyMode;
	}

	public void setZFar(float zFar) {
		this.zFar = zFar;
	}

	/** The live parameters, which the mouse changes */
	public CameraParameters getCameraParameters() {
		return params;
	}

	public void attach(GLAutoDrawable drawable, BSphereProvider provider) {
		this.provider = provider;
		this.drawable = drawable;
		drawable.addMouseListener(this);
		drawable.addMouseMotionListener(this);
	}

	public void detach() {
		drawable.removeMouseListener(this);
		drawable.removeMouseMotionListener(this);
	}

	/** Loads a perspective projection and a modelview looking from the camera */
	public void update(GL gl) {
		float top = Z_NEAR * (float) Math.tan(params.getVertFOV());
		float right = top * params.getImagePlaneAspectRatio();
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glFrustum(-right, right, -top, top, Z_NEAR, zFar);

		Vec3f eye = params.getPosition();
		Vec3f forward = params.getForwardDirection().unit();
		Vec3f side = forward.cross(params.getUpDirection()).unit();
		Vec3f up = side.cross(forward);
		float[] m = {side.x(), up.x(), -forward.x(), 0, side.y(), up.y(), -forward.y(), 0, side.z(), up.z(), -forward.z(), 0,
				-side.dot(eye), -up.dot(eye), forward.dot(eye), 1};
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glLoadMatrixf(m, 0);
	}

	/**
	 * Keeps the direction and looks at the sphere's centre, moving back where the sphere would not
	 * fit in the view.
	 */
	public void viewAll(GL gl) {
		BSphere sphere = provider.getBoundingSphere();
		Vec3f forward = params.getForwardDirection().unit();
		float distance = Math.max(params.getPosition().minus(sphere.getCenter()).length(),
				sphere.getRadius() / (float) Math.sin(params.getVertFOV()));
		params.setPosition(sphere.getCenter().minus(forward.times(distance)));
		update(gl);
	}

	public void mousePressed(MouseEvent e) {
		lastX = e.getX();
		lastY = e.getY();
	}

	public void mouseDragged(MouseEvent e) {
		int dx = e.getX() - lastX;
		int dy = e.getY() - lastY;
		mousePressed(e);
		if (!noAltKeyMode && !e.isAltDown()) {
			return;
		}
		BSphere sphere = provider.getBoundingSphere();
		Vec3f forward = params.getForwardDirection();
		if ((e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) == 0 || (numMouseButtons == 1 && e.isShiftDown())) {
			params.setPosition(params.getPosition().plus(forward.unit().times(dy * DOLLY_PER_PIXEL * sphere.getRadius())));
			return;
		}
		Vec3f up = params.getUpDirection();
		turn(sphere.getCenter(), up, -dx * TURN_PER_PIXEL);
		turn(sphere.getCenter(), forward.cross(up).unit(), -dy * TURN_PER_PIXEL);
	}

	/** Turns the camera about the axis through the centre */
	private void turn(Vec3f center, Vec3f axis, float angle) {
		params.setPosition(center.plus(rotate(params.getPosition().minus(center), axis, angle)));
		params.setForwardDirection(rotate(params.getForwardDirection(), axis, angle));
		params.setUpDirection(rotate(params.getUpDirection(), axis, angle));
	}

	/** Rodrigues' rotation of v about the unit axis */
	private static Vec3f rotate(Vec3f v, Vec3f axis, float angle) {
		float cos = (float) Math.cos(angle);
		return v.times(cos).plus(axis.cross(v).times((float) Math.sin(angle))).plus(axis.times(axis.dot(v) * (1 - cos)));
	}
}
