/*
 * Lists the deals that can appear. Each has an image, mean and standard deviation values, a
 * valuation that turns a price into a signed integer score, a relative appearance weight, and an
 * optional pop-up image. getRandomDeal maps a number in [0, 1] to a deal, with a chance
 * proportional to the weights. It does this through a cumulative-weight map built on first use.
 */
package com.fs.games.mydealz.hud.dealz;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.fs.games.mydealz.Assets;

import java.util.NavigableMap;
import java.util.TreeMap;

public enum Dealz {
	// mean, sd, valuations
	TEST(Assets.testDeal, 50, 5, new IValuation() {
		@Override
		public int valuate(float price) {
			// Linear, so a price of 45 gives (47 - 45) * 25 = 50.
			return (int) ((47f - price) * 25f);
		}
	}, 10),
	IHPHONE(Assets.ihPhone, 590, 20, new IValuation() {
		@Override
		public int valuate(float price) {
			return (int) ((620f - price) * 10f);
		}
	}, 5, Assets.apfel_auto_hot),
	SSD_128(Assets.ssd_128, 80, 5, new IValuation() {
		@Override
		public int valuate(float price) {
			// Signed 1.5 power of the distance from the break-even price: 71 gives 9^1.5 = 27 and
			// 89 gives -27.
			float v = 80f - price;
			if (v < 0) return (int) -Math.pow(-v, 1.5);
			return (int) Math.pow(v, 1.5);
		}
	}, 5),
	SSD_256(Assets.ssd_256, 110, 8, new IValuation() {
		@Override
		public int valuate(float price) {
			float v = 110f - price;
			if (v < 0) return (int) -Math.pow(-v, 1.5);
			return (int) Math.pow(v, 1.5);
		}
	}, 10),
	SSD_512(Assets.ssd_512, 190, 20, new IValuation() {
		@Override
		public int valuate(float price) {
			float v = 180f - price;
			if (v < 0) return (int) -Math.pow(-v, 1.5);
			return (int) Math.pow(v, 1.5);
		}
	}, 5),
	HUMBLE_BUNDLE(Assets.humbleBundle, 5, 0.5, new IValuation() {
		@Override
		public int valuate(float price) {
			// The price gap is multiplied by 100 before the power is taken, so a price of 4 gives
			// 100^1.5 = 1000.
			float v = (5f - price) * 100f;
			if (v < 0) return (int) -Math.pow(-v, 1.5);
			return (int) Math.pow(v, 1.5);
		}
	}, 10),
	BF4_PREMIUM(Assets.bf4_premium, 50, 5, new IValuation() {
		@Override
		public int valuate(float price) {
			float v = 35 - price;
			if (v < 0) return (int) -Math.pow(-v, 1.5);
			return (int) Math.pow(v, 1.5);
		}
	}, 10),
	MEDIAMARKT50(Assets.mediamarkt50, 40, 0, new IValuation() {
		@Override
		public int valuate(float price) {
			// Ignores the price and returns a random score from 1754 to 2569, both ends included.
			return MathUtils.random(1754, 2569);
		}
	}, 10);

	public interface IValuation {
		int valuate(float price);
	}

	public TextureRegion region;
	public double mean, standardDeviation;
	public IValuation valuation;

	public float probability;
	public TextureRegion appearRegion;
	/**
	 * Keys are running weight sums in declaration order: TEST 0, IHPHONE 10, SSD_128 15, SSD_256
	 * 20, SSD_512 30, HUMBLE_BUNDLE 35, BF4_PREMIUM 45, MEDIAMARKT50 55, for a total of 65.
	 */
	private static NavigableMap<Float, Dealz> randomMap = new TreeMap<Float, Dealz>();
	private static float totalProbability = 0f;

	Dealz(TextureRegion region, double mean, double standardDeviation, IValuation valuation, float probability, TextureRegion appearRegion) {
		this(region, mean, standardDeviation, valuation, probability);
		this.appearRegion = appearRegion;
	}

	Dealz(TextureRegion region, double mean, double standardDeviation, IValuation valuation, float probability) {
		this.region = region;
		this.mean = mean;
		this.standardDeviation = standardDeviation;
		this.valuation = valuation;
		this.probability = probability;
	}
	
	/**
	 * Expects randomNumber in [0, 1]. For example 0.5 scales to 32.5, whose floor key 30 picks
	 * SSD_512. A negative input has no floor key, and TreeMap.get(null) throws
	 * NullPointerException.
	 */
	public static Dealz getRandomDeal(float randomNumber) {
		if (randomMap.size() == 0) {
			generateRandomMap();
		}
		randomNumber = randomNumber * totalProbability;
		return randomMap.get(randomMap.floorKey(randomNumber));
	}
	
	private static void generateRandomMap() {
		Dealz[] all = Dealz.values();
		for (int i = 0; i < all.length; i++) {
			randomMap.put(totalProbability, all[i]);
			totalProbability += all[i].probability;
		}
	}
}
