/*
 * Declares the typed fields for the order banner's indicator and ViewPager2 and leaves filling
 * them to the Impl subclass. Both bind and inflate go through ViewDataBinding's static helpers
 * with the default component, keyed by R.layout.pe_order_banner_view, and cast the result to this
 * type.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nio.lego.widget.core.view.LgViewPagerNumIndicator;
import com.nio.pe.lib.widget.core.R;

/**
 * Data binding base for pe_order_banner_view: the banner pager and its page-number indicator.
 */
public abstract class PeOrderBannerViewBinding extends ViewDataBinding {
  @NonNull
  public final LgViewPagerNumIndicator indicator;

  @NonNull
  public final ViewPager2 viewPager;

  protected PeOrderBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LgViewPagerNumIndicator indicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  public static PeOrderBannerViewBinding bind(@NonNull View view) {
    // getDefaultComponent returns null unless the app has installed one through
    // DataBindingUtil.setDefaultComponent.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeOrderBannerViewBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (PeOrderBannerViewBinding)bind(bindingComponent, view, R.layout.pe_order_banner_view);
  }

  @NonNull
  public static PeOrderBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and lets the data-binding mapper pick the binding class
    // registered for it. attachToRoot follows the usual LayoutInflater rule.
    return (PeOrderBannerViewBinding)inflateInternal(inflater, R.layout.pe_order_banner_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
