package javax.media.opengl;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Stand-in for JOGL 1's GLCanvas: JOGL 2's canvas, calling JOGL 1 listeners with a drawable for
 * this canvas.
 */
public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas {
	private static final long serialVersionUID = 1L;

	/**
	 * Listeners receive this inner object rather than the canvas, which in JOGL 1 is itself the
	 * GLAutoDrawable; each getGL call wraps the GL2 in a new GL.
	 */
	private final GLAutoDrawable drawable = new GLAutoDrawable() {
		public GL getGL() {
			return new GL(GLCanvas.this.getGL().getGL2());
		}

		public int getWidth() {
			return GLCanvas.this.getWidth();
		}

		public int getHeight() {
			return GLCanvas.this.getHeight();
		}

		public void addMouseListener(MouseListener listener) {
			GLCanvas.this.addMouseListener(listener);
		}

		public void addMouseMotionListener(MouseMotionListener listener) {
			GLCanvas.this.addMouseMotionListener(listener);
		}

		public void removeMouseListener(MouseListener listener) {
			GLCanvas.this.removeMouseListener(listener);
		}

		public void removeMouseMotionListener(MouseMotionListener listener) {
			GLCanvas.this.removeMouseMotionListener(listener);
		}
	};

	public GLCanvas(GLCapabilities capabilities) {
		super(capabilities);
	}

	public void addGLEventListener(final GLEventListener listener) {
		addGLEventListener(new com.jogamp.opengl.GLEventListener() {
			public void init(com.jogamp.opengl.GLAutoDrawable glDrawable) {
				listener.init(drawable);
			}

			public void dispose(com.jogamp.opengl.GLAutoDrawable glDrawable) {
			}

			public void display(com.jogamp.opengl.GLAutoDrawable glDrawable) {
				listener.display(drawable);
			}

			public void reshape(com.jogamp.opengl.GLAutoDrawable glDrawable, int x, int y, int width, int height) {
				listener.reshape(drawable, x, y, width, height);
			}
		});
	}
}
