/*
 * Exposes typed references to the views of the myinfo_activity_my_coupon layout, plus a bindable
 * MyCouponViewModel slot, so callers reach views without lookups. The views form three parallel
 * groups, useable, used and expiry. Each group has a header LinearLayout with its TextView and
 * indicator View, and a ConstraintLayout container holding a RecyclerView and a RelativeLayout.
 * The other four views are the title bar, the scroll view, the heading text and the tab row.
 * Instances come from the static inflate and bind factories, which hand off to the data binding
 * runtime; it builds the concrete subclass and passes every view into the constructor.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.viewmodel.MyCouponViewModel;

public abstract class MyinfoActivityMyCouponBinding extends ViewDataBinding {

  /**
   * Like every view field below, this is final, set once by the constructor and declared non-null,
   * so callers use it without checks.
   */
  @NonNull
  public final LinearLayout expiry;

  @NonNull
  public final RecyclerView expiryCoupon;

  @NonNull
  public final ConstraintLayout expiryCouponContainer;

  @NonNull
  public final View expiryIndicator;

  @NonNull
  public final RelativeLayout expiryNoCoupon;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final LinearLayout tab;

  @NonNull
  public final LgTitleBar2 title;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout useable;

  @NonNull
  public final RecyclerView useableCoupon;

  @NonNull
  public final ConstraintLayout useableCouponContainer;

  @NonNull
  public final View useableIndicator;

  @NonNull
  public final RelativeLayout useableNoCoupon;

  @NonNull
  public final TextView useableText;

  @NonNull
  public final LinearLayout used;

  @NonNull
  public final RecyclerView usedCoupon;

  @NonNull
  public final ConstraintLayout usedCouponContainer;

  @NonNull
  public final View usedIndicator;

  @NonNull
  public final RelativeLayout usedNoCoupon;

  @NonNull
  public final TextView usedText;

  /**
   * Holds whatever the last setViewModel call passed, possibly null; the subclass writes it
   * directly and getViewModel simply returns it.
   */
  @Bindable
  public MyCouponViewModel mViewModel;

  /**
   * Every argument after _localFieldCount is assigned positionally to the field of the same name,
   * so the subclass must pass views in exactly this order; _localFieldCount is the number of
   * observable fields the binding watches.
   */
  public MyinfoActivityMyCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout expiry, RecyclerView expiryCoupon,
      ConstraintLayout expiryCouponContainer, View expiryIndicator, RelativeLayout expiryNoCoupon,
      TextView expiryText, ScrollView svContent, LinearLayout tab, LgTitleBar2 title,
      TextView tvTitle, LinearLayout useable, RecyclerView useableCoupon,
      ConstraintLayout useableCouponContainer, View useableIndicator,
      RelativeLayout useableNoCoupon, TextView useableText, LinearLayout used,
      RecyclerView usedCoupon, ConstraintLayout usedCouponContainer, View usedIndicator,
      RelativeLayout usedNoCoupon, TextView usedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expiry = expiry;
    this.expiryCoupon = expiryCoupon;
    this.expiryCouponContainer = expiryCouponContainer;
    this.expiryIndicator = expiryIndicator;
    this.expiryNoCoupon = expiryNoCoupon;
    this.expiryText = expiryText;
    this.svContent = svContent;
    this.tab = tab;
    this.title = title;
    this.tvTitle = tvTitle;
    this.useable = useable;
    this.useableCoupon = useableCoupon;
    this.useableCouponContainer = useableCouponContainer;
    this.useableIndicator = useableIndicator;
    this.useableNoCoupon = useableNoCoupon;
    this.useableText = useableText;
    this.used = used;
    this.usedCoupon = usedCoupon;
    this.usedCouponContainer = usedCouponContainer;
    this.usedIndicator = usedIndicator;
    this.usedNoCoupon = usedNoCoupon;
    this.usedText = usedText;
  }

  /**
   * Implemented by the concrete subclass; passing null clears the stored model.
   */
  public abstract void setViewModel(@Nullable MyCouponViewModel viewModel);

  @Nullable
  public MyCouponViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyinfoActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new root is added to root, which also supplies its layout params.
   */
  @NonNull
  public static MyinfoActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads let the caller pick the binding component; both end in
   * inflateInternal with this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static MyinfoActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyinfoActivityMyCouponBinding>inflateInternal(inflater, R.layout.myinfo_activity_my_coupon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyinfoActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyinfoActivityMyCouponBinding>inflateInternal(inflater, R.layout.myinfo_activity_my_coupon, null, false, component);
  }

  /**
   * The view must already be the root of this layout, since the component overload casts whatever
   * binding the runtime resolves for it to this type.
   */
  public static MyinfoActivityMyCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyinfoActivityMyCouponBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MyinfoActivityMyCouponBinding)bind(component, view, R.layout.myinfo_activity_my_coupon);
  }
}
