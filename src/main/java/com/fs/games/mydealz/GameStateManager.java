/*
 * Forwards game-over requests to the MainGameScreen it was constructed with.
 */
package com.fs.games.mydealz;

public class GameStateManager {

	private MainGameScreen mainGameScreen;
	
	public GameStateManager(MainGameScreen gameScreen) {
		this.mainGameScreen = gameScreen;
	}
	
	public void gameOver() {
		this.mainGameScreen.gameOver();
	}

}
