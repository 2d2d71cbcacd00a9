/*
 * Crash reporter contract: report a caught throwable, handle an uncaught one with its thread, and
 * a register step.
 */
package com.nio.lego.lib.bocote.crashreporter;

import org.jetbrains.annotations.NotNull;

public interface BaseCrashReporter {
  void reportException(@NotNull Throwable error);

  void uncaughtException(@NotNull Thread thread, @NotNull Throwable error);

  void register();
}
