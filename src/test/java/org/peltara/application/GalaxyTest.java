/*
 * Runs a seeded galaxy of 50 stars for 100 steps and checks that gravity draws them in while their
 * mean position stays put.
 */
package org.peltara.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.vecmath.Point3d;

import org.junit.Test;
import org.peltara.utility.Randomnyu;

public class GalaxyTest {
	@Test
	public void gravityPullsTheStarsTogetherAndKeepsTheirCentreOfMass() {
		Galaxy galaxy = new Galaxy(50, new Randomnyu(new int[] {1, 2, 3, 4}));
		Point3d centre = centre(galaxy);
		double spread = spread(galaxy, centre);
		for (int i = 0; i < 100; i++) {
			galaxy.evolve();
		}
		// Every star starts at rest, so the pull alone must cut the mean distance from the first
		// centre by over a tenth.
		assertTrue(spread(galaxy, centre) < spread * 0.9);
		// Each pair's pulls are equal and opposite, and evolve sets all velocities before moving
		// any star, so the centre holds to rounding.
		assertTrue(centre(galaxy).epsilonEquals(centre, 1e-9));
	}

	private static Point3d centre(Galaxy galaxy) {
		Point3d centre = new Point3d();
		for (Point3d star : galaxy.getStars()) {
			centre.add(star);
		}
		centre.scale(1.0 / galaxy.getStars().size());
		return centre;
	}

	/** Mean distance of the stars from the point */
	private static double spread(Galaxy galaxy, Point3d centre) {
		double sum = 0;
		for (Point3d star : galaxy.getStars()) {
			sum += star.distance(centre);
		}
		assertEquals(50, galaxy.getStars().size());
		return sum / galaxy.getStars().size();
	}
}
