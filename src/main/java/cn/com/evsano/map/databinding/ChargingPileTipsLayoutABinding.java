package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

/**
 * Typed holder for charging_pile_tips_layout_a. Unlike the other item layouts, its root is exposed
 * as rootLayout.
 */
public abstract class ChargingPileTipsLayoutABinding extends ViewDataBinding {
    /**
     * This is the root of the layout (slot 0), not a child container.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Set from slot 1.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Set from slot 2.
     */
    @NonNull
    public final TextView text;

    /**
     * Bind an inflated view to this binding.
     *
     * @param component The bindingComponent to bind with
     * @param view      The root view of the inflated layout
     */
    public ChargingPileTipsLayoutABinding(Object component, View view, int localFieldCount, ConstraintLayout rootLayout, ImageView icon, TextView text) {
        // Parameter order must match the subclass's slot order: 0, 1, 2.
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.text = text;
    }

/**
 * Binds the given root view of {@code charging_pile_tips_layout_a.xml}.
 *
 * @param view The view to use with the returned binding.
 * @return The new binding instance
 */
public static ChargingPileTipsLayoutABinding bind(@NonNull View view) {
  // Passes the default component, which is null when none has been set.
  return bind(view, DataBindingUtil.getDefaultComponent());
}

/**
 * Binds the given root view of {@code charging_pile_tips_layout_a.xml}.
 *
 * @param view The view to use with the returned binding.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance
 */
@Deprecated
public static ChargingPileTipsLayoutABinding bind(@NonNull View view,
    @Nullable Object bindingComponent) {
  // The cast depends on this layout id matching this class. bind(View) still goes through here.
  return (ChargingPileTipsLayoutABinding)bind(bindingComponent, view, R.layout.charging_pile_tips_layout_a);
}

/**
 * Inflates the view represented by {@code charging_pile_tips_layout_a.xml}.
 * This view is inflated with the default data binding component.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @return The new binding instance.
 */
@NonNull
public static ChargingPileTipsLayoutABinding inflate(@NonNull LayoutInflater layoutInflater) {
  // The root is created without a parent, so it has no parent-derived LayoutParams yet.
  return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
}

/**
 * Inflates the view represented by {@code charging_pile_tips_layout_a.xml} and sets the parent.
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
public static ChargingPileTipsLayoutABinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent supplies the root's LayoutParams. With attachToParent true, the root is also added
  // to the parent.
  return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
}

/**
 * Inflates the view represented by {@code charging_pile_tips_layout_a.xml} and sets the parent.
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
public static ChargingPileTipsLayoutABinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent,
    @Nullable Object bindingComponent) {
  // inflateWithParent depends on this deprecated overload.
  return (ChargingPileTipsLayoutABinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_pile_tips_layout_a, parent, attachToParent, bindingComponent);
}

/**
 * Inflates the view represented by {@code charging_pile_tips_layout_a.xml}.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance.
 */
@Deprecated
@NonNull
public static ChargingPileTipsLayoutABinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
  // A null parent and attach false return a detached root that the caller has to place.
  return (ChargingPileTipsLayoutABinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_pile_tips_layout_a,
                null, false, bindingComponent);
}
}
