package gleem;

import gleem.linalg.Vec3f;

/**
 * Stand-in for gleem's camera: position, directions, half vertical field of view, aspect ratio
 * and image size.
 */
public class CameraParameters {
	private Vec3f position = new Vec3f();
	private Vec3f forwardDirection = Vec3f.NEG_Z_AXIS;
	private Vec3f upDirection = Vec3f.Y_AXIS;
	private float vertFOV;
	private float imagePlaneAspectRatio = 1;
	private int xSize;
	private int ySize;

	/** Copies every value of the given parameters */
	public void set(CameraParameters params) {
		position = params.position;
		forwardDirection = params.forwardDirection;
		upDirection = params.upDirection;
		vertFOV = params.vertFOV;
		imagePlaneAspectRatio = params.imagePlaneAspectRatio;
		xSize = params.xSize;
		ySize = params.ySize;
	}

	public Vec3f getPosition() {
		return position;
	}

	public void setPosition(Vec3f position) {
		this.position = position;
	}

	public Vec3f getForwardDirection() {
		return forwardDirection;
	}

	public void setForwardDirection(Vec3f forwardDirection) {
		this.forwardDirection = forwardDirection;
	}

	public Vec3f getUpDirection() {
		return upDirection;
	}

	public void setUpDirection(Vec3f upDirection) {
		this.upDirection = upDirection;
	}

	/** Half of the vertical angle, in radians */
	public float getVertFOV() {
		return vertFOV;
	}

	public void setVertFOV(float vertFOV) {
		this.vertFOV = vertFOV;
	}

	public float getImagePlaneAspectRatio() {
		return imagePlaneAspectRatio;
	}

	public void setImagePlaneAspectRatio(float imagePlaneAspectRatio) {
		this.imagePlaneAspectRatio = imagePlaneAspectRatio;
	}

	public void setXSize(int xSize) {
		this.xSize = xSize;
	}

	public void setYSize(int ySize) {
		this.ySize = ySize;
	}
}
