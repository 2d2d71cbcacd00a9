/*
 * Binds the powercharging_swap_order_info_item_view layout, whose root is a LinearLayout holding a
 * key text, a value text, a value_text_line view and a sub value text. The constructor finds each
 * view by id once. bind wraps an existing tree, and inflate creates one and then calls bind. The
 * layout holds no variables, so the data-binding hooks stay empty and report nothing pending.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

/**
 * Binding for R.layout.powercharging_swap_order_info_item_view: its views by id, no variables.
 */
public class PowerchargingSwapOrderInfoItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View valueTextLine;

  @NonNull
  public final TextView subValue;

  protected PowerchargingSwapOrderInfoItemViewBinding(@Nullable Object component, @NonNull View root) {
    // The 0 means no observable fields, so the base class sets up no listeners.
    super(component, root, 0);
    this.keyText = root.findViewById(R.id.key_text);
    this.valueText = root.findViewById(R.id.value_text);
    // value_text_line is typed as a plain View, so only View methods are available on it.
    this.valueTextLine = root.findViewById(R.id.value_text_line);
    this.subValue = root.findViewById(R.id.sub_value);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root element has to remain a LinearLayout for this cast to succeed.
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static PowerchargingSwapOrderInfoItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the view is attached at most once, by the step below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.powercharging_swap_order_info_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerchargingSwapOrderInfoItemViewBinding bind(@NonNull View view) {
    return new PowerchargingSwapOrderInfoItemViewBinding(null, view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // false: the layout uses no variable with that id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
