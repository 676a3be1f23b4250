package com.ads.api.gamecenter;

import android.util.Log;

/**
 * Stand-in for the sign-in service, which can't be had here: signIn logs the request under the
 * tag "GameHelper" and the player stays signed out.
 */
public class GameHelper {
	public static boolean isSignIn() {
		return false;
	}

	public static void signIn() {
		Log.i("GameHelper", "signIn");
	}
}
