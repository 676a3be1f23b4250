/*
 * Play-rule tests that start level 1 from the menu before each test. They use PlayScreenTest's
 * helpers: kind gives listed cells one image id, and drag traces board cells. They cover path
 * building, the prop made when seven tiles clear, row, column, double and same-kind props, ice
 * freed by a neighbouring clear, and goods scored on reaching the bottom row. They also cover when
 * the success and failure panels log an interstitial.
 */
package org.sytavan.fruitcrush.screen;

import static org.junit.Assert.*;
import static org.sytavan.fruitcrush.GameHost.field;
import static org.sytavan.fruitcrush.GameHost.logged;
import static org.sytavan.fruitcrush.screen.PlayScreenTest.drag;
import static org.sytavan.fruitcrush.screen.PlayScreenTest.kind;
import static org.sytavan.fruitcrush.screen.PlayScreenTest.play;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.sytavan.fruitcrush.GameHost;
import org.sytavan.fruitcrush.actor.TileActor;
import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.data.GameData;
import org.sytavan.fruitcrush.stage.GameOverStage;
import org.sytavan.fruitcrush.stage.GameSuccessStage;

@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {
	private GameHost host;
	private PlayScreen screen;

	@Before
	public void setUp() {
		host = new GameHost().atMenu();
		screen = play(host, 1);
	}

	@After
	public void tearDown() {
		host.dispose();
	}

	private List<TileActor> path() {
		// The screen's private listA, read here as the current path.
		return field(screen, "listA");
	}

	/**
	 * Counts cells that are null or dead, so 0 means nothing was cleared.
	 */
	private int dead() {
		int dead = 0;
		for (TileActor[] column : screen.tileActors)
			for (TileActor tile : column) if (tile == null || tile.isDeath) dead++;
		return dead;
	}

	@Test
	public void pathRules() {
		// Fewer than three clear nothing.
		kind(screen, 9, 0, 0, 1, 0);
		// Kind 8 at (2,0) breaks the run of 9s, so the later three-cell drag stops at two tiles.
		kind(screen, 8, 2, 0);
		drag(host, 0, 0, 1, 0);
		assertEquals(0, dead());
		// Another kind is not added; nor is a tile that is not next to the last one.
		drag(host, 0, 0, 1, 0, 2, 0);
		assertEquals(2, path().size());
		kind(screen, 9, 3, 0);
		// (3,0) is kind 9 but not next to (0,0), so only the first tile stays in the path.
		drag(host, 0, 0, 3, 0);
		assertEquals(1, path().size());
		// Dragging back over the path trims it, lines included.
		kind(screen, 9, 2, 0, 3, 0);
		// Going out to (3,0) and back to (1,0) trims the path to (0,0),(1,0), with one line
		// between them.
		drag(host, 0, 0, 1, 0, 2, 0, 3, 0, 2, 0, 1, 0);
		assertEquals(2, path().size());
		assertEquals(1, ((List<?>) field(screen, "linklineActors")).size());
		assertEquals(0, dead());
		// After a second the score is still 0, so releasing a two-tile path scores nothing.
		host.waitSeconds(1);
		assertEquals(0, screen.scoreNum);
	}

	@Test
	public void theSeventhTileClearedMakesAProp() {
		// All seven bottom-row cells get kind 9, and none is a prop beforehand.
		kind(screen, 9, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0);
		for (TileActor[] column : screen.tileActors)
			for (TileActor tile : column) assertFalse(tile.isProps());
		drag(host, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0);
		// After 1.1 s exactly one live prop exists on the board.
		host.waitSeconds(1.1f);
		int props = 0;
		for (TileActor[] column : screen.tileActors)
			for (TileActor tile : column) if (tile != null && !tile.isDeath && tile.isProps()) props++;
		assertEquals(1, props);
	}

	@Test
	public void rowAndColumnPropsClearTheirLine() {
		// The row prop shows the column prop's marker turned a quarter.
		List<Float> turns = new ArrayList<>();
		// The batch draws nothing and only records the rotation passed for the toy_e10 marker.
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
					float height, float scaleX, float scaleY, float rotation) {
				if (region == DataAssets.getAssets().toy_e10) turns.add(rotation);
			}
		};
		// Identity 3 draws the marker at 0 degrees and identity 2 at 90 degrees.
		for (int identity : new int[] {3, 2}) {
			screen.tileActors[1][0].setIdentity(identity);
			screen.tileActors[1][0].draw(batch, 1);
		}
		assertEquals(Arrays.asList(0f, 90f), turns);
		TileActor[] row = new TileActor[7];
		// The row's actors are kept before the clear because tileActors cells get new tiles on
		// refill.
		for (int x = 0; x < 7; x++) row[x] = screen.tileActors[x][0];
		kind(screen, 9, 0, 0, 1, 0, 2, 0);
		screen.tileActors[1][0].setIdentity(2);
		drag(host, 0, 0, 1, 0, 2, 0);
		host.waitSeconds(0.5f);
		for (TileActor tile : row) assertTrue(tile.isDeath);
		// Three seconds let the board refill before the column case.
		host.waitSeconds(3);
		TileActor[] column = screen.tileActors[4].clone();
		kind(screen, 9, 4, 2, 4, 3, 4, 4);
		screen.tileActors[4][3].setIdentity(3);
		drag(host, 4, 2, 4, 3, 4, 4);
		host.waitSeconds(0.5f);
		for (TileActor tile : column) assertTrue(tile.isDeath);
		// (3,3), beside the cleared column, stays alive.
		assertFalse(screen.tileActors[3][3].isDeath);
	}

	@Test
	public void doubleAndSameKindProps() {
		kind(screen, 9, 0, 0, 1, 0, 2, 0);
		screen.tileActors[2][0].setIdentity(4);
		drag(host, 0, 0, 1, 0, 2, 0);
		host.waitSeconds(3);
		// (10 + 15 + 20) * 2 = 90: identity 4 doubles the three clear scores of 10, 15 and 20.
		assertEquals((10 + 15 + 20) * 2, screen.scoreNum);
		for (TileActor[] column : screen.tileActors)
			for (TileActor tile : column) if (tile.mImageId == 9) tile.mImageId = 0;
		kind(screen, 9, 0, 0, 1, 0, 2, 0, 6, 7, 5, 5);
		// Identity 5 on the path clears every kind-9 tile at release, including the far cells
		// (6,7) and (5,5), with no wait needed.
		screen.tileActors[1][0].setIdentity(5);
		TileActor far = screen.tileActors[6][7], other = screen.tileActors[5][5];
		drag(host, 0, 0, 1, 0, 2, 0);
		assertTrue(far.isDeath && other.isDeath);
	}

	@Test
	public void clearingNextToIceFreesIt() {
		screen = play(host, 11);
		// Level 11 has ice at (1,2) and (3,2); the cleared row y=1 covers x 0 to 2, so only (1,2)
		// is next to it.
		TileActor ice = screen.tileActors[1][2], apart = screen.tileActors[3][2];
		assertTrue(ice.isLock() && apart.isLock());
		kind(screen, 9, 0, 1, 1, 1, 2, 1);
		drag(host, 0, 1, 1, 1, 2, 1);
		host.waitSeconds(1.5f);
		assertFalse(ice.isLock());
		assertTrue(apart.isLock());
	}

	@Test
	public void goodsReachingTheBottomRowAreCollected() {
		TileActor goods = null;
		// Reseeds and restarts level 1 until some column has goods in row 6.
		for (int seed = 1; goods == null; seed++) {
			MathUtils.random.setSeed(seed);
			screen = play(host, 1);
			for (TileActor[] column : screen.tileActors)
				if (column[6].getIsGoods()) goods = column[6];
		}
		int x = goods.getPoint().x;
		// Builds a three-tile path ending under the goods column. For example, x=0 gives
		// (2,1),(1,0),(0,0), and any other x gives (x-1,1),(x-1,0),(x,0).
		kind(screen, 9, x, 0, x == 0 ? 1 : x - 1, 0, x == 0 ? 2 : x - 1, 1);
		// A column prop at (x,0) clears the goods' column so the goods fall to row 0.
		screen.tileActors[x][0].setIdentity(3);
		drag(host, x == 0 ? 2 : x - 1, 1, x == 0 ? 1 : x - 1, 0, x, 0);
		final TileActor collected = goods;
		assertTrue(host.waitFor(() -> collected.getPoint().y == 0, 3));
		// The cleared tiles' scores have landed; the goods' 200 comes two seconds after it lands.
		host.waitSeconds(1.4f);
		int before = screen.scoreNum;
		assertFalse(collected.isDeath);
		assertTrue(host.waitFor(() -> collected.isDeath, 3));
		host.waitSeconds(1);
		// The goods add exactly 200 once they have died after landing.
		assertEquals(before + 200, screen.scoreNum);
	}

	@Test
	public void interstitialEveryOtherTimeUpToLevelTenThenAlways() {
		for (Class<?> panel : new Class<?>[] {GameSuccessStage.class, GameOverStage.class}) {
			// Reset to 1 before each panel. At level 10 or below, an interstitial shows only when
			// the counter reads 1 after setScore; level 11 always shows one.
			GameData.OPEN_SHOW_AD = 1;
			for (int level : new int[] {1, 1, 11}) {
				screen.leveBody.level = level;
				ShadowLog.clear();
				if (panel == GameSuccessStage.class) new GameSuccessStage(host.game, screen).setScore(0);
				else new GameOverStage(host.game, screen).setScore(0);
				boolean shown = logged("ImaginecnApi", "MODE_ADMOB_INTERSTITIAL");
				assertEquals(panel + " level " + level, level == 11 || GameData.OPEN_SHOW_AD == 1, shown);
			}
			// After the three calls the counter is back at 1.
			assertEquals(1, GameData.OPEN_SHOW_AD);
		}
	}
}
