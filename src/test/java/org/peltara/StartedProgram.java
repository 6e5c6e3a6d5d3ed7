package org.peltara;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.peltara.application.GalaxSee;
import org.peltara.pointviewer.JoglEvolvablePointViewer;

/**
 * The program as a user starts it, and what the tests do and read in its window.
 */
public class StartedProgram {
	public static void start(String... args) throws Exception {
		GalaxSee.main(args);
		waitFor(() -> viewer().getCameraPosition() != null);
	}

	public static JoglEvolvablePointViewer viewer() {
		return (JoglEvolvablePointViewer) find(GalaxSee.getSimulation(), c -> c instanceof JoglEvolvablePointViewer);
	}

	/** The first component in the container that passes the test */
	public static Component find(Container container, Predicate<Component> test) {
		for (Component child : container.getComponents()) {
			Component found = test.test(child) ? child : (child instanceof Container) ? find((Container) child, test) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static AbstractButton control(String text) {
		return (AbstractButton) find(GalaxSee.getSimulation(), c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
	}

	/** Clicks the control with this text, as a user would */
	public static void click(String text) throws Exception {
		SwingUtilities.invokeAndWait(control(text)::doClick);
	}

	/** Waits up to 20 seconds for the condition, and fails if it does not come */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			try {
				if (condition.call()) {
					return;
				}
			} catch (NullPointerException notYet) {
			}
		}
		throw new AssertionError("condition not met in time");
	}

	/**
	 * The canvas as it shows on the screen, captured on the event thread, since a capture beside the
	 * viewer's own trace capture can deadlock
	 */
	public static BufferedImage capture() throws Exception {
		FutureTask<BufferedImage> capture = new FutureTask<BufferedImage>(() -> new Robot().createScreenCapture(GalaxSee.getSimulation().getImageBounds()));
		SwingUtilities.invokeAndWait(capture);
		return capture.get();
	}

	/** The number of pixels that are not black */
	public static int lit(BufferedImage image) {
		return image.getWidth() * image.getHeight() - count(image, 0);
	}

	/** The number of pixels of the given colour */
	public static int count(BufferedImage image, int rgb) {
		int n = 0;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				n += ((image.getRGB(x, y) & 0xffffff) == rgb) ? 1 : 0;
			}
		}
		return n;
	}
}
