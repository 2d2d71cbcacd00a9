/*
 * Finds the coupon-list layout's views once and keeps them in final fields. inflate creates the
 * layout, and bind wraps a root that is already inflated. The two-argument path attaches the root
 * to the parent itself after inflating, so getRoot returns the layout's own root and not the
 * parent.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.pe.niopower.commonbusiness.R;

/**
 * View binding of commonbusiness_activity_coupon_list: the title bar, the usable and unusable
 * lists, the "no coupon" row with its checkbox and the unusable section title.
 */
public final class CommonbusinessActivityCouponListBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final LgTitleBar2 titleBar;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final RecyclerView couponList;
    @NonNull
    public final View notUseCoupon;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextView notUsableCouponTitle;

    private CommonbusinessActivityCouponListBinding(@NonNull View root) {
        this.root = root;
        // findViewById returns null when the layout has no view with that id, and the value is
        // stored as is.
        this.titleBar = root.findViewById(R.id.title_bar);
        this.secondaryList = root.findViewById(R.id.secondary_list);
        this.couponList = root.findViewById(R.id.coupon_list);
        this.notUseCoupon = root.findViewById(R.id.not_use_coupon);
        this.checkbox = root.findViewById(R.id.checkbox);
        this.notUsableCouponTitle = root.findViewById(R.id.not_usable_coupon_title);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CommonbusinessActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonbusinessActivityCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets its layout params, but attaching is done below.
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.commonbusiness_activity_coupon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonbusinessActivityCouponListBinding bind(@NonNull View root) {
        // Every call builds a new wrapper. Nothing is cached on root, so two calls give two
        // objects holding the same views.
        return new CommonbusinessActivityCouponListBinding(root);
    }
}
