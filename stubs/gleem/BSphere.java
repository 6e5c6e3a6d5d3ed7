package gleem;

import gleem.linalg.Vec3f;

/**
 * Stand-in for gleem's bounding sphere.
 */
public class BSphere {
	private Vec3f center = new Vec3f();
	private float radius;

	public Vec3f getCenter() {
		return center;
	}

	public void setCenter(Vec3f center) {
		this.center = center;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}
}
