/*
 * Gives typed access to the six views of the red_packet_layout layout: two ImageViews, three
 * TextViews and a CircleImageView head icon. It also offers static factories for the binding. The
 * inflateView overloads without a component argument supply DataBindingUtil's default component
 * and forward to the deprecated overloads, which inflate R.layout.red_packet_layout through
 * inflateInternal. bindView wraps a view tree that was already inflated from that layout and casts
 * the result to this type.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RedPacketLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chargingPileRedPacketOpen;

  @NonNull
  public final TextView redPacketDialogDesc;

  @NonNull
  public final CircleImageView redPacketDialogHeadIcon;

  @NonNull
  public final TextView redPacketDialogName;

  @NonNull
  public final TextView redPacketDialogSendHint;

  @NonNull
  public final ImageView redPacketOpenResultMedalIcon;

  /**
   * Arguments follow field-name order, which differs from the slot numbers used when the views are
   * looked up. Swapping two arguments of the same type, such as any of the three TextViews, would
   * still compile but would wire the wrong view to the field.
   */
  public RedPacketLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chargingPileRedPacketOpen, TextView redPacketDialogDesc,
      CircleImageView redPacketDialogHeadIcon, TextView redPacketDialogName,
      TextView redPacketDialogSendHint, ImageView redPacketOpenResultMedalIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargingPileRedPacketOpen = chargingPileRedPacketOpen;
    this.redPacketDialogDesc = redPacketDialogDesc;
    this.redPacketDialogHeadIcon = redPacketDialogHeadIcon;
    this.redPacketDialogName = redPacketDialogName;
    this.redPacketDialogSendHint = redPacketDialogSendHint;
    this.redPacketOpenResultMedalIcon = redPacketOpenResultMedalIcon;
  }

  @NonNull
  public static RedPacketLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so a component registered with DataBindingUtil reaches this
    // binding.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RedPacketLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes are not applied until the
    // caller adds the view to a container.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedPacketLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root and the binding still refers
    // to the layout's own root.
    return ViewDataBinding.<RedPacketLayoutBinding>inflateInternal(inflater, R.layout.red_packet_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RedPacketLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RedPacketLayoutBinding>inflateInternal(inflater, R.layout.red_packet_layout, null, false, component);
  }

  public static RedPacketLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedPacketLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a tree inflated from red_packet_layout.
    return (RedPacketLayoutBinding)bind(component, view, R.layout.red_packet_layout);
  }
}
