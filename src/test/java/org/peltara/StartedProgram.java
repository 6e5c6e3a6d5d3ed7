package org.peltara;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;

import org.peltara.application.GalaxSee;
import org.peltara.pointviewer.JoglEvolvablePointViewer;

/**
 * The program as a user starts it, and what the tests read of its window.
 */
public class StartedProgram {
	public static void start(String... args) throws Exception {
		GalaxSee.main(args);
		waitFor(() -> viewer().getCameraPosition() != null);
	}

	public static JoglEvolvablePointViewer viewer() {
		Container pane = GalaxSee.getSimulation().getContentPane();
		return (JoglEvolvablePointViewer) ((BorderLayout) pane.getLayout()).getLayoutComponent(BorderLayout.CENTER);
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

	/** The canvas as it shows on the screen */
	public static BufferedImage capture() throws Exception {
		return new Robot().createScreenCapture(GalaxSee.getSimulation().getImageBounds());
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
