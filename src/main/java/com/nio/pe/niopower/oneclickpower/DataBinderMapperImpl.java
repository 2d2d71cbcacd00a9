/*
 * Resolves this module's eight layouts, by layout id or tag, to their binding classes and names.
 * getDataBinder turns a layout id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks that the root view's tag is the exact string expected for that layout and constructs
 * the matching binding implementation. getLayoutId runs the other way, from a tag string to a
 * layout id through InnerLayoutIdLookup, and convertBrIdToString turns a variable id into its name
 * through InnerBrLookup. All three tables are static and filled once in static initialisers, so
 * every call only reads them.
 */
package com.nio.pe.niopower.oneclickpower;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.oneclickpower.databinding.ActivityOneclickPowerBindingImpl;
import com.nio.pe.niopower.oneclickpower.databinding.FragmentOneClickPowerHomeBindingImpl;
import com.nio.pe.niopower.oneclickpower.databinding.NiopowerActivityOrderDetailBindingImpl;
import com.nio.pe.niopower.oneclickpower.databinding.NiopowerActivityPayOrderBindingImpl;
import com.nio.pe.niopower.oneclickpower.databinding.OneclickpowerActivityCouponSelectionBindingImpl;
import com.nio.pe.niopower.oneclickpower.databinding.OneclickpowerActivityServiceProgressBindingImpl;
import com.nio.pe.niopower.oneclickpower.databinding.OneclickpowerViewAddVehicleBindingImpl;
import com.nio.pe.niopower.oneclickpower.databinding.OneclickpowerViewOneClickPowerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as a layout this mapper doesn't know; no constant may be 0 and each
   * must be distinct.
   */
  private static final int LAYOUT_ACTIVITYONECLICKPOWER = 1;

  private static final int LAYOUT_FRAGMENTONECLICKPOWERHOME = 2;

  private static final int LAYOUT_NIOPOWERACTIVITYORDERDETAIL = 3;

  private static final int LAYOUT_NIOPOWERACTIVITYPAYORDER = 4;

  private static final int LAYOUT_ONECLICKPOWERACTIVITYCOUPONSELECTION = 5;

  private static final int LAYOUT_ONECLICKPOWERACTIVITYSERVICEPROGRESS = 6;

  private static final int LAYOUT_ONECLICKPOWERVIEWADDVEHICLE = 7;

  private static final int LAYOUT_ONECLICKPOWERVIEWONECLICKPOWER = 8;

  /**
   * Keys are layout ids and values are the local indexes above. The 8 is only an initial capacity
   * matching the eight entries, and adding a layout means adding both a put here and a switch case
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oneclick_power, LAYOUT_ACTIVITYONECLICKPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_click_power_home, LAYOUT_FRAGMENTONECLICKPOWERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_activity_order_detail, LAYOUT_NIOPOWERACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.niopower_activity_pay_order, LAYOUT_NIOPOWERACTIVITYPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oneclickpower_activity_coupon_selection, LAYOUT_ONECLICKPOWERACTIVITYCOUPONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oneclickpower_activity_service_progress, LAYOUT_ONECLICKPOWERACTIVITYSERVICEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oneclickpower_view_add_vehicle, LAYOUT_ONECLICKPOWERVIEWADDVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oneclickpower_view_one_click_power, LAYOUT_ONECLICKPOWERVIEWONECLICKPOWER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 and skips straight to the null return. Example: the id for
    // activity_oneclick_power maps to 1, so only the first case runs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root carries no tag can't be checked, so this throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts just one tag string ending in _0. Any other tag for a known layout
      // throws IllegalArgumentException naming the layout and the tag received, so a mismatch
      // never falls through to another case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYONECLICKPOWER: {
          if ("layout/activity_oneclick_power_0".equals(tag)) {
            return new ActivityOneclickPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oneclick_power is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONECLICKPOWERHOME: {
          if ("layout/fragment_one_click_power_home_0".equals(tag)) {
            return new FragmentOneClickPowerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_one_click_power_home is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERACTIVITYORDERDETAIL: {
          if ("layout/niopower_activity_order_detail_0".equals(tag)) {
            return new NiopowerActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_NIOPOWERACTIVITYPAYORDER: {
          if ("layout/niopower_activity_pay_order_0".equals(tag)) {
            return new NiopowerActivityPayOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for niopower_activity_pay_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ONECLICKPOWERACTIVITYCOUPONSELECTION: {
          if ("layout/oneclickpower_activity_coupon_selection_0".equals(tag)) {
            return new OneclickpowerActivityCouponSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oneclickpower_activity_coupon_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ONECLICKPOWERACTIVITYSERVICEPROGRESS: {
          if ("layout/oneclickpower_activity_service_progress_0".equals(tag)) {
            return new OneclickpowerActivityServiceProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oneclickpower_activity_service_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ONECLICKPOWERVIEWADDVEHICLE: {
          if ("layout/oneclickpower_view_add_vehicle_0".equals(tag)) {
            return new OneclickpowerViewAddVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oneclickpower_view_add_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ONECLICKPOWERVIEWONECLICKPOWER: {
          if ("layout/oneclickpower_view_one_click_power_0".equals(tag)) {
            return new OneclickpowerViewOneClickPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oneclickpower_view_one_click_power is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table; a known id either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only verifies that the first view has a tag. No case builds a
    // binding from several views, so every path ends in null or the exception.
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
    // A null tag returns 0, the same value as an unknown tag, so callers can't tell the two apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing; a tag not among the eight keys gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so any id outside 0 to 9 yields
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of six mapper instances on every call, in the order they are added; the
   * capacity 6 matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The widget, map, charging and resource-card module mappers join through the app mapper,
    // which adds them by name.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.base.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.widget.core.DataBinderMapperImpl());
    result.add(new com.nio.pe.niopower.common.DataBinderMapperImpl());
    result.add(new com.nio.pe.niopower.commonbusiness.DataBinderMapperImpl());
    result.add(new com.nio.pe.niopower.niopowerlibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps variable ids 0 to 9 to their names. Id 0 is "_all", and the remaining names follow in
   * alphabetical order with consecutive ids.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "groupName");
      sKeys.put(2, "province");
      sKeys.put(3, "tv_error_status");
      sKeys.put(4, "tv_error_status_des");
      sKeys.put(5, "tv_error_status_help");
      sKeys.put(6, "tv_error_status_pay_des");
      sKeys.put(7, "vehicleInfo");
      sKeys.put(8, "viewData");
      sKeys.put(9, "viewModel");
    }

    /**
     * Private constructor: the class only holds the static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Inverse of the tag check in getDataBinder. Each key here must be the same string that the
   * matching switch case compares against, or getLayoutId and getDataBinder will disagree.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_oneclick_power_0", R.layout.activity_oneclick_power);
      sKeys.put("layout/fragment_one_click_power_home_0", R.layout.fragment_one_click_power_home);
      sKeys.put("layout/niopower_activity_order_detail_0", R.layout.niopower_activity_order_detail);
      sKeys.put("layout/niopower_activity_pay_order_0", R.layout.niopower_activity_pay_order);
      sKeys.put("layout/oneclickpower_activity_coupon_selection_0", R.layout.oneclickpower_activity_coupon_selection);
      sKeys.put("layout/oneclickpower_activity_service_progress_0", R.layout.oneclickpower_activity_service_progress);
      sKeys.put("layout/oneclickpower_view_add_vehicle_0", R.layout.oneclickpower_view_add_vehicle);
      sKeys.put("layout/oneclickpower_view_one_click_power_0", R.layout.oneclickpower_view_one_click_power);
    }

    private InnerLayoutIdLookup() {}
  }
}
