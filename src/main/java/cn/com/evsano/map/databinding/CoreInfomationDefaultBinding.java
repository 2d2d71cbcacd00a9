/*
 * Holds the two ImageViews and one TextView of the core_infomation_default layout, and provides
 * static factories to inflate that layout or bind a view already inflated from it. The short
 * overloads pass DataBindingUtil.getDefaultComponent() on to the deprecated ones, which make the
 * only calls into ViewDataBinding. Field references are final and set once by the constructor.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class CoreInfomationDefaultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ImageView startImage;

  /**
   * Views arrive in alphabetical field order, endImage first, as resolved by a subclass.
   */
  public CoreInfomationDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView endImage, TextView noticeText, ImageView startImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endImage = endImage;
    this.noticeText = noticeText;
    this.startImage = startImage;
  }

  @NonNull
  public static CoreInfomationDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since this path inflates with a null parent and attachToParent
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoreInfomationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and it becomes the root's parent only when
    // attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoreInfomationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<CoreInfomationDefaultBinding>inflateInternal(inflater, R.layout.core_infomation_default, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CoreInfomationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CoreInfomationDefaultBinding>inflateInternal(inflater, R.layout.core_infomation_default, null, false, bindingComponent);
  }

  public static CoreInfomationDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoreInfomationDefaultBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view is expected to be the root inflated from R.layout.core_infomation_default; the result
    // is cast to this binding type.
    return (CoreInfomationDefaultBinding) bind(bindingComponent, view, R.layout.core_infomation_default);
  }
}
