/*
 * Tests of GameSave on Robolectric shared preferences; each test opens the store on the
 * application context and disposes it afterwards. They fix the Base64 encoding of stored values,
 * that a level score only rises, how level locks open and clear, that gold can't drop below zero,
 * that props start at nine, and the shop table of gold and price per id.
 */
package org.sytavan.fruitcrush.data;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.Base64;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSaveTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		GameSave.initGameSave(context);
	}

	@After
	public void tearDown() {
		GameSave.dispose();
	}

	@Test
	public void valuesAreStoredAsBase64() {
		GameSave.setLevelScore(3, 1234);
		// The raw preference under "3_c" is read directly to see the stored, encoded form of level
		// 3's score.
		String raw = context.getSharedPreferences("game_save_data", 0).getString("3_c", "");
		assertEquals("1234", new String(Base64.decode(raw, Base64.DEFAULT)));
		// getString returns the encoded text as stored, not the decoded value.
		assertEquals(raw, GameSave.getString("3_c"));
	}

	@Test
	public void levelScoreOnlyImproves() {
		GameSave.setLevelScore(2, 500);
		GameSave.setLevelScore(2, 300);
		assertEquals(500, GameSave.getLevelScore(2));
		GameSave.setLevelScore(2, 700);
		assertEquals(700, GameSave.getLevelScore(2));
	}

	@Test
	public void levelOneIsAlwaysOpenAndOthersOpenWhenWritten() {
		// With nothing written, level 1 counts as open and level 2 as locked; clearAllData returns
		// to that state.
		assertTrue(GameSave.getLevelLock(1));
		assertFalse(GameSave.getLevelLock(2));
		GameSave.openLevelLock(2);
		assertTrue(GameSave.getLevelLock(2));
		GameSave.clearAllData();
		assertTrue(GameSave.getLevelLock(1));
		assertFalse(GameSave.getLevelLock(2));
	}

	@Test
	public void goldNeverGoesBelowZero() {
		GameSave.addGold(5);
		// Spending more than the balance is refused and leaves the balance unchanged.
		assertFalse(GameSave.useGold(6));
		assertEquals(5, GameSave.getGold());
		assertTrue(GameSave.useGold(5));
		assertEquals(0, GameSave.getGold());
	}

	@Test
	public void propsStartAtNineAndUsingNoneRefuses() {
		assertEquals(9, GameSave.getPropsNumber(GameSave.PROPS_MAGIC));
		// An unknown prop name reads as zero.
		assertEquals(0, GameSave.getPropsNumber(""));
		assertTrue(GameSave.useProps(context, GameSave.PROPS_MAGIC));
		assertEquals(8, GameSave.getPropsNumber(GameSave.PROPS_MAGIC));
		// Taking nine from the starting nine leaves none, so useProps refuses and the count stays
		// at 0.
		GameSave.addPropsNumber(GameSave.PROPS_BLOWS, -9);
		assertFalse(GameSave.useProps(context, GameSave.PROPS_BLOWS));
		assertEquals(0, GameSave.getPropsNumber(GameSave.PROPS_BLOWS));
	}

	@Test
	public void shopGoldForEachId() {
		assertArrayEquals(new float[] {3000, 0.99f}, GameSave.getShopGold(0), 0.001f);
		assertArrayEquals(new float[] {8000, 1.99f}, GameSave.getShopGold(1), 0.001f);
		assertArrayEquals(new float[] {18000, 3.99f}, GameSave.getShopGold(2), 0.001f);
		assertArrayEquals(new float[] {40000, 7.99f}, GameSave.getShopGold(3), 0.001f);
		// Id 4 is past the table and yields zeros.
		assertArrayEquals(new float[] {0, 0}, GameSave.getShopGold(4), 0.001f);
	}
}
