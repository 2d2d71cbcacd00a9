/*
 * Integer ids for data-binding variable names, with 0 for _all and one id per bound variable;
 * DataBinderMapperImpl.InnerBrLookup maps these same numbers back to their names.
 */
package com.nio.pe.niopower.commonbusiness;

public class BR {
  public static final int _all = 0;
  public static final int groupName = 1;
  public static final int province = 2;
  public static final int tv_error_status = 3;
  public static final int tv_error_status_des = 4;
  public static final int tv_error_status_help = 5;
  public static final int tv_error_status_pay_des = 6;
  public static final int vehicleInfo = 7;
  public static final int viewData = 8;
  public static final int viewModel = 9;
  public static final int data = 10;
  public static final int D = 11;
  public static final int title = 17;
}
