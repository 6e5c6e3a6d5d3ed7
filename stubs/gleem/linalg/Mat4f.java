package gleem.linalg;

/**
 * Stand-in for gleem's 4x4 matrix, written from its callers.
 */
public class Mat4f {
	private final float[] data = new float[16];

	public void makeIdent() {
		for (int i = 0; i < 16; i++) {
			data[i] = (i % 5 == 0) ? 1 : 0;
		}
	}

	public void set(int row, int column, float value) {
		data[4 * row + column] = value;
	}
}
