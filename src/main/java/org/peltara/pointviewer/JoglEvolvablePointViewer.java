/*
 * An OpenGL canvas that draws a list of evolvable point groups in 3D, with an optional wireframe
 * box and an optional screen-captured trace. JOGL calls init when the context is created; it
 * builds the handle box manip and the examiner viewer that hold the camera, and display runs it
 * again when resetView has set newScale. Each display call sets the light, clears the buffers,
 * applies the viewer's camera, draws the box, advances and renders every group, and can then grab
 * the screen into a trace image for the trace frame. Most public setters call display() so that a
 * change is drawn at once.
 */
package org.peltara.pointviewer;

import gleem.BSphere;
import gleem.BSphereProvider;
import gleem.CameraParameters;
import gleem.ExaminerViewer;
import gleem.HandleBoxManip;
import gleem.ManipManager;
import gleem.MouseButtonHelper;
import gleem.linalg.Mat4f;
import gleem.linalg.Vec3f;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.Robot;
import java.util.ArrayList;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;

import org.peltara.application.GalaxSee;
import org.peltara.graphics.RGBA;
import org.peltara.gui.GalaxyTraceFrame;
import org.peltara.utility.ImageManipulator;

public class JoglEvolvablePointViewer extends GLCanvas implements GLEventListener {
	private static final long serialVersionUID = -773882109016259935L;

	/** The image with which the next image is combined, to form a trace */
	Image combinedImage = null;
	/** The new image to be added to a previous image, to form a trace */
	Image nextImage = null;

	/**
	 * Sent to LIGHT0 on every frame by initLights: no ambient term, white diffuse, placed on the
	 * positive z axis.
	 */
	private float lightAmbient[] = {0.0f, 0.0f, 0.0f};/* Ambient light */
	private float lightDiffuse[] = {1.0f, 1.0f, 1.0f};/* Diffuse light */
	private float lightPosition[] = {0.0f, 0.0f, 5.0f};/* Light Position */

	private static final Vec3f DEFAULT_FORWARD_DIRECTION = Vec3f.NEG_Z_AXIS;
	private static final Vec3f DEFAULT_UP_DIRECTION = Vec3f.Y_AXIS;
	/**
	 * Passed to setVertFOV as a half angle: PI/8 is 22.5 degrees, so the full vertical view spans
	 * 45 degrees.
	 */
	private static final float DEFAULT_HALF_VERT_FOV_RAD = (float) (Math.PI / 8);
	/**
	 * The camera's image plane size; the aspect ratio set in init is 484 / 441, about 1.0975.
	 */
	public static final int XSIZE = 484;
	public static final int YSIZE = 441;
	private static final boolean DOUBLE_BUFFERED = true;
	private static final boolean HARDWARE_ACCELERATED = true;
	/**
	 * Far clipping distance, set on the viewer after each attach in init.
	 */
	private static final float Z_FAR = 8000.0f;
	private RGBA backgroundRGBA = RGBA.WHITE;

	/**
	 * Draw order follows insertion order; addJoglEvolvablePointGroup keeps out entries that are
	 * equal to ones already present.
	 */
	private ArrayList<JoglEvolvablePointGroup3D> joglEvolvablePointGroups = new ArrayList<JoglEvolvablePointGroup3D>();
	private ExaminerViewer viewer;
	private boolean evolving = true;
	private boolean showingBox = false;
	/**
	 * Set by resetView and cleared by the next display, which first reruns init and so resets the
	 * camera.
	 */
	private boolean newScale = false;
	private HandleBoxManip manip;
	private CameraParameters params = new CameraParameters();
	/**
	 * Stays null if it cannot be built; the trace capture in display is then skipped.
	 */
	Robot robot = null;
	/**
	 * While true, the trace is restarted from a black image. It becomes false only after an image
	 * has reached a showing trace frame.
	 */
	private boolean firstDisplay = true;

	/**
	 * Constructor
	 *
	 */
	public JoglEvolvablePointViewer(RGBA backgroundRGBA) {
		// The capabilities must exist before the superclass constructor runs, so a static helper
		// builds them.
		super(createCapabilities());

		// Add the listener for display and resize events
		addGLEventListener(this);
		this.backgroundRGBA = backgroundRGBA;

		newScale = false;
		// If the screen capture device cannot be built, only a message is printed and the viewer
		// still works without traces.
		try {
			robot = new Robot();
		} catch (AWTException ex) {
			System.out.println("Could not instantiate screen capture device.");
		}
	}

	private static GLCapabilities createCapabilities() {
		GLCapabilities capabilities = new GLCapabilities();
		capabilities.setDoubleBuffered(DOUBLE_BUFFERED);
		capabilities.setHardwareAccelerated(HARDWARE_ACCELERATED);
		return capabilities;
	}

	public void addJoglEvolvablePointGroup(JoglEvolvablePointGroup3D pointGroup) {
		// indexOf compares with equals, so adding an equal group a second time changes nothing.
		if (joglEvolvablePointGroups.indexOf(pointGroup) == -1) {
			joglEvolvablePointGroups.add(pointGroup);
		}
	}

	public void removeJoglEvolvablePointGroup(JoglEvolvablePointGroup3D pointGroup) {
		joglEvolvablePointGroups.remove(pointGroup);
	}

	/**
	 * Returns the list itself, so changes made through it alter what is drawn.
	 */
	public ArrayList<JoglEvolvablePointGroup3D> getJoglEvolvablePointGroups() {
		return joglEvolvablePointGroups;
	}

	public JoglEvolvablePointGroup3D getJoglEvolvablePointGroup(int idx) {
		return joglEvolvablePointGroups.get(idx);
	}

	public Vec3f getCameraPosition() {
		// viewer is null until init has run.
		return viewer.getCameraParameters().getPosition();
	}

	public void display(GLAutoDrawable drawable) {

		GL gl = drawable.getGL();

		initLights(gl);

		// Rerunning init here replaces the manip and viewer and puts the camera back at its
		// starting position and direction.
		if (newScale) {
			init(drawable);
			newScale = false;
		}

		gl.glClearColor(backgroundRGBA.getR(), backgroundRGBA.getG(), backgroundRGBA.getB(), backgroundRGBA.getA());

		// The depth buffer is cleared as well because init turns on depth testing.
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		
		viewer.update(gl);
		
		/* Inform the manip manager about the current camera parameters */
		ManipManager.getManipManager().updateCameraParameters( drawable, viewer.getCameraParameters() );

		if (isShowingBox()) {
			// Set the color to the inverse of the background and draw box
			float halfbox = (float) GalaxSee.getGalaxy().getBoxEdgeLength() / 2.0f;

			float offsetx = (float) JoglShapeRenderer3D.OFFSET.getX();
			float offsety = (float) JoglShapeRenderer3D.OFFSET.getY();
			float offsetz = (float) JoglShapeRenderer3D.OFFSET.getZ();

			// In line mode the quads are drawn as outlines. Culling is turned off so faces turned
			// away from the camera still show. Fill mode is restored after glEnd.
			gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_LINE);
			gl.glDisable(GL.GL_CULL_FACE);
			// The 16 vertices form four quads: the faces at x = +halfbox, z = +halfbox, x =
			// -halfbox and z = -halfbox. Between them these four side faces trace all twelve
			// edges, so no top or bottom face is needed.
			gl.glBegin(GL.GL_QUADS);
			// Each channel, alpha included, is 1 minus the background's value; a white background
			// of (1,1,1,1) gives (0,0,0,0).
			gl.glColor4f(1.0f - backgroundRGBA.getR(), 1.0f - backgroundRGBA.getG(), 1.0f - backgroundRGBA.getB(), 1.0f - backgroundRGBA.getA());
			gl.glVertex3f(halfbox + offsetx, -halfbox + offsety, halfbox + offsetz);
			gl.glVertex3f(halfbox + offsetx, halfbox + offsety, halfbox + offsetz);
			gl.glVertex3f(halfbox + offsetx, halfbox + offsety, -halfbox + offsetz);
			gl.glVertex3f(halfbox + offsetx, -halfbox + offsety, -halfbox + offsetz);
			gl.glVertex3f(halfbox + offsetx, -halfbox + offsety, halfbox + offsetz);
			gl.glVertex3f(halfbox + offsetx, halfbox + offsety, halfbox + offsetz);
			gl.glVertex3f(-halfbox + offsetx, halfbox + offsety, halfbox + offsetz);
			gl.glVertex3f(-halfbox + offsetx, -halfbox + offsety, halfbox + offsetz);
			gl.glVertex3f(-halfbox + offsetx, -halfbox + offsety, halfbox + offsetz);
			gl.glVertex3f(-halfbox + offsetx, halfbox + offsety, halfbox + offsetz);
			gl.glVertex3f(-halfbox + offsetx, halfbox + offsety, -halfbox + offsetz);
			gl.glVertex3f(-halfbox + offsetx, -halfbox + offsety, -halfbox + offsetz);
			gl.glVertex3f(halfbox + offsetx, -halfbox + offsety, -halfbox + offsetz);
			gl.glVertex3f(halfbox + offsetx, halfbox + offsety, -halfbox + offsetz);
			gl.glVertex3f(-halfbox + offsetx, halfbox + offsety, -halfbox + offsetz);
			gl.glVertex3f(-halfbox + offsetx, -halfbox + offsety, -halfbox + offsetz);
			gl.glEnd();
			gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_FILL);
		}

		/* Display all point groups in this viewer */
		for (JoglEvolvablePointGroup3D viewablePointGroup : joglEvolvablePointGroups) {
			// While evolving, each frame advances every group once before it is drawn.
			if (evolving) {
				viewablePointGroup.evolvePointGroup();
			}
			viewablePointGroup.render(gl);
		}

		gl.glFlush();

		// If the trace window is displayed, transfer newest image to window.
		GalaxyTraceFrame traceFrame = GalaxSee.getSimulation().getGalaxyTrace();

		// A trace needs the trace option, an existing trace frame and a working Robot.
		if (GalaxSee.getSimulation().isShowTrace() && traceFrame != null && robot != null) {
			nextImage = robot.createScreenCapture(GalaxSee.getSimulation().getImageBounds());

			// On the first pass the capture is not used and the trace starts from a black image
			// the size of the drawable. After that, each new capture is combined into the image
			// built so far.
			combinedImage = firstDisplay ? ImageManipulator.createBlackImage(drawable.getWidth(), drawable.getHeight())
					: ImageManipulator.combineImages(combinedImage, nextImage, this);

			// firstDisplay is cleared only once the frame is showing, so until then every call
			// starts over from black.
			if (combinedImage != null && traceFrame != null && traceFrame.isShowing()) {
				traceFrame.updateImage(combinedImage);
				firstDisplay = false;
			}
		}

	}

	public void resetTraceWindow() {
		// The next display begins a new trace from a black image.
		this.firstDisplay = true;
		display();
	}

	/**
	 * Passes the same size string to every group, then redraws.
	 */
	public void setSize(String size) {
		for (JoglEvolvablePointGroup3D viewablePointGroup : joglEvolvablePointGroups) {
			viewablePointGroup.setSize(size);
		}
		display();
	}

	public void resetView() {
		newScale = true;
		display();
	}

	/**
	 * display runs once per group, and it also advances every group while evolving is true. With
	 * two groups and evolving on, each group advances three times; with evolving off, each
	 * advances once and the canvas is drawn twice.
	 */
	public void step() {
		for (JoglEvolvablePointGroup3D viewablePointGroup : joglEvolvablePointGroups) {
			viewablePointGroup.evolvePointGroup();
			display();
		}
	}

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {

	}

	public void init(GLAutoDrawable drawable) {

		GL gl = drawable.getGL();

		// A swap interval of 0 keeps buffer swaps from waiting for the display refresh.
		gl.setSwapInterval(0);

		// Prepare for smooth shading
		gl.glShadeModel(GL.GL_SMOOTH);

		// Set the clear value
		gl.glClearColor(backgroundRGBA.getR(), backgroundRGBA.getG(), backgroundRGBA.getB(), backgroundRGBA.getA());

		gl.glClearDepth(1.0);
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glHint(GL.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST);

		// Set up the projection and modelview matrices
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();

		float boxview = 40.0f;
		// Loads an orthographic cube running from -40 to 40 on every axis into the projection
		// matrix.
		gl.glOrtho(-boxview, boxview, -boxview, boxview, -boxview, boxview);

		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glLoadIdentity();

		ManipManager manager = ManipManager.getManipManager();
		// The window is registered before a manip is shown in it.
		manager.registerWindow(drawable);

		// A reset drops the previous manip and viewer, so their listeners do not pile up
		if (viewer != null) {
			// The old manip is removed and the old viewer detached before new ones are made.
			manager.removeManipFromWindow(manip, drawable);
			viewer.detach();
		}

		// Create a HandleBoxManip
		manip = new HandleBoxManip();
		// The manip's translation becomes the centre of the bounding sphere used by the viewer.
		manip.setTranslation(new Vec3f(0, 0, 1));

		// Show the HandleBoxManip in the current canvas
		manager.showManipInWindow(manip, drawable);

		// Create an ExaminerViewer
		viewer = new ExaminerViewer(MouseButtonHelper.numMouseButtons());
		viewer.setNoAltKeyMode(true);

		// A negative starting Z means none was set, and the galaxy's camera Z is used instead: -1
		// falls back to the galaxy value, while 30 is used as it is.
		float zCamera = (GalaxSee.getSimulation().getStartingZ() < 0.0f) ? GalaxSee.getGalaxy().getCameraZPosition() : GalaxSee.getSimulation().getStartingZ();
		params.setPosition(new Vec3f(0.0f, 0.0f, zCamera));
		params.setForwardDirection(DEFAULT_FORWARD_DIRECTION);
		params.setUpDirection(DEFAULT_UP_DIRECTION);
		params.setVertFOV(DEFAULT_HALF_VERT_FOV_RAD);
		params.setImagePlaneAspectRatio((float) XSIZE / YSIZE);
		params.setXSize(XSIZE);
		params.setYSize(YSIZE);
		// The shared params field is refilled on every init and its values are set into the
		// viewer's own camera parameters.
		viewer.getCameraParameters().set(params);

		// The same rule applies here: a negative simulation value falls back to the galaxy's
		// bounding sphere value, which becomes the provider's scale factor.
		float boundingSphere = (GalaxSee.getSimulation().getBoundingSphere() < 0.0f) ? GalaxSee.getGalaxy().getBoundingSphere() : GalaxSee.getSimulation().getBoundingSphere();
		// The viewer asks this provider for the sphere to frame, and viewAll below uses it.
		viewer.attach(drawable, new HandleBoxManipBSphereProvider(manip, boundingSphere));
		viewer.setZFar(Z_FAR);

		// Make sure the viewer transforms start out correctly
		viewer.viewAll(gl);

	}

	public void reshape(GLAutoDrawable drawable, int x, int y, int w, int h) {

		// Clear the window while the trace is shown
		if (GalaxSee.getSimulation().isShowTrace()) {
			// While a trace is shown, a resize clears the buffers.
			GL gl = drawable.getGL();
			gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		}
	}

	public void removeAllViewablePointGroups() {
		// Each group's point data is cleared before the groups themselves are dropped from the
		// list.
		for (JoglEvolvablePointGroup3D viewablePointGroup : joglEvolvablePointGroups) {
			viewablePointGroup.getPointGroup().clear();
		}
		joglEvolvablePointGroups.clear();
	}

	/**
	 * @return The RGBA of the background
	 *
	 */
	public RGBA getBackgroundRGBA() {
		return backgroundRGBA;
	}

	/**
	 * @param background
	 *            The RGBA to set.
	 */
	public void setBackgroundRGBA(RGBA background) {
		// display sets the clear colour on every frame, so the new background appears on this
		// redraw.
		this.backgroundRGBA = background;
		display();
	}

	/**
	 * Builds the viewer's bounding sphere from the manip's current position and scale.
	 */
	static class HandleBoxManipBSphereProvider implements BSphereProvider {
		private HandleBoxManip manip;

		private float scaleFactor;

		private HandleBoxManipBSphereProvider(HandleBoxManip manip, float blowUpFactor) {
			this.manip = manip;
			this.scaleFactor = blowUpFactor;
		}

		/**
		 * A new sphere is built on each call. Its radius is the length of the scale vector, where
		 * each axis is scaleFactor × manip scale × geometry scale. For example, a factor of 10
		 * with all scales 1 gives (10,10,10), a radius of about 17.32.
		 */
		public BSphere getBoundingSphere() {
			BSphere bsph = new BSphere();
			bsph.setCenter(manip.getTranslation());
			Vec3f scale0 = manip.getScale();
			Vec3f scale1 = manip.getGeometryScale();
			Vec3f scale = new Vec3f();
			scale.setX(this.scaleFactor * scale0.x() * scale1.x());
			scale.setY(this.scaleFactor * scale0.y() * scale1.y());
			scale.setZ(this.scaleFactor * scale0.z() * scale1.z());
			bsph.setRadius(scale.length());
			return bsph;
		}
	}

	/**
	 * @return true if currently evolving
	 *
	 */
	public boolean isEvolving() {
		return evolving;
	}

	/**
	 * Unlike the other setters, this one does not redraw; the change takes effect on the next
	 * display.
	 */
	public void setEvolving(boolean evolving) {
		this.evolving = evolving;
	}

	/**
	 * @param showingBox
	 */
	public void setShowingBox(boolean showingBox) {
		this.showingBox = showingBox;
		display();
	}

	/**
	 * @return true if currently showing the box
	 *
	 */
	public boolean isShowingBox() {
		return showingBox;
	}

	@SuppressWarnings("unused")
	private Mat4f infinite_frustum(float left, float right, float bottom, float top, float zNear) {
		Mat4f m = new Mat4f();
		m.makeIdent();
		m.set(0, 0, (2.0f * zNear) / (right - left));
		m.set(0, 2, (right + left) / (right - left));
		m.set(1, 1, (2.0f * zNear) / (top - bottom));
		m.set(1, 2, (top + bottom) / (top - bottom));
		final float nudge = 0.9999999f;
		m.set(2, 2, -1.0f * nudge);
		m.set(2, 3, -2.0f * zNear * nudge);
		m.set(3, 2, -1.0f);
		m.set(3, 3, 0.0f);
		return m;
	}

	@SuppressWarnings("unused")
	private Mat4f infinite_perspective(float halffovy, float aspect, float zNear) {
		float tangent = (float) Math.tan(halffovy);
		float y = tangent * zNear;
		float x = aspect * y;
		return infinite_frustum(-x, x, -y, y, zNear);
	}

	@SuppressWarnings("unused")
	private Mat4f getOrthoMatrix(float left, float right, float bottom, float top, float near, float far) {

		Mat4f m = new Mat4f();
		m.makeIdent();
		float[] numer = new float[3];
		float[] denom = new float[3];

		denom[0] = right - left;
		denom[1] = top - bottom;
		denom[2] = far - near;

		numer[0] = right + left;
		numer[1] = top + bottom;
		numer[2] = far + near;

		for (int i = 0; i < denom.length; i++) {
			m.set(i, i, (i < 2 ? 2.0f : -2.0f) / denom[i]);
			m.set(3, i, -numer[i] / denom[i]);
		}
		return m;
	}

	private void initLights(GL gl) {
		// LIGHT0 is set up again on every frame as a spotlight with a 45 degree cutoff that points
		// down the negative z axis.
		gl.glLightf(GL.GL_LIGHT0, GL.GL_SPOT_CUTOFF, 45.0f);/*
															 * Spot cutoff angle
															 */

		float spot_direction[] = {0.0f, 0.0f, -1.0f};/* Spot Direction */
		gl.glLightfv(GL.GL_LIGHT0, GL.GL_SPOT_DIRECTION, spot_direction, 0);

		gl.glLightfv(GL.GL_LIGHT0, GL.GL_AMBIENT, lightAmbient, 0);/*
																	 * Setup the ambient light
																	 */
		gl.glLightfv(GL.GL_LIGHT0, GL.GL_DIFFUSE, lightDiffuse, 0); /*
																	 * Setup the diffuse light
																	 */
		gl.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, lightPosition, 0);/*
																		 * Position the light
																		 */
		gl.glEnable(GL.GL_LIGHT0);
	}
}
