/*
 * Integer ids of the bindable properties used by this module's bindings; the mapper's
 * InnerBrLookup maps each id from 0 to 18 back to the same name.
 */
package cn.com.evsano.map;

public class BR {
  /**
   * _all, id 0, stands for all properties at once in change notifications.
   */
  public static final int _all = 0;

  public static final int a = 0;

  public static final int E = 1;

  public static final int F = 2;

  public static final int buttonText = 3;

  public static final int carInfo = 4;

  public static final int click = 5;

  public static final int clickHandler = 6;

  public static final int content = 17;

  public static final int hintText = 7;

  public static final int infodesc = 18;

  public static final int linkText = 16;

  public static final int message = 8;

  public static final int panelOpen = 9;

  public static final int r = 10;

  public static final int subTitle = 11;

  public static final int text = 12;

  public static final int title = 13;

  public static final int userCardPanel = 14;

  public static final int viewModel = 15;
}
