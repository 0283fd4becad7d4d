/*
 * Draws one Gaussian sample. For example, mean 10, deviation 2 and a raw draw of 0.5 give 11.
 */
package com.fs.games.mydealz.utils;

import java.util.Random;

public class NormalDistribution {

    public static double normalDistribution(double mean, double standardDeviation){

        Random rand = new Random();
        return rand.nextGaussian() * standardDeviation + mean;
    }
}
