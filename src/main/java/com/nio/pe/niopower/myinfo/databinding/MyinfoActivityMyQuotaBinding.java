/*
 * Gives typed access to six views of the myinfo_activity_my_quota layout: the navigation bar,
 * scroll view, heading text, quota text, hint view and a ConstraintLayout. The layout declares no
 * binding variables, so there is no model field or setter. Creation goes through the static
 * inflate and bind factories, which pass R.layout.myinfo_activity_my_quota to the data binding
 * runtime and return the concrete subclass it constructs.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView;

public abstract class MyinfoActivityMyQuotaBinding extends ViewDataBinding {

  /**
   * Despite its name, the subclass fills this from the view with id card, not from the layout's
   * root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final HintInfoView hintInfo;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userQuota;

  /**
   * Arguments after _localFieldCount are assigned positionally, so their order must match what the
   * subclass passes.
   */
  public MyinfoActivityMyQuotaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, HintInfoView hintInfo,
      CommonNavigationBarView navigationBar, ScrollView svContent, TextView tvTitle,
      TextView userQuota) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.hintInfo = hintInfo;
    this.navigationBar = navigationBar;
    this.svContent = svContent;
    this.tvTitle = tvTitle;
    this.userQuota = userQuota;
  }

  @NonNull
  public static MyinfoActivityMyQuotaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyinfoActivityMyQuotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyinfoActivityMyQuotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyinfoActivityMyQuotaBinding>inflateInternal(inflater, R.layout.myinfo_activity_my_quota, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyinfoActivityMyQuotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyinfoActivityMyQuotaBinding>inflateInternal(inflater, R.layout.myinfo_activity_my_quota, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result of the component overload is cast to this
   * type.
   */
  public static MyinfoActivityMyQuotaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyinfoActivityMyQuotaBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MyinfoActivityMyQuotaBinding)bind(component, view, R.layout.myinfo_activity_my_quota);
  }
}
