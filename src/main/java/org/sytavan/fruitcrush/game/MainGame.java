/*
 * libGDX Game entry that holds the hosting Activity. create starts DataAssets loading, loads
 * Setting and shows LoadingScreen, which waits for that load to finish. dispose releases the
 * shared assets before the base Game disposal.
 */
package org.sytavan.fruitcrush.game;

import android.app.Activity;

import com.badlogic.gdx.Game;
import com.imaginecn.manager.ImaginecnApi;

import org.sytavan.fruitcrush.data.DataAssets;
import org.sytavan.fruitcrush.screen.LoadingScreen;
import org.sytavan.fruitcrush.util.Setting;

public class MainGame extends Game {
	private Activity mActivity;
	public Activity getActivity() {
		return mActivity;
	}
	
	public MainGame(Activity m) {
		mActivity = m;
	}
	@Override
	public void create() {		
		// initDataAssets comes first because getAssets is used on the very next line.
		DataAssets.initDataAssets();
		DataAssets.getAssets().startToLoadAllData();
		Setting.load();
		setScreen(new LoadingScreen(this));		
		ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_IMAGINECN_FULL);
	}
	@Override
	public void resume() {
		super.resume();
	}
	@Override
	public void pause() {
		super.pause();
	}
	@Override
	public void dispose() {
		DataAssets.getAssets().dispose();
		super.dispose();
	}	
	
	public void showAllLeaderboard()
	{
		ImaginecnApi.onApi(ImaginecnApi.Imaginecn_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL);
	}
}
