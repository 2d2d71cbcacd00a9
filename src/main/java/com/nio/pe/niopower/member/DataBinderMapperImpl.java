/*
 * Maps this module's data-binding layouts to their binding classes for the androidx data binding
 * runtime. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected tag string
 * before the matching BindingImpl is built. InnerLayoutIdLookup maps the other way, from tag
 * string to resource id, and InnerBrLookup maps binding variable ids to names. collectDependencies
 * lists the mappers of other modules so that their layouts are resolved through them.
 */
package com.nio.pe.niopower.member;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.member.databinding.MemberActivityInviteBindingImpl;
import com.nio.pe.niopower.member.databinding.MemberActivityMemberOrderRefundBindingImpl;
import com.nio.pe.niopower.member.databinding.MemberActivityOrderBindingImpl;
import com.nio.pe.niopower.member.databinding.MemberItemMemberInviteBindingImpl;
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderInvoiceBindingImpl;
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderMemberInfoBindingImpl;
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderOrderInfoBindingImpl;
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderPaymentBindingImpl;
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderRefundBindingImpl;
import com.nio.pe.niopower.member.databinding.MemberItemRefundReasonBindingImpl;
import com.nio.pe.niopower.member.databinding.MemberItemRefundStepBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_MEMBERACTIVITYINVITE = 1;

  private static final int LAYOUT_MEMBERACTIVITYMEMBERORDERREFUND = 2;

  private static final int LAYOUT_MEMBERACTIVITYORDER = 3;

  private static final int LAYOUT_MEMBERITEMMEMBERINVITE = 4;

  private static final int LAYOUT_MEMBERITEMMEMBERORDERINVOICE = 5;

  private static final int LAYOUT_MEMBERITEMMEMBERORDERMEMBERINFO = 6;

  private static final int LAYOUT_MEMBERITEMMEMBERORDERORDERINFO = 7;

  private static final int LAYOUT_MEMBERITEMMEMBERORDERPAYMENT = 8;

  private static final int LAYOUT_MEMBERITEMMEMBERORDERREFUND = 9;

  private static final int LAYOUT_MEMBERITEMREFUNDREASON = 10;

  private static final int LAYOUT_MEMBERITEMREFUNDSTEP = 11;

  /**
   * Sized for the eleven layouts; it is filled once in the static block below and only read
   * afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_activity_invite, LAYOUT_MEMBERACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_activity_member_order_refund, LAYOUT_MEMBERACTIVITYMEMBERORDERREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_activity_order, LAYOUT_MEMBERACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_member_invite, LAYOUT_MEMBERITEMMEMBERINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_member_order_invoice, LAYOUT_MEMBERITEMMEMBERORDERINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_member_order_member_info, LAYOUT_MEMBERITEMMEMBERORDERMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_member_order_order_info, LAYOUT_MEMBERITEMMEMBERORDERORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_member_order_payment, LAYOUT_MEMBERITEMMEMBERORDERPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_member_order_refund, LAYOUT_MEMBERITEMMEMBERORDERREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_refund_reason, LAYOUT_MEMBERITEMREFUNDREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_refund_step, LAYOUT_MEMBERITEMREFUNDSTEP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.member_activity_order gives 3. An id from another module gives 0, which
    // skips the switch and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry the layout's tag. A missing tag throws here instead of returning
      // null, since the layout id did match this module.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MEMBERACTIVITYINVITE: {
          // The tag must match exactly, including the _0 suffix. Any other value throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/member_activity_invite_0".equals(tag)) {
            return new MemberActivityInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_activity_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERACTIVITYMEMBERORDERREFUND: {
          if ("layout/member_activity_member_order_refund_0".equals(tag)) {
            return new MemberActivityMemberOrderRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_activity_member_order_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERACTIVITYORDER: {
          if ("layout/member_activity_order_0".equals(tag)) {
            return new MemberActivityOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMMEMBERINVITE: {
          if ("layout/member_item_member_invite_0".equals(tag)) {
            return new MemberItemMemberInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_member_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMMEMBERORDERINVOICE: {
          if ("layout/member_item_member_order_invoice_0".equals(tag)) {
            return new MemberItemMemberOrderInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_member_order_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMMEMBERORDERMEMBERINFO: {
          if ("layout/member_item_member_order_member_info_0".equals(tag)) {
            return new MemberItemMemberOrderMemberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_member_order_member_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMMEMBERORDERORDERINFO: {
          if ("layout/member_item_member_order_order_info_0".equals(tag)) {
            return new MemberItemMemberOrderOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_member_order_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMMEMBERORDERPAYMENT: {
          if ("layout/member_item_member_order_payment_0".equals(tag)) {
            return new MemberItemMemberOrderPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_member_order_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMMEMBERORDERREFUND: {
          if ("layout/member_item_member_order_refund_0".equals(tag)) {
            return new MemberItemMemberOrderRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_member_order_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMREFUNDREASON: {
          if ("layout/member_item_refund_reason_0".equals(tag)) {
            return new MemberItemRefundReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_refund_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMREFUNDSTEP: {
          if ("layout/member_item_refund_step_0".equals(tag)) {
            return new MemberItemRefundStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_refund_step is invalid. Received: " + tag);
        }
      }
    }
    // A null return tells the caller that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked. No layout here is built in the
    // multi-view form, so even a tagged first view ends in null.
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
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
   // Example: "layout/member_activity_invite_0" returns R.layout.member_activity_invite, and any
   // string not in the map returns 0.
   Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 10, because SparseArray.get gives null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the eleven mappers added below, and the list keeps the order in which
    // they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nio.android.app.pe.widget.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.base.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.chargingsdk.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.map.api.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.map.tencent.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.resource.card.DataBinderMapperImpl());
    result.add(new com.nio.pe.lib.widget.core.DataBinderMapperImpl());
    result.add(new com.nio.pe.niopower.common.DataBinderMapperImpl());
    result.add(new com.nio.pe.niopower.commonbusiness.DataBinderMapperImpl());
    result.add(new com.nio.pe.niopower.niopowerlibrary.DataBinderMapperImpl());
    return result;
  }

    public static class InnerBrLookup {
    /**
     * Index 0 is "_all" and the remaining names follow in alphabetical order, so each binding
     * variable id is its index here.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "groupName");
      sKeys.put(3, "province");
      sKeys.put(4, "tv_error_status");
      sKeys.put(5, "tv_error_status_des");
      sKeys.put(6, "tv_error_status_help");
      sKeys.put(7, "tv_error_status_pay_des");
      sKeys.put(8, "vehicleInfo");
      sKeys.put(9, "viewData");
      sKeys.put(10, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

    public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings checked in getDataBinder. Adding a layout means updating this
     * map, INTERNAL_LAYOUT_ID_LOOKUP and the switch together, or lookups by tag and by id will
     * disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/member_activity_invite_0", R.layout.member_activity_invite);
      sKeys.put("layout/member_activity_member_order_refund_0", R.layout.member_activity_member_order_refund);
      sKeys.put("layout/member_activity_order_0", R.layout.member_activity_order);
      sKeys.put("layout/member_item_member_invite_0", R.layout.member_item_member_invite);
      sKeys.put("layout/member_item_member_order_invoice_0", R.layout.member_item_member_order_invoice);
      sKeys.put("layout/member_item_member_order_member_info_0", R.layout.member_item_member_order_member_info);
      sKeys.put("layout/member_item_member_order_order_info_0", R.layout.member_item_member_order_order_info);
      sKeys.put("layout/member_item_member_order_payment_0", R.layout.member_item_member_order_payment);
      sKeys.put("layout/member_item_member_order_refund_0", R.layout.member_item_member_order_refund);
      sKeys.put("layout/member_item_refund_reason_0", R.layout.member_item_refund_reason);
      sKeys.put("layout/member_item_refund_step_0", R.layout.member_item_refund_step);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
