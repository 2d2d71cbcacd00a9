/*
 * Maps layout resource IDs and layout tags to data-binding classes for this module's two bound
 * layouts, and maps binding variable IDs to names. layoutIdMap turns a resource ID into a local
 * constant. getDataBinder then checks the view's tag before constructing the matching binding, and
 * returns null for layouts this mapper does not know. collectDependencies lists mappers from the
 * libraries this module builds on. getLayoutId and convertBrIdToString are plain lookups in the
 * two nested tables.
 */
package com.nio.pe.niopower;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.databinding.ActivityLoginBindingImpl;
import com.nio.pe.niopower.databinding.AppActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for absent keys, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_APPACTIVITYMAIN = 2;

  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdMap.put(R.layout.app_activity_main, LAYOUT_APPACTIVITYMAIN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each dependent module contributes its own mapper. The map, charging, resource-card, widget,
    // commonbusiness, member, myinfo and one-click mappers join through the app mapper, which adds
    // them by name, so a module that is not built is skipped.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.base.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.widget.core.DataBinderMapperImpl());
    result.add(new com.nio.pe.niopower.common.DataBinderMapperImpl());
    result.add(new com.nio.pe.niopower.community.DataBinderMapperImpl());
    result.add(new com.nio.pe.niopower.niopowerlibrary.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any ID missing from brNames, such as a negative ID or one of 32 or more.
    return InnerBrLookup.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout ID maps to 0, skips the switch and reaches the final return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag is treated as an error rather than as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The tag must equal this exact string. For example, a tag of layout/activity_login_1
          // ends in IllegalArgumentException, not in a null result.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYMAIN: {
          if ("layout/app_activity_main_0".equals(tag)) {
            return new AppActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a known layout, this only checks that the first view has a tag, then returns null. No
    // binding is built from multiple root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from layoutIdsByName.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder compares against, so the two must change
     * together if a layout is renamed.
     */
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(2);
    static {
      layoutIdsByName.put("layout/activity_login_0", R.layout.activity_login);
      layoutIdsByName.put("layout/app_activity_main_0", R.layout.app_activity_main);
    }

    private InnerLayoutIdLookup() {}
  }

  public static class InnerBrLookup {
    /**
     * IDs 0 to 31 are dense keys, and the capacity of 32 equals the number of entries.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(32);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "auto_pay_hit_info_des");
      brNames.put(2, "carInfo");
      brNames.put(3, "click");
      brNames.put(4, "content");
      brNames.put(5, "coupon");
      brNames.put(6, "data");
      brNames.put(7, "descinfo");
      brNames.put(8, "groupName");
      brNames.put(9, "image");
      brNames.put(10, "isHasCard");
      brNames.put(11, "mLoginPhone");
      brNames.put(12, "mainViewModel");
      brNames.put(13, "model");
      brNames.put(14, "module");
      brNames.put(15, "name");
      brNames.put(16, "needUpdate");
      brNames.put(17, "poiSearchViewModel");
      brNames.put(18, "prepayorder");
      brNames.put(19, "province");
      brNames.put(20, "routePlanDesc");
      brNames.put(21, "title");
      brNames.put(22, "tv_error_status");
      brNames.put(23, "tv_error_status_des");
      brNames.put(24, "tv_error_status_help");
      brNames.put(25, "tv_error_status_pay_des");
      brNames.put(26, "userCardPanelData");
      brNames.put(27, "vehicleInfo");
      brNames.put(28, "version");
      brNames.put(29, "viewData");
      brNames.put(30, "viewModel");
      brNames.put(31, "viewmodel");
    }

    private InnerBrLookup() {}
  }
}
