/*
 * Gives typed access to a single-TextView list item and creates it either by inflating the item
 * layout or by binding to a view already inflated from it. Overloads without a component fetch
 * DataBindingUtil's default component and delegate to the one that takes it, which passes the
 * layout id to the ViewDataBinding base class.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ChargingPilePoiHotsearchItemBinding extends ViewDataBinding {
  /**
   * The layout's root view itself, so this field and getRoot() refer to the same TextView.
   */
  @NonNull
  public final TextView hotsearchText;

  public ChargingPilePoiHotsearchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView hotsearchText) {
    // The base constructor runs first; the subclass passes zero observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.hotsearchText = hotsearchText;
  }

  @NonNull
  public static ChargingPilePoiHotsearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPilePoiHotsearchItemBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ChargingPilePoiHotsearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item view comes back detached.
    return ViewDataBinding.<ChargingPilePoiHotsearchItemBinding>inflateInternal(inflater, cn.com.evsano.map.R.layout.charging_pile_poi_hotsearch_item, null, false, component);
  }

  @NonNull
  public static ChargingPilePoiHotsearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list items, pass the parent with attachToRoot false so the parent's layout parameters
    // apply while the adapter still adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPilePoiHotsearchItemBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ChargingPilePoiHotsearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates charging_pile_poi_hotsearch_item and builds the subclass around its
    // single view.
    return ViewDataBinding.<ChargingPilePoiHotsearchItemBinding>inflateInternal(inflater, cn.com.evsano.map.R.layout.charging_pile_poi_hotsearch_item, root, attachToRoot, component);
  }

  public static ChargingPilePoiHotsearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPilePoiHotsearchItemBinding#bind(View)}
   */
  @Deprecated
  public static ChargingPilePoiHotsearchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class registered for this layout; the cast narrows it to
    // this type.
    return (ChargingPilePoiHotsearchItemBinding)bind(component, view, cn.com.evsano.map.R.layout.charging_pile_poi_hotsearch_item);
  }
}
