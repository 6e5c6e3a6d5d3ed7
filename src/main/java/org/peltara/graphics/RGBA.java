package org.peltara.graphics;

/**
 * An immutable colour: red, green, blue and alpha, each from 0 to 1.
 */
public class RGBA {
	public static final RGBA WHITE = new RGBA(1.0f, 1.0f, 1.0f, 1.0f);
	public static final RGBA BLACK = new RGBA(0.0f, 0.0f, 0.0f, 1.0f);

	private final float r, g, b, a;

	public RGBA(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public float getR() {
		return r;
	}

	public float getG() {
		return g;
	}

	public float getB() {
		return b;
	}

	public float getA() {
		return a;
	}
}
