package com.talbevan.piratesfight.client.logger;

import android.util.Log;

import com.talbevan.piratesfight.client.bean.LevelType;

/** The client's log, written to Android's log under one tag. */
public final class Logger {

	private static final String TAG = "Warships";

	/** The app's version and the OS, set by StartActivity; error lines carry it. */
	public static String versionInfo;

	private Logger() {
	}

	public static void trace(String message) {
		Log.d(TAG, message);
	}

	public static void info(String message, LevelType level) {
		Log.i(TAG, level + ": " + message);
	}

	public static void error(String message, String detail) {
		Log.e(TAG, message + " " + detail);
	}

	public static void error(Throwable e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}

	public static void error(String message, Throwable e) {
		error(message, e, true);
	}

	public static void error(String message, Throwable e, boolean report) {
		Log.e(TAG, versionInfo == null ? message : message + " (" + versionInfo + ")", e);
	}
}
