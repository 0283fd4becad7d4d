/*
 * Player-contact handler that ends the game through the shared game state manager whenever it is
 * touched.
 */
package com.fs.games.mydealz.level;

import com.fs.games.mydealz.MainGameScreen;

public class DeadlyContactObject implements PlayerContactListener.IPlayerContactObject {

    @Override
    public void onPlayerContact() {
        MainGameScreen.gameStateManager.gameOver();
    }
}
