/*
 * Exposes four views of the pop-dialog layout as typed fields: a panel, two buttons and a
 * container. Static factories either inflate R.layout.activity_pop_dialog or bind to a view
 * already inflated from it. Each overload without a component argument forwards to its deprecated
 * twin with DataBindingUtil's default component, and that twin calls ViewDataBinding's
 * inflateInternal or bind. The subclass supplies the views once, at construction.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class ActivityPopDialogBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout chargerInfoPanel;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final LinearLayout container;

  /**
   * All four fields are final and assigned once. The subclass passes views already cast to these
   * types, so a layout whose views have other types fails at that cast, not here.
   */
  public ActivityPopDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chargerInfoPanel, Button leftButton, Button rightButton,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargerInfoPanel = chargerInfoPanel;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.container = container;
  }

  @NonNull
  public static ActivityPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the returned root is unattached, and the caller
    // adds it to a dialog window or container.
    return ViewDataBinding.<ActivityPopDialogBinding>inflateInternal(inflater, R.layout.activity_pop_dialog, null, false, component);
  }

  @NonNull
  public static ActivityPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A non-null parent with attachToParent false only lends layout params; with true the root is
    // also added to parent.
    return ViewDataBinding.<ActivityPopDialogBinding>inflateInternal(inflater, R.layout.activity_pop_dialog, parent, attachToParent, component);
  }

  public static ActivityPopDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityPopDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from activity_pop_dialog, and the library's generic result
    // is cast down to this type.
    return (ActivityPopDialogBinding)bind(component, view, R.layout.activity_pop_dialog);
  }
}
