/*
 * Checks the level catalogue in LevesUtil and the LeveBody rules built on it: the count and JSON
 * round trip of the 80 levels, values the static setup derives per level, stars from time left
 * with the unlock they save, and clear-item scores. GameSave is opened on the test application
 * before each test and disposed after, since saving and lock checks go through it.
 */
package org.sytavan.fruitcrush.util;

import static org.junit.Assert.*;


import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sytavan.fruitcrush.data.GameSave;

@RunWith(RobolectricTestRunner.class)
public class LevesUtilTest {
	@Before
	public void setUp() {
		GameSave.initGameSave(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		GameSave.dispose();
	}

	@Test
	public void catalogueHoldsEightyLevelsThatRoundTripThroughJson() throws JSONException {
		// getLeve takes a 0-based index, so 80 is one past the end and gives null.
		assertEquals(80, LevesUtil.list.size());
		for (int i = 0; i < 80; i++) {
			LeveBody body = LevesUtil.getLeve(i);
			assertEquals(i + 1, body.level);
			// collectsType is drawn anew by initAnimos on every parse; the rest comes back as stored.
			assertEquals(withoutCollects(LevesUtil.list.get(i)), withoutCollects(LevesUtil.getJsonString(body)));
			assertTrue(body.mapName, body.mapName.startsWith("data/map/map_level_"));
			assertTrue(body.successScore > 0);
			assertNotNull(body.nowAnimosGId);
			assertEquals(body.level > 60 ? 6 : 5, body.nowAnimosGId.length);
		}
		assertNull(LevesUtil.getLeve(80));
	}

	/**
	 * Parsing both strings and dropping the key lets the remaining fields be compared.
	 */
	private static String withoutCollects(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		object.remove("collectsType");
		return object.toString();
	}

	@Test
	public void staticBlockBuildsModeMapAndScorePerLevel() {
		LeveBody first = LevesUtil.getLeve(0);
		assertEquals(86, (int) first.time);
		assertEquals(1500, first.successScore);
		assertEquals("data/map/map_level_1.tmx", first.mapName);
		assertArrayEquals(new int[] {0, 1, 2}, first.goodsType);
		assertArrayEquals(new int[] {2, 1, 1}, first.goodsNum);
		assertEquals("data/map/map_level_05.tmx", LevesUtil.getLeve(13).mapName);
		// Level 14 (index 13) reuses map 05, and its target is 1800 plus three times 300, 2700.
		assertEquals(1800 + 3 * 300, LevesUtil.getLeve(13).successScore);
		assertEquals("m_1", LevesUtil.getLeve(41).levelMode);
		assertEquals("data/map/map_level_03.tmx", LevesUtil.getLeve(41).mapName);
		assertEquals("m_0", LevesUtil.getLeve(42).levelMode);
		assertEquals("data/map/map_level_28.tmx", LevesUtil.getLeve(42).mapName);
		// getLeveMode gives true for index 0 and false for index 41, the m_1 level.
		assertTrue(LevesUtil.getLeveMode(0));
		assertFalse(LevesUtil.getLeveMode(41));
	}

	@Test
	public void starsComeFromTimeLeftAndSavingOpensTheNextLevel() {
		// Each pair is time left and the stars it earns: 30 gives 3, 15 gives 2, 14 and 0 give 1,
		// and -1 gives 0. Each save also sets the next level's lock flag, checked unset
		// beforehand.
		int[][] cases = {{30, 3}, {15, 2}, {14, 1}, {0, 1}, {-1, 0}};
		for (int i = 0; i < cases.length; i++) {
			LeveBody body = LevesUtil.getLeve(i);
			body.currentScore = 100;
			body.currentTime = cases[i][0];
			assertFalse(GameSave.getLevelLock(i + 2));
			body.SaveData();
			assertEquals(cases[i][1], body.stars);
			assertEquals(cases[i][1], GameSave.getLevelStar(i + 1));
			assertTrue(GameSave.getLevelLock(i + 2));
		}
		// Saving level 1 again with time 0, worth 1 star, leaves the stored 3, so a worse result
		// does not lower the saved stars.
		LeveBody worse = LevesUtil.getLeve(0);
		worse.currentTime = 0;
		worse.SaveData();
		assertEquals(3, GameSave.getLevelStar(1));
	}

	@Test
	public void clearItemScores() {
		LeveBody body = new LeveBody();
		// The score does not rise with the argument: 5 gives 30 but 6 gives 10, and 5.1 and 6.1
		// give 25 and 40.
		assertEquals(10, body.getClearItemScore(3));
		assertEquals(15, body.getClearItemScore(4));
		assertEquals(30, body.getClearItemScore(5));
		assertEquals(25, body.getClearItemScore(5.1f));
		assertEquals(40, body.getClearItemScore(6.1f));
		assertEquals(45, body.getClearItemScore(8));
		assertEquals(25, body.getClearItemScore(20));
		assertEquals(10, body.getClearItemScore(6));
	}
}
