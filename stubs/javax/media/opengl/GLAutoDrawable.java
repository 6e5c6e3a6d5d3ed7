package javax.media.opengl;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Stand-in for JOGL 1's GLAutoDrawable: the members that the project and the gleem stand-in call.
 */
public interface GLAutoDrawable {
	GL getGL();

	int getWidth();

	int getHeight();

	void addMouseListener(MouseListener listener);

	void addMouseMotionListener(MouseMotionListener listener);

	void removeMouseListener(MouseListener listener);

	void removeMouseMotionListener(MouseMotionListener listener);
}
