/*
 * Checks game rules one at a time: highscore ordering, weighted random choice of deals and level
 * sections, score-to-flame thresholds, removal of passed level sections, deadly platforms, contact
 * listener fan-out and contact counting, and camera zoom. All tests but one build the object under
 * test directly; only the deadly-platform test starts the whole game and drives its frames.
 */
package com.fs.games.mydealz;

import static com.fs.games.mydealz.HeadlessGame.field;
import static com.fs.games.mydealz.HeadlessGame.frames;
import static com.fs.games.mydealz.HeadlessGame.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fs.games.mydealz.camera.CameraPositionHandler;
import com.fs.games.mydealz.highscores.HighscoreManager;
import com.fs.games.mydealz.hud.dealz.Dealz;
import com.fs.games.mydealz.hud.dealz.ScoreToFlameMapper;
import com.fs.games.mydealz.level.DealLevelObject;
import com.fs.games.mydealz.level.GameStage;
import com.fs.games.mydealz.level.Level;
import com.fs.games.mydealz.level.LevelObjects;
import com.fs.games.mydealz.level.LevelSections;
import com.fs.games.mydealz.player.ContactLister;
import com.fs.games.mydealz.player.MainCharacter;
import com.fs.games.mydealz.utils.MultiContactListener;

import org.junit.Test;

public class GameRulesTest {

	static {
		// starts the headless backend before any game class loads, with no saved highscores
		HeadlessGame.clearHighscores();
	}

	@Test
	public void highscoresKeepEachColumnsBestEightInDescendingOrder() {
		HighscoreManager manager = new HighscoreManager();
		manager.init();
		int[] scores = {50, 900, 10, 300, 700, 20, 800, 100, 600, 5};
		// Each score s also gives dealz s/10 (integer division), avg s/100 and distance 2s, so all
		// four columns sort in the same order; s = 5 gives dealz 0, avg 0.05 and distance 10.
		for (int score : scores) manager.newScore(score, score / 10, score / 100f, score * 2f);
		// Eleven entries for eight rows: the two lowest scores, 10 and 5, and this negative row
		// must all be dropped.
		manager.newScore(-3, -1, -1f, -1f);

		assertArrayEquals(new int[] {900, 800, 700, 600, 300, 100, 50, 20}, manager.getScores());
		assertArrayEquals(new int[] {90, 80, 70, 60, 30, 10, 5, 2}, manager.getDealz());
		assertArrayEquals(new float[] {9, 8, 7, 6, 3, 1, 0.5f, 0.2f}, manager.getAvgs(), 0.0001f);
		assertArrayEquals(new float[] {1800, 1600, 1400, 1200, 600, 200, 100, 40}, manager.getDistances(), 0.0001f);
	}

	@Test
	public void randomDealFollowsTheProbabilities() {
		float total = 0;
		// The probabilities are summed so the test points can be given as fractions of the total;
		// the asserts place the first boundary between 9.99 and 10.01, the next between 10.01 and
		// 15.01, and 0.999 falls in the last deal.
		for (Dealz deal : Dealz.values()) total += deal.probability;
		assertSame(Dealz.TEST, Dealz.getRandomDeal(0f));
		assertSame(Dealz.TEST, Dealz.getRandomDeal(9.99f / total));
		assertSame(Dealz.IHPHONE, Dealz.getRandomDeal(10.01f / total));
		assertSame(Dealz.SSD_128, Dealz.getRandomDeal(15.01f / total));
		assertSame(Dealz.MEDIAMARKT50, Dealz.getRandomDeal(0.999f));
	}

	@Test
	public void flameLevelChangesAtTheScoreThresholds() {
		ScoreToFlameMapper mapper = new ScoreToFlameMapper();
		// Elements are added in rising threshold order, starting at Integer.MIN_VALUE, so every
		// score, even a negative one, maps to a flame.
		mapper.addElement(Integer.MIN_VALUE, 0);
		mapper.addElement(700, 1);
		mapper.addElement(2500, 2);
		mapper.addElement(10000, 3);

		assertEquals(0, mapper.getFlame(-500));
		assertEquals(0, mapper.getFlame(699));
		// A threshold itself belongs to the higher flame: 699 gives 0, while 700 gives 1.
		assertEquals(1, mapper.getFlame(700));
		assertEquals(1, mapper.getFlame(2499));
		assertEquals(2, mapper.getFlame(2500));
		assertEquals(3, mapper.getFlame(50000));
	}

	@Test
	public void randomLevelSectionIsTakenFromTheSectionsAtX() {
		// Both a random value of 0 at x 0 and a value of 1 far to the left must give TEST.
		assertSame(LevelSections.TEST, LevelSections.getRandomLevelSection(0, 0f));
		assertSame(LevelSections.TEST, LevelSections.getRandomLevelSection(-5000, 1f));
	}

	@Test
	public void levelRemovesSectionsBehindTheCameraTogetherWithTheirDeals() {
		World world = null;
		Level level = null;
		Actor first = null;
		boolean firstHasDeals = false;
		// Seeds are tried from 0 upward until the first section holds a deal; the loop has no
		// upper bound.
		for (int seed = 0; !firstHasDeals; seed++) {
			level = new Level(world = new World(new Vector2(), false), MainGameScreen.WORLD_TO_BOX, seed);
			level.update(0);
			first = level.getChildren().first();
			for (DealLevelObject deal : level.getDealLevelObjects()) firstHasDeals |= deal.getLevelSection() == first;
		}

		// The position passed is the first section's x plus 1000, plus the screen width, plus 1;
		// the first section must be gone after this update.
		level.update(first.getX() + 1000 + Gdx.graphics.getWidth() + 1);
		assertTrue(first.getParent() == null);
		int sections = 0;
		for (Actor actor : level.getChildren()) if (!(actor instanceof Image)) sections++;
		// Image children are not counted as sections, and each remaining section must account for
		// exactly three bodies.
		assertEquals(3 * sections, world.getBodyCount());
		for (DealLevelObject deal : level.getDealLevelObjects()) {
			assertTrue(deal.getLevelSection() != first);
			assertSame(level, deal.getParent());
		}
	}

	@Test
	public void touchingADeadlyPlatformEndsTheGame() {
		MainGame game = start();
		MainGameScreen screen = (MainGameScreen) game.getScreen();
		frames(game, 1);
		// play is called on the screen directly instead of clicking the menu.
		screen.play();
		frames(game, 30);
		assertFalse((boolean) field(screen, "isGameOver"));

		MainCharacter character = field(screen, "mainCharacter");
		World world = ((GameStage) field(screen, "mGameStage")).getWorld();
		Body deadly = world.createBody(LevelObjects.DeadlyPlatform.bodyDef);
		deadly.createFixture(LevelObjects.DeadlyPlatform.fixtureDef);
		deadly.setUserData(LevelObjects.DeadlyPlatform.contactObject);
		// The deadly platform is placed 0.2 Box2D units below the character's body so that the two
		// touch within the next frames.
		deadly.setTransform(character.getBody().getPosition().x, character.getBody().getPosition().y - 0.2f, 0);
		frames(game, 5);
		assertTrue((boolean) field(screen, "isGameOver"));
	}

	@Test
	public void multiContactListenerHandsEveryEventToEveryListener() {
		final int[] calls = new int[2];
		MultiContactListener listeners = new MultiContactListener();
		for (int i = 0; i < 2; i++) {
			final int index = i;
			listeners.addListener(new ContactListener() {
				@Override public void beginContact(Contact contact) { calls[index] += 1; }
				@Override public void endContact(Contact contact) { calls[index] += 10; }
				@Override public void preSolve(Contact contact, Manifold oldManifold) { calls[index] += 100; }
				@Override public void postSolve(Contact contact, ContactImpulse impulse) { calls[index] += 1000; }
			});
			// A null listener is added after each real one, and every event must still reach both
			// real listeners.
			listeners.addListener(null);
		}
		listeners.beginContact(null);
		listeners.endContact(null);
		listeners.preSolve(null, null);
		listeners.postSolve(null, null);
		// Each event adds its own power of ten, so 1111 shows that each of the four events reached
		// a listener once.
		assertArrayEquals(new int[] {1111, 1111}, calls);
	}

	@Test
	public void contactListerCountsTheContactsOfItsOwnFixtureOnly() {
		// Two static slabs, 10 by 1, sit at y 0 and y 3, and a dynamic 1 by 1 box at y 1.5 lies
		// between them. A thin foot fixture at the box's bottom is the only fixture the lister
		// watches.
		World world = new World(new Vector2(0, -9.81f), false);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(5, 0.5f);
		world.createBody(new BodyDef()).createFixture(shape, 0);
		world.createBody(new BodyDef()).createFixture(shape, 0).getBody().setTransform(0, 3, 0);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(0, 1.5f);
		Body body = world.createBody(bodyDef);
		shape.setAsBox(0.5f, 0.5f);
		body.createFixture(shape, 1);
		shape.setAsBox(0.5f, 0.05f, new Vector2(0, -0.5f), 0);
		MultiContactListener listeners = new MultiContactListener();
		ContactLister feet = new ContactLister(body.createFixture(shape, 1));
		listeners.addListener(feet);
		world.setContactListener(listeners);

		world.step(1 / 60f, 6, 2);
		// The box starts in the air between the slabs, so its foot touches nothing after one step.
		assertEquals(0, feet.getContactCount());
		for (int i = 0; i < 60; i++) world.step(1 / 60f, 6, 2);
		// After a second the box rests on the lower slab, and only the foot's contact is counted.
		assertEquals(1, feet.getContactCount());
		// At y 2.2 the box's top (2.7) overlaps the upper slab, whose bottom is at 2.5, while the
		// foot is clear of both slabs, so the count must drop back to 0.
		body.setTransform(0, 2.2f, 0);
		world.step(1 / 60f, 6, 2);
		assertEquals(0, feet.getContactCount());
	}

	@Test
	public void cameraKeepsItsZoomOnAFrameWithoutElapsedTime() {
		OrthographicCamera camera = new OrthographicCamera(1280, 720);
		CameraPositionHandler handler = new CameraPositionHandler(camera, 0.85f, 30, 1.2f, 500, 360, 468, MainGameScreen.BOX_TO_WORLD);
		// A zero time step must leave the zoom at 1.
		handler.update(0);
		assertEquals(1, camera.zoom, 0);
		handler.update(0.1f);
		// After a 0.1 s step the camera x must be 10 and the zoom below 1.
		assertEquals(10, camera.position.x, 0.001f);
		assertTrue(camera.zoom < 1);
	}
}
