/*
 * Holds the four id-carrying views of niopower_activity_niopower_web_view: a navigation bar, a
 * title row with its TextView, and the web view. The static inflate overloads route through
 * inflateInternal with this layout id, and the bind overloads attach to an already inflated view.
 * Both default to DataBindingUtil's component when none is given. The fields are final and filled
 * by the subclass constructor, so they never change for a given binding.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Binding for R.layout.niopower_activity_niopower_web_view.
 */
public abstract class NiopowerActivityNiopowerWebViewBinding extends ViewDataBinding {
  @NonNull
  public final com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar;

  @NonNull
  public final android.widget.LinearLayout titleLayout;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final com.nio.pe.niopower.niopowerlibrary.base.webview.NioPowerBaseWebView webviewContent;

  /**
   * Parameter order matches the slot order the subclass uses, with the navigation bar first and
   * the web view last.
   */
  public NiopowerActivityNiopowerWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar, android.widget.LinearLayout titleLayout, android.widget.TextView titleView, com.nio.pe.niopower.niopowerlibrary.base.webview.NioPowerBaseWebView webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static NiopowerActivityNiopowerWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerActivityNiopowerWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only borrows root's layout params.
    return ViewDataBinding.<NiopowerActivityNiopowerWebViewBinding>inflateInternal(inflater, R.layout.niopower_activity_niopower_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static NiopowerActivityNiopowerWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerActivityNiopowerWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, no layout params are applied to the root view.
    return ViewDataBinding.<NiopowerActivityNiopowerWebViewBinding>inflateInternal(inflater, R.layout.niopower_activity_niopower_web_view, null, false, component);
  }

  public static NiopowerActivityNiopowerWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerActivityNiopowerWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view; the cast needs that view to be this layout's
    // root.
    return (NiopowerActivityNiopowerWebViewBinding)bind(component, view, R.layout.niopower_activity_niopower_web_view);
  }
}
