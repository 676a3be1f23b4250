package org.sytavan.fruitcrush.screen;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sytavan.fruitcrush.GameHost;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() {
		GameHost host = new GameHost();
		host.waitSeconds(2);
		System.out.println("SCREEN " + host.game.getScreen());
		assertTrue(host.game.getScreen() instanceof MainScreen);
	}
}
