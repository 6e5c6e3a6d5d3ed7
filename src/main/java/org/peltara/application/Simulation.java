package org.peltara.application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.peltara.graphics.RGBA;
import org.peltara.gui.GalaxyTraceFrame;
import org.peltara.pointviewer.JoglEvolvablePointGroup3D;
import org.peltara.pointviewer.JoglEvolvablePointViewer;
import org.peltara.utility.Randomnyu;

/**
 * The main window, with the viewer that draws the galaxy and a row of controls for its jobs, and
 * the settings of the run.
 */
public class Simulation extends JFrame {
	private static final long serialVersionUID = 1L;
	/** Time between frames, about 30 a second */
	private static final int FRAME_MILLISECONDS = 33;

	private final JoglEvolvablePointViewer viewer = new JoglEvolvablePointViewer(RGBA.BLACK);
	private final GalaxyTraceFrame galaxyTrace = new GalaxyTraceFrame();
	private final float startingZ;
	private final float boundingSphere;
	private boolean showTrace = false;

	/**
	 * @param startingZ
	 *            the camera's starting Z, or negative for the galaxy's
	 * @param boundingSphere
	 *            the radius factor of the viewed sphere, or negative for the galaxy's
	 */
	public Simulation(float startingZ, float boundingSphere) {
		super("GalaxSee");
		this.startingZ = startingZ;
		this.boundingSphere = boundingSphere;
		viewer.addJoglEvolvablePointGroup(new JoglEvolvablePointGroup3D(GalaxSee.getGalaxy()));
		viewer.setPreferredSize(new Dimension(JoglEvolvablePointViewer.XSIZE, JoglEvolvablePointViewer.YSIZE));
		// Kept at its size, since the viewer's camera has a fixed aspect ratio
		JPanel view = new JPanel(new GridBagLayout());
		view.add(viewer);
		add(view, BorderLayout.CENTER);

		JCheckBox run = new JCheckBox("Run", true);
		run.addActionListener(e -> viewer.setEvolving(run.isSelected()));
		JButton step = new JButton("Step");
		step.addActionListener(e -> viewer.step());
		JCheckBox box = new JCheckBox("Box");
		box.addActionListener(e -> viewer.setShowingBox(box.isSelected()));
		JCheckBox trace = new JCheckBox("Trace");
		trace.addActionListener(e -> {
			showTrace = trace.isSelected();
			// Beside this window, so that the trace does not capture itself
			galaxyTrace.setLocation(getX() + getWidth(), getY());
			galaxyTrace.setVisible(showTrace);
			if (showTrace) {
				viewer.resetTraceWindow();
			}
		});
		JComboBox<String> sizes = new JComboBox<String>(new String[] {"1", "2", "3", "5"});
		sizes.setSelectedItem("2");
		sizes.addActionListener(e -> viewer.setSize((String) sizes.getSelectedItem()));
		JCheckBox white = new JCheckBox("White");
		white.addActionListener(e -> viewer.setBackgroundRGBA(white.isSelected() ? RGBA.WHITE : RGBA.BLACK));
		JButton resetView = new JButton("Reset view");
		resetView.addActionListener(e -> viewer.resetView());
		JButton newGalaxy = new JButton("New galaxy");
		newGalaxy.addActionListener(e -> {
			int stars = GalaxSee.getGalaxy().getStars().size();
			viewer.removeAllViewablePointGroups();
			GalaxSee.setGalaxy(new Galaxy(stars, new Randomnyu()));
			viewer.addJoglEvolvablePointGroup(new JoglEvolvablePointGroup3D(GalaxSee.getGalaxy()));
			viewer.setSize((String) sizes.getSelectedItem());
			viewer.resetTraceWindow();
		});
		JPanel controls = new JPanel();
		controls.add(run);
		controls.add(step);
		controls.add(box);
		controls.add(trace);
		controls.add(sizes);
		controls.add(white);
		controls.add(resetView);
		controls.add(newGalaxy);
		add(controls, BorderLayout.SOUTH);
		pack();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		new Timer(FRAME_MILLISECONDS, e -> viewer.display()).start();
	}

	public boolean isShowTrace() {
		return showTrace;
	}

	public GalaxyTraceFrame getGalaxyTrace() {
		return galaxyTrace;
	}

	/** The viewer's rectangle on the screen */
	public Rectangle getImageBounds() {
		return new Rectangle(viewer.getLocationOnScreen(), viewer.getSize());
	}

	public float getStartingZ() {
		return startingZ;
	}

	public float getBoundingSphere() {
		return boundingSphere;
	}
}
