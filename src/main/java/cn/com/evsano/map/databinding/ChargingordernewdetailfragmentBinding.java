/*
 * Binding for a layout exposing two views, a title bar and a charging-order view. The constructor
 * stores both after the superclass records the component, root and local field count. The static
 * inflate and bind overloads target R.layout.chargingordernewdetailfragment, and those without a
 * component use DataBindingUtil's default.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.pe.lib.widget.core.charging.PeChargingOrderView;

public abstract class ChargingordernewdetailfragmentBinding extends ViewDataBinding {
  @NonNull
  public final PeChargingOrderView chargingOrderView;

  @NonNull
  public final LgTitleBar titleBar;

  /**
   * Parameters arrive title bar first, the reverse of the field declarations. A subclass passing
   * resolved views positionally must follow this parameter order.
   */
  public ChargingordernewdetailfragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LgTitleBar titleBar, PeChargingOrderView chargingOrderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.chargingOrderView = chargingOrderView;
  }

  @NonNull
  public static ChargingordernewdetailfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingordernewdetailfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Component-taking overload; inflateInternal builds the binding registered for this layout id.
    return ViewDataBinding.<ChargingordernewdetailfragmentBinding>inflateInternal(inflater, R.layout.chargingordernewdetailfragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChargingordernewdetailfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingordernewdetailfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingordernewdetailfragmentBinding>inflateInternal(inflater, R.layout.chargingordernewdetailfragment, null, false, component);
  }

  public static ChargingordernewdetailfragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingordernewdetailfragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding's static bind is cast to this type, and the view must come
    // from this layout.
    return (ChargingordernewdetailfragmentBinding) bind(component, view, R.layout.chargingordernewdetailfragment);
  }
}
