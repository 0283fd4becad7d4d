package com.fs.games.mydealz;

import static com.fs.games.mydealz.HeadlessGame.clearHighscores;
import static com.fs.games.mydealz.HeadlessGame.click;
import static com.fs.games.mydealz.HeadlessGame.field;
import static com.fs.games.mydealz.HeadlessGame.frames;
import static com.fs.games.mydealz.HeadlessGame.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.fs.games.mydealz.highscores.HighscoreManager;
import com.fs.games.mydealz.hud.FuelTank;
import com.fs.games.mydealz.hud.GameHUD;
import com.fs.games.mydealz.hud.HighscoreWindow;
import com.fs.games.mydealz.hud.MenuHUD;
import com.fs.games.mydealz.hud.TextActor;
import com.fs.games.mydealz.hud.dealz.DealGroup;
import com.fs.games.mydealz.hud.dealz.DealzManager;
import com.fs.games.mydealz.level.DealLevelObject;
import com.fs.games.mydealz.level.GameStage;
import com.fs.games.mydealz.level.Level;
import com.fs.games.mydealz.level.LevelSection;
import com.fs.games.mydealz.player.ContactLister;
import com.fs.games.mydealz.player.MainCharacter;

import org.junit.Test;

public class GameJobsTest {

	private MainGame game;
	private MainGameScreen screen;
	private GameStage stage;

	private void startGame() {
		game = start();
		screen = (MainGameScreen) game.getScreen();
		stage = field(screen, "mGameStage");
		frames(game, 1);
	}

	private MainCharacter play() {
		return play(60);
	}

	/** Clicks Play, then runs frameCount frames. */
	private MainCharacter play(int frameCount) {
		startGame();
		MenuHUD menu = (MenuHUD) Gdx.input.getInputProcessor();
		click(menu, field(menu, "play"));
		frames(game, frameCount);
		return field(screen, "mainCharacter");
	}

	private static float balloonHeight(World world) {
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		float sum = 0;
		for (Body body : bodies) if (body.getGravityScale() < 0) sum += body.getPosition().y;
		return sum;
	}

	/** Moves the character's body, and its hand with it, to x, y (in Box2D units). */
	private static void moveCharacter(MainCharacter character, float x, float y) {
		Body body = character.getBody();
		Body hand = field(character, "handBody");
		hand.setTransform(hand.getPosition().add(x - body.getPosition().x, y - body.getPosition().y), hand.getAngle());
		body.setTransform(x, y, 0);
	}

	@Test
	public void menuScrollsTheLevelAheadOfTheCameraWhileBalloonsRise() {
		startGame();
		MenuHUD menu = (MenuHUD) Gdx.input.getInputProcessor();
		frames(game, 5); // all balloons are out
		float balloons = balloonHeight(menu.getWorld());
		frames(game, 30);

		OrthographicCamera camera = (OrthographicCamera) stage.getCamera();
		assertTrue(camera.position.x > 640 + 30);
		assertFalse(Float.isNaN(camera.zoom));
		float levelEnd = 0;
		for (Actor actor : ((Level) field(screen, "mLevel")).getChildren())
			if (actor instanceof LevelSection) levelEnd = Math.max(levelEnd, actor.getX() + ((LevelSection) actor).getSectionWidth());
		assertTrue(levelEnd > camera.position.x + Gdx.graphics.getWidth());
		assertTrue(balloonHeight(menu.getWorld()) > balloons);
	}

	@Test
	public void highscoresWindowShowsTheSavedRowsUntilItsCloseButtonIsClicked() {
		clearHighscores();
		new HighscoreManager().newScore(4321, 7, 617.5f, 88.25f);
		startGame();
		MenuHUD menu = (MenuHUD) Gdx.input.getInputProcessor();
		HighscoreWindow window = field(menu, "highscoreWindow");

		click(menu, field(menu, "highscores"));
		frames(game, 40);
		assertTrue(window.isVisible());
		assertTrue(window.getY() + window.getHeight() < Gdx.graphics.getHeight());
		TextActor[] scores = field(window, "scoreTexts");
		TextActor[] distances = field(window, "distanceTexts");
		assertEquals("4321", field(scores[0], "text"));
		assertEquals("88.25", field(distances[0], "text"));
		assertEquals("0", field(scores[1], "text"));

		click(menu, field(window, "x_button"));
		frames(game, 40);
		assertFalse(window.isVisible());
	}

	@Test
	public void playingCharacterRunsRightOnThePlatformsFollowedByTheCamera() {
		MainCharacter character = play(30); // it has landed on the first platform
		assertTrue(Gdx.input.getInputProcessor() instanceof GameHUD);
		float x = character.getBody().getPosition().x;
		frames(game, 25); // still short of the first gap

		assertTrue(((ContactLister) field(character, "contactLister")).getContactCount() > 0);
		assertTrue(character.getBody().getPosition().x > x + 2);
		assertEquals(character.getBody().getPosition().x * MainGameScreen.BOX_TO_WORLD, stage.getCamera().position.x, 10);
	}

	@Test
	public void jetpackLiftsWhileWIsHeldAndDrainsTheGauge() {
		MainCharacter character = play();
		GameHUD hud = (GameHUD) Gdx.input.getInputProcessor();
		float y = character.getBody().getPosition().y;

		hud.keyDown(Input.Keys.W);
		frames(game, 30);
		assertTrue(character.getBody().getPosition().y > y + 0.5f);
		float fuel = character.getJetpack().getFuel();
		assertTrue(fuel < 0.6f);
		FuelTank gauge = null;
		for (Actor actor : hud.getActors()) if (actor instanceof FuelTank) gauge = (FuelTank) actor;
		assertEquals(fuel, (float) field(gauge, "fillingRate"), 0.02f);

		hud.keyUp(Input.Keys.W);
		frames(game, 30);
		assertTrue(character.getJetpack().getFuel() > fuel);
	}

	@Test
	public void ropeJoinsThePlatformOnPressAndIsRemovedOnRelease() {
		MainCharacter character = play();
		GameHUD hud = (GameHUD) Gdx.input.getInputProcessor();
		World world = stage.getWorld();
		int joints = world.getJointCount();
		int bodies = world.getBodyCount();

		Vector2 platform = stage.stageToScreenCoordinates(
				new Vector2(character.getBody().getPosition().x * MainGameScreen.BOX_TO_WORLD + 100, 0));
		hud.touchDown((int) platform.x, (int) platform.y, 0, 0);
		assertTrue(world.getBodyCount() > bodies);
		assertTrue(world.getJointCount() > joints + 1);
		frames(game, 10);

		hud.touchUp((int) platform.x, (int) platform.y, 0, 0);
		assertEquals(bodies, world.getBodyCount());
		assertEquals(joints, world.getJointCount());
	}

	@Test
	public void collectedDealGoesToTheListAndItsValuationIntoScoreAndFlame() {
		MainCharacter character = play();
		GameHUD hud = (GameHUD) Gdx.input.getInputProcessor();
		Level level = field(screen, "mLevel");
		for (int i = 0; i < 600 && level.getDealLevelObjects().size == 0; i++) game.render();
		DealLevelObject deal = level.getDealLevelObjects().first();
		deal.updateBounds();

		moveCharacter(character, deal.bounds.x * MainGameScreen.WORLD_TO_BOX, deal.bounds.y * MainGameScreen.WORLD_TO_BOX);
		game.render();
		assertFalse(level.getDealLevelObjects().contains(deal, true));
		DealzManager dealzManager = hud.getDealzManager();
		assertEquals(1, dealzManager.getTotalDealz());
		DealGroup group = (DealGroup) dealzManager.getChildren().first();
		assertSame(deal.getDeal(), group.getDeal());
		frames(game, 30);
		assertTrue(group.isArrived());

		int valuation = field(group, "tempToReach");
		for (int i = 0; i < 1500 && group.getParent() != null; i++) game.render();
		assertEquals(valuation, hud.getTotalScore(), 1);
		int flame = valuation < 700 ? 0 : valuation < 2500 ? 1 : valuation < 10000 ? 2 : 3;
		assertEquals(flame, (int) field(field(hud, "flameParticleEffect"), "activeEmitter"));
	}

	@Test
	public void fallingBelowTheScreenEndsTheGameAndTheRunIsKept() {
		clearHighscores();
		MainCharacter character = play();
		moveCharacter(character, character.getBody().getPosition().x, -5);
		game.render();
		assertTrue((boolean) field(screen, "isGameOver"));

		float distance = character.getBody().getPosition().x;
		screen.endPlay();
		MenuHUD menu = (MenuHUD) Gdx.input.getInputProcessor();
		assertNotNull(field(menu, "lastGameOverview"));
		assertEquals(distance, MainGame.highscoreManager.getDistances()[0], 0.001f);
		HighscoreManager reloaded = new HighscoreManager();
		reloaded.load();
		assertEquals(distance, reloaded.getDistances()[0], 0.001f);
	}
}
