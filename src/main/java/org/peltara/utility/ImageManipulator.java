package org.peltara.utility;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Builds the trace images.
 */
public class ImageManipulator {
	public static Image createBlackImage(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	/**
	 * @return a new image of the running image's size, each pixel's channels the larger of the two
	 *         images'
	 */
	public static Image combineImages(Image running, Image next, Component observer) {
		BufferedImage combined = copy(running, running, observer);
		BufferedImage added = copy(next, running, observer);
		for (int y = 0; y < combined.getHeight(); y++) {
			for (int x = 0; x < combined.getWidth(); x++) {
				int p = combined.getRGB(x, y);
				int q = added.getRGB(x, y);
				combined.setRGB(x, y, Math.max(p & 0xff0000, q & 0xff0000) | Math.max(p & 0xff00, q & 0xff00) | Math.max(p & 0xff, q & 0xff));
			}
		}
		return combined;
	}

	/** Draws the image on a black one of the sized image's size */
	private static BufferedImage copy(Image image, Image sized, Component observer) {
		BufferedImage copy = (BufferedImage) createBlackImage(sized.getWidth(observer), sized.getHeight(observer));
		copy.getGraphics().drawImage(image, 0, 0, observer);
		return copy;
	}
}
