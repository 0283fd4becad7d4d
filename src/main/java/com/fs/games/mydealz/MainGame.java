/*
 * Starts the game: create registers tween accessors so the tween engine can animate actors,
 * FloatTweenObject instances and orthographic cameras, loads saved highscores, loads assets with
 * linear filtering and opens MainGameScreen.
 */
package com.fs.games.mydealz;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fs.games.mydealz.highscores.HighscoreManager;
import com.fs.games.mydealz.tween.ActorTweenAccessor;
import com.fs.games.mydealz.tween.CameraTweenAccessor;
import com.fs.games.mydealz.tween.FloatTweenAccessor;
import com.fs.games.mydealz.tween.FloatTweenObject;

public class MainGame extends Game {
	
	public static HighscoreManager highscoreManager = new HighscoreManager();
	
	@Override
	public void create() {
		Tween.registerAccessor(Actor.class, new ActorTweenAccessor());
		Tween.registerAccessor(FloatTweenObject.class, new FloatTweenAccessor());
		Tween.registerAccessor(OrthographicCamera.class, new CameraTweenAccessor());
		highscoreManager.load();
		// Must run before MainGameScreen is built, because its constructor reads Assets.calibri.
		Assets.load(TextureFilter.Linear, TextureFilter.Linear);
		this.setScreen(new MainGameScreen());
	}
	
	@Override 
	public void dispose() {
		// Game.dispose only hides the current screen, so the screen is disposed here.
		super.dispose();
		this.getScreen().dispose();
	}

}
