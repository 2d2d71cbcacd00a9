/*
 * Creates or attaches the data binding for the myinfo_view_mall_footer layout and exposes its
 * single TextView as mallFooterText. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. The overloads that take no component argument pass
 * DataBindingUtil.getDefaultComponent() along. The concrete object returned is built by the data
 * binding runtime; this abstract type only fixes the view field and the factory methods.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.R;

public abstract class MyinfoViewMallFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView mallFooterText;

  /**
   * Stores the text view supplied by the concrete subclass; the field is final, so the view cannot
   * be replaced after construction.
   */
  public MyinfoViewMallFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mallFooterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mallFooterText = mallFooterText;
  }

  @NonNull
  public static MyinfoViewMallFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyinfoViewMallFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyinfoViewMallFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyinfoViewMallFooterBinding>inflateInternal(inflater, R.layout.myinfo_view_mall_footer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyinfoViewMallFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<MyinfoViewMallFooterBinding>inflateInternal(inflater, R.layout.myinfo_view_mall_footer, null, false, component);
  }

  public static MyinfoViewMallFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyinfoViewMallFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime builds the binding registered for myinfo_view_mall_footer, and the cast narrows
    // it to this type.
    return (MyinfoViewMallFooterBinding)bind(component, view, R.layout.myinfo_view_mall_footer);
  }
}
