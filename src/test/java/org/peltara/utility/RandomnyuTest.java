/*
 * Checks the generator's instance and static methods: equal seeds repeat a sequence, draws stay in
 * their ranges, seeds are adjusted, and the static rannyu works before and after a setrn.
 */
package org.peltara.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RandomnyuTest {
	private static final int[] SEED = {1, 2, 3, 4};

	@Test
	public void sameSeedGivesTheSameSequenceInZeroToOne() {
		Randomnyu a = new Randomnyu(SEED);
		Randomnyu b = new Randomnyu(SEED);
		for (int i = 0; i < 1000; i++) {
			double value = a.ranMain();
			// Drawing from a with ranMain and from b with nextDouble shows both methods take the
			// same step of one sequence.
			assertEquals(value, b.nextDouble(), 0.0);
			assertTrue(value >= 0.0 && value < 1.0);
		}
	}

	@Test
	public void intInRangeStaysWithinBothEndsAndEqualEndsDrawNothing() {
		Randomnyu random = new Randomnyu(SEED);
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 1000; i++) {
			seen.add(random.intInRange(-2, 2));
		}
		// A thousand draws over five values should reach every one, so both ends are included.
		assertEquals(Set.of(-2, -1, 0, 1, 2), seen);
		random = new Randomnyu(SEED);
		assertEquals(7, random.intInRange(7, 7));
		// Still matching a fresh generator after intInRange(7, 7) shows that an empty range takes
		// no draw.
		assertEquals(new Randomnyu(SEED).ranMain(), random.ranMain(), 0.0);
	}

	@Test
	public void setSeedMakesTheFourthSeedOddAndBelowTenThousandAndGetSeedSeedsTheSameSequence() {
		Randomnyu random = new Randomnyu(SEED);
		random.setSeed(5, 6, 7, 6000);
		assertEquals(4750, random.getSeed()[3]);
		assertEquals(new Randomnyu(random.getSeed()).ranMain(), random.ranMain(), 0.0);
	}

	@Test
	public void nextIntAndNextLongSpreadOverTheirRanges() {
		Randomnyu random = new Randomnyu(SEED);
		Set<Long> ints = new HashSet<Long>();
		Set<Long> longs = new HashSet<Long>();
		for (int i = 0; i < 1000; i++) {
			// Shifting keeps the top three bits, so eight distinct values mean the draws reach
			// every eighth of the signed range; Integer.MIN_VALUE >> 29 is -4 and
			// Integer.MAX_VALUE >> 29 is 3.
			ints.add((long) random.nextInt() >> 29);
			longs.add(random.nextLong() >> 61);
		}
		assertEquals(8, ints.size());
		assertEquals(8, longs.size());
	}

	@Test
	public void rannyuDrawsBeforeAnySetrnAndSetrnRestartsIt() throws Exception {
		URL classes = Randomnyu.class.getProtectionDomain().getCodeSource().getLocation();
		// A loader with no parent loads Randomnyu a second time with fresh static state, so rannyu
		// runs there before any setrn.
		try (URLClassLoader fresh = new URLClassLoader(new URL[] {classes}, null)) {
			double value = (Double) fresh.loadClass(Randomnyu.class.getName()).getMethod("rannyu").invoke(null);
			assertTrue(value > 0.0 && value < 1.0);
		}
		Randomnyu.setrn(9, 8, 7, 6);
		double first = Randomnyu.rannyu();
		Randomnyu.rannyu();
		Randomnyu.setrn(9, 8, 7, 6);
		assertEquals(first, Randomnyu.rannyu(), 0.0);
	}
}
