/*
 * Connects Android data binding to this module's layouts. Given a root view and an R.layout id, it
 * builds the matching generated binding class. It also turns tag strings into layout ids and
 * variable ids into names. INTERNAL_LAYOUT_ID_LOOKUP, filled once in a static block, maps an
 * R.layout id to a small local id that drives the switch in getDataBinder, and there the root
 * view's tag must also equal the expected "layout/<name>_0" string. InnerLayoutIdLookup maps those
 * same tag strings back to R.layout ids, InnerBrLookup mirrors the ids in BR, and
 * collectDependencies names three more mappers.
 */
package com.nio.pe.niopower.commonbusiness;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.databinding.ActivityInvoiceEnableOrderBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.ActivityInvoiceHistoryListBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.BottomsheetdialogrecycleviewBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CarAddBottomFragmentDialogLayoutBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CarMyCarListBottomDialogLayoutBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityCouponChargingStationBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityShowCouponListBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityTransferCouponBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityUseCouponListActivityBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityWebviewDebugBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityXiaonengIntermediateBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessBaseinputdialogBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessItemCouponAdapterV2BindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessItemCouponInfoBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessItemCouponTagBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessWebActivityBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessWebFragmentCommWebviewBindingImpl;
import com.nio.pe.niopower.commonbusiness.databinding.CommunityPostBottomIconLayoutViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run from 1 to 34 with none equal to 0. SparseIntArray.get returns 0 for a key
   * it does not hold, so 0 has to stay free to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYINVOICEENABLEORDER = 1;

  private static final int LAYOUT_ACTIVITYINVOICEHISTORYLIST = 2;

  private static final int LAYOUT_APPLYINVOICEFRAGMENT = 3;

  private static final int LAYOUT_BOTTOMSHEETDIALOGRECYCLEVIEW = 4;

  private static final int LAYOUT_CARADDBOTTOMFRAGMENTDIALOGLAYOUT = 5;

  private static final int LAYOUT_CARMYCARLISTBOTTOMDIALOGLAYOUT = 6;

  private static final int LAYOUT_COMMONBUSINESSACTIVITYCOUPONCHARGINGSTATION = 7;

  private static final int LAYOUT_COMMONBUSINESSACTIVITYPAYWITHTHIRDPARTPAYMENT = 8;

  private static final int LAYOUT_COMMONBUSINESSACTIVITYSHOWCOUPONLIST = 9;

  private static final int LAYOUT_COMMONBUSINESSACTIVITYTRANSFERCOUPON = 10;

  private static final int LAYOUT_COMMONBUSINESSACTIVITYUSECOUPONLISTACTIVITY = 11;

  private static final int LAYOUT_COMMONBUSINESSACTIVITYWEBVIEWDEBUG = 12;

  private static final int LAYOUT_COMMONBUSINESSACTIVITYXIAONENGINTERMEDIATE = 13;

  private static final int LAYOUT_COMMONBUSINESSBASEINPUTDIALOG = 14;

  private static final int LAYOUT_COMMONBUSINESSITEMCOUPONADAPTERV2 = 15;

  private static final int LAYOUT_COMMONBUSINESSITEMCOUPONINFO = 16;

  private static final int LAYOUT_COMMONBUSINESSITEMCOUPONTAG = 17;

  private static final int LAYOUT_COMMONBUSINESSREQUESTINVOICESUCCESS = 18;

  private static final int LAYOUT_COMMONBUSINESSWEBACTIVITY = 19;

  private static final int LAYOUT_COMMONBUSINESSWEBFRAGMENTCOMMWEBVIEW = 20;

  private static final int LAYOUT_COMMUNITYPOSTBOTTOMICONLAYOUTVIEW = 21;

  private static final int LAYOUT_INVOICEDETAILFRAGMENT = 22;

  private static final int LAYOUT_SELECTCAROPTIONITEM = 23;

  private static final int LAYOUT_SELECTMYCAROPTIONITEM = 24;

  private static final int LAYOUT_COMMONBUSINESSACTIVITYMYCARLIST = 25;

  private static final int LAYOUT_COMMONBUSINESSACTIVITYGETCOUPON = 26;

  private static final int LAYOUT_FRAGMENTELECTRONICANDPAPERINVOICEORDERLIST = 27;

  private static final int LAYOUT_INVOICELISTVIEW = 28;

  private static final int LAYOUT_INVOICEORDERLISTITEM = 29;

  private static final int LAYOUT_INVOICEDETAILITEM = 30;

  private static final int LAYOUT_HISTORYINVOICELISTITEM = 31;

  private static final int LAYOUT_VIEWINVOICEMOREINFOMATION = 32;

  private static final int LAYOUT_COMMONBUSINESSACTIVITYPAPERINVOICE = 33;

  private static final int LAYOUT_SHAREMULTIPLEIMAGEDIALOGFRAGMENT = 34;

  /**
   * Maps an R.layout resource id to one of the LAYOUT_ constants above. Both overloads of
   * getDataBinder read it, and the static block below fills it before any of them can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each of the 34 layouts needs a matching entry in four places: a constant, a put here, a case
    // in getDataBinder, and a tag entry in InnerLayoutIdLookup. If the put here is missing,
    // getDataBinder returns null for that layout even when its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_enable_order, LAYOUT_ACTIVITYINVOICEENABLEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_history_list, LAYOUT_ACTIVITYINVOICEHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.applyinvoicefragment, LAYOUT_APPLYINVOICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheetdialogrecycleview, LAYOUT_BOTTOMSHEETDIALOGRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_add_bottom_fragment_dialog_layout, LAYOUT_CARADDBOTTOMFRAGMENTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_my_car_list_bottom_dialog_layout, LAYOUT_CARMYCARLISTBOTTOMDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_activity_coupon_charging_station, LAYOUT_COMMONBUSINESSACTIVITYCOUPONCHARGINGSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_activity_pay_with_third_part_payment, LAYOUT_COMMONBUSINESSACTIVITYPAYWITHTHIRDPARTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_activity_show_coupon_list, LAYOUT_COMMONBUSINESSACTIVITYSHOWCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_activity_transfer_coupon, LAYOUT_COMMONBUSINESSACTIVITYTRANSFERCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_activity_use_coupon_list_activity, LAYOUT_COMMONBUSINESSACTIVITYUSECOUPONLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_activity_webview_debug, LAYOUT_COMMONBUSINESSACTIVITYWEBVIEWDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_activity_xiaoneng_intermediate, LAYOUT_COMMONBUSINESSACTIVITYXIAONENGINTERMEDIATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_baseinputdialog, LAYOUT_COMMONBUSINESSBASEINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_item_coupon_adapter_v2, LAYOUT_COMMONBUSINESSITEMCOUPONADAPTERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_item_coupon_info, LAYOUT_COMMONBUSINESSITEMCOUPONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_item_coupon_tag, LAYOUT_COMMONBUSINESSITEMCOUPONTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_request_invoice_success, LAYOUT_COMMONBUSINESSREQUESTINVOICESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_web_activity, LAYOUT_COMMONBUSINESSWEBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_web_fragment_comm_webview, LAYOUT_COMMONBUSINESSWEBFRAGMENTCOMMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_post_bottom_icon_layout_view, LAYOUT_COMMUNITYPOSTBOTTOMICONLAYOUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoicedetailfragment, LAYOUT_INVOICEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_car_option_item, LAYOUT_SELECTCAROPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_my_car_option_item, LAYOUT_SELECTMYCAROPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_activity_my_car_list, LAYOUT_COMMONBUSINESSACTIVITYMYCARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_activity_get_coupon, LAYOUT_COMMONBUSINESSACTIVITYGETCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_electronic_and_paper_invoice_order_list, LAYOUT_FRAGMENTELECTRONICANDPAPERINVOICEORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoicelistview, LAYOUT_INVOICELISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_order_listitem, LAYOUT_INVOICEORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invoice_detail_item, LAYOUT_INVOICEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.historyinvoice_listitem, LAYOUT_HISTORYINVOICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_invoice_more_infomation, LAYOUT_VIEWINVOICEMOREINFOMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonbusiness_activity_paper_invoice, LAYOUT_COMMONBUSINESSACTIVITYPAPERINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_multiple_image_dialog_fragment, LAYOUT_SHAREMULTIPLEIMAGEDIALOGFRAGMENT);
  }

  /**
   * Builds the binding for a layout with one root view. It gets its result in two steps: the
   * resource id picks a case, and then the root's tag must confirm the layout version before the
   * binding class is constructed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module or an unknown id gives 0 here, not an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For ids outside this module the tag is never read, and the method falls through to return
    // null.
    if(localizedLayoutId > 0) {
      // Data binding sets this tag on the root of a layout it processed, so the tag is how the
      // inflated view shows which layout produced it.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with a RuntimeException, before the switch
      // runs. So the per-case IllegalArgumentException only covers tags that exist but do not
      // match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to "layout/<name>_0" for its own layout, returns a new binding
      // on a match, and otherwise throws IllegalArgumentException with the received tag in the
      // message.
      switch(localizedLayoutId) {
        // Example: R.layout.activity_invoice_enable_order looks up to 1, and a root tagged
        // "layout/activity_invoice_enable_order_0" yields an ActivityInvoiceEnableOrderBindingImpl
        // bound to that view.
        case  LAYOUT_ACTIVITYINVOICEENABLEORDER: {
          if ("layout/activity_invoice_enable_order_0".equals(tag)) {
            return new ActivityInvoiceEnableOrderBindingImpl(component, view);
          }
          // A tag that is present but different, such as one ending in another suffix, ends up
          // here. The exception text names the layout and shows the tag that was found.
          throw new IllegalArgumentException("The tag for activity_invoice_enable_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICEHISTORYLIST: {
          if ("layout/activity_invoice_history_list_0".equals(tag)) {
            return new ActivityInvoiceHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLYINVOICEFRAGMENT: {
          if ("layout/applyinvoicefragment_0".equals(tag)) {
            // The constructed class is named by its full package path instead of through an
            // import; the package is the same databinding package as the imported classes.
            return new com.nio.pe.niopower.commonbusiness.databinding.ApplyinvoicefragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for applyinvoicefragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDIALOGRECYCLEVIEW: {
          if ("layout/bottomsheetdialogrecycleview_0".equals(tag)) {
            return new BottomsheetdialogrecycleviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheetdialogrecycleview is invalid. Received: " + tag);
        }
        case  LAYOUT_CARADDBOTTOMFRAGMENTDIALOGLAYOUT: {
          if ("layout/car_add_bottom_fragment_dialog_layout_0".equals(tag)) {
            return new CarAddBottomFragmentDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for car_add_bottom_fragment_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARMYCARLISTBOTTOMDIALOGLAYOUT: {
          if ("layout/car_my_car_list_bottom_dialog_layout_0".equals(tag)) {
            return new CarMyCarListBottomDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for car_my_car_list_bottom_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSACTIVITYCOUPONCHARGINGSTATION: {
          if ("layout/commonbusiness_activity_coupon_charging_station_0".equals(tag)) {
            return new CommonbusinessActivityCouponChargingStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_activity_coupon_charging_station is invalid. Received: " + tag);
        }
        // The matching here is on the tag string alone, so the view's contents are not checked
        // before the binding class is constructed.
        case  LAYOUT_COMMONBUSINESSACTIVITYPAYWITHTHIRDPARTPAYMENT: {
          if ("layout/commonbusiness_activity_pay_with_third_part_payment_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityPayWithThirdPartPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_activity_pay_with_third_part_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSACTIVITYSHOWCOUPONLIST: {
          if ("layout/commonbusiness_activity_show_coupon_list_0".equals(tag)) {
            return new CommonbusinessActivityShowCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_activity_show_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSACTIVITYTRANSFERCOUPON: {
          if ("layout/commonbusiness_activity_transfer_coupon_0".equals(tag)) {
            return new CommonbusinessActivityTransferCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_activity_transfer_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSACTIVITYUSECOUPONLISTACTIVITY: {
          if ("layout/commonbusiness_activity_use_coupon_list_activity_0".equals(tag)) {
            return new CommonbusinessActivityUseCouponListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_activity_use_coupon_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSACTIVITYWEBVIEWDEBUG: {
          if ("layout/commonbusiness_activity_webview_debug_0".equals(tag)) {
            return new CommonbusinessActivityWebviewDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_activity_webview_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSACTIVITYXIAONENGINTERMEDIATE: {
          if ("layout/commonbusiness_activity_xiaoneng_intermediate_0".equals(tag)) {
            return new CommonbusinessActivityXiaonengIntermediateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_activity_xiaoneng_intermediate is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSBASEINPUTDIALOG: {
          if ("layout/commonbusiness_baseinputdialog_0".equals(tag)) {
            return new CommonbusinessBaseinputdialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_baseinputdialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSITEMCOUPONADAPTERV2: {
          if ("layout/commonbusiness_item_coupon_adapter_v2_0".equals(tag)) {
            return new CommonbusinessItemCouponAdapterV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_item_coupon_adapter_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSITEMCOUPONINFO: {
          if ("layout/commonbusiness_item_coupon_info_0".equals(tag)) {
            return new CommonbusinessItemCouponInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_item_coupon_info is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSITEMCOUPONTAG: {
          if ("layout/commonbusiness_item_coupon_tag_0".equals(tag)) {
            return new CommonbusinessItemCouponTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_item_coupon_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSREQUESTINVOICESUCCESS: {
          if ("layout/commonbusiness_request_invoice_success_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessRequestInvoiceSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_request_invoice_success is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSWEBACTIVITY: {
          if ("layout/commonbusiness_web_activity_0".equals(tag)) {
            return new CommonbusinessWebActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_web_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSWEBFRAGMENTCOMMWEBVIEW: {
          if ("layout/commonbusiness_web_fragment_comm_webview_0".equals(tag)) {
            return new CommonbusinessWebFragmentCommWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_web_fragment_comm_webview is invalid. Received: " + tag);
        }
        // This case differs from the rest: its binding class takes an array of root views.
        case  LAYOUT_COMMUNITYPOSTBOTTOMICONLAYOUTVIEW: {
          if ("layout/community_post_bottom_icon_layout_view_0".equals(tag)) {
            // The single root view is wrapped in a one-element array to fit that constructor.
            return new CommunityPostBottomIconLayoutViewBindingImpl(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for community_post_bottom_icon_layout_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INVOICEDETAILFRAGMENT: {
          if ("layout/invoicedetailfragment_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.InvoicedetailfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invoicedetailfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCAROPTIONITEM: {
          if ("layout/select_car_option_item_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.SelectCarOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_car_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTMYCAROPTIONITEM: {
          if ("layout/select_my_car_option_item_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.SelectMyCarOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_my_car_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSACTIVITYMYCARLIST: {
          if ("layout/commonbusiness_activity_my_car_list_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityMyCarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_activity_my_car_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSACTIVITYGETCOUPON: {
          if ("layout/commonbusiness_activity_get_coupon_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityGetCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_activity_get_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELECTRONICANDPAPERINVOICEORDERLIST: {
          if ("layout/fragment_electronic_and_paper_invoice_order_list_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.FragmentElectronicAndPaperInvoiceOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_electronic_and_paper_invoice_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INVOICELISTVIEW: {
          if ("layout/invoicelistview_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.InvoicelistviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invoicelistview is invalid. Received: " + tag);
        }
        // From here through the paper-invoice case, the constructed class names end in Binding
        // rather than BindingImpl. The same constructor arguments (component, view) are passed.
        case  LAYOUT_INVOICEORDERLISTITEM: {
          if ("layout/invoice_order_listitem_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.InvoiceOrderListitemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for invoice_order_listitem is invalid. Received: " + tag);
        }
        case  LAYOUT_INVOICEDETAILITEM: {
          if ("layout/invoice_detail_item_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.InvoiceDetailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for invoice_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYINVOICELISTITEM: {
          if ("layout/historyinvoice_listitem_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.HistoryinvoiceListitemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for historyinvoice_listitem is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINVOICEMOREINFOMATION: {
          if ("layout/view_invoice_more_infomation_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.ViewInvoiceMoreInfomationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_invoice_more_infomation is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONBUSINESSACTIVITYPAPERINVOICE: {
          if ("layout/commonbusiness_activity_paper_invoice_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityPaperInvoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for commonbusiness_activity_paper_invoice is invalid. Received: " + tag);
        }
        // The last local id, 34, matches the size given to INTERNAL_LAYOUT_ID_LOOKUP and the final
        // put in the static block.
        case  LAYOUT_SHAREMULTIPLEIMAGEDIALOGFRAGMENT: {
          if ("layout/share_multiple_image_dialog_fragment_0".equals(tag)) {
            return new com.nio.pe.niopower.commonbusiness.databinding.ShareMultipleImageDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_multiple_image_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the given layout id. It is reached only when the
    // lookup gave 0, because every case either returns or throws.
    return null;
  }

  /**
   * Entry point for layouts whose binding spans several root views. For a layout id this mapper
   * knows, it only checks that the first view has a tag and then returns null; no binding object
   * is created on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the layout does not belong to this
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of any other views in the array are not looked
      // at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown only for a known layout whose first view is untagged, which matches the
        // single-view overload's behavior for that case.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both an unknown layout id and a known, tagged one end here with null.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to the R.layout id. It returns 0 when there is no
   * answer, matching the 0 convention used by INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs first, so a null tag gets 0 without touching the HashMap.
    if (tag == null) {
      return 0;
    }
    // Only exact strings ending in "_0" are keys. For example, "layout/invoicelistview_0" gives
    // R.layout.invoicelistview, while "layout/invoicelistview_1" is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which is mapped to 0 here instead of being unboxed and
    // throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR variable id into its name through InnerBrLookup. For example, 17 gives "title" and
   * 10 gives "data".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so ids 12 to 16 and anything above 17 come
    // back as null rather than raising an error.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that have to be consulted alongside this one. A new list is built and
   * filled on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The widget, map, charging and resource-card module mappers join through the app mapper,
    // which adds them by name.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper for the data-binding library's own base adapters.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the shared base library package.
    result.add(new com.nio.pe.lib.base.DataBinderMapperImpl());
    // Mapper from the niopowerlibrary package. The list ends with these three entries.
    result.add(new com.nio.pe.niopower.niopowerlibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable id to name table that is kept in step with BR. A new BR field needs a matching put
   * here, or convertBrIdToString returns null for it.
   */
  public static class InnerBrLookup {
    /**
     * Public and static, so it is filled once when the class loads and is shared by all callers.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0, "_all", is the entry for every variable at once; the named variables start at 1.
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
      sKeys.put(10, "data");
      // The one-letter name is copied exactly as it appears in BR, with id 11.
      sKeys.put(11, "D");
      // Ids jump from 11 to 17, the same as the gap in BR.
      sKeys.put(17, "title");
    }

    /**
     * The private constructor leaves this class as a holder for its static table only.
     */
    private InnerBrLookup() {}
  }

  /**
   * Tag string to R.layout id table used by getLayoutId. Its keys must be exactly the strings the
   * switch in getDataBinder compares against, or the two directions will disagree about which tags
   * are valid.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The HashMap holds 34 entries, one for each LAYOUT_ constant; the number passed in is only a
     * starting capacity, and the map grows as entries are added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key is "layout/", then the layout file name, then "_0", and it maps to the R.layout
      // id of that same file.
      sKeys.put("layout/activity_invoice_enable_order_0", R.layout.activity_invoice_enable_order);
      sKeys.put("layout/activity_invoice_history_list_0", R.layout.activity_invoice_history_list);
      sKeys.put("layout/applyinvoicefragment_0", R.layout.applyinvoicefragment);
      sKeys.put("layout/bottomsheetdialogrecycleview_0", R.layout.bottomsheetdialogrecycleview);
      sKeys.put("layout/car_add_bottom_fragment_dialog_layout_0", R.layout.car_add_bottom_fragment_dialog_layout);
      sKeys.put("layout/car_my_car_list_bottom_dialog_layout_0", R.layout.car_my_car_list_bottom_dialog_layout);
      sKeys.put("layout/commonbusiness_activity_coupon_charging_station_0", R.layout.commonbusiness_activity_coupon_charging_station);
      sKeys.put("layout/commonbusiness_activity_pay_with_third_part_payment_0", R.layout.commonbusiness_activity_pay_with_third_part_payment);
      sKeys.put("layout/commonbusiness_activity_show_coupon_list_0", R.layout.commonbusiness_activity_show_coupon_list);
      sKeys.put("layout/commonbusiness_activity_transfer_coupon_0", R.layout.commonbusiness_activity_transfer_coupon);
      sKeys.put("layout/commonbusiness_activity_use_coupon_list_activity_0", R.layout.commonbusiness_activity_use_coupon_list_activity);
      sKeys.put("layout/commonbusiness_activity_webview_debug_0", R.layout.commonbusiness_activity_webview_debug);
      sKeys.put("layout/commonbusiness_activity_xiaoneng_intermediate_0", R.layout.commonbusiness_activity_xiaoneng_intermediate);
      sKeys.put("layout/commonbusiness_baseinputdialog_0", R.layout.commonbusiness_baseinputdialog);
      sKeys.put("layout/commonbusiness_item_coupon_adapter_v2_0", R.layout.commonbusiness_item_coupon_adapter_v2);
      sKeys.put("layout/commonbusiness_item_coupon_info_0", R.layout.commonbusiness_item_coupon_info);
      sKeys.put("layout/commonbusiness_item_coupon_tag_0", R.layout.commonbusiness_item_coupon_tag);
      sKeys.put("layout/commonbusiness_request_invoice_success_0", R.layout.commonbusiness_request_invoice_success);
      sKeys.put("layout/commonbusiness_web_activity_0", R.layout.commonbusiness_web_activity);
      sKeys.put("layout/commonbusiness_web_fragment_comm_webview_0", R.layout.commonbusiness_web_fragment_comm_webview);
      sKeys.put("layout/community_post_bottom_icon_layout_view_0", R.layout.community_post_bottom_icon_layout_view);
      sKeys.put("layout/invoicedetailfragment_0", R.layout.invoicedetailfragment);
      sKeys.put("layout/select_car_option_item_0", R.layout.select_car_option_item);
      sKeys.put("layout/select_my_car_option_item_0", R.layout.select_my_car_option_item);
      sKeys.put("layout/commonbusiness_activity_my_car_list_0", R.layout.commonbusiness_activity_my_car_list);
      sKeys.put("layout/commonbusiness_activity_get_coupon_0", R.layout.commonbusiness_activity_get_coupon);
      sKeys.put("layout/fragment_electronic_and_paper_invoice_order_list_0", R.layout.fragment_electronic_and_paper_invoice_order_list);
      sKeys.put("layout/invoicelistview_0", R.layout.invoicelistview);
      sKeys.put("layout/invoice_order_listitem_0", R.layout.invoice_order_listitem);
      sKeys.put("layout/invoice_detail_item_0", R.layout.invoice_detail_item);
      sKeys.put("layout/historyinvoice_listitem_0", R.layout.historyinvoice_listitem);
      sKeys.put("layout/view_invoice_more_infomation_0", R.layout.view_invoice_more_infomation);
      sKeys.put("layout/commonbusiness_activity_paper_invoice_0", R.layout.commonbusiness_activity_paper_invoice);
      // Final entry, pairing with LAYOUT_SHAREMULTIPLEIMAGEDIALOGFRAGMENT, which is the last case
      // in getDataBinder.
      sKeys.put("layout/share_multiple_image_dialog_fragment_0", R.layout.share_multiple_image_dialog_fragment);
    }

    /**
     * A private constructor, as with InnerBrLookup, so only the static sKeys map is used.
     */
    private InnerLayoutIdLookup() {}
  }
}
