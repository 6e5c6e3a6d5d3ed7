package org.peltara.application;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.peltara.utility.Randomnyu;

/**
 * Stars of equal mass, at rest at the start, moving under each other's gravity.
 */
public class Galaxy {
	private static final double BOX_EDGE_LENGTH = 100.0;
	/** Gravitational constant times the mass of all stars */
	private static final double TOTAL_MASS = 1.0;
	private static final double TIME_STEP = 1.0;
	/** Keeps the pull of close stars finite */
	private static final double SOFTENING = 1.0;

	private final List<Point3d> stars = new ArrayList<Point3d>();
	private final List<Vector3d> velocities = new ArrayList<Vector3d>();

	/**
	 * Places the stars uniformly in a sphere about the origin, a quarter of the box edge in radius.
	 */
	public Galaxy(int starCount, Randomnyu random) {
		double radius = BOX_EDGE_LENGTH / 4.0;
		while (stars.size() < starCount) {
			Point3d star = new Point3d(random.nextDouble() * 2 - 1, random.nextDouble() * 2 - 1, random.nextDouble() * 2 - 1);
			if (star.distanceSquared(new Point3d()) <= 1.0) {
				star.scale(radius);
				stars.add(star);
				velocities.add(new Vector3d());
			}
		}
	}

	/**
	 * Moves every star one time step: first the velocities from the softened pull of all stars,
	 * then the positions.
	 */
	public void evolve() {
		double starMass = TOTAL_MASS / stars.size();
		for (int i = 0; i < stars.size(); i++) {
			for (Point3d other : stars) {
				Vector3d pull = new Vector3d();
				pull.sub(other, stars.get(i));
				double r2 = pull.lengthSquared() + SOFTENING * SOFTENING;
				velocities.get(i).scaleAdd(starMass * TIME_STEP / (r2 * Math.sqrt(r2)), pull, velocities.get(i));
			}
		}
		for (int i = 0; i < stars.size(); i++) {
			stars.get(i).scaleAdd(TIME_STEP, velocities.get(i), stars.get(i));
		}
	}

	/** Drops every star */
	public void clear() {
		stars.clear();
		velocities.clear();
	}

	public List<Point3d> getStars() {
		return stars;
	}

	public double getBoxEdgeLength() {
		return BOX_EDGE_LENGTH;
	}

	public float getBoundingSphere() {
		return (float) BOX_EDGE_LENGTH / 2.0f;
	}

	/** Far enough back that the whole bounding sphere is in view */
	public float getCameraZPosition() {
		return 2.5f * (float) BOX_EDGE_LENGTH;
	}
}
