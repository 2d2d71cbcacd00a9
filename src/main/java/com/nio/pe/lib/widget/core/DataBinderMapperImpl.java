/*
 * Maps this module's data-binding layouts to their binding classes. layoutIdMap turns a layout
 * resource id into a local id from 1 to 21. The view's tag is then checked against that layout's
 * tag string before the matching Impl is built. Most layouts go through the View overload; two are
 * handled only by the View[] overload. getLayoutId maps a tag back to a resource id,
 * convertBrIdToString names variable ids, and collectDependencies lists two further mappers.
 */
package com.nio.pe.lib.widget.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.databinding.ChargingOrderTipsLayoutBindingImpl;
import com.nio.pe.lib.widget.core.databinding.ChargingPileRedPacketBindingImpl;
import com.nio.pe.lib.widget.core.databinding.InvoiceItemViewBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeChargingReadyViewBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeChargingTimeAdapterItemBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeDialogHomePageDialogBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeOrderBannerViewBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeOrderKeyvaluetextviewLayoutBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeOrderNotCommentViewBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeOrderParkingFeeViewBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeParkingFeeItemBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeParkingFeeViewBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeScanChargingReadyLabelItemBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeScanChargingReadyUseinfoItemBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeTipsItemBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeTipsViewItemBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeWidgetChargingDialogBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeWidgetRecyclerItemViewpagerIndicatorBindingImpl;
import com.nio.pe.lib.widget.core.databinding.PeWidgetUserPanelViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_CHARGINGORDERTIPSLAYOUT = 1;

  private static final int LAYOUT_CHARGINGPILEREDPACKET = 2;

  /**
   * Id 3 has a case only in the View[] overload of getDataBinder.
   */
  private static final int LAYOUT_CHARGINGORDERVIEW = 3;

  private static final int LAYOUT_INVOICEITEMVIEW = 4;

  private static final int LAYOUT_PECHARGINGREADYVIEW = 5;

  private static final int LAYOUT_PECHARGINGTIMEADAPTERITEM = 6;

  private static final int LAYOUT_PEDIALOGHOMEPAGEDIALOG = 7;

  private static final int LAYOUT_PEORDERBANNERVIEW = 8;

  private static final int LAYOUT_PEORDERKEYVALUETEXTVIEWLAYOUT = 9;

  private static final int LAYOUT_PEORDERNOTCOMMENTVIEW = 10;

  private static final int LAYOUT_PEORDERPARKINGFEEVIEW = 11;

  private static final int LAYOUT_PEPARKINGFEEITEM = 12;

  private static final int LAYOUT_PEPARKINGFEEVIEW = 13;

  private static final int LAYOUT_PESCANCHARGINGREADYLABELITEM = 14;

  private static final int LAYOUT_PESCANCHARGINGREADYUSEINFOITEM = 15;

  /**
   * Like id 3, id 16 is handled only by the View[] overload.
   */
  private static final int LAYOUT_PESWAPCHARGINGORDERVIEW = 16;

  private static final int LAYOUT_PETIPSITEM = 17;

  private static final int LAYOUT_PETIPSVIEWITEM = 18;

  private static final int LAYOUT_PEWIDGETCHARGINGDIALOG = 19;

  private static final int LAYOUT_PEWIDGETRECYCLERITEMVIEWPAGERINDICATOR = 20;

  /**
   * 21, the highest id, is also the number of layouts, which sizes layoutIdMap and
   * InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_PEWIDGETUSERPANELVIEW = 21;

  /**
   * Keyed by R.layout resource id; each value is one of the local ids above.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(21);

  static {
    // Each layout is listed once; a resource missing here makes both getDataBinder overloads
    // return null for it.
    layoutIdMap.put(R.layout.charging_order_tips_layout, LAYOUT_CHARGINGORDERTIPSLAYOUT);
    layoutIdMap.put(R.layout.charging_pile_red_packet, LAYOUT_CHARGINGPILEREDPACKET);
    layoutIdMap.put(R.layout.chargingorderview, LAYOUT_CHARGINGORDERVIEW);
    layoutIdMap.put(R.layout.invoice_item_view, LAYOUT_INVOICEITEMVIEW);
    layoutIdMap.put(R.layout.pe_charging_ready_view, LAYOUT_PECHARGINGREADYVIEW);
    layoutIdMap.put(R.layout.pe_charging_time_adapter_item, LAYOUT_PECHARGINGTIMEADAPTERITEM);
    layoutIdMap.put(R.layout.pe_dialog_home_page_dialog, LAYOUT_PEDIALOGHOMEPAGEDIALOG);
    layoutIdMap.put(R.layout.pe_order_banner_view, LAYOUT_PEORDERBANNERVIEW);
    layoutIdMap.put(R.layout.pe_order_keyvaluetextview_layout, LAYOUT_PEORDERKEYVALUETEXTVIEWLAYOUT);
    layoutIdMap.put(R.layout.pe_order_not_comment_view, LAYOUT_PEORDERNOTCOMMENTVIEW);
    layoutIdMap.put(R.layout.pe_order_parking_fee_view, LAYOUT_PEORDERPARKINGFEEVIEW);
    layoutIdMap.put(R.layout.pe_parking_fee_item, LAYOUT_PEPARKINGFEEITEM);
    layoutIdMap.put(R.layout.pe_parking_fee_view, LAYOUT_PEPARKINGFEEVIEW);
    layoutIdMap.put(R.layout.pe_scan_charging_ready_label_item, LAYOUT_PESCANCHARGINGREADYLABELITEM);
    layoutIdMap.put(R.layout.pe_scan_charging_ready_useinfo_item, LAYOUT_PESCANCHARGINGREADYUSEINFOITEM);
    layoutIdMap.put(R.layout.pe_swap_charging_order_view, LAYOUT_PESWAPCHARGINGORDERVIEW);
    layoutIdMap.put(R.layout.pe_tips_item, LAYOUT_PETIPSITEM);
    layoutIdMap.put(R.layout.pe_tips_view_item, LAYOUT_PETIPSVIEWITEM);
    layoutIdMap.put(R.layout.pe_widget_charging_dialog, LAYOUT_PEWIDGETCHARGINGDIALOG);
    layoutIdMap.put(R.layout.pe_widget_recycler_item_viewpager_indicator, LAYOUT_PEWIDGETRECYCLERITEMVIEWPAGERINDICATOR);
    layoutIdMap.put(R.layout.pe_widget_user_panel_view, LAYOUT_PEWIDGETUSERPANELVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper shipped with the androidx data-binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the lib.base package; this class itself knows only the layouts in layoutIdMap.
    result.add(new com.nio.pe.lib.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not in InnerBrLookup, for example any id above 1.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module gives 0 here and falls through to the null at the end without
    // touching the tag.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check comes before the switch, so a tagless root throws even for ids 3 and 16.
      // With a tag, those two ids reach no case and return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHARGINGORDERTIPSLAYOUT: {
          // The accepted tag is "layout/", then the layout name, then "_0". A view of this layout
          // with any other tag throws IllegalArgumentException naming the layout and the tag
          // received.
          if("layout/charging_order_tips_layout_0".equals(tag)) {
            return new ChargingOrderTipsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_order_tips_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARGINGPILEREDPACKET: {
          // Same pattern: the tag must equal the string InnerLayoutIdLookup maps to this layout,
          // so the two tables have to change together.
          if("layout/charging_pile_red_packet_0".equals(tag)) {
            return new ChargingPileRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charging_pile_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_INVOICEITEMVIEW: {
          if("layout/invoice_item_view_0".equals(tag)) {
            return new InvoiceItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invoice_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PECHARGINGREADYVIEW: {
          // Worked case: a view of pe_charging_ready_view maps to local id 5. With tag
          // "layout/pe_charging_ready_view_0", a PeChargingReadyViewBindingImpl is returned.
          if("layout/pe_charging_ready_view_0".equals(tag)) {
            return new PeChargingReadyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_charging_ready_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PECHARGINGTIMEADAPTERITEM: {
          // equals is called on the constant, not on the tag, and a null tag has already thrown
          // above, so only a wrong string can fail here.
          if("layout/pe_charging_time_adapter_item_0".equals(tag)) {
            return new PeChargingTimeAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_charging_time_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PEDIALOGHOMEPAGEDIALOG: {
          if("layout/pe_dialog_home_page_dialog_0".equals(tag)) {
            return new PeDialogHomePageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_dialog_home_page_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PEORDERBANNERVIEW: {
          // The caller's component and view go unchanged into the Impl constructor.
          if("layout/pe_order_banner_view_0".equals(tag)) {
            return new PeOrderBannerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_order_banner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PEORDERKEYVALUETEXTVIEWLAYOUT: {
          if("layout/pe_order_keyvaluetextview_layout_0".equals(tag)) {
            return new PeOrderKeyvaluetextviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_order_keyvaluetextview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PEORDERNOTCOMMENTVIEW: {
          // The case is chosen by resource id, not by tag. A view of this layout tagged, for
          // example, "layout/pe_tips_item_0" throws rather than falling through to another case.
          if("layout/pe_order_not_comment_view_0".equals(tag)) {
            return new PeOrderNotCommentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_order_not_comment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PEORDERPARKINGFEEVIEW: {
          if("layout/pe_order_parking_fee_view_0".equals(tag)) {
            return new PeOrderParkingFeeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_order_parking_fee_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PEPARKINGFEEITEM: {
          // Worked case: pe_parking_fee_item maps to 12. A tag of "layout/pe_parking_fee_view_0"
          // would fail here, since only the item's own tag is accepted.
          if("layout/pe_parking_fee_item_0".equals(tag)) {
            return new PeParkingFeeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_parking_fee_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PEPARKINGFEEVIEW: {
          if("layout/pe_parking_fee_view_0".equals(tag)) {
            return new PeParkingFeeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_parking_fee_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PESCANCHARGINGREADYLABELITEM: {
          if("layout/pe_scan_charging_ready_label_item_0".equals(tag)) {
            return new PeScanChargingReadyLabelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_scan_charging_ready_label_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PESCANCHARGINGREADYUSEINFOITEM: {
          if("layout/pe_scan_charging_ready_useinfo_item_0".equals(tag)) {
            return new PeScanChargingReadyUseinfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_scan_charging_ready_useinfo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PETIPSITEM: {
          // pe_tips_item (17) and pe_tips_view_item (18) are distinct layouts with distinct tags,
          // and neither accepts the other's tag.
          if("layout/pe_tips_item_0".equals(tag)) {
            return new PeTipsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_tips_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PETIPSVIEWITEM: {
          if("layout/pe_tips_view_item_0".equals(tag)) {
            return new PeTipsViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_tips_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PEWIDGETCHARGINGDIALOG: {
          if("layout/pe_widget_charging_dialog_0".equals(tag)) {
            return new PeWidgetChargingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_widget_charging_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PEWIDGETRECYCLERITEMVIEWPAGERINDICATOR: {
          if("layout/pe_widget_recycler_item_viewpager_indicator_0".equals(tag)) {
            return new PeWidgetRecyclerItemViewpagerIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_widget_recycler_item_viewpager_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_PEWIDGETUSERPANELVIEW: {
          if("layout/pe_widget_user_panel_view_0".equals(tag)) {
            return new PeWidgetUserPanelViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_widget_user_panel_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts outside layoutIdMap and, once past the tag check, for ids 3 and 16.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before any lookup, so view[0] below always exists.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the remaining views in the array are not checked.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Worked case: R.layout.chargingorderview maps to 3. With "layout/chargingorderview_0" on
        // the first view, it yields a ChargingorderviewBindingImpl built from the whole array.
        case  LAYOUT_CHARGINGORDERVIEW: {
          if("layout/chargingorderview_0".equals(tag)) {
            return new com.nio.pe.lib.widget.core.databinding.ChargingorderviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chargingorderview is invalid. Received: " + tag);
        }
        case  LAYOUT_PESWAPCHARGINGORDERVIEW: {
          if("layout/pe_swap_charging_order_view_0".equals(tag)) {
            // Receives the whole View array, unlike the single-view constructors above.
            return new com.nio.pe.lib.widget.core.databinding.PeSwapChargingOrderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pe_swap_charging_order_view is invalid. Received: " + tag);
        }
      }
    }
    // Every other layout in layoutIdMap ends here, since this switch lists only ids 3 and 16.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unlisted tag give 0, so 0 means no layout from this module.
    if (tag == null) {
      return 0;
    }
    // The HashMap lookup needs the exact string, including the "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds exactly the tags that getDataBinder accepts, each mapped to its R.layout id, and is
     * sized for the 21 layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/charging_order_tips_layout_0", R.layout.charging_order_tips_layout);
      sKeys.put("layout/charging_pile_red_packet_0", R.layout.charging_pile_red_packet);
      // chargingorderview and pe_swap_charging_order_view are listed here too, so getLayoutId
      // resolves them like any other layout.
      sKeys.put("layout/chargingorderview_0", R.layout.chargingorderview);
      sKeys.put("layout/invoice_item_view_0", R.layout.invoice_item_view);
      sKeys.put("layout/pe_charging_ready_view_0", R.layout.pe_charging_ready_view);
      sKeys.put("layout/pe_charging_time_adapter_item_0", R.layout.pe_charging_time_adapter_item);
      sKeys.put("layout/pe_dialog_home_page_dialog_0", R.layout.pe_dialog_home_page_dialog);
      sKeys.put("layout/pe_order_banner_view_0", R.layout.pe_order_banner_view);
      sKeys.put("layout/pe_order_keyvaluetextview_layout_0", R.layout.pe_order_keyvaluetextview_layout);
      sKeys.put("layout/pe_order_not_comment_view_0", R.layout.pe_order_not_comment_view);
      sKeys.put("layout/pe_order_parking_fee_view_0", R.layout.pe_order_parking_fee_view);
      sKeys.put("layout/pe_parking_fee_item_0", R.layout.pe_parking_fee_item);
      sKeys.put("layout/pe_parking_fee_view_0", R.layout.pe_parking_fee_view);
      sKeys.put("layout/pe_scan_charging_ready_label_item_0", R.layout.pe_scan_charging_ready_label_item);
      sKeys.put("layout/pe_scan_charging_ready_useinfo_item_0", R.layout.pe_scan_charging_ready_useinfo_item);
      sKeys.put("layout/pe_swap_charging_order_view_0", R.layout.pe_swap_charging_order_view);
      sKeys.put("layout/pe_tips_item_0", R.layout.pe_tips_item);
      sKeys.put("layout/pe_tips_view_item_0", R.layout.pe_tips_view_item);
      sKeys.put("layout/pe_widget_charging_dialog_0", R.layout.pe_widget_charging_dialog);
      sKeys.put("layout/pe_widget_recycler_item_viewpager_indicator_0", R.layout.pe_widget_recycler_item_viewpager_indicator);
      sKeys.put("layout/pe_widget_user_panel_view_0", R.layout.pe_widget_user_panel_view);
    }

    /**
     * Private constructor: the class only holds the static table.
     */
    private InnerLayoutIdLookup() {}
  }

  public static class InnerBrLookup {
    /**
     * Indexed by variable id, matching the values in BR.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // The names are the BR field names, so convertBrIdToString(0) returns "_all".
      sKeys.put(0, "_all");
      sKeys.put(1, "D");
    }

    private InnerBrLookup() {}
  }
}
