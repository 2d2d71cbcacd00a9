/*
 * Holds the single RecyclerView reference of the charging_pay_type_choice_dialog layout and
 * provides bind and inflate factories for it. The short overloads add DataBindingUtil's default
 * component and forward to deprecated overloads that call the ViewDataBinding helpers with this
 * layout id and cast the result. No variables are declared, so callers work with firstRecyclerView
 * directly.
 */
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

public abstract class ChargingPayTypeChoiceDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView firstRecyclerView;

  /**
   * The subclass passes bindings[1] as the list; the layout's root scroll view is kept only as a
   * private field in that subclass.
   */
  public ChargingPayTypeChoiceDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView firstRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRecyclerView = firstRecyclerView;
  }

  public static ChargingPayTypeChoiceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingPayTypeChoiceDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChargingPayTypeChoiceDialogBinding)bind(component, view, R.layout.charging_pay_type_choice_dialog);
  }

  @NonNull
  public static ChargingPayTypeChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false the parent only lends layout parameters and does not receive the new
   * root.
   */
  @NonNull
  public static ChargingPayTypeChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingPayTypeChoiceDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (ChargingPayTypeChoiceDialogBinding)inflateInternal(inflater, R.layout.charging_pay_type_choice_dialog, parent, attachToParent, component);
  }

  /**
   * Inflates detached: the parent is null and attachToParent is false.
   */
  @Deprecated
  @NonNull
  public static ChargingPayTypeChoiceDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ChargingPayTypeChoiceDialogBinding)inflateInternal(inflater, R.layout.charging_pay_type_choice_dialog, null, false, component);
  }
}
