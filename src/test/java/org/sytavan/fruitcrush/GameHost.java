package org.sytavan.fruitcrush;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.sytavan.fruitcrush.data.GameSave;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.screen.MainScreen;

import gl.GL20StandIn;

/**
 * Plays the device's part for MainGame: a Robolectric activity is its context, libGDX's headless
 * backend runs it one frame at a time at 1/60 s on an 800x1280 screen with the GL20 stand-in, and
 * touches and keys go to the InputProcessor that the game sets.
 */
public class GameHost {
	public static final float FRAME = 1 / 60f;
	public final Activity activity;
	public final MainGame game;
	private final Host app;
	private boolean touched;
	private InputProcessor processor;

	public GameHost() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		GameSave.initGameSave(activity);
		game = new MainGame(activity);
		app = new Host(game);
		GL20 gl = GL20StandIn.create();
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Gdx.graphics = app.screen;
		Gdx.input = app.keys;
		game.create();
		game.resize(800, 1280);
	}

	/** One frame: posted runnables (timer tasks among them), then the game renders. */
	public void frame() {
		app.executeRunnables();
		app.screen.incrementFrameId();
		game.render();
	}

	/** Renders frames for the given seconds, paced at 1/60 s of real time so that timers fire too. */
	public void waitSeconds(float seconds) {
		long start = System.nanoTime();
		for (int i = 1; i <= Math.round(seconds / FRAME); i++) {
			frame();
			pace(start, i);
		}
	}

	/** Renders paced frames until the condition holds, up to the given seconds. */
	public boolean waitFor(java.util.function.BooleanSupplier condition, float seconds) {
		long start = System.nanoTime();
		for (int i = 1; !condition.getAsBoolean(); i++) {
			if (i > seconds / FRAME) return false;
			frame();
			pace(start, i);
		}
		return true;
	}

	private static void pace(long start, int frames) {
		long ahead = start + (long) (frames * FRAME * 1e9) - System.nanoTime();
		if (ahead > 0) {
			try {
				Thread.sleep(ahead / 1000000, (int) (ahead % 1000000));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Screen pixels, y down, as a finger gives them. */
	public void tap(int x, int y) {
		drag(x, y);
	}

	/** Pressed at the first point, moved through the others with frames between, released at the last. */
	public void drag(int... xy) {
		touched = true;
		processor().touchDown(xy[0], xy[1], 0, Input.Buttons.LEFT);
		frame();
		for (int i = 2; i < xy.length; i += 2) {
			processor().touchDragged(xy[i], xy[i + 1], 0);
			frame();
			frame();
		}
		touched = false;
		processor().touchUp(xy[xy.length - 2], xy[xy.length - 1], 0, Input.Buttons.LEFT);
		frame();
	}

	public void key(int keycode) {
		processor().keyDown(keycode);
		processor().keyUp(keycode);
		frame();
	}


	/** Renders frames until the loading screen has handed over to the main menu. */
	public GameHost atMenu() {
		if (!waitFor(() -> game.getScreen() instanceof MainScreen, 10)) throw new AssertionError("no main menu");
		return this;
	}

	/** Whether a stand-in or the game logged a line holding the text under the tag. */
	public static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}

	/** A field of the game's own classes that no accessor hands out. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	public InputProcessor processor() {
		return processor;
	}

	public void dispose() {
		game.dispose();
		GameSave.dispose();
	}

	/** The headless backend with its own loop off: the host drives the frames. */
	private class Host extends HeadlessApplication {
		final MockGraphics screen = new MockGraphics() {
			@Override
			public int getWidth() {
				return 800;
			}

			@Override
			public int getHeight() {
				return 1280;
			}

			@Override
			public int getBackBufferWidth() {
				return 800;
			}

			@Override
			public int getBackBufferHeight() {
				return 1280;
			}

			@Override
			public float getDeltaTime() {
				return FRAME;
			}
		};
		final MockInput keys = new MockInput() {
			@Override
			public void setInputProcessor(InputProcessor inputProcessor) {
				processor = inputProcessor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}

			@Override
			public boolean isTouched() {
				return touched;
			}
		};

		Host(MainGame game) {
			super(game, new HeadlessApplicationConfiguration());
		}

		@Override
		protected void mainLoop() {
		}

		@Override
		public Graphics getGraphics() {
			return screen;
		}

		@Override
		public Input getInput() {
			return keys;
		}
	}
}
