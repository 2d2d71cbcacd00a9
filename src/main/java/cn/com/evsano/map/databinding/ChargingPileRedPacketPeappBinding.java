package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.ChargingPileRedPacketViewPeapp;
import cn.com.evsano.map.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed holder for the eight views of charging_pile_red_packet_peapp. The root itself is exposed
 * as redPacketView rather than being kept private.
 */
public abstract class ChargingPileRedPacketPeappBinding extends ViewDataBinding {
    /**
     * This is the root of the layout (slot 0), not a child of it.
     */
    @NonNull
    public final ChargingPileRedPacketViewPeapp redPacketView;

    /**
     * Set from slot 1. The field order here does not follow slot order, so check the subclass
     * before reordering anything.
     */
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

    /**
     * Set from slot 3, although it is declared last.
     */
    @NonNull
    public final ImageView medalIcon;

    /**
     * Bind an inflated view to this binding.
     *
     * @param component The bindingComponent to bind with
     * @param view      The root view of the inflated layout
     */
    public ChargingPileRedPacketPeappBinding(Object component, View view, int localFieldCount, ChargingPileRedPacketViewPeapp redPacketView, ImageView closeButton, ImageView openButton, TextView descText, CircleImageView headIcon, TextView nameText, TextView sendHintText, ImageView medalIcon) {
        // The parameter order is fixed by the subclass's super call, which passes slots 0, 1, 7,
        // 6, 2, 4, 5, 3. Changing either side alone puts the wrong view in a field or fails a
        // cast.
        super(component, view, localFieldCount);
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
 * Binds the given root view of {@code charging_pile_red_packet_peapp.xml}.
 *
 * @param view The view to use with the returned binding.
 * @return The new binding instance
 */
public static ChargingPileRedPacketPeappBinding bind(@NonNull View view) {
  // Uses the default component, which is null when none has been set.
  return bind(view, DataBindingUtil.getDefaultComponent());
}

/**
 * Binds the given root view of {@code charging_pile_red_packet_peapp.xml}.
 *
 * @param view The view to use with the returned binding.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance
 */
@Deprecated
public static ChargingPileRedPacketPeappBinding bind(@NonNull View view,
    @Nullable Object bindingComponent) {
  // The cast holds only while this layout id belongs to this class. bind(View) goes through here,
  // so the deprecated overload cannot be removed.
  return (ChargingPileRedPacketPeappBinding)bind(bindingComponent, view, R.layout.charging_pile_red_packet_peapp);
}

/**
 * Inflates the view represented by {@code charging_pile_red_packet_peapp.xml}.
 * This view is inflated with the default data binding component.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @return The new binding instance.
 */
@NonNull
public static ChargingPileRedPacketPeappBinding inflate(@NonNull LayoutInflater layoutInflater) {
  // The root is created without a parent, so it has no parent-derived LayoutParams until it is
  // added somewhere.
  return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
}

/**
 * Inflates the view represented by {@code charging_pile_red_packet_peapp.xml} and sets the parent.
 * This view is inflated with the default data binding component.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @param parent The parent view to bind this layout in, changes the set of {@link ViewGroup.LayoutParams}
 * used in binding the resulting view.
 * @param attachToParent Whether the inflated hierarchy should be attached to the {@code parent}
 * parameter. If false, {@code parent} is only used to create the correct subclass of
 * {@link ViewGroup.LayoutParams} for the root view in the XML.
 * @return The new binding instance.
 */
@NonNull
public static ChargingPileRedPacketPeappBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent provides the correct LayoutParams subclass for the root. With attachToParent true,
  // the root is also added to it.
  return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
}

/**
 * Inflates the view represented by {@code charging_pile_red_packet_peapp.xml} and sets the parent.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @param parent The parent view to bind this layout in, changes the set of {@link ViewGroup.LayoutParams}
 * used in binding the resulting view.
 * @param attachToParent Whether the inflated hierarchy should be attached to the {@code parent}
 * parameter. If false, {@code parent} is only used to create the correct subclass of
 * {@link ViewGroup.LayoutParams} for the root view in the XML.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance.
 */
@Deprecated
@NonNull
public static ChargingPileRedPacketPeappBinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent,
    @Nullable Object bindingComponent) {
  // inflateWithParent relies on this deprecated overload.
  return (ChargingPileRedPacketPeappBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_pile_red_packet_peapp, parent, attachToParent, bindingComponent);
}

/**
 * Inflates the view represented by {@code charging_pile_red_packet_peapp.xml}.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance.
 */
@Deprecated
@NonNull
public static ChargingPileRedPacketPeappBinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
  // With a null parent and no attach, the caller must add the returned root to a container itself.
  return (ChargingPileRedPacketPeappBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_pile_red_packet_peapp,
                null, false, bindingComponent);
}
}
