/*
 * Registers the thirteen "myinfo" routes in the caller's map: twelve activities and one fragment.
 * Only the agreement_info route declares an injected parameter, a single name under code 8, and
 * the others pass null. Every key here equals the path stored in its RouteMeta, so here the key
 * and the stored path match exactly. Each RouteMeta gets -1 and Integer.MIN_VALUE as its last two
 * arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nio.pe.niopower.myinfo.view.AboutActivity;
import com.nio.pe.niopower.myinfo.view.AgreementInfoActivity;
import com.nio.pe.niopower.myinfo.view.AutoPaySettingActivity;
import com.nio.pe.niopower.myinfo.view.ClipActivity;
import com.nio.pe.niopower.myinfo.view.EditProfileActivity;
import com.nio.pe.niopower.myinfo.view.HistoryOrderActivity;
import com.nio.pe.niopower.myinfo.view.MobilePhoneLoginActivity;
import com.nio.pe.niopower.myinfo.view.MyCouponActivity;
import com.nio.pe.niopower.myinfo.view.MyInfoFragment;
import com.nio.pe.niopower.myinfo.view.PrepayDetailActivity;
import com.nio.pe.niopower.myinfo.view.PrivilegedUserQuotaCard;
import com.nio.pe.niopower.myinfo.view.ProductDetailActivity;
import com.nio.pe.niopower.myinfo.view.VerifyVerificationCodeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless; implementing IRouteGroup is its whole contract with the caller.
 */
public class ARouter$$Group$$myinfo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/myinfo/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/myinfo/about", "myinfo", null, -1, Integer.MIN_VALUE));
    // Injected parameter names mapped to their type codes
    atlas.put("/myinfo/agreement_info", RouteMeta.build(RouteType.ACTIVITY, AgreementInfoActivity.class, "/myinfo/agreement_info", "myinfo", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/myinfo/autopaysetting", RouteMeta.build(RouteType.ACTIVITY, AutoPaySettingActivity.class, "/myinfo/autopaysetting", "myinfo", null, -1, Integer.MIN_VALUE));
    atlas.put("/myinfo/clip_image", RouteMeta.build(RouteType.ACTIVITY, ClipActivity.class, "/myinfo/clip_image", "myinfo", null, -1, Integer.MIN_VALUE));
    atlas.put("/myinfo/edit_profile", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/myinfo/edit_profile", "myinfo", null, -1, Integer.MIN_VALUE));
    atlas.put("/myinfo/history_order", RouteMeta.build(RouteType.ACTIVITY, HistoryOrderActivity.class, "/myinfo/history_order", "myinfo", null, -1, Integer.MIN_VALUE));
    // The only FRAGMENT route in this group.
    atlas.put("/myinfo/homefragment", RouteMeta.build(RouteType.FRAGMENT, MyInfoFragment.class, "/myinfo/homefragment", "myinfo", null, -1, Integer.MIN_VALUE));
    atlas.put("/myinfo/mobile_phone_login", RouteMeta.build(RouteType.ACTIVITY, MobilePhoneLoginActivity.class, "/myinfo/mobile_phone_login", "myinfo", null, -1, Integer.MIN_VALUE));
    atlas.put("/myinfo/my_coupon", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/myinfo/my_coupon", "myinfo", null, -1, Integer.MIN_VALUE));
    // The my_quota key routes to PrivilegedUserQuotaCard, so the path and class names do not line
    // up.
    atlas.put("/myinfo/my_quota", RouteMeta.build(RouteType.ACTIVITY, PrivilegedUserQuotaCard.class, "/myinfo/my_quota", "myinfo", null, -1, Integer.MIN_VALUE));
    atlas.put("/myinfo/prepay_detail", RouteMeta.build(RouteType.ACTIVITY, PrepayDetailActivity.class, "/myinfo/prepay_detail", "myinfo", null, -1, Integer.MIN_VALUE));
    atlas.put("/myinfo/product_detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/myinfo/product_detail", "myinfo", null, -1, Integer.MIN_VALUE));
    atlas.put("/myinfo/verify_verification_code", RouteMeta.build(RouteType.ACTIVITY, VerifyVerificationCodeActivity.class, "/myinfo/verify_verification_code", "myinfo", null, -1, Integer.MIN_VALUE));
  }
}
