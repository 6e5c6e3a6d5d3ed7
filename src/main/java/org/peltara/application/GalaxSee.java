package org.peltara.application;

import org.peltara.utility.Randomnyu;

/**
 * Starts the program: a galaxy and the simulation window that shows it evolving.
 */
public class GalaxSee {
	private static final int DEFAULT_STARS = 300;

	private static Galaxy galaxy;
	private static Simulation simulation;

	/**
	 * @param args
	 *            optional: the number of stars, the starting camera Z and the bounding sphere
	 */
	public static void main(String[] args) {
		int stars = (args.length > 0) ? Integer.parseInt(args[0]) : DEFAULT_STARS;
		float startingZ = (args.length > 1) ? Float.parseFloat(args[1]) : -1.0f;
		float boundingSphere = (args.length > 2) ? Float.parseFloat(args[2]) : -1.0f;
		galaxy = new Galaxy(stars, new Randomnyu());
		simulation = new Simulation(startingZ, boundingSphere);
		simulation.setVisible(true);
	}

	public static Galaxy getGalaxy() {
		return galaxy;
	}

	static void setGalaxy(Galaxy newGalaxy) {
		galaxy = newGalaxy;
	}

	public static Simulation getSimulation() {
		return simulation;
	}
}
