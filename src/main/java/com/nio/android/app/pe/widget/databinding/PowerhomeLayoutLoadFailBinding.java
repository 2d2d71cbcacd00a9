/*
 * Wraps the load-failure layout, a LinearLayout with an icon and a message text, as two fields.
 * inflate creates the view, may attach it, then bind builds the Impl subclass, whose constructor
 * finds both views by id. Its ids match the empty-state binding's, but each lookup runs only
 * inside the root it is given.
 */
package com.nio.android.app.pe.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.android.app.pe.widget.R;

/**
 * Binding for R.layout.powerhome_layout_load_fail: its views by id, no variables.
 */
public class PowerhomeLayoutLoadFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  protected PowerhomeLayoutLoadFailBinding(@Nullable Object component, @NonNull View root) {
    // The zero passed up declares no observable fields, so onFieldChange is never asked about real
    // data.
    super(component, root, 0);
    this.ivIcon = root.findViewById(R.id.iv_icon);
    this.tvMessage = root.findViewById(R.id.tv_message);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static PowerhomeLayoutLoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same result as attaching
    // directly, while bind still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.powerhome_layout_load_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerhomeLayoutLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerhomeLayoutLoadFailBinding bind(@NonNull View view) {
    return new PowerhomeLayoutLoadFailBindingImpl(null, view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, so executePendingBindings finds nothing to run for this layout.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
