/*
 * Starts the program through its main method, as from the command line, and checks where the
 * camera starts, that the galaxy moves and that something is drawn.
 */
package org.peltara.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.peltara.StartedProgram.capture;
import static org.peltara.StartedProgram.lit;
import static org.peltara.StartedProgram.start;
import static org.peltara.StartedProgram.viewer;
import static org.peltara.StartedProgram.waitFor;

import javax.vecmath.Point3d;

import org.junit.After;
import org.junit.Test;

public class GalaxSeeTest {
	@After
	public void close() {
		// Each test opens its own window, so the one it opened is closed after it.
		GalaxSee.getSimulation().dispose();
	}

	@Test
	public void viewerEvolvesTheGalaxyFromTheGalaxysCameraZ() throws Exception {
		start("50");
		Point3d star = new Point3d(GalaxSee.getGalaxy().getStars().get(0));
		waitFor(() -> !star.equals(GalaxSee.getGalaxy().getStars().get(0)));
		// With no second argument startingZ is -1, so the galaxy's Z, 2.5 × 100 = 250, is
		// expected.
		assertEquals(GalaxSee.getGalaxy().getCameraZPosition(), viewer().getCameraPosition().z(), 0.01f);
		assertTrue(lit(capture()) > 0);
	}

	@Test
	public void cameraStartsAtTheGivenZ() throws Exception {
		start("50", "600");
		assertEquals(600.0f, viewer().getCameraPosition().z(), 0.01f);
	}
}
