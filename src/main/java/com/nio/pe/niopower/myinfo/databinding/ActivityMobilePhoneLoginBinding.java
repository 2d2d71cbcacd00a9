/*
 * Declares the typed view fields and factory methods for the phone-login layout and leaves
 * view-model wiring to a subclass that implements setViewModel. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_mobile_phone_login. Every bind overload
 * casts the result of ViewDataBinding.bind for a view that is already inflated. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). mViewModel is the bound
 * variable: getViewModel reads it and the concrete setter writes it.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.viewmodel.MobilePhoneLoginViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class ActivityMobilePhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final RadioButton agreeRadio;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout mobilePhoneViewLayout;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView userAgreement;

  @Bindable
  public MobilePhoneLoginViewModel mViewModel;

  /**
   * _localFieldCount is passed through to the base class as the number of observed fields the
   * subclass tracks; the views are stored as given.
   */
  public ActivityMobilePhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout agreementLayout, TextView agreementText, Button loginButton,
      RadioButton agreeRadio, FragmentContainerView fragmentContainer, View divider,
      ConstraintLayout mobilePhoneViewLayout, CommonNavigationBarView navigationBar,
      TextView privacyAgreement, TextView titleText, TextView subtitleText, EditText phoneInput,
      TextView userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementLayout = agreementLayout;
    this.agreementText = agreementText;
    this.loginButton = loginButton;
    this.agreeRadio = agreeRadio;
    this.fragmentContainer = fragmentContainer;
    this.divider = divider;
    this.mobilePhoneViewLayout = mobilePhoneViewLayout;
    this.navigationBar = navigationBar;
    this.privacyAgreement = privacyAgreement;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.phoneInput = phoneInput;
    this.userAgreement = userAgreement;
  }

  /**
   * In the implementation in this package, a null model leads on the next bind to null text in
   * phoneInput, an unchecked agreeRadio and a disabled loginButton.
   */
  public abstract void setViewModel(@Nullable MobilePhoneLoginViewModel viewModel);

  @Nullable
  public MobilePhoneLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMobilePhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMobilePhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMobilePhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root according to attachToRoot and returns the
    // binding created for it.
    return ViewDataBinding.<ActivityMobilePhoneLoginBinding>inflateInternal(inflater, R.layout.activity_mobile_phone_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMobilePhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMobilePhoneLoginBinding>inflateInternal(inflater, R.layout.activity_mobile_phone_login, null, false, component);
  }

  public static ActivityMobilePhoneLoginBinding bind(@NonNull View view) {
    // Uses the default component, so a view not inflated from activity_mobile_phone_login fails in
    // the cast below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMobilePhoneLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ActivityMobilePhoneLoginBinding)bind(component, view, R.layout.activity_mobile_phone_login);
  }
}
