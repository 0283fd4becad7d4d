package com.fs.games.mydealz;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Test support: libGDX's headless backend with a 1280x720 screen, an input that keeps its processor,
 * and a stand-in GL20 (every call does nothing; objects are created, shaders compile, frame buffers are complete), so that
 * the game runs without a display. The tests drive the frames themselves.
 */
public final class HeadlessGame {

	public static final float FRAME = 1 / 60f;

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate stops the backend from calling render itself, so frames come only from
		// the tests.
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.graphics = screen(1280, 720);
		// The tests read the processor back to find the active HUD.
		Gdx.input = new MockInput() {
			private InputProcessor processor;
			@Override public void setInputProcessor(InputProcessor pProcessor) { processor = pProcessor; }
			@Override public InputProcessor getInputProcessor() { return processor; }
		};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
							&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
						((IntBuffer) args[2]).put(0, 1);
					Class<?> type = method.getReturnType();
					// Created and generated handles are non-zero. Other ints, floats and booleans
					// are zero or false.
					if (type == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
					if (type == float.class) return 0f;
					if (type == boolean.class) return false;
					return type == String.class ? "" : null;
				});
		// Loaded after Gdx.gl is set, since textures need it.
		Assets.load(TextureFilter.Linear, TextureFilter.Linear);
	}

	private HeadlessGame() {
	}

	/** A screen of the given size whose frames last FRAME each. */
	public static Graphics screen(final int width, final int height) {
		return new MockGraphics() {
			@Override public int getWidth() { return width; }
			@Override public int getHeight() { return height; }
			@Override public int getBackBufferWidth() { return width; }
			@Override public int getBackBufferHeight() { return height; }
			// A fixed delta makes each rendered frame advance the same time, so tests can count
			// frames.
			@Override public float getDeltaTime() { return FRAME; }
		};
	}

	/** Empties the saved highscores. */
	public static void clearHighscores() {
		Gdx.app.getPreferences("mydealz_game_highscores").clear();
		// Flushing writes the cleared state to storage, where a new HighscoreManager reads it.
		Gdx.app.getPreferences("mydealz_game_highscores").flush();
	}

	/** Starts the game as the desktop launcher does. */
	public static MainGame start() {
		MainGame game = new MainGame();
		game.create();
		return game;
	}

	public static void frames(MainGame game, int count) {
		for (int i = 0; i < count; i++) game.render();
	}

	/** Presses and releases the mouse over the middle of the actor. */
	public static void click(Stage stage, Actor actor) {
		// The actor's local centre is converted to stage and then screen coordinates, which
		// touchDown expects.
		Vector2 pos = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		stage.touchDown((int) pos.x, (int) pos.y, 0, 0);
		stage.touchUp((int) pos.x, (int) pos.y, 0, 0);
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) {
		try {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
