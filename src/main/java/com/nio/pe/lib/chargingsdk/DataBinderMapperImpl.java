/*
 * Connects this library's eight layout resources to their binding classes so a binding can be
 * built for an inflated view. A layout resource id is first turned into a local constant from 1 to
 * 8 through layoutIdMap. getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string before it constructs the matching Impl class. getLayoutId goes the
 * other way, from tag to resource id, and convertBrIdToString gives names to binding variable ids.
 * The mappers of three other modules are listed as dependencies, so their layouts can be resolved
 * there.
 */
package com.nio.pe.lib.chargingsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.chargingsdk.databinding.ChargingRuntimeInfoItemBindingImpl;
import com.nio.pe.lib.chargingsdk.databinding.ChargingTipsViewItemBindingImpl;
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingBannerBindingImpl;
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingHelpInfoBindingImpl;
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingOrderItemBindingImpl;
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingRecommendSocInfoViewBindingImpl;
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingRecommendSocItemBindingImpl;
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout that belongs to another module.
   */
  private static final int LAYOUT_CHARGINGRUNTIMEINFOITEM = 1;

  private static final int LAYOUT_CHARGINGTIPSVIEWITEM = 2;

  private static final int LAYOUT_PEONCHARGINGBANNER = 3;

  private static final int LAYOUT_PEONCHARGINGHELPINFO = 4;

  private static final int LAYOUT_PEONCHARGINGORDERITEM = 5;

  private static final int LAYOUT_PEONCHARGINGRECOMMENDSOCINFOVIEW = 6;

  private static final int LAYOUT_PEONCHARGINGRECOMMENDSOCITEM = 7;

  private static final int LAYOUT_PEONCHARGINGVIEW = 8;

  /**
   * Maps a resource id to its local id and is sized for the eight layouts registered below.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(8);

  static {
    layoutIdMap.put(R.layout.charging_runtime_info_item, LAYOUT_CHARGINGRUNTIMEINFOITEM);
    layoutIdMap.put(R.layout.charging_tips_view_item, LAYOUT_CHARGINGTIPSVIEWITEM);
    layoutIdMap.put(R.layout.pe_on_charging_banner, LAYOUT_PEONCHARGINGBANNER);
    layoutIdMap.put(R.layout.pe_on_charging_help_info, LAYOUT_PEONCHARGINGHELPINFO);
    layoutIdMap.put(R.layout.pe_on_charging_order_item, LAYOUT_PEONCHARGINGORDERITEM);
    layoutIdMap.put(R.layout.pe_on_charging_recommend_soc_info_view, LAYOUT_PEONCHARGINGRECOMMENDSOCINFOVIEW);
    layoutIdMap.put(R.layout.pe_on_charging_recommend_soc_item, LAYOUT_PEONCHARGINGRECOMMENDSOCITEM);
    layoutIdMap.put(R.layout.pe_on_charging_view, LAYOUT_PEONCHARGINGVIEW);
  }

  /**
   * Builds a new list on each call with the base adapters mapper and the mappers of two other
   * modules; layouts that are not in layoutIdMap can be resolved by those.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.base.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.widget.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup, so ids other than 0 and 1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns null for a layout that is not one of the eight. For a known layout, a missing tag
   * throws RuntimeException and a wrong tag throws IllegalArgumentException. Example: a
   * pe_on_charging_banner view tagged "layout/pe_on_charging_banner_0" yields a
   * PeOnChargingBannerBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for any layoutId outside the eight keys, which skips the tag check and the switch.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" form of its tag; any other tag for that layout is
      // rejected.
      switch(localizedLayoutId) {
        case  LAYOUT_CHARGINGRUNTIMEINFOITEM: {
          if("layout/charging_runtime_info_item_0".equals(tag)) {
            return new ChargingRuntimeInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_runtime_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGTIPSVIEWITEM: {
          if("layout/charging_tips_view_item_0".equals(tag)) {
            return new ChargingTipsViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_tips_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PEONCHARGINGBANNER: {
          if("layout/pe_on_charging_banner_0".equals(tag)) {
            return new PeOnChargingBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_on_charging_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_PEONCHARGINGHELPINFO: {
          if("layout/pe_on_charging_help_info_0".equals(tag)) {
            return new PeOnChargingHelpInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_on_charging_help_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PEONCHARGINGORDERITEM: {
          if("layout/pe_on_charging_order_item_0".equals(tag)) {
            return new PeOnChargingOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_on_charging_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PEONCHARGINGRECOMMENDSOCINFOVIEW: {
          if("layout/pe_on_charging_recommend_soc_info_view_0".equals(tag)) {
            return new PeOnChargingRecommendSocInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_on_charging_recommend_soc_info_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PEONCHARGINGRECOMMENDSOCITEM: {
          if("layout/pe_on_charging_recommend_soc_item_0".equals(tag)) {
            return new PeOnChargingRecommendSocItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_on_charging_recommend_soc_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PEONCHARGINGVIEW: {
          if("layout/pe_on_charging_view_0".equals(tag)) {
            return new PeOnChargingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_on_charging_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layouts, since every switch case either returns or throws.
    return null;
  }

  /**
   * Resolves a root tag to a layout resource id; a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for several root views. It returns null on every path and, for a known layout, only
   * throws when the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Returns early on a null or empty array, before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if(layoutIdMap.get(layoutId) > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Tag string to layout resource id, the reverse of the tags that getDataBinder checks;
   * getLayoutId reads it.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/charging_runtime_info_item_0", R.layout.charging_runtime_info_item);
      sKeys.put("layout/charging_tips_view_item_0", R.layout.charging_tips_view_item);
      sKeys.put("layout/pe_on_charging_banner_0", R.layout.pe_on_charging_banner);
      sKeys.put("layout/pe_on_charging_help_info_0", R.layout.pe_on_charging_help_info);
      sKeys.put("layout/pe_on_charging_order_item_0", R.layout.pe_on_charging_order_item);
      sKeys.put("layout/pe_on_charging_recommend_soc_info_view_0", R.layout.pe_on_charging_recommend_soc_info_view);
      sKeys.put("layout/pe_on_charging_recommend_soc_item_0", R.layout.pe_on_charging_recommend_soc_item);
      sKeys.put("layout/pe_on_charging_view_0", R.layout.pe_on_charging_view);
    }

    private InnerLayoutIdLookup() {}
  }

  /**
   * Variable id to name: 0 maps to "_all" and 1 to viewData.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewData");
    }

    private InnerBrLookup() {}
  }
}
