package com.nio.core.log;

/**
 * Static log calls of the SDK, passed to the Log implementation that LogSdk holds.
 */
public final class Logger {

	private Logger() {
	}

	public static void print(String msg) {
		LogSdk.getInstance().getLog().raw(msg);
	}

	public static void d(String msg, Object... args) {
		LogSdk.getInstance().getLog().debugFormat(msg, args);
	}

	public static void i(String msg, Object... args) {
		LogSdk.getInstance().getLog().infoFormat(msg, args);
	}

	public static void error(String msg) {
		LogSdk.getInstance().getLog().error(msg);
	}
}
