/*
 * Main-menu tests that tap buttons in screen pixels through GameHost and check the lines logged by
 * the platform and analytics calls, and the intents started on the Robolectric activity. Each test
 * starts at the menu with an empty log. Teardown disposes the host and clears the google_more
 * system property that one test sets.
 */
package org.sytavan.fruitcrush.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.sytavan.fruitcrush.GameHost.field;
import static org.sytavan.fruitcrush.GameHost.logged;

import android.content.Intent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.sytavan.fruitcrush.GameHost;
import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.util.Setting;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private GameHost host;

	@Before
	public void setUp() {
		host = new GameHost().atMenu();
		ShadowLog.clear();
	}

	@After
	public void tearDown() {
		host.dispose();
		System.clearProperty("google_more");
	}

	@Test
	public void playOpensTheLevelSelect() {
		host.tap(400, 711);
		assertTrue(host.game.getScreen() instanceof LevelsScreen);
	}

	@Test
	public void rateOpensTheStorePageAndSendsRate() {
		host.tap(400, 851);
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The rate button opens the store page of this very package.
		assertEquals("market://details?id=" + host.activity.getPackageName(), intent.getDataString());
		assertTrue(logged("MobclickAgent", "onEvent RATE google_rat"));
	}

	@Test
	public void moreSendsMoreAndOpensTheOnlineLinkOnlyWhenSet() {
		host.tap(190, 1060);
		assertTrue(logged("MobclickAgent", "onEvent MORE google_more"));
		// Without the google_more property set, the more button only logs and starts no activity.
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		System.setProperty("google_more", "https://example.org/more");
		host.tap(190, 1060);
		assertEquals("https://example.org/more", shadowOf(host.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void rankingShowsAllLeaderboards() {
		host.tap(470, 1060);
		assertTrue(logged("ImaginecnApi", "MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL"));
	}

	@Test
	public void googleIconShowsSignedOutAndAsksToSignIn() {
		Image google = field(host.game.getScreen(), "googleS");
		// Signed out, the Google icon shows mainGoogleRegion.
		assertSame(DataAssets.getAssets().mainGoogleRegion, ((TextureRegionDrawable) google.getDrawable()).getRegion());
		host.tap(330, 1060);
		assertTrue(logged("GameHelper", "signIn"));
	}

	@Test
	public void soundTogglesTheSettingAndTheIcon() {
		Setting.soundEnabled = true;
		// A new MainScreen is built after forcing the setting on, so the icon starts in the on
		// state.
		host.game.setScreen(new MainScreen(host.game));
		host.tap(610, 1060);
		assertFalse(Setting.soundEnabled);
		assertSame(DataAssets.getAssets().mainSoundOffRegion, soundIcon());
		host.tap(610, 1060);
		assertTrue(Setting.soundEnabled);
		assertSame(DataAssets.getAssets().mainSoundOnRegion, soundIcon());
	}

	private Object soundIcon() {
		Stage stage = field(host.game.getScreen(), "mainStage");
		// hit uses stage coordinates with y up, so 1280 - 1060 = 220 reaches the same button that
		// the tap at screen y 1060 hits.
		Actor actor = stage.hit(610, 220, true);
		return ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
	}

	@Test
	public void backSendsTheKillAndAsksTheExitFlow() {
		host.key(Input.Keys.BACK);
		// Back first logs the kill call, then asks for the exit flow.
		assertTrue(logged("MobclickAgent", "onKillProcess"));
		assertTrue(logged("ImaginecnApi", "MODE_IMAGINECN_EXIT"));
	}
}
