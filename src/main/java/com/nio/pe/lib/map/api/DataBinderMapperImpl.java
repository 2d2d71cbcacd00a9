/*
 * Maps data-binding layout ids and view tags to generated binding classes for this module's single
 * layout, pe_window_marker_view. A layout id is first turned into a local constant through
 * LAYOUT_IDS, and getDataBinder then checks the root view's tag before building
 * PeWindowMarkerViewBindingImpl. getLayoutId does the reverse, from tag to layout id, and
 * convertBrIdToString names binding variable ids. collectDependencies returns mappers from three
 * other modules.
 */
package com.nio.pe.lib.map.api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.map.api.databinding.PeWindowMarkerViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above 0, because SparseIntArray.get returns 0 for unknown ids and getDataBinder
   * treats 0 as "not this module's layout".
   */
  private static final int LAYOUT_PE_WINDOW_MARKER_VIEW = 1;

  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(com.nio.pe.lib.map.api.R.layout.pe_window_marker_view, LAYOUT_PE_WINDOW_MARKER_VIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.base.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.widget.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are registered; any other id yields null.
    return InnerBrLookup.BR_NAMES.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id gives 0, so the method skips to returning null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout variant cannot be matched, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PE_WINDOW_MARKER_VIEW: {
          // Only the variant-0 tag is accepted; any other tag on this layout throws below.
          if ("layout/pe_window_marker_view_0".equals(tag)) {
            return new PeWindowMarkerViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pe_window_marker_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.LAYOUT_ID_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // This mapper builds no binding from a view array; a known layout id only makes it throw when
    // the first view lacks a tag, and null is returned otherwise.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(1);

    static {
      LAYOUT_ID_BY_TAG.put("layout/pe_window_marker_view_0", com.nio.pe.lib.map.api.R.layout.pe_window_marker_view);
    }

    private InnerLayoutIdLookup() {}
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(2);

    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "viewData");
    }

    private InnerBrLookup() {}
  }
}
