/*
 * Each updateImage call replaces the label's icon and packs the frame again only when the label's
 * present size differs from the size it now prefers.
 */
package org.peltara.gui;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Window that shows the last trace image it was given.
 */
public class GalaxyTraceFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private final JLabel label = new JLabel();

	public GalaxyTraceFrame() {
		super("Trace");
		add(label);
	}

	public void updateImage(Image image) {
		label.setIcon(new ImageIcon(image));
		if (!label.getSize().equals(label.getPreferredSize())) {
			pack();
		}
	}
}
