package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class MyinfoActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView chargingRule;

  @NonNull
  public final TextView communityManager;

  @NonNull
  public final TextView oneClickPowerServiceAgreement;

  @NonNull
  public final TextView openSoftwareStatement;

  @NonNull
  public final TextView powerServiceAgreement;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView report;

  @NonNull
  public final CommonNavigationBarView titleBar;

  @NonNull
  public final TextView userAgreement;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected Boolean mVisible;

  protected MyinfoActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chargingRule, TextView communityManager, TextView oneClickPowerServiceAgreement,
      TextView openSoftwareStatement, TextView powerServiceAgreement, TextView privacyPolicy,
      TextView report, CommonNavigationBarView titleBar, TextView userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargingRule = chargingRule;
    this.communityManager = communityManager;
    this.oneClickPowerServiceAgreement = oneClickPowerServiceAgreement;
    this.openSoftwareStatement = openSoftwareStatement;
    this.powerServiceAgreement = powerServiceAgreement;
    this.privacyPolicy = privacyPolicy;
    this.report = report;
    this.titleBar = titleBar;
    this.userAgreement = userAgreement;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static MyinfoActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MyinfoActivityAboutBinding>inflateInternal(inflater, R.layout.myinfo_activity_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyinfoActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MyinfoActivityAboutBinding>inflateInternal(inflater, R.layout.myinfo_activity_about, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MyinfoActivityAboutBinding bind(@NonNull View view) {
    return (MyinfoActivityAboutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.myinfo_activity_about);
  }
}
