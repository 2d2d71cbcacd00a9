/*
 * Binds a stateful button's views, an AppCompatButton and a loading ProgressBar, into a
 * caller-supplied parent. inflate adds the layout's views to parent and binds parent, so getRoot
 * returns that parent; bind requires btn_stateful, then pb_loading, and throws
 * NullPointerException naming the first absent id.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreStatefulButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnStateful;

  @NonNull
  public final ProgressBar pbLoading;

  private LgWidgetCoreStatefulButtonBinding(@NonNull View rootView,
      @NonNull AppCompatButton btnStateful, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.btnStateful = btnStateful;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreStatefulButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form; the layout is inflated straight into parent, so a null parent is
    // rejected here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.lg_widget_core_stateful_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreStatefulButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_stateful;
      AppCompatButton btnStateful = ViewBindings.findChildViewById(rootView, id);
      if (btnStateful == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View that contains both ids can be bound.
      return new LgWidgetCoreStatefulButtonBinding(rootView, btnStateful, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a parent holding btn_stateful but not pb_loading leaves id at pb_loading, so
    // the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
