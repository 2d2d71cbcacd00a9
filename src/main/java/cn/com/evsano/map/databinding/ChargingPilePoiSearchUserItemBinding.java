package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;

/**
 * Typed holder for the views of charging_pile_poi_search_user_item. The concrete subclass fills
 * both fields from the bindings array, so callers read views here instead of looking them up by
 * id.
 */
public abstract class ChargingPilePoiSearchUserItemBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from slot 1 of the mapped bindings array.
     */
    @NonNull
    public final GlideImageView imAvatar;

    /**
     * Set once in the constructor from slot 2 of the mapped bindings array.
     */
    @NonNull
    public final TextView userName;

    /**
     * Bind an inflated view to this binding.
     *
     * @param component The bindingComponent to bind with
     * @param view      The root view of the inflated layout
     */
    public ChargingPilePoiSearchUserItemBinding(Object component, View view, int localFieldCount, GlideImageView imAvatar, TextView userName) {
        // Argument order must match the order in which the subclass passes bindings slots.
        // Swapping imAvatar and userName there makes its casts fail at construction.
        super(component, view, localFieldCount);
        this.imAvatar = imAvatar;
        this.userName = userName;
    }

/**
 * Binds the given root view of {@code charging_pile_poi_search_user_item.xml}.
 *
 * @param view The view to use with the returned binding.
 * @return The new binding instance
 */
public static ChargingPilePoiSearchUserItemBinding bind(@NonNull View view) {
  // Uses the process-wide default component, which is null when none has been set.
  return bind(view, DataBindingUtil.getDefaultComponent());
}

/**
 * Binds the given root view of {@code charging_pile_poi_search_user_item.xml}.
 *
 * @param view The view to use with the returned binding.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance
 */
@Deprecated
public static ChargingPilePoiSearchUserItemBinding bind(@NonNull View view,
    @Nullable Object bindingComponent) {
  // The layout id picks which binding class is built, so this cast only holds while it names this
  // class's own layout. bind(View) routes through here, so this overload has to stay even though
  // it is deprecated.
  return (ChargingPilePoiSearchUserItemBinding)bind(bindingComponent, view, R.layout.charging_pile_poi_search_user_item);
}

/**
 * Inflates the view represented by {@code charging_pile_poi_search_user_item.xml}.
 * This view is inflated with the default data binding component.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @return The new binding instance.
 */
@NonNull
public static ChargingPilePoiSearchUserItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
  // The root is inflated with no parent, so it has no parent-derived LayoutParams until a
  // container adds it.
  return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
}

/**
 * Inflates the view represented by {@code charging_pile_poi_search_user_item.xml} and sets the parent.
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
public static ChargingPilePoiSearchUserItemBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Same path as inflate, except the parent supplies the root's LayoutParams. With attachToParent
  // true, the root is also added to parent right away.
  return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
}

/**
 * Inflates the view represented by {@code charging_pile_poi_search_user_item.xml} and sets the parent.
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
public static ChargingPilePoiSearchUserItemBinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent,
    @Nullable Object bindingComponent) {
  // inflateWithParent depends on this deprecated overload, so it has to stay.
  return (ChargingPilePoiSearchUserItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_pile_poi_search_user_item, parent, attachToParent, bindingComponent);
}

/**
 * Inflates the view represented by {@code charging_pile_poi_search_user_item.xml}.
 *
 * @param layoutInflater The {@link LayoutInflater} to use when inflating the view.
 * @param bindingComponent The binding component to use with the returned binding.
 * @return The new binding instance.
 */
@Deprecated
@NonNull
public static ChargingPilePoiSearchUserItemBinding inflate(
    @NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
  // With a null parent and attach false, the root comes back detached. Its LayoutParams are
  // whatever the container that later adds it assigns.
  return (ChargingPilePoiSearchUserItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_pile_poi_search_user_item,
                null, false, bindingComponent);
}
}
