/*
 * Returns the flame stored under the largest minimum score at or below the given score.
 */
package com.fs.games.mydealz.hud.dealz;

import java.util.NavigableMap;
import java.util.TreeMap;

public class ScoreToFlameMapper {
	NavigableMap<Integer, Integer> map = new TreeMap<Integer, Integer>();
	
	public void addElement(int minScore, int flame) {
		map.put(minScore, flame);
	}
	
	public int getFlame(int score) {
		// A score below every key has no floor key, so the lookup throws NullPointerException.
		return map.get(map.floorKey(score));
	}
}
