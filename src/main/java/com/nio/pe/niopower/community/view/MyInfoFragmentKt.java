/*
 * Holds two private argument-key string constants and nothing else.
 */
package com.nio.pe.niopower.community.view;

import org.jetbrains.annotations.NotNull;

public final class MyInfoFragmentKt {
  @NotNull
  private static final String ARG_PARAM1 = "param1";

  @NotNull
  private static final String ARG_PARAM2 = "param2";
}
