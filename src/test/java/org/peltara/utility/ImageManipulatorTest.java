/*
 * Checks the two image helpers on small images built in memory, with no window shown.
 */
package org.peltara.utility;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageManipulatorTest {
	@Test
	public void blackImageHasTheGivenSize() {
		BufferedImage black = (BufferedImage) ImageManipulator.createBlackImage(3, 2);
		assertEquals(3, black.getWidth());
		assertEquals(2, black.getHeight());
		// A new TYPE_INT_RGB image is all zero, so even the far corner is black.
		assertEquals(0, black.getRGB(2, 1) & 0xffffff);
	}

	@Test
	public void combinedImageTakesTheLargerChannelsAtTheRunningImagesSize() {
		BufferedImage running = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		BufferedImage next = new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB);
		running.setRGB(1, 1, 0x102030);
		next.setRGB(1, 1, 0x301020);
		// A null observer works, as a BufferedImage knows its size at once; next is cut to
		// running's 2×2, and at (1,1) red 0x30, green 0x20 and blue 0x30 are each the larger
		// value.
		BufferedImage combined = (BufferedImage) ImageManipulator.combineImages(running, next, null);
		assertEquals(2, combined.getWidth());
		assertEquals(2, combined.getHeight());
		assertEquals(0x302030, combined.getRGB(1, 1) & 0xffffff);
	}
}
