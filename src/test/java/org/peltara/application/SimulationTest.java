/*
 * One program start, shared by every test, is driven through its window: tests click controls or
 * drag the mouse, then read star positions, the viewer's camera or screen captures of the canvas.
 * JUnit does not fix the order of the tests, so toggles are clicked twice and pauses are undone,
 * letting each test expect Run on, a black background, no box and no trace.
 */
package org.peltara.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.peltara.StartedProgram.capture;
import static org.peltara.StartedProgram.click;
import static org.peltara.StartedProgram.count;
import static org.peltara.StartedProgram.find;
import static org.peltara.StartedProgram.lit;
import static org.peltara.StartedProgram.start;
import static org.peltara.StartedProgram.viewer;
import static org.peltara.StartedProgram.waitFor;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.vecmath.Point3d;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each control of the started program's window; each test leaves the controls as it found them.
 */
public class SimulationTest {
	@BeforeClass
	public static void startProgram() throws Exception {
		// Started once for the class, so all tests share one window, one viewer and, until New
		// galaxy, one galaxy.
		start();
	}

	@AfterClass
	public static void close() {
		GalaxSee.getSimulation().dispose();
	}

	private static Point3d star() {
		return GalaxSee.getGalaxy().getStars().get(0);
	}

	@Test
	public void pausedStarsStayAndStepMovesThem() throws Exception {
		// Run starts checked, so this click pauses the evolution; the click at the end turns it
		// back on.
		click("Run");
		Point3d star = new Point3d(star());
		// Half a second is about 15 frames at 33 ms, enough for a running galaxy to move the star.
		Thread.sleep(500);
		assertEquals(star, star());
		click("Step");
		// The click returns only after the event thread has handled it, so the single step has
		// already moved the star.
		assertFalse(star.equals(star()));
		star.set(star());
		Thread.sleep(500);
		assertEquals(star, star());
		click("Run");
	}

	@Test
	public void boxDrawsTheInverseOfTheBackground() throws Exception {
		// On the default black background no pixel is pure white while the box is hidden.
		assertEquals(0, count(capture(), 0xffffff));
		click("Box");
		// Polled, since the canvas is redrawn only on the next timer frame.
		waitFor(() -> count(capture(), 0xffffff) > 0);
		click("Box");
	}

	@Test
	public void traceWindowCollectsTheStarsTrails() throws Exception {
		click("Trace");
		JLabel label = (JLabel) find(GalaxSee.getSimulation().getGalaxyTrace(), c -> c instanceof JLabel);
		// Waits until the trace has the canvas's size and more than twice its lit pixels, as
		// trails gathered over many frames would give.
		waitFor(() -> {
			BufferedImage trace = (BufferedImage) ((ImageIcon) label.getIcon()).getImage();
			BufferedImage canvas = capture();
			return trace.getWidth() == canvas.getWidth() && trace.getHeight() == canvas.getHeight() && lit(trace) > 2 * lit(canvas);
		});
		click("Trace");
		// The second click hides the trace window again.
		assertFalse(GalaxSee.getSimulation().getGalaxyTrace().isShowing());
	}

	@Test
	public void biggerPointSizeLightsMorePixels() throws Exception {
		// Paused so that both captures show the same star positions and only the point size
		// differs.
		click("Run");
		JComboBox<?> sizes = (JComboBox<?>) find(GalaxSee.getSimulation(), c -> c instanceof JComboBox);
		// Setting the item fires the box's listener, which passes the size to the viewer; done on
		// the event thread as a user's choice would be.
		SwingUtilities.invokeAndWait(() -> sizes.setSelectedItem("1"));
		Thread.sleep(300);
		int small = lit(capture());
		SwingUtilities.invokeAndWait(() -> sizes.setSelectedItem("5"));
		waitFor(() -> lit(capture()) > small);
		click("Run");
	}

	@Test
	public void whiteControlTurnsTheCanvasWhite() throws Exception {
		click("White");
		// The stars cover little of the canvas, so with a white background most of its pixels are
		// white.
		waitFor(() -> 2 * count(capture(), 0xffffff) > capture().getWidth() * capture().getHeight());
		click("White");
	}

	@Test
	public void resetViewBringsBackTheCameraThatADragMoved() throws Exception {
		Point from = viewer().getLocationOnScreen();
		Robot robot = new Robot();
		// Ten 5-pixel moves, 20 ms apart, with button 1 held, give the drag events that turn the
		// camera about the galaxy and take it off the z axis.
		robot.mouseMove(from.x + 200, from.y + 200);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 10; i++) {
			robot.mouseMove(from.x + 200 + 5 * i, from.y + 200);
			Thread.sleep(20);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		waitFor(() -> Math.abs(viewer().getCameraPosition().x()) > 1.0f);
		click("Reset view");
		// Reset must put the camera back on the axis at the galaxy's Z of 250.
		waitFor(() -> Math.abs(viewer().getCameraPosition().x()) < 0.01f
				&& Math.abs(viewer().getCameraPosition().z() - GalaxSee.getGalaxy().getCameraZPosition()) < 0.01f);
	}

	@Test
	public void newGalaxyEmptiesTheOldOneAndShowsNewStars() throws Exception {
		Galaxy old = GalaxSee.getGalaxy();
		int stars = old.getStars().size();
		click("New galaxy");
		// The click has run to its end on the event thread, so the old galaxy is already empty.
		assertTrue(old.getStars().isEmpty());
		assertEquals(1, viewer().getJoglEvolvablePointGroups().size());
		assertSame(GalaxSee.getGalaxy(), viewer().getJoglEvolvablePointGroup(0).getPointGroup());
		assertNotSame(old, GalaxSee.getGalaxy());
		assertEquals(stars, GalaxSee.getGalaxy().getStars().size());
	}

	@Test
	public void addingTheSameGroupTwiceKeepsOne() {
		// Whichever tests ran before, the viewer holds one group, so adding index 0 again must
		// leave the count at one.
		viewer().addJoglEvolvablePointGroup(viewer().getJoglEvolvablePointGroup(0));
		assertEquals(1, viewer().getJoglEvolvablePointGroups().size());
	}
}
