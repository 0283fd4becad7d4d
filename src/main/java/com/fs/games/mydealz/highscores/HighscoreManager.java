/*
 * Keeps four separate top-8 tables for score, deal count, average and distance, each sorted in
 * descending order. They are stored in libGDX Preferences under keys made of a prefix and an
 * index. newScore compares each value with the lowest entry of its own table, overwrites that slot
 * and then saves, so one game's values may land at different ranks. The getters return the live
 * arrays, not copies.
 */
package com.fs.games.mydealz.highscores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Arrays;

public class HighscoreManager {

	public static final int MAX_SCORES = 8;
	
	private int[] scores = new int[MAX_SCORES];
	private int[] mydealz = new int[MAX_SCORES];
	private float[] avgs = new float[MAX_SCORES];
	private float[] distances = new float[MAX_SCORES];
	
	public HighscoreManager() {
		
	}
	
	public void init() {
		for(int i=0; i<MAX_SCORES; i++) {
			scores[i] = 0;
			mydealz[i] = 0;
			avgs[i] = 0;
			distances[i] = 0;
		}
	}
	
	public void load() {
		
		Preferences pref = Gdx.app.getPreferences("mydealz_game_highscores");
		String exist = pref.getString("exist", "");
		// save writes an "exist" marker, so an empty value here means nothing was stored yet; the
		// reads below default to 0 either way.
		if(exist.length() == 0) {
			init();
		}
		
		for(int i=0; i<MAX_SCORES; i++) {
			scores[i] = pref.getInteger("score"+i, 0);
			mydealz[i] = pref.getInteger("deal"+i, 0);
			avgs[i] = pref.getFloat("avg"+i, 0);
			distances[i] = pref.getFloat("distance"+i, 0);
		}
		
	}
	
	public void save() {
		
		Preferences pref = Gdx.app.getPreferences("mydealz_game_highscores");
		pref.putString("exist", "true");
		
		for(int i=0; i<MAX_SCORES; i++) {
			pref.putInteger("score"+i, scores[i]);
			pref.putInteger("deal"+i, mydealz[i]);
			pref.putFloat("avg"+i, avgs[i]);
			pref.putFloat("distance"+i, distances[i]);
		}
		
		pref.flush();
		
	}

	private boolean isHighScoreScore(int score) {
		// The test is strict, so a value equal to the last entry is not added, and against zeroed
		// tables a score of 0 never enters.
		return score > scores[MAX_SCORES-1];
	}

	private boolean isHighScoreDealz(int dealz) {
		return dealz > mydealz[MAX_SCORES-1];
	}

	private boolean isHighScoreAvg(float avg) {
		return avg > avgs[MAX_SCORES-1];
	}

	private boolean isHighScoreDistance(float distance) {
		return distance > distances[MAX_SCORES-1];
	}
	
	public void newScore(int score, int dealz, float avg, float distance) {
		if(isHighScoreScore(score)) {
			// Ascending sort followed by reversal: [9,7,5,...,0] with 6 sets the last slot to 6
			// and ends as [9,7,6,5,...].
			scores[MAX_SCORES-1] = score;
			Arrays.sort(scores);
			reverseIntArray(scores);
		}
		
		if(isHighScoreDealz(dealz)) {
			mydealz[MAX_SCORES-1] = dealz;
			Arrays.sort(mydealz);
			reverseIntArray(mydealz);
		}
		
		if(isHighScoreAvg(avg)) {
			avgs[MAX_SCORES-1] = avg;
			Arrays.sort(avgs);
			reverseFloatArray(avgs);
		}
		
		if(isHighScoreDistance(distance)) {
			distances[MAX_SCORES-1] = distance;
			Arrays.sort(distances);
			reverseFloatArray(distances);
		}
		
		// Writes to storage on every call, even when no table changed.
		save();
	}
	
	public int[] getScores() {
		return scores;
	}

	public int[] getDealz() {
		return mydealz;
	}

	public float[] getAvgs() {
		return avgs;
	}

	public float[] getDistances() {
		return distances;
	}
	
	private static void reverseIntArray(int[] array) {
		// Swaps mirrored pairs in place; for an odd length the middle element stays put.
		for(int i=0; i<array.length/2; i++) {
			int tmp = array[i];
			array[i] = array[array.length-i-1];
			array[array.length-i-1] = tmp;
		}
	}
	
	private static void reverseFloatArray(float[] array) {
		for(int i=0; i<array.length/2; i++) {
			float tmp = array[i];
			array[i] = array[array.length-i-1];
			array[array.length-i-1] = tmp;
		}
	}
	
}
