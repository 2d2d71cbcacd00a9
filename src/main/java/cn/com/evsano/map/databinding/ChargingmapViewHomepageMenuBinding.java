/*
 * Declares the typed handle for the homepage menu layout: three ConstraintLayout entries (report
 * virtual charger, message, member), each with its ImageView, separated by two divider views.
 * Every inflate overload ends in inflateInternal with this layout id, defaulting the component
 * from DataBindingUtil, and bind casts the binding found for an existing view. Nothing here binds
 * data; the fields give callers direct typed access to the views.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class ChargingmapViewHomepageMenuBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout member;

  @NonNull
  public final ImageView memberImage;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final ConstraintLayout reportVirtualCharger;

  @NonNull
  public final ImageView reportVirtualChargerImage;

  /**
   * Stores the eight view references in the order the subclass passes them from its slot array; no
   * listeners or state are attached here.
   */
  public ChargingmapViewHomepageMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, View divider2, ConstraintLayout member,
      ImageView memberImage, ConstraintLayout message, ImageView messageImage,
      ConstraintLayout reportVirtualCharger, ImageView reportVirtualChargerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider2 = divider2;
    this.member = member;
    this.memberImage = memberImage;
    this.message = message;
    this.messageImage = messageImage;
    this.reportVirtualCharger = reportVirtualCharger;
    this.reportVirtualChargerImage = reportVirtualChargerImage;
  }

  @NonNull
  public static ChargingmapViewHomepageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingmapViewHomepageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewHomepageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChargingmapViewHomepageMenuBinding>inflateInternal(inflater, R.layout.chargingmap_view_homepage_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewHomepageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is inflated detached, and no parent layout params are applied.
    return ViewDataBinding.<ChargingmapViewHomepageMenuBinding>inflateInternal(inflater, R.layout.chargingmap_view_homepage_menu, null, false, component);
  }

  public static ChargingmapViewHomepageMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapViewHomepageMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from chargingmap_view_homepage_menu.
    return (ChargingmapViewHomepageMenuBinding)bind(component, view, R.layout.chargingmap_view_homepage_menu);
  }
}
