/*
 * Level-select tests reached by tapping play on the menu. They cover 80 levels laid out as four
 * pages of 20, and next and back sliding the camera one 800-pixel page while the pagination dot
 * follows. They also cover which levels are open and how many stars they show, the opening page
 * set by the highest open level, taps on open and locked levels, and home or back returning to the
 * menu with an interstitial logged.
 */
package org.sytavan.fruitcrush.screen;

import static org.junit.Assert.*;
import static org.sytavan.fruitcrush.GameHost.field;
import static org.sytavan.fruitcrush.GameHost.logged;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.sytavan.fruitcrush.GameHost;
import org.sytavan.fruitcrush.actor.LevelsActor;
import org.sytavan.fruitcrush.actor.LevelsGroup;
import org.sytavan.fruitcrush.actor.PaginationActor;
import org.sytavan.fruitcrush.data.GameSave;

@RunWith(RobolectricTestRunner.class)
public class LevelsScreenTest {
	private GameHost host;

	@After
	public void tearDown() {
		host.dispose();
	}

	private LevelsScreen open() {
		// (400, 711) is the menu's play button in screen pixels.
		host.tap(400, 711);
		return (LevelsScreen) host.game.getScreen();
	}

	private static int selectedDot(LevelsScreen screen) {
		List<PaginationActor> dots = field(screen, "paginationActors");
		// Returns the index of the dot whose isSelect is true, or -1 if none is selected.
		for (int i = 0; i < dots.size(); i++)
			if ((Boolean) field(dots.get(i), "isSelect")) return i;
		return -1;
	}

	@Test
	public void nextAndBackSlideOnePageOfTwentyAndTheDotsFollow() {
		host = new GameHost().atMenu();
		LevelsScreen screen = open();
		assertEquals(80, ((LevelsGroup) field(screen, "levelsGroup")).getlevelsList().size());
		assertEquals(4, ((List<?>) field(screen, "scrollPanes")).size());
		assertTrue(screen.home.isVisible() && !screen.back.isVisible() && screen.next.isVisible());
		for (int page = 1; page <= 3; page++) {
			host.tap(670, 1120);
			host.waitSeconds(0.6f);
			// Page n centres the camera at n*800+400; for example, page 2 is at 2000.
			assertEquals(page * 800 + 400, ((Stage) field(screen, "mainlevelsStage")).getCamera().position.x, 0.01f);
			assertEquals(page, selectedDot(screen));
			assertTrue(screen.back.isVisible() && !screen.home.isVisible());
		}
		// On the last page (3) the next button hides; back then returns to page 2.
		assertFalse(screen.next.isVisible());
		host.tap(130, 1120);
		host.waitSeconds(0.6f);
		assertEquals(2, screen.nowIndex);
		assertEquals(2, selectedDot(screen));
		assertTrue(screen.next.isVisible());
	}

	@Test
	public void levelOneIsOpenAndWonLevelsOpenTheNextWithTheirStars() {
		host = new GameHost().atMenu();
		GameSave.setLevelStar(1, 2);
		GameSave.openLevelLock(2);
		List<LevelsActor> levels = ((LevelsGroup) field(open(), "levelsGroup")).getlevelsList();
		assertTrue((Boolean) field(levels.get(0), "open"));
		// getNum shows the two stars saved for level 1; level 2 is open because its lock was
		// written, and level 3 stays locked.
		assertEquals(2, levels.get(0).getNum());
		assertTrue((Boolean) field(levels.get(1), "open"));
		assertFalse((Boolean) field(levels.get(2), "open"));
	}

	@Test
	public void theHighestOpenLevelsPageShowsFirst() {
		host = new GameHost().atMenu();
		// With levels up to 25 open, the highest open level falls on the second page (21 to 40),
		// so the index is 1 and the camera is at 1*800+400 = 1200.
		for (int level = 2; level <= 25; level++) GameSave.openLevelLock(level);
		LevelsScreen screen = open();
		assertEquals(1, screen.nowIndex);
		assertEquals(1200, ((Stage) field(screen, "mainlevelsStage")).getCamera().position.x, 0.01f);
		assertEquals(1, selectedDot(screen));
	}

	@Test
	public void anOpenLevelPlaysItsOwnLevelAndALockedOneDoesNothing() {
		host = new GameHost().atMenu();
		GameSave.openLevelLock(2);
		open();
		// Level buttons are 180 pixels apart from x 150 on the top row, so this taps level 3,
		// which is locked, and the screen stays.
		host.tap(150 + 180 * 2, 115);
		assertTrue(host.game.getScreen() instanceof LevelsScreen);
		host.tap(150 + 180, 115);
		assertEquals(2, ((PlayScreen) host.game.getScreen()).leveBody.level);
	}

	@Test
	public void homeAndBackShowAnInterstitialAndReturnToTheMenu() {
		host = new GameHost().atMenu();
		open();
		// The log is cleared before each action so that the check sees only that action's
		// interstitial.
		ShadowLog.clear();
		host.tap(130, 1120);
		assertTrue(host.game.getScreen() instanceof MainScreen);
		assertTrue(logged("ImaginecnApi", "MODE_ADMOB_INTERSTITIAL"));
		open();
		ShadowLog.clear();
		host.key(Input.Keys.BACK);
		assertTrue(host.game.getScreen() instanceof MainScreen);
		assertTrue(logged("ImaginecnApi", "MODE_ADMOB_INTERSTITIAL"));
	}
}
