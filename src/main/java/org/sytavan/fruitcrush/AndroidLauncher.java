/*
 * Android entry activity: it prepares the GameSave store, builds MainGame with this activity as
 * its context, starts libGDX with a default configuration, then runs GameUtil.checkAllDate on the
 * running game.
 */
package org.sytavan.fruitcrush;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import org.sytavan.fruitcrush.data.GameSave;
import org.sytavan.fruitcrush.game.MainGame;
import org.sytavan.fruitcrush.util.GameUtil;

/**
 * 启动游戏的 Activity
 */
public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The save store is set up before the game is constructed, the same order GameHost follows
		// in the tests.
		GameSave.initGameSave(this);
		MainGame game = new MainGame(this);
		initialize(game, new AndroidApplicationConfiguration());
		GameUtil.checkAllDate(this, game, true, false);
	}
}
