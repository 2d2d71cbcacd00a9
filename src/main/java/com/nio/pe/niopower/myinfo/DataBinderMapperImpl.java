/*
 * Lets the data-binding runtime turn a layout resource id, or a layout tag string, into the
 * matching binding class for nineteen layouts. A layout id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 19. A switch on that number then checks
 * the root view's tag against the exact string expected for that layout, and only then builds the
 * binding. Ids this mapper does not know give null, and collectDependencies lists the other
 * mappers to consult. InnerBrLookup and InnerLayoutIdLookup are static tables, filled once when
 * their classes load and only read afterwards.
 */
package com.nio.pe.niopower.myinfo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.databinding.ActivityAgreementInfoBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.ActivityMobilePhoneLoginBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.ActivityMyFavoriteBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.ActivityOneKeyLoginFragmentBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.ActivityPrepayDetailBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.ActivityProductDetailBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.ActivityVerifyVerificationCodeBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.AutoPaySettingActivityBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityAboutBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityEnvSettingBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityHistoryOrderBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityMallBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityMyCouponBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivityMyQuotaBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivitySettingBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoFragmentMyinfoBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoItemMemberOrderBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoViewMallFooterBindingImpl;
import com.nio.pe.niopower.myinfo.databinding.MyinfoViewMemberNoticeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout it does not handle. Keep any new entry positive and unique.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENTINFO = 1;

  private static final int LAYOUT_ACTIVITYMOBILEPHONELOGIN = 2;

  private static final int LAYOUT_ACTIVITYMYFAVORITE = 3;

  private static final int LAYOUT_ACTIVITYONEKEYLOGINFRAGMENT = 4;

  private static final int LAYOUT_ACTIVITYPREPAYDETAIL = 5;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 6;

  private static final int LAYOUT_ACTIVITYVERIFYVERIFICATIONCODE = 7;

  private static final int LAYOUT_AUTOPAYSETTINGACTIVITY = 8;

  private static final int LAYOUT_MYINFOACTIVITYABOUT = 9;

  private static final int LAYOUT_MYINFOACTIVITYENVSETTING = 10;

  private static final int LAYOUT_MYINFOACTIVITYHISTORYORDER = 11;

  private static final int LAYOUT_MYINFOACTIVITYMALL = 12;

  private static final int LAYOUT_MYINFOACTIVITYMYCOUPON = 13;

  private static final int LAYOUT_MYINFOACTIVITYMYQUOTA = 14;

  private static final int LAYOUT_MYINFOACTIVITYSETTING = 15;

  private static final int LAYOUT_MYINFOFRAGMENTMYINFO = 16;

  private static final int LAYOUT_MYINFOITEMMEMBERORDER = 17;

  private static final int LAYOUT_MYINFOVIEWMALLFOOTER = 18;

  private static final int LAYOUT_MYINFOVIEWMEMBERNOTICE = 19;

  /**
   * Sized for nineteen entries and maps each layout resource id to its local number. For example,
   * R.layout.myinfo_activity_mall gives 12, while any id not put below gives 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys come from this package's R class. Each local number must match a case label in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement_info, LAYOUT_ACTIVITYAGREEMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_phone_login, LAYOUT_ACTIVITYMOBILEPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_favorite, LAYOUT_ACTIVITYMYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_key_login_fragment, LAYOUT_ACTIVITYONEKEYLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prepay_detail, LAYOUT_ACTIVITYPREPAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_verification_code, LAYOUT_ACTIVITYVERIFYVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_pay_setting_activity, LAYOUT_AUTOPAYSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_activity_about, LAYOUT_MYINFOACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_activity_env_setting, LAYOUT_MYINFOACTIVITYENVSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_activity_history_order, LAYOUT_MYINFOACTIVITYHISTORYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_activity_mall, LAYOUT_MYINFOACTIVITYMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_activity_my_coupon, LAYOUT_MYINFOACTIVITYMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_activity_my_quota, LAYOUT_MYINFOACTIVITYMYQUOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_activity_setting, LAYOUT_MYINFOACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_fragment_myinfo, LAYOUT_MYINFOFRAGMENTMYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_item_member_order, LAYOUT_MYINFOITEMMEMBERORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_view_mall_footer, LAYOUT_MYINFOVIEWMALLFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myinfo_view_member_notice, LAYOUT_MYINFOVIEWMEMBERNOTICE);
  }

  /**
   * Builds a fresh list of six other mappers on every call, and the capacity of 6 matches the adds
   * below. The data-binding runtime consults these alongside this mapper to resolve layouts that
   * belong to the other libraries.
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids give 0 here and fall through to the final return null, which tells the caller
    // this mapper does not own the layout. For example, R.layout.myinfo_activity_mall yields 12
    // and selects the LAYOUT_MYINFOACTIVITYMALL case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must be present and must match the layout exactly. A missing tag
      // throws RuntimeException. A tag that is present but different throws
      // IllegalArgumentException carrying the received tag, instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGREEMENTINFO: {
          // equals is called on the string literal, so a tag of any type compares without error; a
          // tag that is not a String simply fails to match and reaches the throw.
          if("layout/activity_agreement_info_0".equals(tag)) {
            return new ActivityAgreementInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOBILEPHONELOGIN: {
          if("layout/activity_mobile_phone_login_0".equals(tag)) {
            return new ActivityMobilePhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFAVORITE: {
          if("layout/activity_my_favorite_0".equals(tag)) {
            return new ActivityMyFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONEKEYLOGINFRAGMENT: {
          if("layout/activity_one_key_login_fragment_0".equals(tag)) {
            return new ActivityOneKeyLoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_key_login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREPAYDETAIL: {
          if("layout/activity_prepay_detail_0".equals(tag)) {
            return new ActivityPrepayDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prepay_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYVERIFICATIONCODE: {
          if("layout/activity_verify_verification_code_0".equals(tag)) {
            return new ActivityVerifyVerificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_verification_code is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOPAYSETTINGACTIVITY: {
          if("layout/auto_pay_setting_activity_0".equals(tag)) {
            return new AutoPaySettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auto_pay_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOACTIVITYABOUT: {
          if("layout/myinfo_activity_about_0".equals(tag)) {
            return new MyinfoActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myinfo_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOACTIVITYENVSETTING: {
          if("layout/myinfo_activity_env_setting_0".equals(tag)) {
            return new MyinfoActivityEnvSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myinfo_activity_env_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOACTIVITYHISTORYORDER: {
          if("layout/myinfo_activity_history_order_0".equals(tag)) {
            return new MyinfoActivityHistoryOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myinfo_activity_history_order is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOACTIVITYMALL: {
          if("layout/myinfo_activity_mall_0".equals(tag)) {
            return new MyinfoActivityMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myinfo_activity_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOACTIVITYMYCOUPON: {
          if("layout/myinfo_activity_my_coupon_0".equals(tag)) {
            return new MyinfoActivityMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myinfo_activity_my_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOACTIVITYMYQUOTA: {
          if("layout/myinfo_activity_my_quota_0".equals(tag)) {
            return new MyinfoActivityMyQuotaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myinfo_activity_my_quota is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOACTIVITYSETTING: {
          if("layout/myinfo_activity_setting_0".equals(tag)) {
            return new MyinfoActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myinfo_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOFRAGMENTMYINFO: {
          if("layout/myinfo_fragment_myinfo_0".equals(tag)) {
            return new MyinfoFragmentMyinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myinfo_fragment_myinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOITEMMEMBERORDER: {
          if("layout/myinfo_item_member_order_0".equals(tag)) {
            return new MyinfoItemMemberOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myinfo_item_member_order is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOVIEWMALLFOOTER: {
          if("layout/myinfo_view_mall_footer_0".equals(tag)) {
            // This layout's binding constructor takes an array of root views, so the single root
            // is wrapped in a one-element array. The array overload below handles the case of
            // several roots.
            return new MyinfoViewMallFooterBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for myinfo_view_mall_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_MYINFOVIEWMEMBERNOTICE: {
          if("layout/myinfo_view_member_notice_0".equals(tag)) {
            return new MyinfoViewMemberNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myinfo_view_member_notice is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every local
    // number from 1 to 19 has a case that either returns a binding or throws.
    return null;
  }

  /**
   * Handles layouts whose root is several sibling views. Only the mall footer has a case here, so
   * any other layout id, known or not, yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, since reading views[0] below would
    // fail otherwise.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining roots are passed to the binding
      // without a tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Same tag rule as the single-view overload: a first tag that does not match throws
        // instead of returning null.
        case  LAYOUT_MYINFOVIEWMALLFOOTER: {
          if("layout/myinfo_view_mall_footer_0".equals(tag)) {
            return new MyinfoViewMallFooterBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for myinfo_view_mall_footer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Turns a tag string back into a layout resource id using InnerLayoutIdLookup. It returns 0 both
   * for a null tag and for a tag that is not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer from the map is unboxed only after the null check, so a miss returns 0 instead
    // of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Ids outside 0 to 16 give null,
   * because SparseArray.get returns null for a missing key. For example, 15 gives viewData.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Static table of seventeen variable names indexed 0 to 16, filled once when the class loads.
   * The private constructor prevents instances.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 is the _all entry, and the named variables 1 to 16 that follow are sorted by name.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "groupName");
      sKeys.put(3, "mLoginPhone");
      sKeys.put(4, "module");
      sKeys.put(5, "name");
      sKeys.put(6, "needUpdate");
      sKeys.put(7, "prepayorder");
      sKeys.put(8, "province");
      sKeys.put(9, "tv_error_status");
      sKeys.put(10, "tv_error_status_des");
      sKeys.put(11, "tv_error_status_help");
      sKeys.put(12, "tv_error_status_pay_des");
      sKeys.put(13, "vehicleInfo");
      sKeys.put(14, "version");
      sKeys.put(15, "viewData");
      sKeys.put(16, "viewModel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keyed by the same tag strings that getDataBinder expects, with each value a layout resource
     * id. It is sized for the nineteen entries, and the private constructor prevents instances.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key is the layout name written as layout/name_0, which is the same literal the switch
      // case for that layout compares against.
      sKeys.put("layout/activity_agreement_info_0", com.nio.pe.niopower.member.R.layout.activity_agreement_info);
      sKeys.put("layout/activity_mobile_phone_login_0", com.nio.pe.niopower.member.R.layout.activity_mobile_phone_login);
      sKeys.put("layout/activity_my_favorite_0", com.nio.pe.niopower.member.R.layout.activity_my_favorite);
      sKeys.put("layout/activity_one_key_login_fragment_0", com.nio.pe.niopower.member.R.layout.activity_one_key_login_fragment);
      sKeys.put("layout/activity_prepay_detail_0", com.nio.pe.niopower.member.R.layout.activity_prepay_detail);
      sKeys.put("layout/activity_product_detail_0", com.nio.pe.niopower.member.R.layout.activity_product_detail);
      sKeys.put("layout/activity_verify_verification_code_0", com.nio.pe.niopower.member.R.layout.activity_verify_verification_code);
      sKeys.put("layout/auto_pay_setting_activity_0", com.nio.pe.niopower.member.R.layout.auto_pay_setting_activity);
      sKeys.put("layout/myinfo_activity_about_0", com.nio.pe.niopower.member.R.layout.myinfo_activity_about);
      sKeys.put("layout/myinfo_activity_env_setting_0", com.nio.pe.niopower.member.R.layout.myinfo_activity_env_setting);
      sKeys.put("layout/myinfo_activity_history_order_0", com.nio.pe.niopower.member.R.layout.myinfo_activity_history_order);
      sKeys.put("layout/myinfo_activity_mall_0", com.nio.pe.niopower.member.R.layout.myinfo_activity_mall);
      sKeys.put("layout/myinfo_activity_my_coupon_0", com.nio.pe.niopower.member.R.layout.myinfo_activity_my_coupon);
      sKeys.put("layout/myinfo_activity_my_quota_0", com.nio.pe.niopower.member.R.layout.myinfo_activity_my_quota);
      sKeys.put("layout/myinfo_activity_setting_0", com.nio.pe.niopower.member.R.layout.myinfo_activity_setting);
      sKeys.put("layout/myinfo_fragment_myinfo_0", com.nio.pe.niopower.member.R.layout.myinfo_fragment_myinfo);
      sKeys.put("layout/myinfo_item_member_order_0", com.nio.pe.niopower.member.R.layout.myinfo_item_member_order);
      sKeys.put("layout/myinfo_view_mall_footer_0", com.nio.pe.niopower.member.R.layout.myinfo_view_mall_footer);
      sKeys.put("layout/myinfo_view_member_notice_0", com.nio.pe.niopower.member.R.layout.myinfo_view_member_notice);
    }

    private InnerLayoutIdLookup() {}
  }
}
