/*
 * Holds typed references to the views of the activity_charging_prepay layout, a plain container
 * view and a CommonNavigationBarView header, and offers static ways to obtain one. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id. The bind overloads wrap a
 * view that is already inflated. The concrete subclass locates both views and passes them to the
 * constructor.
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

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class ActivityChargingPrepayBinding extends ViewDataBinding {
  @NonNull
  public final View filterContainer;

  @NonNull
  public final CommonNavigationBarView header;

  /**
   * Receives the two views already picked out by the subclass, so the fields are set once here and
   * never reassigned.
   */
  public ActivityChargingPrepayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View filterContainer, CommonNavigationBarView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterContainer = filterContainer;
    this.header = header;
  }

  @NonNull
  public static ActivityChargingPrepayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that passes a null parent and no attach, so the returned root is
    // detached and the caller must add it to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChargingPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChargingPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChargingPrepayBinding>inflateInternal(inflater, R.layout.activity_charging_prepay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChargingPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChargingPrepayBinding>inflateInternal(inflater, R.layout.activity_charging_prepay, null, false, component);
  }

  public static ActivityChargingPrepayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChargingPrepayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_charging_prepay, because the
    // lookup finds the binding type by that layout id.
    return (ActivityChargingPrepayBinding)bind(component, view, R.layout.activity_charging_prepay);
  }
}
