/*
 * Starts the desktop build by running MainGame in an LWJGL3 window with a set title and size.
 */
package com.fs.games.mydealz.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fs.games.mydealz.MainGame;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Happy Birthday mydealz");
		config.setWindowedMode(1280, 720);
		// The backend constructor takes over from here and runs the game loop until the window
		// closes.
		new Lwjgl3Application(new MainGame(), config);
	}
}
