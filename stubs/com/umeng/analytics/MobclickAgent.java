package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics and online-parameter server, which can't be had here: events are
 * logged under the tag "MobclickAgent", and an online parameter is read from the Java system
 * property of the same name ("" when unset).
 */
public class MobclickAgent {
	public static void onEvent(Context context, String eventId) {
		Log.i("MobclickAgent", "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i("MobclickAgent", "onEvent " + eventId + " " + label);
	}

	public static String getConfigParams(Context context, String key) {
		return System.getProperty(key, "");
	}

	public static void onKillProcess(Context context) {
		Log.i("MobclickAgent", "onKillProcess");
	}
}
