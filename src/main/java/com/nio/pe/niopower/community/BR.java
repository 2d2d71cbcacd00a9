/*
 * Integer ids for data-binding variables, each a public static final int. Values run from 0 to 12,
 * and several names share one value, so a value read back cannot tell which name was meant.
 */
package com.nio.pe.niopower.community;

public class BR {
  public static final int _all = 0;
  public static final int a = 0;
  public static final int applet = 0;
  public static final int coupon = 1;
  public static final int f = 1;
  public static final int groupName = 2;
  public static final int mainViewModel = 3;
  public static final int m = 3;
  public static final int model = 4;
  public static final int province = 5;
  public static final int tv_error_status = 6;
  public static final int tv_error_status_des = 7;
  public static final int tv_error_status_help = 8;
  public static final int tv_error_status_pay_des = 9;
  public static final int vehicleInfo = 10;
  public static final int viewData = 11;
  public static final int viewModel = 12;
  public static final int E = 12;
  public static final int n = 12;
}
