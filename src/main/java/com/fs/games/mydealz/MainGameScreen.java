package com.fs.games.mydealz;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.fs.games.mydealz.background.MatrixBackground;
import com.fs.games.mydealz.camera.CameraPositionHandler;
import com.fs.games.mydealz.hud.GameHUD;
import com.fs.games.mydealz.hud.MenuHUD;
import com.fs.games.mydealz.level.DealzOverlapListener;
import com.fs.games.mydealz.level.GameStage;
import com.fs.games.mydealz.level.Level;
import com.fs.games.mydealz.level.PlayerContactListener;
import com.fs.games.mydealz.player.MainCharacter;
import com.fs.games.mydealz.utils.MultiContactListener;

public class MainGameScreen implements Screen {
	
	// Box2D is working with Meters, not pixels. If your unit of measurement is pixels,
	// you have to convert all units given. In our case, our unit of measurement is
	// pixels and we have to convert them to meters using this value.
	// BOX_TO_WORLD is the inverted value, however, you have to use multiplication instead
	// of division and vise versa.
	public static final float BOX_TO_WORLD = 60;
	/**
	 * Example: 120 px * WORLD_TO_BOX = 2 m, and 2 m * BOX_TO_WORLD = 120 px.
	 */
	public static final float WORLD_TO_BOX = 1 / BOX_TO_WORLD;
	
	// States of the game
	private static final int MENU = 0;
	private static final int PLAY = 1;
	/**
	 * Starts in MENU; play() switches to PLAY and endPlay() switches back.
	 */
	private int state = MENU;

	// Game components
	private GameStage mGameStage;
	private MatrixBackground mBackground;
	public static GameStateManager gameStateManager;
	
	// Play Components
	private MainCharacter mainCharacter;
	private Level mLevel;
	
	// HUDs
	private GameHUD mGameHUD;
	private MenuHUD mMenuHUD;
	
	// Listeners
	private DealzOverlapListener mOverlapListener;
	private CameraPositionHandler mCameraPositionHandler;

	private boolean isGameOver;
	
	
	public MainGameScreen() {
		// The static field is replaced by each new screen, so game-over calls made through it
		// reach the latest screen.
		gameStateManager = new GameStateManager(this);
		
		this.mGameStage = new GameStage(BOX_TO_WORLD);
		
		this.mCameraPositionHandler = new CameraPositionHandler((OrthographicCamera) mGameStage.getCamera(), 
				0.85f, 30, 1.2f, 500, Gdx.graphics.getHeight() * 0.5f, Gdx.graphics.getHeight() * 0.65f, BOX_TO_WORLD);
		
		this.mGameStage.addActor(this.mBackground = new MatrixBackground(
				Assets.calibri, new Color(0.1f, 1f, 0.1f, 1f),
				   Gdx.graphics.getWidth() * 1.2f, Gdx.graphics.getHeight() * 1.3f,  // width, height
				   12,  // columnsize
				   -40, -110, 100)
			);

		// The level is seeded with the current time, so each launch gets a different level.
		this.mGameStage.addActor(this.mLevel = new Level(mGameStage.getWorld(), WORLD_TO_BOX, 
				System.currentTimeMillis()));
		
		this.mMenuHUD = new MenuHUD(this, WORLD_TO_BOX);
		
		Gdx.input.setInputProcessor(mMenuHUD);
	}
	
	public void render(float delta) {
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		float camMoveX = mGameStage.getCamera().position.x;
		mCameraPositionHandler.update(delta);
		// Update level according to the camera position
		mLevel.update( mGameStage.getCamera().position.x );
		// camMoveX held the camera x from before the update, so this difference is the camera's
		// shift this frame.
		camMoveX = mGameStage.getCamera().position.x - camMoveX;
		// Moving the background by 60% of the camera shift gives parallax: a shift of 10 moves it
		// 6, so it drifts 4 back in view.
		this.mBackground.setX( this.mBackground.getX() + camMoveX * 0.6f);
		
		
		mGameStage.act();
		mGameStage.draw();
		
		// Draw either menu or the ingame hud
		if (state == MENU) mMenuHUD.act();
		if (state == MENU) mMenuHUD.draw();	
		
		// The listener exists only between play() and endPlay() and is null in the menu.
		if (mOverlapListener != null) mOverlapListener.update();
		
		// Update the play hud
		if (state == PLAY) mGameHUD.act();
		// render the playing hud
		if (state == PLAY) mGameHUD.draw();
		if (state == PLAY ) checkForGameover();
	}
	
	public void resize(int width, int height) {

	}
	
	public void play() {
		this.state = PLAY;
		
		// Create the contact listener for the character
		MultiContactListener mcl = new MultiContactListener();
		// A new listener per run replaces the world's previous one, so contacts from an earlier
		// run's listeners stop arriving.
		mGameStage.getWorld().setContactListener(mcl);
		mainCharacter = new MainCharacter(0, 100, WORLD_TO_BOX, this.mGameStage.getWorld(), mcl, this.mGameStage.getRayHandler());
		this.mGameStage.addActor(mainCharacter);

		// Game HUD - dependent BUT: this has to be instantiated after the main character
		// because the constructor needs a reference to it
		this.mGameHUD = new GameHUD(this.mainCharacter);
		mcl.addListener(new PlayerContactListener(mainCharacter.getBody() ));

		// Allow the game hud to process input events
		Gdx.input.setInputProcessor(this.mGameHUD);
		
		mCameraPositionHandler.setInMenu(false);
		mCameraPositionHandler.setBody(this.mainCharacter.getBody());
		mCameraPositionHandler.setToBody();
		
		this.mLevel.reset();
		
		mOverlapListener = new DealzOverlapListener(mLevel, mainCharacter,
				this.mGameHUD.getDealzManager() );
		
		// Cleared so that gameOver() can act once more in this run.
		isGameOver = false;
	}
	
	public void endPlay() {
		this.state = MENU;
		
		// Stats are read here, before the character and the HUD are disposed below.
		int score = (int) this.mGameHUD.getTotalScore();
		int dealz = this.mGameHUD.getTotalDealz();
		float avgPerDealz = 0;
		// With no dealz the average stays 0 instead of dividing by zero.
		if (dealz > 0) avgPerDealz = score/dealz;
		float distance = this.mainCharacter.getBody().getPosition().x;
		MainGame.highscoreManager.newScore(score, dealz, avgPerDealz, distance);
		
		this.mainCharacter.dispose();
		this.mainCharacter.remove();
		this.mGameHUD.dispose();
		Gdx.input.setInputProcessor(mMenuHUD);
		
		mCameraPositionHandler.setInMenu(true);
		mCameraPositionHandler.setBody(null);
		
		mOverlapListener = null;
		
		this.mMenuHUD.startShowAnimation(score, dealz, avgPerDealz, distance);
	}

	public void gameOver() {
		// checkForGameover calls this every PLAY frame until endPlay runs 2.1 s later; this guard
		// keeps it to one timer and one endPlay per run.
		if (isGameOver) return;
		mGameHUD.gameOver();
		Timer.schedule(new Task(){
		    @Override
		    public void run() {
		        endPlay();
		    }
		}, 2.1f);
		
		isGameOver = true;
	}

	@Override public void show() {}
	@Override public void hide() {}
	@Override public void pause() {}
	@Override public void resume() {}

	private void checkForGameover() {
		// The run ends when the character's top (1.15 region heights above its y) falls below 0,
		// or its x passes the camera's left edge; for example, camera x 500 and viewport 800 put
		// that edge at 100.
		if (mainCharacter.getY() + Assets.main_char.getRegionHeight() * 1.15f < 0
			|| mainCharacter.getX() < mGameStage.getCamera().position.x -  mGameStage.getCamera().viewportWidth/2) {
			gameOver();
		}
	}
	
	@Override 
	public void dispose() {
		mGameStage.dispose();
	}

}
