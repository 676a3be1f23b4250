/*
 * Start-up tests driven through GameHost. They check that the loading screen shows the rabbit and
 * the logo, loads the assets and opens the main menu about a second later. They check that the
 * sound switch saved from the menu is read back at the next start. They also check that an install
 * signed with another key makes GameUtil.checkAllDate drop the game's assets.
 */
package org.sytavan.fruitcrush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sytavan.fruitcrush.actor.LogoActor;
import org.sytavan.fruitcrush.actor.RabbitActor;
import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.screen.LoadingScreen;
import org.sytavan.fruitcrush.screen.MainScreen;
import org.sytavan.fruitcrush.util.GameUtil;
import org.sytavan.fruitcrush.util.Setting;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void loadingScreenShowsTheLogoLoadsAllAndOpensTheMenuASecondLater() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.game.getScreen() instanceof LoadingScreen);
		// The loading screen's stage is private, so it is read by reflection to inspect its
		// actors.
		Field field = LoadingScreen.class.getDeclaredField("stage");
		field.setAccessible(true);
		boolean rabbit = false, logo = false;
		for (Actor actor : ((Stage) field.get(host.game.getScreen())).getActors()) {
			rabbit |= actor instanceof RabbitActor;
			logo |= actor instanceof LogoActor;
		}
		assertTrue(rabbit && logo);
		// A non-null atlas marks the end of loading; timing from that point measures the hand-over
		// delay apart from load time.
		assertTrue(host.waitFor(() -> DataAssets.getAssets().atlas != null, 10));
		long loaded = System.nanoTime();
		// Index 6 must hold a sound, so at least seven clear sounds are loaded.
		assertNotNull(DataAssets.getAssets().clearSounds.get(6));
		assertTrue(host.waitFor(() -> host.game.getScreen() instanceof MainScreen, 5));
		float seconds = (System.nanoTime() - loaded) / 1e9f;
		// The 0.8 to 2.5 s window allows for the pacing jitter of the frames around the one-second
		// hand-over.
		assertTrue("menu after " + seconds + " s", seconds > 0.8f && seconds < 2.5f);
		host.dispose();
	}

	@Test
	public void soundSwitchSavedByTheMenuIsReadAtTheNextStart() {
		for (boolean on : new boolean[] {false, true}) {
			GameHost host = new GameHost();
			assertTrue(host.waitFor(() -> host.game.getScreen() instanceof MainScreen, 10));
			// (610, 1060) is the menu's sound button. If the setting already equals on, one extra
			// tap flips it away first, so the tap below ends on on.
			if (Setting.soundEnabled == on) host.tap(610, 1060);
			host.tap(610, 1060);
			assertEquals(on, Setting.soundEnabled);
			host.dispose();
			// Forcing the opposite value into the static before the next start proves that the new
			// host reads the saved value back.
			Setting.soundEnabled = !on;
			new GameHost().dispose();
			assertEquals(on, Setting.soundEnabled);
		}
	}

	@Test
	public void aPackageSignedWithAnotherKeyGetsItsGameDisposed() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.waitFor(() -> host.game.getScreen() instanceof MainScreen, 10));
		PackageManager manager = host.activity.getPackageManager();
		PackageInfo info = manager.getPackageInfo(host.activity.getPackageName(), PackageManager.GET_SIGNATURES);
		// Replacing the installed signatures makes the package appear signed with a different key.
		info.signatures = new Signature[] {new Signature("0123456789abcdef")};
		shadowOf(manager).installPackage(info);
		DataAssets assets = DataAssets.getAssets();
		GameUtil.checkAllDate(host.activity, host.game, true, true);
		// A new DataAssets instance, together with the old atlas holding no textures, shows that
		// the old assets were disposed.
		assertNotSame(assets, DataAssets.getAssets());
		assertEquals(0, assets.atlas.getTextures().size);
	}
}
