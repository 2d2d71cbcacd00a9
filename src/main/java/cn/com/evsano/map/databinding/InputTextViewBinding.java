/*
 * Holds typed references to the four views of the input_text_view layout, and offers factories
 * that inflate that layout or wrap a view already inflated from it. The short inflate and bind
 * overloads forward to deprecated ones, adding DataBindingUtil.getDefaultComponent(). Those
 * deprecated overloads pass R.layout.input_text_view to ViewDataBinding, which creates the
 * concrete binding. The fields are final and fixed at construction.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class InputTextViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView desc;

  @NonNull
  public final EditText inputEditText;

  /**
   * Parameter order is closeIcon, confirm, desc, inputEditText; confirm and desc are both
   * TextViews, so swapping them compiles but wires the wrong views.
   */
  public InputTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, TextView confirm, TextView desc, EditText inputEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.confirm = confirm;
    this.desc = desc;
    this.inputEditText = inputEditText;
  }

  @NonNull
  public static InputTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.input_text_view, null, false, bindingComponent);
  }

  @NonNull
  public static InputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<InputTextViewBinding>inflateInternal(inflater, R.layout.input_text_view, root, attachToRoot, bindingComponent);
  }

  public static InputTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InputTextViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view is the root of an input_text_view hierarchy.
    return (InputTextViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.input_text_view);
  }
}
