/*
 * Abstract data-binding class for the activity_login layout: it holds final references to the
 * layout's views and the bindable LoginViewModel, while a concrete subclass supplies
 * setLoginViewModel and the binding logic. The static inflate and bind factories all funnel into
 * ViewDataBinding with R.layout.activity_login and hand back the typed binding. The non-deprecated
 * overloads only fill in DataBindingUtil's default component and forward to the deprecated ones
 * that take it explicitly.
 */
package com.nio.pe.niopower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.viewmodel.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final View holderTop;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView phoneLine;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final LinearLayout privacyContainer;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final LinearLayout codeLineContainer;

  @NonNull
  public final Button wechatLoginButton;

  @NonNull
  public final Button weiboLoginButton;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  /**
   * Written only by the subclass's setLoginViewModel and read by getLoginViewModel; it is null
   * until a model is set.
   */
  @Bindable
  public LoginViewModel mLoginViewModel;

  /**
   * Receives the views already located by the subclass, in this parameter order; _localFieldCount
   * tells the base class how many observable fields the subclass will register.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View holderTop, Button loginButton, Button verifyButton, EditText phoneEdit, Button deleteButton,
      LinearLayout loginLayout, TextView phoneLine, EditText codeEdit, LinearLayout privacyContainer,
      TextView privacyText, LinearLayout thirdContainer, LinearLayout codeLineContainer,
      Button wechatLoginButton, Button weiboLoginButton, CommonNavigationBarView navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holderTop = holderTop;
    this.loginButton = loginButton;
    this.verifyButton = verifyButton;
    this.phoneEdit = phoneEdit;
    this.deleteButton = deleteButton;
    this.loginLayout = loginLayout;
    this.phoneLine = phoneLine;
    this.codeEdit = codeEdit;
    this.privacyContainer = privacyContainer;
    this.privacyText = privacyText;
    this.thirdContainer = thirdContainer;
    this.codeLineContainer = codeLineContainer;
    this.wechatLoginButton = wechatLoginButton;
    this.weiboLoginButton = weiboLoginButton;
    this.navigationBar = navigationBar;
  }

  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root, if given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view stands alone until the
    // caller adds it to a hierarchy.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was inflated from activity_login, keyed by that layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
