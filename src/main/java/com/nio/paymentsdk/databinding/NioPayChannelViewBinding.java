/*
 * Binds the views of one payment-channel item layout to typed fields. The inflate variants create
 * the layout and pass its root to bind, which finds each child by id and hands them to the private
 * constructor. Unlike the screen bindings, the root here is a LinearLayout, and the fields cover a
 * switch, a radio button, a logo and several text rows.
 */
package com.nio.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.nio.paymentsdk.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import shellsuperv.vmppro;

public final class NioPayChannelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch channelSwitch;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final RadioButton selectRadio;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView titleText;

  static {
    vmppro.init(140);
    vmppro.init(139);
    vmppro.init(138);
    vmppro.init(137);
    vmppro.init(136);
  }

  /**
   * Parameter order differs from field order, and the parameters include six TextViews and a
   * second LinearLayout, so bind must pass every argument in exactly this order. A swap still
   * compiles but puts, for example, the fee text view into the date field.
   */
  private NioPayChannelViewBinding(@NonNull LinearLayout rootView, @NonNull Switch channelSwitch,
                                   @NonNull ConstraintLayout itemLayout, @NonNull RadioButton selectRadio,
                                   @NonNull ImageView logoImage, @NonNull LinearLayout detailLayout,
                                   @NonNull TextView dateText, @NonNull TextView feeText,
                                   @NonNull TextView statusText,
      @NonNull TextView subtitleText, @NonNull TextView amountText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.channelSwitch = channelSwitch;
    this.dateText = dateText;
    this.feeText = feeText;
    this.logoImage = logoImage;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.detailLayout = detailLayout;
    this.selectRadio = selectRadio;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NioPayChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the item root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NioPayChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually when attachToParent is true. The parent must
    // then be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.nio_pay_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NioPayChannelViewBinding bind(@NonNull View rootView) {
    Switch channelSwitch = rootView.findViewById(R.id.channelSwitch);
    ConstraintLayout itemLayout = rootView.findViewById(R.id.itemLayout);
    RadioButton selectRadio = rootView.findViewById(R.id.selectRadio);
    ImageView logoImage = rootView.findViewById(R.id.logoImage);
    // detailLayout is a nested LinearLayout found by id, distinct from the LinearLayout root cast
    // below.
    LinearLayout detailLayout = rootView.findViewById(R.id.detailLayout);
    TextView dateText = rootView.findViewById(R.id.dateText);
    TextView feeText = rootView.findViewById(R.id.feeText);
    TextView statusText = rootView.findViewById(R.id.statusText);
    TextView subtitleText = rootView.findViewById(R.id.subtitleText);
    TextView amountText = rootView.findViewById(R.id.amountText);
    TextView titleText = rootView.findViewById(R.id.titleText);
    // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
    // thrown.
    return new NioPayChannelViewBinding((LinearLayout) rootView, channelSwitch, itemLayout, selectRadio, logoImage, detailLayout, dateText, feeText, statusText, subtitleText, amountText, titleText);
  }
}
