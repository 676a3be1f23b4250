package com.imaginecn.manager;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the ad and game-center service, which can't be had here: each request is logged
 * under the tag "ImaginecnApi" and nothing is shown.
 */
public class ImaginecnApi {
	public enum Imaginecn_Enum {
		MODE_IMAGINECN_FULL, MODE_IMAGINECN_EXIT, MODE_ADMOB_INTERSTITIAL,
		MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL, MODE_GAME_CENTER_LEADERBIADRD_SUBMIT
	}

	public static void onApi(Imaginecn_Enum mode, Object... args) {
		Log.i("ImaginecnApi", mode + " " + Arrays.toString(args));
	}
}
