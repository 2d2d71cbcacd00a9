package com.nio.pe.niopower.myinfo;

public class BR {
  public static final int _all = 0;

  public static final int a = 0;

  public static final int data = 1;

  public static final int viewModel = 16;

  public static final int E = 16;

  public static final int phone = 17;

  public static final int prepay = 18;

  public static final int subtitle = 19;

  public static final int title = 20;

  public static final int visible = 21;
}
