/*
 * Error code strings declared on Companion and copied onto the interface, so callers can write
 * ErrorCode.CODE_1001 or go through companion. Because they are constant literals, they are
 * inlined where used, and changing a value means the callers must be rebuilt.
 */
package com.nio.lego.lib.core.network.request;

import org.jetbrains.annotations.NotNull;

public interface ErrorCode {

  @NotNull
  public static final Companion companion = Companion.INSTANCE;
  @NotNull
  public static final String CODE_1001 = Companion.CODE_1001;
  @NotNull
  public static final String CODE_1002 = Companion.CODE_1002;
  @NotNull
  public static final String CODE_1003 = Companion.CODE_1003;
  @NotNull
  public static final String CODE_2001 = Companion.CODE_2001;
  @NotNull
  public static final String CODE_9999 = Companion.CODE_9999;

  public static final class Companion {


    @NotNull
    public static final String CODE_1001 = "1001";
    @NotNull
    public static final String CODE_1002 = "1002";
    @NotNull
    public static final String CODE_1003 = "1003";
    @NotNull
    public static final String CODE_2001 = "2001";
    @NotNull
    public static final String CODE_9999 = "9999";
    public static final Companion INSTANCE = new Companion();

    private Companion() {
    }
  }
}
