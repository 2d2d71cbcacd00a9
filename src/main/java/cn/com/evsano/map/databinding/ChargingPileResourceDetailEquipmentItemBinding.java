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

import cn.com.evsano.map.R;

/**
 * Typed holder for the icon and text of charging_pile_resource_detail_equipment_item. The root is
 * not exposed as a field.
 */
public abstract class ChargingPileResourceDetailEquipmentItemBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from slot 1.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Set once in the constructor from slot 2.
     */
    @NonNull
    public final TextView text;

    /**
     * Bind an inflated view to this binding.
     *
     * @param component The bindingComponent to bind with
     * @param view      The root view of the inflated layout
     */
    public ChargingPileResourceDetailEquipmentItemBinding(Object component, View view, int localFieldCount, ImageView icon, TextView text) {
        // Parameter order must match the slot order that the subclass passes. Here that is 1 then
        // 2.
        super(component, view, localFieldCount);
        this.icon = icon;
        this.text = text;
    }

/**
 * Binds the given root view of {@code charging_pile_resource_detail_equipment_item.xml}.
 *
 * @param view The view to use with the returned binding.
 * @return The new binding instance
 */
public static ChargingPileResourceDetailEquipmentItemBinding bind(@NonNull View view) {
  // Passes the default component, which is null when none has been set.
  return bind(view, DataBindingUtil.getDefaultComponent());
}

/**
 * Binds the given root view of {@code charging_pile_resource_detail_equipment_item.xml}.
 *
 * @param view The view to use with the returned binding.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance
 */
@Deprecated
public static ChargingPileResourceDetailEquipmentItemBinding bind(
    @NonNull View view, @Nullable Object bindingComponent) {
  // The cast depends on this layout id naming this class's own layout. It is still reached from
  // bind(View), so it stays despite the deprecation.
  return (ChargingPileResourceDetailEquipmentItemBinding)bind(bindingComponent, view, R.layout.charging_pile_resource_detail_equipment_item);
}

/**
 * Inflates the view represented by {@code charging_pile_resource_detail_equipment_item.xml}.
 * This view is inflated with the default data binding component.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @return The new binding instance.
 */
@NonNull
public static ChargingPileResourceDetailEquipmentItemBinding inflate(
    @NonNull LayoutInflater layoutInflater) {
  // No parent is given, so the root has no parent-derived LayoutParams when it is returned.
  return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
}

/**
 * Inflates the view represented by {@code charging_pile_resource_detail_equipment_item.xml} and sets the parent.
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
public static ChargingPileResourceDetailEquipmentItemBinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only shapes the root's LayoutParams unless attachToParent is true, in which case
  // the root is also added to it.
  return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
}

/**
 * Inflates the view represented by {@code charging_pile_resource_detail_equipment_item.xml} and sets the parent.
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
public static ChargingPileResourceDetailEquipmentItemBinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent,
    @Nullable Object bindingComponent) {
  // The non-deprecated inflateWithParent funnels through this overload.
  return (ChargingPileResourceDetailEquipmentItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_pile_resource_detail_equipment_item, parent, attachToParent, bindingComponent);
}

/**
 * Inflates the view represented by {@code charging_pile_resource_detail_equipment_item.xml}.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance.
 */
@Deprecated
@NonNull
public static ChargingPileResourceDetailEquipmentItemBinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
  // The returned root is detached, and its LayoutParams come from whichever container adds it
  // later.
  return (ChargingPileResourceDetailEquipmentItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_pile_resource_detail_equipment_item,
                null, false, bindingComponent);
}
}
