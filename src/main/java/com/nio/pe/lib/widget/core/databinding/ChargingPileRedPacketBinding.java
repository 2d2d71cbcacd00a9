/*
 * Abstract data binding for R.layout.charging_pile_red_packet that holds typed references to eight
 * views, the layout's root ChargingPileRedPacketView among them. The constructor only stores
 * references supplied by the subclass. Every static bind or inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with this layout id, and overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingmap.ui.ChargingPileRedPacketView;

import com.nio.pe.lib.widget.core.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChargingPileRedPacketBinding extends ViewDataBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  public final ChargingPileRedPacketView redPacketView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView openButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final CircleImageView headIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sendHintText;

  @NonNull
  public final ImageView medalIcon;

  /**
   * @param view The root View for that layout.
   * @param localFieldCount The amount of field IDs in the layout.
   */
  public ChargingPileRedPacketBinding(Object component, View view, int localFieldCount,
      ChargingPileRedPacketView redPacketView, ImageView closeButton, ImageView openButton,
      TextView descText, CircleImageView headIcon, TextView nameText, TextView sendHintText,
      ImageView medalIcon) {
    super(component, view, localFieldCount);
    // Values are stored in parameter order, so a subclass that passes two same-typed views in the
    // wrong positions, such as two of the three TextViews, compiles but binds the wrong fields.
    this.redPacketView = redPacketView;
    this.closeButton = closeButton;
    this.openButton = openButton;
    this.descText = descText;
    this.headIcon = headIcon;
    this.nameText = nameText;
    this.sendHintText = sendHintText;
    this.medalIcon = medalIcon;
  }

  /**
   * Expects a view inflated from this layout and delegates to the deprecated overload with the
   * default component.
   */
  public static ChargingPileRedPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ChargingPileRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the data binding mapper builds; the cast assumes
    // it yields a subclass of this type.
    return (ChargingPileRedPacketBinding)bind(component, view, R.layout.charging_pile_red_packet);
  }

  @NonNull
  public static ChargingPileRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingPileRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChargingPileRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChargingPileRedPacketBinding)inflateInternal(inflater, R.layout.charging_pile_red_packet, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChargingPileRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false: the view gets no
    // parent, so the caller must add getRoot() to a container itself.
    return (ChargingPileRedPacketBinding)inflateInternal(inflater, R.layout.charging_pile_red_packet, null, false, component);
  }
}
