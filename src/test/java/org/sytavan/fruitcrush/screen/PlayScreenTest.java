/*
 * Drives the play screen end to end through a GameHost that runs frames and feeds touches and
 * keys. Each test starts from the menu and opens a level. It then checks board setup, linking and
 * clearing, the energy countdown, pausing, winning, losing and asset counts. The helpers play and
 * ready open a level and wait until its overlay stage exists, while drag and kind turn board cells
 * into touch points and force tile kinds so a known path links. Service requests are checked
 * through the captured log, which some steps clear first so the entry found belongs to that step.
 */
package org.sytavan.fruitcrush.screen;

import static org.junit.Assert.*;
import static org.sytavan.fruitcrush.GameHost.field;
import static org.sytavan.fruitcrush.GameHost.logged;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.sytavan.fruitcrush.GameHost;
import org.sytavan.fruitcrush.actor.EnergyProgressBar;
import org.sytavan.fruitcrush.actor.GoodsActor;
import org.sytavan.fruitcrush.actor.ObstacleActor;
import org.sytavan.fruitcrush.actor.TileActor;
import org.sytavan.fruitcrush.actor.TopGroup;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.data.GameSave;
import org.sytavan.fruitcrush.util.LevesUtil;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
	/**
	 * A fresh host per test, left at the menu by setUp and disposed by tearDown, so each test
	 * starts from the same place.
	 */
	GameHost host;

	@Before
	public void setUp() {
		host = new GameHost().atMenu();
	}

	@After
	public void tearDown() {
		host.dispose();
	}

	/** Opens a level as the level select does. */
	static PlayScreen play(GameHost host, int level) {
		// Level numbers start at 1 while LevesUtil indexes from 0, so level 13 is entry 12.
		ScreenManager.toPlayScreen(host.game, LevesUtil.getLeve(level - 1));
		return ready(host);
	}

	/** The play screen shown, once its timer has built the overlay stages (0.5 s on). */
	static PlayScreen ready(GameHost host) {
		PlayScreen screen = (PlayScreen) host.game.getScreen();
		// Polls until the field is set, and fails the test if the limit of 5 passes first, so
		// callers never get a screen whose overlay is still unbuilt.
		assertTrue(host.waitFor(() -> field(screen, "overUiStage") != null, 5));
		return screen;
	}

	/** Drags through the given cells (column, row pairs) as a finger on the screen. */
	static void drag(GameHost host, int... cells) {
		int[] points = new int[cells.length];
		for (int i = 0; i < cells.length; i += 2) {
			// Cells are 100 apart, with column 0 at x 100 and row 0 at y 955, and larger rows give
			// smaller y: cell (2, 1) becomes (300, 855).
			points[i] = 100 + 100 * cells[i];
			points[i + 1] = 955 - 100 * cells[i + 1];
		}
		host.drag(points);
	}

	/** Gives the tiles at the cells (column, row pairs) one kind. */
	static void kind(PlayScreen screen, int kind, int... cells) {
		// Sets only mImageId; the tests use kind 9, outside the 0 to 4 a fresh board deals, so no
		// neighbour shares it.
		for (int i = 0; i < cells.length; i += 2) screen.tileActors[cells[i]][cells[i + 1]].mImageId = kind;
	}

	static boolean full(PlayScreen screen) {
		// A null slot or a tile marked dead means the refill has not finished.
		for (TileActor[] column : screen.tileActors)
			for (TileActor tile : column)
				if (tile == null || tile.isDeath) return false;
		return true;
	}

	@Test
	public void levelMapBuildsTheBoardGoodsTopBarLevelAndEnergy() {
		// Reaches level 1 by tapping through the menu rather than through play, so the level
		// select's own path runs.
		host.tap(400, 711);
		host.tap(150, 115);
		PlayScreen screen = (PlayScreen) host.game.getScreen();
		assertEquals(1, screen.leveBody.level);
		for (TileActor[] column : screen.tileActors)
			for (TileActor tile : column) assertTrue(tile.mImageId >= 0 && tile.mImageId < 5);
		Stage main = field(screen, "mainStage");
		int goods = 0;
		TopGroup top = null;
		for (Actor actor : main.getActors()) {
			if (actor instanceof GoodsActor) goods++;
			if (actor instanceof TopGroup) top = (TopGroup) actor;
		}
		// Level 1 asks for three goods, and the top bar's target matches its successScore of 1500.
		assertEquals(3, goods);
		assertEquals(1500, (int) field(top.scoreActor, "num"));
		assertSame(top.pauseImage, field(screen, "pauseImage"));
		assertEquals(1, (int) field(field(screen, "levelActor"), "num"));
		EnergyProgressBar energy = field(screen, "energyProgressBar");
		// The energy bar's length equals level 1's time of 86.
		assertEquals(86, energy.getMaxLength(), 0);
		// Level 13 plays map 11 (obstacles), level 11 map 12 (ice).
		screen = play(host, 13);
		assertTrue(screen.tileActors[1][3] instanceof ObstacleActor && screen.tileActors[5][3] instanceof ObstacleActor);
		screen = play(host, 11);
		assertTrue(screen.tileActors[1][2].isLock() && screen.tileActors[3][2].isLock() && !screen.tileActors[2][2].isLock());
	}

	@Test
	public void dragOverThreeLinksClearsScoresAndRefills() {
		PlayScreen screen = play(host, 1);
		// Kind 9 on (0,0), (1,1) and (2,1) makes the raw touches below, a diagonal then a sideways
		// step, link.
		kind(screen, 9, 0, 0, 1, 1, 2, 1);
		host.processor().touchDown(100, 955, 0, Input.Buttons.LEFT);
		host.frame();
		host.processor().touchDragged(200, 855, 0);
		host.frame();
		host.processor().touchDragged(300, 855, 0);
		host.frame();
		// Two link lines join the three tiles while the finger is still down.
		assertEquals(2, ((List<?>) field(screen, "linklineActors")).size());
		host.processor().touchUp(300, 855, 0, Input.Buttons.LEFT);
		host.frame();
		TileActor first = screen.tileActors[0][0];
		assertTrue(first.isDeath);
		// The score is not added at touch-up; once the clear settles it grows by 10, 15 and 20 for
		// the three tiles, 45 in all.
		assertEquals(0, screen.scoreNum);
		host.waitSeconds(3);
		assertEquals(10 + 15 + 20, screen.scoreNum);
		assertTrue(full(screen));
		// The refill puts a new actor in the cleared slot rather than reviving the old one.
		assertNotSame(first, screen.tileActors[0][0]);
	}

	@Test
	public void energyDropsEachSecondAndAtZeroTheGameIsLost() {
		PlayScreen screen = play(host, 1);
		EnergyProgressBar energy = field(screen, "energyProgressBar");
		float before = energy.getProgress();
		// Sixty frames take exactly one off the progress; from 1, sixty-one frames reach zero and
		// the status turns to over.
		for (int i = 0; i < 60; i++) host.frame();
		assertEquals(before - 1, energy.getProgress(), 0);
		energy.setProgress(1);
		for (int i = 0; i < 61; i++) host.frame();
		assertEquals(screen.STATUS_OVER, screen.STATUS);
	}

	@Test
	public void pauseByButtonOrBackThenResumeRetryOrMenu() {
		// Back before the level's start timer has run.
		ScreenManager.toPlayScreen(host.game, LevesUtil.getLeve(0));
		PlayScreen early = (PlayScreen) host.game.getScreen();
		host.key(Input.Keys.BACK);
		assertEquals(early.STATUS_PAUSE, early.STATUS);
		PlayScreen screen = play(host, 1);
		// The pause button's tap pauses; back then toggles between play and pause, and pausing by
		// back logs an interstitial request.
		host.tap(710, 110);
		assertEquals(screen.STATUS_PAUSE, screen.STATUS);
		host.key(Input.Keys.BACK);
		assertEquals(screen.STATUS_PLAY, screen.STATUS);
		ShadowLog.clear();
		host.key(Input.Keys.BACK);
		assertEquals(screen.STATUS_PAUSE, screen.STATUS);
		assertTrue(logged("ImaginecnApi", "MODE_ADMOB_INTERSTITIAL"));
		// A tap on the pause panel resumes play.
		host.tap(595, 700);
		assertEquals(screen.STATUS_PLAY, screen.STATUS);
		host.tap(710, 110);
		// Retry from the pause panel builds a new screen for the same level; ready waits for its
		// overlay before the next pause.
		host.tap(400, 720);
		PlayScreen again = (PlayScreen) host.game.getScreen();
		assertNotSame(screen, again);
		assertEquals(1, again.leveBody.level);
		ready(host);
		host.tap(710, 110);
		// The other panel choice leaves for the level select.
		host.tap(205, 700);
		assertTrue(host.game.getScreen() instanceof LevelsScreen);
	}

	@Test
	public void winningShowsTheMessageFiresPropsAndSavesScoreStarsAndNextLevel() {
		// Set to 1 so the win can be seen moving it to 2.
		GameData.OPEN_SHOW_AD = 1;
		PlayScreen screen = play(host, 1);
		host.waitSeconds(1);
		// Already at level 1's target of 1500 before the path's 45 is added.
		screen.scoreNum = 1500;
		kind(screen, 9, 0, 0, 1, 0, 2, 0);
		// Identity 4 turns tile (6,7) into the prop counted in the score below.
		screen.tileActors[6][7].setIdentity(4);
		drag(host, 0, 0, 1, 0, 2, 0);
		// The status passes through message, settlement and success in that order, each waited for
		// in turn.
		assertTrue(host.waitFor(() -> screen.STATUS == screen.STATUS_MSG_SHOW, 5));
		assertTrue(host.waitFor(() -> screen.STATUS == screen.STATUS_SETTLEMENT, 5));
		assertTrue(host.waitFor(() -> screen.STATUS == screen.STATUS_SUCCESS, 10));
		host.frame();
		// The path's 45, then the prop left on the board: 300 in settlement and 10 as it clears.
		assertEquals(1500 + 45 + 300 + 10, screen.scoreNum);
		// The saved score equals the screen's 1855, level 1 gets three stars, level 2's lock flag
		// is set, and the score goes to the leaderboard.
		assertEquals(1500 + 45 + 300 + 10, GameSave.getLevelScore(1));
		assertEquals(3, GameSave.getLevelStar(1));
		assertTrue(GameSave.getLevelLock(2));
		assertTrue(logged("ImaginecnApi", "MODE_GAME_CENTER_LEADERBIADRD_SUBMIT [leaderboard_level, 1]"));
		assertEquals(2, GameData.OPEN_SHOW_AD);
		// The next-level choice opens level 2.
		host.tap(595, 850);
		assertEquals(2, ((PlayScreen) host.game.getScreen()).leveBody.level);
	}

	@Test
	public void losingShowsTheGameOverPanelWithRetryAndMenu() {
		// Emptying the energy ends level 12 within two frames and logs an interstitial request.
		PlayScreen screen = play(host, 12);
		((EnergyProgressBar) field(screen, "energyProgressBar")).setProgress(0);
		ShadowLog.clear();
		host.frame();
		host.frame();
		assertEquals(screen.STATUS_OVER, screen.STATUS);
		assertTrue(logged("ImaginecnApi", "MODE_ADMOB_INTERSTITIAL"));
		// Retry rebuilds the same level; ready waits for the new overlay before the second loss.
		host.tap(525, 850);
		PlayScreen again = (PlayScreen) host.game.getScreen();
		assertNotSame(screen, again);
		assertEquals(12, again.leveBody.level);
		ready(host);
		((EnergyProgressBar) field(again, "energyProgressBar")).setProgress(0);
		host.frame();
		host.frame();
		// From the second game-over panel, the other choice returns to the level select.
		host.tap(275, 850);
		assertTrue(host.game.getScreen() instanceof LevelsScreen);
	}

	@Test
	public void replayingALevelAndItsClearsLeaveNoTexturesOrBatchesBehind() {
		// The first play of level 13 loads its textures and shaders, so the counts taken after it
		// are the baseline that a replay and a clear must leave unchanged.
		play(host, 13);
		int textures = Texture.getNumManagedTextures(), shaders = ShaderProgram.getNumManagedShaderPrograms();
		PlayScreen screen = play(host, 13);
		kind(screen, 9, 0, 0, 1, 0, 2, 0);
		drag(host, 0, 0, 1, 0, 2, 0);
		host.waitSeconds(3);
		// The obstacles of level 13 sit at (1,3) and (5,3), clear of this row-0 path, so it still
		// scores 45.
		assertEquals(45, screen.scoreNum);
		assertEquals(textures, Texture.getNumManagedTextures());
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
	}

	@Test
	public void box2dTestScreenBallFallsWithTheObstacleAndATouchSetsItsFlag() {
		// TestScreen2 is set directly, outside the level flow, and one frame runs before the
		// body's start height is read.
		TestScreen2 screen = new TestScreen2(host.game);
		host.game.setScreen(screen);
		host.frame();
		Body body = field(screen, "body");
		ObstacleActor obstacle = field(screen, "obstacle");
		float start = body.getPosition().y;
		for (int i = 0; i < 10; i++) host.frame();
		assertTrue(body.getPosition().y < start);
		// The actor's coordinates are the body's times 100: a body at y 3.2 puts the obstacle at
		// 320.
		assertEquals(body.getPosition().x * 100, obstacle.getX(), 0.001f);
		assertEquals(body.getPosition().y * 100, obstacle.getY(), 0.001f);
		// The flag is cleared first so only the tap can set it again.
		obstacle.setOpenPar(false);
		host.tap(400, 640);
		assertTrue((Boolean) field(obstacle, "openPar"));
	}
}
