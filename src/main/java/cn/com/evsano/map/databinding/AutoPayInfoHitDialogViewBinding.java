/*
 * Declares a binding for the auto_pay_info_hit_dialog_view layout that exposes one bindable
 * CharSequence, text, instead of view fields. The concrete subclass implements setText to store
 * the value and schedule a rebind, and getText reads back the stored field. The static inflate and
 * bind overloads create the binding by inflating that layout or attaching to a view already
 * inflated from it, using DataBindingUtil's default component when none is passed.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class AutoPayInfoHitDialogViewBinding extends ViewDataBinding {

  /**
   * Backing value for the text property. Subclasses write it in setText, and it is null until
   * then.
   */
  @Bindable
  public CharSequence mText;

  public AutoPayInfoHitDialogViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can also mark its dirty flag, notify listeners and request a rebind
   * when the value changes.
   */
  public abstract void setText(@Nullable CharSequence text);
  @Nullable
  public CharSequence getText() {
    return mText;
  }

  @NonNull
  public static AutoPayInfoHitDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AutoPayInfoHitDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back detached and the caller must attach it.
    return ViewDataBinding.<AutoPayInfoHitDialogViewBinding>inflateInternal(inflater, R.layout.auto_pay_info_hit_dialog_view, null, false, component);
  }

  @NonNull
  public static AutoPayInfoHitDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AutoPayInfoHitDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A parent with attachToParent false only supplies layout params; with true the root is also
    // added to it.
    return ViewDataBinding.<AutoPayInfoHitDialogViewBinding>inflateInternal(inflater, R.layout.auto_pay_info_hit_dialog_view, parent, attachToParent, component);
  }

  public static AutoPayInfoHitDialogViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static AutoPayInfoHitDialogViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be a root inflated from auto_pay_info_hit_dialog_view, and the result is cast
    // down to this type.
    return (AutoPayInfoHitDialogViewBinding)bind(component, view, R.layout.auto_pay_info_hit_dialog_view);
  }
}
