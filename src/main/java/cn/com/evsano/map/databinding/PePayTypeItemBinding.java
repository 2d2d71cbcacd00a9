/*
 * Holds the views of a pay-type list item: its root layout, check box, name, icon and tips. It
 * also offers factories for it. inflate builds the pe_pay_type_item layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that already holds that layout. Each
 * non-deprecated overload forwards to its deprecated counterpart with
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class PePayTypeItemBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tips;

  /**
   * The parameter order (root layout, check box, name, icon, tips) differs from the field
   * declaration order, so a subclass must follow this list and not the fields.
   */
  public PePayTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CheckBox checkBox, TextView nameText, ImageView icon,
      TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.icon = icon;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.tips = tips;
  }

  @NonNull
  public static PePayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PePayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new root is attached to root only when attachToRoot is true.
    return ViewDataBinding.<PePayTypeItemBinding>inflateInternal(inflater, R.layout.pe_pay_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static PePayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PePayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root stays detached.
    return ViewDataBinding.<PePayTypeItemBinding>inflateInternal(inflater, R.layout.pe_pay_type_item, null, false, component);
  }

  public static PePayTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PePayTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view holds this layout.
    return (PePayTypeItemBinding)bind(component, view, R.layout.pe_pay_type_item);
  }
}
