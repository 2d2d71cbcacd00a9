/*
 * Binds the member_activity_member_kt layout without expressions: bind finds each required child
 * by id, binds the four included sub-layouts through their own binding classes, and only then
 * builds the holder. Both inflate overloads inflate the layout and pass the root to bind, so every
 * path ends in the same lookups. When a required view is absent, bind stops at the first missing
 * id and throws an exception that names it, so no binding is ever built with a view left unset.
 * getRoot returns the LinearLayout root.
 */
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

public final class MemberActivityMemberKtBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PowerBannerView banner;

    @NonNull
    public final FrameLayout flBuy;

    @NonNull
    public final ShapeFrameLayout flWelfareParent;

    /**
     * Bindings of included layouts, each built by the included class's bind from the include's
     * root view.
     */
    @NonNull
    public final MemberActivityMemberKtBuyBinding inBuy;

    @NonNull
    public final MemberActivityMemberKtDefCouponBinding inDefCoupon;

    @NonNull
    public final MemberActivityMemberKtHeaderBinding inHeader;

    @NonNull
    public final MemberActivityMemberKtWelfareBinding inWelfare;

    @NonNull
    public final DefLoadingView loadingView;

    @NonNull
    public final NestedScrollView nsvScroll;

    @NonNull
    public final LgTitleBar2 title;

    @NonNull
    public final TextView tvAllCoupon;

    @NonNull
    public final TextView tvCouponDesc;

    @NonNull
    public final TextView tvCouponTitle;

    /**
     * Private: instances are created only in bind, after all thirteen lookups have succeeded.
     */
    private MemberActivityMemberKtBinding(@NonNull LinearLayout rootView,
                                          @NonNull PowerBannerView banner,
                                          @NonNull FrameLayout flBuy,
                                          @NonNull ShapeFrameLayout flWelfareParent,
                                          @NonNull MemberActivityMemberKtBuyBinding inBuy,
                                          @NonNull MemberActivityMemberKtDefCouponBinding inDefCoupon,
                                          @NonNull MemberActivityMemberKtHeaderBinding inHeader,
                                          @NonNull MemberActivityMemberKtWelfareBinding inWelfare,
                                          @NonNull DefLoadingView loadingView,
                                          @NonNull NestedScrollView nsvScroll,
                                          @NonNull LgTitleBar2 title,
                                          @NonNull TextView tvAllCoupon,
                                          @NonNull TextView tvCouponDesc,
                                          @NonNull TextView tvCouponTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.flBuy = flBuy;
        this.flWelfareParent = flWelfareParent;
        this.inBuy = inBuy;
        this.inDefCoupon = inDefCoupon;
        this.inHeader = inHeader;
        this.inWelfare = inWelfare;
        this.loadingView = loadingView;
        this.nsvScroll = nsvScroll;
        this.title = title;
        this.tvAllCoupon = tvAllCoupon;
        this.tvCouponDesc = tvCouponDesc;
        this.tvCouponTitle = tvCouponTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberActivityMemberKtBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and its layout_* attributes are not applied
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberActivityMemberKtBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Always inflates with attachToRoot false, so the call returns the layout's own root,
        // which bind needs, rather than the parent; the parent only supplies layout params.
        // attachToParent true requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.member_activity_member_kt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberActivityMemberKtBinding bind(@NonNull View rootView) {
        // Holds the last id tried, so the failure path after the block can name the missing view.
        int id;
        // Labeled block: each failed lookup breaks out to the throw that follows it, and the
        // return inside is reached only when all thirteen views are found.
        missingId:
        {
            id = R.id.banner;
            // findChildViewById searches the root's descendants, and the result is cast to the
            // declared type, so a view of another class with this id throws ClassCastException.
            PowerBannerView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.flBuy;
            FrameLayout flBuy = ViewBindings.findChildViewById(rootView, id);
            if (flBuy == null) {
                break missingId;
            }

            id = R.id.flWelfareParent;
            ShapeFrameLayout flWelfareParent = ViewBindings.findChildViewById(rootView, id);
            if (flWelfareParent == null) {
                break missingId;
            }

            id = R.id.inBuy;
            View inBuyView = ViewBindings.findChildViewById(rootView, id);
            if (inBuyView == null) {
                break missingId;
            }
            // The include is first looked up as a plain View and then wrapped; a view missing
            // inside the included layout throws from the nested bind instead of from this method.
            MemberActivityMemberKtBuyBinding inBuy = MemberActivityMemberKtBuyBinding.bind(inBuyView);

            id = R.id.inDefCoupon;
            View inDefCouponView = ViewBindings.findChildViewById(rootView, id);
            if (inDefCouponView == null) {
                break missingId;
            }
            MemberActivityMemberKtDefCouponBinding inDefCoupon = MemberActivityMemberKtDefCouponBinding.bind(inDefCouponView);

            id = R.id.inHeader;
            View inHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (inHeaderView == null) {
                break missingId;
            }
            MemberActivityMemberKtHeaderBinding inHeader = MemberActivityMemberKtHeaderBinding.bind(inHeaderView);

            id = R.id.inWelfare;
            View inWelfareView = ViewBindings.findChildViewById(rootView, id);
            if (inWelfareView == null) {
                break missingId;
            }
            MemberActivityMemberKtWelfareBinding inWelfare = MemberActivityMemberKtWelfareBinding.bind(inWelfareView);

            // Looked up by R.id.loading and stored as loadingView.
            id = R.id.loading;
            DefLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.nsvScroll;
            NestedScrollView nsvScroll = ViewBindings.findChildViewById(rootView, id);
            if (nsvScroll == null) {
                break missingId;
            }

            id = R.id.title;
            LgTitleBar2 title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvAllCoupon;
            TextView tvAllCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCoupon == null) {
                break missingId;
            }

            id = R.id.tvCouponDesc;
            TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponDesc == null) {
                break missingId;
            }

            id = R.id.tvCouponTitle;
            TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a root of another type throws
            // ClassCastException.
            return new MemberActivityMemberKtBinding((LinearLayout) rootView, banner, flBuy,
                    flWelfareParent, inBuy, inDefCoupon, inHeader, inWelfare,
                    loadingView, nsvScroll, title, tvAllCoupon, tvCouponDesc,
                    tvCouponTitle);
        }
        // Example: if R.id.inBuy is absent, id still holds R.id.inBuy, and the exception message
        // ends with that id's resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
