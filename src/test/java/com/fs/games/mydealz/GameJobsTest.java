/*
 * Drives the whole game headlessly through its menu and play screens and checks what a player
 * meets: the scrolling menu, the highscore window, running, jetpack, rope, collecting deals and
 * game over. Each test builds a fresh game through startGame, which fills the game, screen and
 * stage fields that the helpers then share. play clicks the menu's Play button and runs frames.
 * Private state is read through HeadlessGame.field by name, so renaming such a field fails the
 * tests at run time with an AssertionError, not at compile time. Frames advance only when a test
 * calls frames or game.render.
 */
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
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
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

import org.junit.After;
import org.junit.Test;

import java.util.List;

public class GameJobsTest {

	/**
	 * Set by startGame and replaced on each call, so after collectFirstDeal, which may play many
	 * games, they refer to the last game started.
	 */
	private MainGame game;
	private MainGameScreen screen;
	private GameStage stage;

	private void startGame() {
		game = start();
		screen = (MainGameScreen) game.getScreen();
		stage = field(screen, "mGameStage");
		// One frame is run so the screen has rendered once before the caller reads or clicks
		// anything.
		frames(game, 1);
	}

	private MainCharacter play() {
		// Sixty frames is one second at HeadlessGame.FRAME.
		return play(60);
	}

	/** Clicks Play, then runs frameCount frames. */
	private MainCharacter play(int frameCount) {
		startGame();
		// The menu is found as the current input processor, which HeadlessGame's input keeps as
		// set.
		MenuHUD menu = (MenuHUD) Gdx.input.getInputProcessor();
		click(menu, field(menu, "play"));
		frames(game, frameCount);
		// The character is read from the screen only after the frames have run.
		return field(screen, "mainCharacter");
	}

	private static float balloonHeight(World world) {
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		float sum = 0;
		// Balloons are recognised only by a negative gravity scale, and their y positions in Box2D
		// units are summed, so a rise of any one of them raises the result; balloons at y 1 and 2
		// give 3.
		for (Body body : bodies) if (body.getGravityScale() < 0) sum += body.getPosition().y;
		return sum;
	}

	/** Moves the character's body, and its hand with it, to x, y (in Box2D units). */
	private static void moveCharacter(MainCharacter character, float x, float y) {
		Body body = character.getBody();
		Body hand = field(character, "handBody");
		// The hand is shifted by the body's offset rather than set to x, y, so it keeps its place
		// beside the body. For a body at (3, 1), a hand at (3.5, 1.2) and a target of (10, -5),
		// the hand moves by (7, -6) to (10.5, -4.8). The hand goes first because the offset is
		// read from the body's old position.
		hand.setTransform(hand.getPosition().add(x - body.getPosition().x, y - body.getPosition().y), hand.getAngle());
		body.setTransform(x, y, 0);
	}

	/** Plays new games until the (random) level holds a deal, then moves the character onto it for a frame. */
	private DealLevelObject collectFirstDeal() {
		Level level = null;
		// At most 20 games are tried; if every level lacks a deal, first() on the empty array
		// fails the test.
		for (int games = 0; games < 20 && (level == null || level.getDealLevelObjects().size == 0); games++) {
			play();
			level = field(screen, "mLevel");
		}
		DealLevelObject deal = level.getDealLevelObjects().first();
		deal.updateBounds();
		// The deal's bounds are multiplied by WORLD_TO_BOX because setTransform takes Box2D units.
		moveCharacter((MainCharacter) field(screen, "mainCharacter"), deal.bounds.x * MainGameScreen.WORLD_TO_BOX, deal.bounds.y * MainGameScreen.WORLD_TO_BOX);
		// One frame is run so the game can register the overlap that the callers then check.
		game.render();
		return deal;
	}

	/** Gives the next test the usual screen, also after a test that timed out on another. */
	@After
	public void restoreTheScreen() {
		// A fresh object from HeadlessGame.screen is needed, as each one reads its size from its
		// own parameters.
		Gdx.graphics = HeadlessGame.screen(1280, 720);
	}

	@Test
	public void menuScrollsTheLevelAheadOfTheCameraWhileBalloonsRise() {
		startGame();
		MenuHUD menu = (MenuHUD) Gdx.input.getInputProcessor();
		frames(game, 5); // all balloons are out
		float balloons = balloonHeight(menu.getWorld());
		frames(game, 30);

		OrthographicCamera camera = (OrthographicCamera) stage.getCamera();
		// 640 is half the 1280 px screen width; the camera centre must be more than 30 px beyond
		// it.
		assertTrue(camera.position.x > 640 + 30);
		assertFalse(Float.isNaN(camera.zoom));
		float levelEnd = 0;
		// The level's far end is the largest right edge among its sections; other children are
		// skipped by the instanceof check.
		for (Actor actor : ((Level) field(screen, "mLevel")).getChildren())
			if (actor instanceof LevelSection) levelEnd = Math.max(levelEnd, actor.getX() + ((LevelSection) actor).getSectionWidth());
		// The level must reach more than a whole screen width past the camera centre.
		assertTrue(levelEnd > camera.position.x + Gdx.graphics.getWidth());
		assertTrue(balloonHeight(menu.getWorld()) > balloons);
	}

	@Test(timeout = 20000)
	public void menuOnANarrowWindowStillLetsEveryBalloonRise() {
		Gdx.graphics = HeadlessGame.screen(400, 720); // too narrow for seven balloons kept 80 px apart
		startGame();
		// The 20 s timeout on this test fails it if these frames do not return.
		frames(game, 10);
		MenuHUD menu = (MenuHUD) Gdx.input.getInputProcessor();
		assertEquals(MenuHUD.ballonNumber, ((List<?>) field(menu, "ballons")).size());
	}

	@Test
	public void highscoresWindowShowsTheSavedRowsUntilItsCloseButtonIsClicked() {
		// After clearing, the saved row is the only one, so it is row 0, and row 1 shows 0.
		clearHighscores();
		// The fourth value, 88.25, is the one the window shows in its distance column.
		new HighscoreManager().newScore(4321, 7, 617.5f, 88.25f);
		startGame();
		MenuHUD menu = (MenuHUD) Gdx.input.getInputProcessor();
		HighscoreWindow window = field(menu, "highscoreWindow");

		click(menu, field(menu, "highscores"));
		frames(game, 40);
		assertTrue(window.isVisible());
		// The window's top edge must lie below the screen height.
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
		// Once Play has run, the game HUD has replaced the menu as the input processor.
		assertTrue(Gdx.input.getInputProcessor() instanceof GameHUD);
		float x = character.getBody().getPosition().x;
		frames(game, 25); // still short of the first gap

		// A positive count from the character's contact lister means it stands on something.
		assertTrue(((ContactLister) field(character, "contactLister")).getContactCount() > 0);
		assertTrue(character.getBody().getPosition().x > x + 2);
		// The body's x is converted to stage units; the camera centre must be within 10 of it.
		assertEquals(character.getBody().getPosition().x * MainGameScreen.BOX_TO_WORLD, stage.getCamera().position.x, 10);
	}

	@Test
	public void jetpackLiftsWhileWIsHeldAndDrainsTheGauge() {
		MainCharacter character = play();
		GameHUD hud = (GameHUD) Gdx.input.getInputProcessor();
		float y = character.getBody().getPosition().y;

		// keyDown is called on the HUD directly, and W counts as held until keyUp.
		hud.keyDown(Input.Keys.W);
		frames(game, 30);
		assertTrue(character.getBody().getPosition().y > y + 0.5f);
		float fuel = character.getJetpack().getFuel();
		// After 30 frames of thrust the fuel must be under 0.6, and the gauge's fillingRate must
		// match it within 0.02.
		assertTrue(fuel < 0.6f);
		FuelTank gauge = null;
		// The gauge is found by type among the HUD's actors; if there are several, the last one is
		// kept.
		for (Actor actor : hud.getActors()) if (actor instanceof FuelTank) gauge = (FuelTank) actor;
		assertEquals(fuel, (float) field(gauge, "fillingRate"), 0.02f);

		hud.keyUp(Input.Keys.W);
		frames(game, 30);
		// Fuel must refill once W is released.
		assertTrue(character.getJetpack().getFuel() > fuel);
	}

	@Test
	public void ropeJoinsThePlatformOnPressAndIsRemovedOnRelease() {
		MainCharacter character = play();
		GameHUD hud = (GameHUD) Gdx.input.getInputProcessor();
		World world = stage.getWorld();
		int joints = world.getJointCount();
		int bodies = world.getBodyCount();

		// The touch point is 100 stage units ahead of the character at y 0, converted to screen
		// coordinates because touchDown takes screen pixels.
		Vector2 platform = stage.stageToScreenCoordinates(
				new Vector2(character.getBody().getPosition().x * MainGameScreen.BOX_TO_WORLD + 100, 0));
		hud.touchDown((int) platform.x, (int) platform.y, 0, 0);
		// Pressing must add at least one body and at least two joints, and releasing must remove
		// exactly what was added.
		assertTrue(world.getBodyCount() > bodies);
		assertTrue(world.getJointCount() > joints + 1);
		frames(game, 10);

		hud.touchUp((int) platform.x, (int) platform.y, 0, 0);
		assertEquals(bodies, world.getBodyCount());
		assertEquals(joints, world.getJointCount());
	}

	@Test
	public void ropeJoinsTheNearestPlatformOnItsWay() {
		MainCharacter character = play();
		GameHUD hud = (GameHUD) Gdx.input.getInputProcessor();
		World world = stage.getWorld();
		// cpy takes a copy, so the reference point stays put if the hand body moves.
		Vector2 hand = ((Body) field(character, "handBody")).getPosition().cpy();
		PolygonShape shape = new PolygonShape();
		// With half sizes of 0.1 and 1, each wall is 0.2 by 2 Box2D units, and static because
		// BodyDef defaults to a static body.
		shape.setAsBox(0.1f, 1);
		BodyDef wall = new BodyDef();
		wall.position.set(hand.x + 2, hand.y); // two walls straight ahead of the hand
		Body near = world.createBody(wall);
		near.createFixture(shape, 0);
		wall.position.set(hand.x + 4, hand.y);
		Body far = world.createBody(wall);
		far.createFixture(shape, 0);
		shape.dispose();

		// The touch aims at the far wall, so the rope must stop at the near wall lying between it
		// and the hand.
		Vector2 ahead = stage.stageToScreenCoordinates(new Vector2((hand.x + 4) * MainGameScreen.BOX_TO_WORLD, hand.y * MainGameScreen.BOX_TO_WORLD));
		hud.touchDown((int) ahead.x, (int) ahead.y, 0, 0);
		Array<Joint> joints = new Array<Joint>();
		world.getJoints(joints);
		boolean toNear = false, toFar = false;
		// Only body B of each joint is compared with the walls.
		for (Joint joint : joints) {
			toNear |= joint.getBodyB() == near;
			toFar |= joint.getBodyB() == far;
		}
		assertTrue(toNear);
		assertFalse(toFar);
	}

	@Test
	public void collectedDealGoesToTheListAndItsValuationIntoScoreAndFlame() {
		DealLevelObject deal = collectFirstDeal();
		GameHUD hud = (GameHUD) Gdx.input.getInputProcessor();
		// The collected deal must leave the level's list.
		assertFalse(((Level) field(screen, "mLevel")).getDealLevelObjects().contains(deal, true));
		DealzManager dealzManager = hud.getDealzManager();
		assertEquals(1, dealzManager.getTotalDealz());
		DealGroup group = (DealGroup) dealzManager.getChildren().first();
		assertSame(deal.getDeal(), group.getDeal());
		frames(game, 30);
		assertTrue(group.isArrived());

		// tempToReach is read as the deal's valuation.
		int valuation = field(group, "tempToReach");
		// The loop stops early once the group has left its parent; the total score must then equal
		// the valuation within 1.
		for (int i = 0; i < 1500 && group.getParent() != null; i++) game.render();
		assertEquals(valuation, hud.getTotalScore(), 1);
		// The same thresholds the mapper test uses: a valuation of 2499 gives flame 1, while 2500
		// gives 2.
		int flame = valuation < 700 ? 0 : valuation < 2500 ? 1 : valuation < 10000 ? 2 : 3;
		assertEquals(flame, (int) field(field(hud, "flameParticleEffect"), "activeEmitter"));
	}

	@Test
	public void dealCollectedJustBeforeTheRunsDealsAreFinishedIsScoredInFull() {
		collectFirstDeal();
		GameHUD hud = (GameHUD) Gdx.input.getInputProcessor();
		DealGroup group = (DealGroup) hud.getDealzManager().getChildren().first();
		int valuation = field(group, "tempToReach");

		hud.getDealzManager().finishAllDeals(); // as the end of a run does, before the deal has reached the list
		// Only 120 frames are allowed here, far fewer than the 1500 above, so finishing the deals
		// must not leave this one's score waiting.
		for (int i = 0; i < 120 && group.getParent() != null; i++) game.render();
		assertEquals(valuation, hud.getTotalScore(), 1);
	}

	@Test
	public void fallingBelowTheScreenEndsTheGameAndTheRunIsKept() {
		// Clearing first makes row 0 of the distance column hold this run.
		clearHighscores();
		MainCharacter character = play();
		// A y of -5 Box2D units is below the screen.
		moveCharacter(character, character.getBody().getPosition().x, -5);
		game.render();
		assertTrue((boolean) field(screen, "isGameOver"));

		// The body's x in Box2D units is the distance the highscores store.
		float distance = character.getBody().getPosition().x;
		screen.endPlay();
		MenuHUD menu = (MenuHUD) Gdx.input.getInputProcessor();
		assertNotNull(field(menu, "lastGameOverview"));
		assertEquals(distance, MainGame.highscoreManager.getDistances()[0], 0.001f);
		// A fresh manager loaded from preferences shows the run was saved, not only kept in
		// memory.
		HighscoreManager reloaded = new HighscoreManager();
		reloaded.load();
		assertEquals(distance, reloaded.getDistances()[0], 0.001f);
	}
}
