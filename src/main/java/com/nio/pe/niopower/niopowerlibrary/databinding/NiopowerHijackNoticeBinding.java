/*
 * Base binding for the hijack notice layout, which exposes no child views and no variables, only
 * the root the framework holds. Its static inflate and bind overloads all end in framework calls
 * with R.layout.niopower_hijack_notice; the ones without a component fill in the default
 * component.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class NiopowerHijackNoticeBinding extends ViewDataBinding {
  /**
   * With no view fields to receive, the constructor only forwards the component, root and
   * observed-field count.
   */
  public NiopowerHijackNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NiopowerHijackNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NiopowerHijackNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerHijackNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NiopowerHijackNoticeBinding)ViewDataBinding.<NiopowerHijackNoticeBinding>inflateInternal(inflater, R.layout.niopower_hijack_notice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NiopowerHijackNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with no parent layout parameters applied.
    return (NiopowerHijackNoticeBinding)ViewDataBinding.<NiopowerHijackNoticeBinding>inflateInternal(inflater, R.layout.niopower_hijack_notice, null, false, component);
  }

  public static NiopowerHijackNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static NiopowerHijackNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NiopowerHijackNoticeBinding)bind(component, view, R.layout.niopower_hijack_notice);
  }
}
