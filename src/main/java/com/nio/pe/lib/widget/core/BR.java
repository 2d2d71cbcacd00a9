/*
 * Data-binding variable ids; InnerBrLookup in DataBinderMapperImpl maps them back to names.
 */
package com.nio.pe.lib.widget.core;

public class BR {
  public static final int _all = 0;

  public static final int D = 1;
}
