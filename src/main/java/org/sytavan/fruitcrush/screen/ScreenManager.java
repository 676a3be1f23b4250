/*
 * Switches the game between screens. Each method stops or starts music tracks as needed, disposes
 * the current screen and then installs a newly built one.
 */
package org.sytavan.fruitcrush.screen;

import com.badlogic.gdx.Screen;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.util.LeveBody;

public class ScreenManager
{
	public static void disposeScreen(MainGame game)
	{
		Screen screen=game.getScreen();
		// Expects a current screen to be set. Disposal happens here, before setScreen, so the old
		// screen is disposed before it is hidden.
		screen.dispose();
		System.gc();
	}
	
	public static void toMainScreen(MainGame game)
	{
		DataAssets.stopMusic(DataAssets.getAssets().main);
		disposeScreen(game);
		game.setScreen(new MainScreen(game));
	}
	
	public static void toPlayScreen(MainGame game,LeveBody leveBody)
	{
		DataAssets.stopMusic(DataAssets.getAssets().start_music2);
		// Starts the main track only if it is not already playing, so moving from one play screen
		// to another keeps it running without a restart.
		if (!DataAssets.getAssets().main.isPlaying()) {
			DataAssets.playMusic(DataAssets.getAssets().main);
		}
		disposeScreen(game);
		game.setScreen(new PlayScreen(game,leveBody));
	}
	
	public static void toLevelsScreen(MainGame game)
	{
		disposeScreen(game);
		game.setScreen(new LevelsScreen(game));
	}
}
