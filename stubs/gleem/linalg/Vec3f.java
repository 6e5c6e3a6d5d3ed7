package gleem.linalg;

/**
 * Stand-in for gleem's 3-component vector, written from its callers.
 */
public class Vec3f {
	public static final Vec3f Y_AXIS = new Vec3f(0, 1, 0);
	public static final Vec3f NEG_Z_AXIS = new Vec3f(0, 0, -1);

	private float x, y, z;

	public Vec3f() {
	}

	public Vec3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float x() {
		return x;
	}

	public float y() {
		return y;
	}

	public float z() {
		return z;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setZ(float z) {
		this.z = z;
	}

	public float dot(Vec3f b) {
		return x * b.x + y * b.y + z * b.z;
	}

	public float length() {
		return (float) Math.sqrt(dot(this));
	}

	public Vec3f plus(Vec3f b) {
		return new Vec3f(x + b.x, y + b.y, z + b.z);
	}

	public Vec3f minus(Vec3f b) {
		return plus(b.times(-1));
	}

	public Vec3f times(float s) {
		return new Vec3f(s * x, s * y, s * z);
	}

	public Vec3f cross(Vec3f b) {
		return new Vec3f(y * b.z - z * b.y, z * b.x - x * b.z, x * b.y - y * b.x);
	}

	/** This vector scaled to length 1 */
	public Vec3f unit() {
		return times(1 / length());
	}
}
