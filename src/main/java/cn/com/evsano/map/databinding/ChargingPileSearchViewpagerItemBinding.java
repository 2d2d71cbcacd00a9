package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

/**
 * Typed holder for charging_pile_search_viewpager_item, whose root view is the RecyclerView
 * itself.
 */
public abstract class ChargingPileSearchViewpagerItemBinding extends ViewDataBinding {
    /**
     * This is the root of the layout (slot 0), so it is also the view that getRoot returns.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bind an inflated view to this binding.
     *
     * @param component The bindingComponent to bind with
     * @param view      The root view of the inflated layout
     */
    public ChargingPileSearchViewpagerItemBinding(Object component, View view, int localFieldCount, RecyclerView recyclerView) {
        // The single view argument is the root, taken from slot 0 by the subclass.
        super(component, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

/**
 * Binds the given root view of {@code charging_pile_search_viewpager_item.xml}.
 *
 * @param view The view to use with the returned binding.
 * @return The new binding instance
 */
public static ChargingPileSearchViewpagerItemBinding bind(@NonNull View view) {
  // Uses the default component, which is null when none has been set.
  return bind(view, DataBindingUtil.getDefaultComponent());
}

/**
 * Binds the given root view of {@code charging_pile_search_viewpager_item.xml}.
 *
 * @param view The view to use with the returned binding.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance
 */
@Deprecated
public static ChargingPileSearchViewpagerItemBinding bind(@NonNull View view,
    @Nullable Object bindingComponent) {
  // The cast holds only while this layout id belongs to this class. bind(View) depends on this
  // overload, so it is kept.
  return (ChargingPileSearchViewpagerItemBinding)bind(bindingComponent, view, R.layout.charging_pile_search_viewpager_item);
}

/**
 * Inflates the view represented by {@code charging_pile_search_viewpager_item.xml}.
 * This view is inflated with the default data binding component.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @return The new binding instance.
 */
@NonNull
public static ChargingPileSearchViewpagerItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
  // The RecyclerView is returned without a parent and gets LayoutParams only when a container adds
  // it.
  return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
}

/**
 * Inflates the view represented by {@code charging_pile_search_viewpager_item.xml} and sets the parent.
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
public static ChargingPileSearchViewpagerItemBinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent supplies the RecyclerView's LayoutParams. With attachToParent true, the
  // RecyclerView is also added to the parent.
  return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
}

/**
 * Inflates the view represented by {@code charging_pile_search_viewpager_item.xml} and sets the parent.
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
public static ChargingPileSearchViewpagerItemBinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent,
    @Nullable Object bindingComponent) {
  // inflateWithParent calls this deprecated overload, so both must stay together.
  return (ChargingPileSearchViewpagerItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_pile_search_viewpager_item, parent, attachToParent, bindingComponent);
}

/**
 * Inflates the view represented by {@code charging_pile_search_viewpager_item.xml}.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance.
 */
@Deprecated
@NonNull
public static ChargingPileSearchViewpagerItemBinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
  // A null parent and no attach mean the caller is responsible for adding the returned view to a
  // container.
  return (ChargingPileSearchViewpagerItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_pile_search_viewpager_item,
                null, false, bindingComponent);
}
}
