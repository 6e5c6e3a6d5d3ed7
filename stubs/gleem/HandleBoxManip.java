package gleem;

import gleem.linalg.Vec3f;

/**
 * Stand-in for gleem's handle box manipulator: its translation and scales.
 */
public class HandleBoxManip {
	private Vec3f translation = new Vec3f();
	private Vec3f scale = new Vec3f(1, 1, 1);
	private Vec3f geometryScale = new Vec3f(1, 1, 1);

	public Vec3f getTranslation() {
		return translation;
	}

	public void setTranslation(Vec3f translation) {
		this.translation = translation;
	}

	public Vec3f getScale() {
		return scale;
	}

	public Vec3f getGeometryScale() {
		return geometryScale;
	}
}
