package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.android.app.pe.widget.banner.PowerBannerView;
import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.pe.niopower.kts.widget.loading.DefLoadingView;
import com.nio.pe.niopower.kts.widget.shape.ShapeFrameLayout;
import com.nio.pe.niopower.member.R;

/**
 * View binding for member_activity_member_kt. The layout root must be a LinearLayout, and the buy,
 * coupon, header and welfare sections are nested bindings.
 */
public final class MemberActivityMemberKtBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PowerBannerView banner;

    @NonNull
    public final FrameLayout buyContainer;

    @NonNull
    public final ShapeFrameLayout welfareParent;

    @NonNull
    public final MemberActivityMemberKtBuyBinding buyBinding;

    @NonNull
    public final MemberActivityMemberKtDefCouponBinding defCouponBinding;

    @NonNull
    public final MemberActivityMemberKtHeaderBinding headerBinding;

    @NonNull
    public final MemberActivityMemberKtWelfareBinding welfareBinding;

    @NonNull
    public final DefLoadingView loadingView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LgTitleBar2 titleBar;

    @NonNull
    public final TextView allCouponText;

    @NonNull
    public final TextView couponDescText;

    @NonNull
    public final TextView couponTitleText;

    /**
     * Private; instances come only from inflate or bind, after every required view has been found.
     */
    private MemberActivityMemberKtBinding(@NonNull LinearLayout rootView,
                                          @NonNull PowerBannerView banner,
                                          @NonNull FrameLayout buyContainer,
                                          @NonNull ShapeFrameLayout welfareParent,
                                          @NonNull MemberActivityMemberKtBuyBinding buyBinding,
                                          @NonNull MemberActivityMemberKtDefCouponBinding defCouponBinding,
                                          @NonNull MemberActivityMemberKtHeaderBinding headerBinding,
                                          @NonNull MemberActivityMemberKtWelfareBinding welfareBinding,
                                          @NonNull DefLoadingView loadingView,
                                          @NonNull NestedScrollView scrollView,
                                          @NonNull LgTitleBar2 titleBar,
                                          @NonNull TextView allCouponText,
                                          @NonNull TextView couponDescText,
                                          @NonNull TextView couponTitleText) {
        this.rootView = rootView;
        this.banner = banner;
        this.buyContainer = buyContainer;
        this.welfareParent = welfareParent;
        this.buyBinding = buyBinding;
        this.defCouponBinding = defCouponBinding;
        this.headerBinding = headerBinding;
        this.welfareBinding = welfareBinding;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.allCouponText = allCouponText;
        this.couponDescText = couponDescText;
        this.couponTitleText = couponTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberActivityMemberKtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberActivityMemberKtBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates with attach false and adds the view itself when asked, so bind always receives
        // the inflated root. Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.member_activity_member_kt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberActivityMemberKtBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching. The first missing view in this order is the one
        // named in the exception.
        missingId:
        {
            id = R.id.banner;
            PowerBannerView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.flBuy;
            FrameLayout buyContainer = ViewBindings.findChildViewById(rootView, id);
            if (buyContainer == null) {
                break missingId;
            }

            id = R.id.flWelfareParent;
            ShapeFrameLayout welfareParent = ViewBindings.findChildViewById(rootView, id);
            if (welfareParent == null) {
                break missingId;
            }

            id = R.id.inBuy;
            // Included layouts are found as plain Views and handed to their own bind, which throws
            // if its own children are missing.
            View inBuy = ViewBindings.findChildViewById(rootView, id);
            if (inBuy == null) {
                break missingId;
            }
            MemberActivityMemberKtBuyBinding buyBinding = MemberActivityMemberKtBuyBinding.bind(inBuy);

            id = R.id.inDefCoupon;
            View inDefCoupon = ViewBindings.findChildViewById(rootView, id);
            if (inDefCoupon == null) {
                break missingId;
            }
            MemberActivityMemberKtDefCouponBinding defCouponBinding = MemberActivityMemberKtDefCouponBinding.bind(inDefCoupon);

            id = R.id.inHeader;
            View inHeader = ViewBindings.findChildViewById(rootView, id);
            if (inHeader == null) {
                break missingId;
            }
            MemberActivityMemberKtHeaderBinding headerBinding = MemberActivityMemberKtHeaderBinding.bind(inHeader);

            id = R.id.inWelfare;
            View inWelfare = ViewBindings.findChildViewById(rootView, id);
            if (inWelfare == null) {
                break missingId;
            }
            MemberActivityMemberKtWelfareBinding welfareBinding = MemberActivityMemberKtWelfareBinding.bind(inWelfare);

            id = R.id.loading;
            DefLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.nsvScroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title;
            LgTitleBar2 titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvAllCoupon;
            TextView allCouponText = ViewBindings.findChildViewById(rootView, id);
            if (allCouponText == null) {
                break missingId;
            }

            id = R.id.tvCouponDesc;
            TextView couponDescText = ViewBindings.findChildViewById(rootView, id);
            if (couponDescText == null) {
                break missingId;
            }

            id = R.id.tvCouponTitle;
            TextView couponTitleText = ViewBindings.findChildViewById(rootView, id);
            if (couponTitleText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException.
            return new MemberActivityMemberKtBinding((LinearLayout) rootView, banner, buyContainer,
                    welfareParent, buyBinding, defCouponBinding, headerBinding, welfareBinding,
                    loadingView, scrollView, titleBar, allCouponText, couponDescText,
                    couponTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view throws instead of returning null; the message carries the full resource
        // name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
