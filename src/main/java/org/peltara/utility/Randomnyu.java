package org.peltara.utility;

import java.util.Random;

/* 48-bit multiplicative congruential random number generator.
 * The state and the multiplier are each held as four 12-bit
 * integers (indices 1..4), so every step uses only integer
 * arithmetic and powers of two.
 *
 * Each instance has its own generator (ranMain, setSeed); a second,
 * shared generator is available through the static methods
 * rannyu and setrn.
 */

public class Randomnyu {
      double twom12;
      double twom24;
      double twom36;
      double twom48;

      double two12;

      int[] iseed = new int[5];
      int[] l = new int[5];
      int[] m = new int[5];

      static double s_twom12;
      static double s_twom24;
      static double s_twom36;
      static double s_twom48;

      static double s_two12;

      static int[] s_iseed = {0, 0, 0, 0, 1};
      static int[] s_l = new int[5];
      static int[] s_m = new int[5];

      // twom12 .. twom48: 2^-12 .. 2^-48, scale the 12-bit parts into [0, 1)
      // two12: 2^12, the base of the 12-bit parts
      // iseed: seed values in [1..4]
      // l: current state, m: multiplier
      // The s_ fields hold the same for the static generator, which starts from s_iseed.
      static { setrn(s_iseed[1], s_iseed[2], s_iseed[3], s_iseed[4]); }

	  // constructor seeds both the instance and the static generator
	public Randomnyu(){
        iseed[4] = 1;

        // wait briefly before seeding from java.util.Random
        long t = System.currentTimeMillis();
        while (System.currentTimeMillis() - t < 10L){}

        Random jrand = new Random();

        int[] seeds = new int[4];

        for(int x = 0; x < 4; x++){
            // Divides by 10 until the magnitude is at most 10000. For example, 1234567890 becomes
            // 1234.
            seeds[x] = jrand.nextInt();
            while(Math.abs(seeds[x]) > 10000) seeds[x] /= 10;
        }

        setSeed(Math.abs(seeds[0]), Math.abs(seeds[1]), Math.abs(seeds[2]), Math.abs(seeds[3]));
        // The static generator gets the same values without the 2c+1 step, so its low part
        // generally differs from the instance's.
        setrn(Math.abs(seeds[0]), Math.abs(seeds[1]), Math.abs(seeds[2]), Math.abs(seeds[3]));
	}

	public Randomnyu(int[] newSeed){
        iseed[4] = 1;
        setSeed(newSeed[0], newSeed[1], newSeed[2], newSeed[3]);
	}

    // next value in [0, 1) from the instance generator
    public double ranMain(){
        // Part 1 is the most significant. Products whose weight would reach 2^48 or more are never
        // formed, since they vanish modulo 2^48. Index 0 is unused.
        int[] k = new int[5];

        // multiply, propagate carries
        k[1] = l[1]*m[4] + l[2]*m[3] + l[3]*m[2] + l[4]*m[1];
        k[2] = l[2]*m[4] + l[3]*m[3] + l[4]*m[2];
        k[3] = l[3]*m[4] + l[4]*m[3];
        k[4] = l[4]*m[4];

        // 12-bit sections, shift
        l[4] = (k[4] % (int)two12);
        // Dividing by the double 2^12 and casting truncates, which matches integer division while
        // k is non-negative.
        k[3] += (int)(k[4] / two12);
        l[3] = k[3] % (int)two12;
        k[2] += (int)(k[3] / two12);
        l[2] = k[2] % (int)two12;
        // Keeping only the low 12 bits of the top part drops everything at or above 2^48, so the
        // new state is the product modulo 2^48.
        l[1] = (int)(k[1] + (k[2]/two12)) % (int)two12;

        // prepare RANDOM NUMBER yield
        return ( (twom12 * l[1]) + (twom24*l[2]) + (twom36*l[3]) + (twom48*l[4]) );
    }

    public static double rannyu(){
        int[] k = new int[5];

        // multiply, propagate carries
        k[1] = s_l[1]*s_m[4] + s_l[2]*s_m[3] + s_l[3]*s_m[2] + s_l[4]*s_m[1];
        k[2] = s_l[2]*s_m[4] + s_l[3]*s_m[3] + s_l[4]*s_m[2];
        k[3] = s_l[3]*s_m[4] + s_l[4]*s_m[3];
        k[4] = s_l[4]*s_m[4];

        // 12-bit sections, shift
        s_l[4] = k[4] % (int)s_two12;
        k[3] += (int)(k[4] / s_two12);
        s_l[3] = k[3] % (int)s_two12;
        k[2] += (int)(k[3] / s_two12);
        s_l[2] = k[2] % (int)s_two12;
        s_l[1] = (int)(k[1] + (k[2]/s_two12)) % (int)s_two12;

        // prepare RANDOM NUMBER yield
        return ( (s_twom12 * s_l[1]) + (s_twom24*s_l[2]) + (s_twom36*s_l[3]) + (s_twom48*s_l[4]) );
    }

    // integer random number in range 0 .. bound-1
    public int randint(int bound){
        // ranMain is below 1, so for positive bound the result is at most bound-1.
        return (int)(ranMain()*bound);
    }

    // guarantee to span range inclusive
    public int intInRange(int min, int max){
        // Returns without drawing, so the generator does not advance. randint(1) would also give 0
        // but would consume a value.
        if(min == max) return min;

        return min+randint(max-min+1);
    }

    public double nextDouble() { return ranMain(); }

    public float nextFloat() {return (float)ranMain(); }

    //makes sure the number stays in the integer range
    public int nextInt() {
        double expanse = ((double)Integer.MAX_VALUE - (double)Integer.MIN_VALUE);

        return (int)(Integer.MIN_VALUE+expanse*ranMain());
    }

    //makes sure the number stays in the long range
    public long nextLong() {
        double expanse = ((double)Long.MAX_VALUE - (double)Long.MIN_VALUE);

        return (long)(Long.MIN_VALUE+expanse*ranMain());
    }

    // public SET functions
    public void setSeed(int x, int y, int z, int c){
        iseed[1] = x;
        iseed[2] = y;
        iseed[3] = z;

        // The fourth seed becomes odd and below 10000, and subtracting 500 keeps it odd. For c =
        // 6000, 12001 reaches 9501 after five steps.
        int cprime = 2*c+1;
        while(cprime >= 10000) cprime -= 500;

        iseed[4] = cprime;

        m[1] = 502;
        m[2] = 1521;
        m[3] = 4071;
        m[4] = 2107;
        l[1] = 0;
        l[2] = 0;
        l[3] = 0;
        l[4] = 1;

        two12 = Math.pow(2,12);

        // setup
        twom12 = Math.pow(2,-12);
        twom24 = twom12 * twom12;
        twom36 = twom12 * twom24;
        twom48 = twom12 * twom36;

        for(int i = 1; i <= 4; i++) l[i] = iseed[i];

        // Forces the low part odd. The multiplier's low part 2107 is odd, so an odd state stays
        // odd on every step, and an even one would stay even.
        l[4] = 2*(l[4]/2)+1;
    }

    // static SET function
    public static void setrn(int s1, int s2, int s3, int s4){
        s_iseed[1] = s1;
        s_iseed[2] = s2;
        s_iseed[3] = s3;
        // Unlike setSeed, the fourth value is stored as given. Only the state's low part is made
        // odd below.
        s_iseed[4] = s4;
        s_m[1] = 502;
        s_m[2] = 1521;
        s_m[3] = 4071;
        s_m[4] = 2107;
        s_l[1] = 0;
        s_l[2] = 0;
        s_l[3] = 0;
        s_l[4] = 1;

        s_two12 = Math.pow(2,12);

        //setup.
        s_twom12 = Math.pow(2,-12);
        s_twom24 = s_twom12 * s_twom12;
        s_twom36 = s_twom12 * s_twom24;
        s_twom48 = s_twom12 * s_twom36;

        for(int i = 1; i <= 4; i++) s_l[i] = s_iseed[i];

        s_l[4] = 2*(s_l[4]/2)+1;
    }

    public int[] getSeed(){
        int[] retval = new int[4];

        retval[0] = iseed[1];
        retval[1] = iseed[2];
        retval[2] = iseed[3];
        // The c that setSeed adjusts, so this array seeds the same sequence again.
        retval[3] = (iseed[4] - 1) / 2;

        return retval;
    }
}
