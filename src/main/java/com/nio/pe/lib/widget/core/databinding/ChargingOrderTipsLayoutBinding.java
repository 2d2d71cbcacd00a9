package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

/**
 * Abstract binding for R.layout.charging_order_tips_layout. The three view fields are final and
 * non-null, and are set once by the subclass constructor.
 */
public abstract class ChargingOrderTipsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button tipsButton;

  @NonNull
  public final TextView tipsDesc;

  @NonNull
  public final ImageView tipsIcon;

  /**
   * @param view The root View for that layout.
   * @param localFieldCount The amount of field IDs in the layout.
   */
  public ChargingOrderTipsLayoutBinding(Object component, View view, int localFieldCount,
      Button tipsButton, TextView tipsDesc, ImageView tipsIcon) {
    super(component, view, localFieldCount);
    this.tipsButton = tipsButton;
    this.tipsDesc = tipsDesc;
    this.tipsIcon = tipsIcon;
  }

  /**
   * The view must already have been inflated from charging_order_tips_layout. The default
   * component is used.
   */
  public static ChargingOrderTipsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ChargingOrderTipsLayoutBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The cast holds only when the layout id resolves to a binding of this type.
    return (ChargingOrderTipsLayoutBinding)bind(component, view, R.layout.charging_order_tips_layout);
  }

  @NonNull
  public static ChargingOrderTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingOrderTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChargingOrderTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view. The view is added to root only when
    // attachToRoot is true.
    return (ChargingOrderTipsLayoutBinding)inflateInternal(inflater, R.layout.charging_order_tips_layout, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChargingOrderTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root is detached. It gets its layout params
    // from whatever container the caller adds it to.
    return (ChargingOrderTipsLayoutBinding)inflateInternal(inflater, R.layout.charging_order_tips_layout, null, false, component);
  }
}
