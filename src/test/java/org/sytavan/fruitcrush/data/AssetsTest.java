/*
 * Asset tests through GameHost. The first checks that once the menu is up, every public DataAssets
 * field except two holds a value, and that each of the three GameFont sizes has glyphs. The second
 * checks that disposing the host releases every sound and music made through Gdx.audio. The third
 * checks that each of the 80 level maps fills the 7x8 board at the refill positions and creates
 * the energy bar.
 */
package org.sytavan.fruitcrush.data;

import static org.junit.Assert.*;

import android.graphics.Point;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sytavan.fruitcrush.GameHost;
import org.sytavan.fruitcrush.actor.GameFont;
import org.sytavan.fruitcrush.actor.ObstacleActor;
import org.sytavan.fruitcrush.actor.TileActor;
import org.sytavan.fruitcrush.screen.PlayScreen;
import org.sytavan.fruitcrush.util.LeveBody;
import org.sytavan.fruitcrush.util.LevesUtil;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	@Test
	public void everyRegionSoundAndFontIsThereOnceLoaded() throws Exception {
		GameHost host = new GameHost().atMenu();
		DataAssets assets = DataAssets.getAssets();
		for (Field field : DataAssets.class.getFields()) {
			// Declared but never loaded nor read anywhere.
			if (field.getName().equals("mainBg2Region1") || field.getName().equals("failure")) continue;
			// Static fields are skipped unless they are Music, and those are read with a null
			// owner.
			if (Modifier.isStatic(field.getModifiers()) && field.getType() != com.badlogic.gdx.audio.Music.class) continue;
			Object value = field.get(Modifier.isStatic(field.getModifiers()) ? null : assets);
			// The primitive check comes after the read because only object values can be null or
			// empty.
			if (field.getType().isPrimitive()) continue;
			assertNotNull(field.getName(), value);
			if (value instanceof Collection) {
				assertFalse(field.getName(), ((Collection<?>) value).isEmpty());
				for (Object item : (Collection<?>) value) assertNotNull(field.getName(), item);
			}
			if (value instanceof com.badlogic.gdx.utils.Array) {
				assertTrue(field.getName(), ((com.badlogic.gdx.utils.Array<?>) value).size > 0);
				for (Object item : (com.badlogic.gdx.utils.Array<?>) value) assertNotNull(field.getName(), item);
			}
			if (value instanceof TextureRegion) assertTrue(field.getName(), ((TextureRegion) value).getRegionWidth() > 0);
		}
		for (int size : new int[] {30, 40, 50}) {
			GameFont font = GameFont.getInterface(size);
			// The cached font and a fresh BitmapFont loaded from its .fnt file must both hold a
			// glyph for '7'.
			assertNotNull(font.getData().getGlyph('7'));
			assertNotNull(new BitmapFont(Gdx.files.internal(font.fontFnt)).getData().getGlyph('7'));
		}
		host.dispose();
	}

	@Test
	public void disposingTheAssetsReleasesEverySoundAndMusic() {
		GameHost host = new GameHost();
		// A one-element array lets the proxy lambdas change the counter.
		int[] open = {0};
		ClassLoader loader = Audio.class.getClassLoader();
		// Every Audio method that makes a clip adds one and returns a proxy of its return type,
		// and dispose on that proxy subtracts one. A final count of 0 therefore means every clip
		// made was disposed.
		Gdx.audio = (Audio) Proxy.newProxyInstance(loader, new Class<?>[] {Audio.class}, (audio, make, file) -> {
			open[0]++;
			return Proxy.newProxyInstance(loader, new Class<?>[] {make.getReturnType()}, (clip, call, args) -> {
				if (call.getName().equals("dispose")) open[0]--;
				Class<?> type = call.getReturnType();
				// Other calls return zero or false of the matching primitive type so unboxing
				// doesn't fail, and return null for objects.
				return type == long.class ? 0L : type == boolean.class ? false : type == float.class ? 0f : null;
			});
		});
		// The proxy is installed before atMenu, so all asset loading goes through the counter.
		host.atMenu();
		assertTrue(open[0] > 0);
		host.dispose();
		assertEquals(0, open[0]);
	}

	@Test
	public void everyLevelMapFillsTheBoardAndPlacesTheEnergyBar() throws Exception {
		GameHost host = new GameHost().atMenu();
		for (int i = 0; i < 80; i++) {
			// Levels 0 to 79 are each built into their own PlayScreen and set as the current
			// screen.
			LeveBody body = LevesUtil.getLeve(i);
			PlayScreen screen = new PlayScreen(host.game, body);
			host.game.setScreen(screen);
			for (int x = 0; x < 7; x++)
				for (int y = 0; y < 8; y++) {
					TileActor tile = screen.tileActors[x][y];
					String cell = body.mapName + " " + x + "," + y;
					assertNotNull(cell, tile);
					// Where the refill code puts a tile of that cell.
					assertEquals(cell, (3 + x) * 100, tile.getX(), 0);
					// For example, cell (2, 3) must sit at x 500, y 800.
					assertEquals(cell, 500 + y * 100, tile.getY(), 0);
					// The grid-point check skips obstacles.
					if (!(tile instanceof ObstacleActor)) assertEquals(cell, new Point(x, y), tile.getPoint());
				}
			assertNotNull(body.mapName, GameHost.field(screen, "energyProgressBar"));
			// One rendered frame per level runs each new screen before the next one replaces it.
			host.frame();
		}
		host.dispose();
	}
}
