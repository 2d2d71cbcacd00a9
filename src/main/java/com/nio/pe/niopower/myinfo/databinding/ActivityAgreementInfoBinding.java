/*
 * Abstract data-binding class for the activity_agreement_info layout that exposes five views as
 * public fields. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's ID, and the non-deprecated ones pass DataBindingUtil's
 * default component. The data binding runtime creates the concrete instance.
 * ActivityAgreementInfoBindingImpl in this document extends this class and supplies the views.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.webview.NioPowerBaseWebView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class ActivityAgreementInfoBinding extends ViewDataBinding {
  /**
   * Despite its name, this is not the layout root: the Impl fills it with the LinearLayout mapped
   * from the linearLayout ID, while the root is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final NioPowerBaseWebView webView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the Impl passes 0.
   */
  public ActivityAgreementInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, CommonNavigationBarView navigationBar, NioPowerLoadingView loadingView,
      TextView contentText, NioPowerBaseWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.loadingView = loadingView;
    this.contentText = contentText;
    this.webView = webView;
  }

  @NonNull
  public static ActivityAgreementInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and the default component, so the returned binding's root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAgreementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the deprecated four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAgreementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout, optionally attaching it to parent, and returns the
    // binding for it with the given component.
    return ViewDataBinding.<ActivityAgreementInfoBinding>inflateInternal(inflater, R.layout.activity_agreement_info, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAgreementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attaching.
    return ViewDataBinding.<ActivityAgreementInfoBinding>inflateInternal(inflater, R.layout.activity_agreement_info, null, false, component);
  }

  public static ActivityAgreementInfoBinding bind(@NonNull View view) {
    // Binds an already inflated view from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout ID, so it is cast to this
    // type.
    return (ActivityAgreementInfoBinding)bind(component, view, R.layout.activity_agreement_info);
  }
}
