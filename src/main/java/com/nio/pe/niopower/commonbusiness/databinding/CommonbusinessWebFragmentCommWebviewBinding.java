/*
 * Declares the typed view fields of the web fragment layout, whose bound views are a
 * RelativeLayout root, a VerticalSwipeRefreshLayout, a FrameLayout content area, a DWebView and an
 * EmptyLayout, and the static ways to get a binding for it. Overloads without a component argument
 * use DataBindingUtil's default component. All inflation ends in inflateInternal with
 * commonbusiness_web_fragment_comm_webview, and bind wraps a view already inflated from that
 * layout.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.lego.widget.web.webview.DWebView;
import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.webview.EmptyLayout;
import com.nio.pe.niopower.commonbusiness.webview.VerticalSwipeRefreshLayout;

public abstract class CommonbusinessWebFragmentCommWebviewBinding extends ViewDataBinding {
    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final VerticalSwipeRefreshLayout mSwipeRefresh;

    @NonNull
    public final DWebView mWebView;

    /**
     * The subclass passes views from slots 4, 2, 0, 1 and 3 in this order, so the parameter order,
     * not the layout order, decides which view lands in which field.
     */
    public CommonbusinessWebFragmentCommWebviewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EmptyLayout emptyLayout, FrameLayout flContent,
        RelativeLayout rootLayout, VerticalSwipeRefreshLayout mSwipeRefresh, DWebView mWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.flContent = flContent;
        this.rootLayout = rootLayout;
        this.mSwipeRefresh = mSwipeRefresh;
        this.mWebView = mWebView;
    }
  @NonNull
  public static CommonbusinessWebFragmentCommWebviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CommonbusinessWebFragmentCommWebviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets the parent supply layout params without adding the
    // view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static CommonbusinessWebFragmentCommWebviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommonbusinessWebFragmentCommWebviewBinding>inflateInternal(inflater, R.layout.commonbusiness_web_fragment_comm_webview, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static CommonbusinessWebFragmentCommWebviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false under the given component.
    return ViewDataBinding.<CommonbusinessWebFragmentCommWebviewBinding>inflateInternal(inflater, R.layout.commonbusiness_web_fragment_comm_webview, null, false, component);
  }
  public static CommonbusinessWebFragmentCommWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CommonbusinessWebFragmentCommWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout id and narrows it to this type.
    return (CommonbusinessWebFragmentCommWebviewBinding)bind(component, view, R.layout.commonbusiness_web_fragment_comm_webview);
  }
}
