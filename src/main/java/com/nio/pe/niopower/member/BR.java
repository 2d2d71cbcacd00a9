package com.nio.pe.niopower.member;

public class BR {
  public static final int _all = 0;

  public static final int a = 0;

  public static final int data = 1;

  public static final int viewModel = 10;

  public static final int E = 10;
}
