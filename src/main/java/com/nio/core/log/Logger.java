package com.nio.core.log;

/**
 * Static log calls of the SDK, written to the platform log under one tag.
 */
public final class Logger {

	private static final String TAG = "NioCore";

	private Logger() {
	}

	public static void print(String msg) {
		android.util.Log.d(TAG, msg);
	}

	public static void d(String msg, Object... args) {
		android.util.Log.d(TAG, join(msg, args));
	}

	public static void i(String msg, Object... args) {
		android.util.Log.i(TAG, join(msg, args));
	}

	public static void error(String msg) {
		android.util.Log.e(TAG, msg);
	}

	private static String join(String msg, Object... args) {
		StringBuilder sb = new StringBuilder(msg);
		for (Object arg : args) {
			sb.append(arg);
		}
		return sb.toString();
	}
}
