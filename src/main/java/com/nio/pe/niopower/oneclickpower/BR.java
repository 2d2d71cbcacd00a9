/*
 * Static int constants read by name; _all is zero.
 */
package com.nio.pe.niopower.oneclickpower;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 9;

  public static final int E = 9;
}
