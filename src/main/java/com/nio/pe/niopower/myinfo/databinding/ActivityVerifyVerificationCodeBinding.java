/*
 * Declares the view fields and the view model slot for the verification code screen, plus static
 * entry points that inflate or bind that layout. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component on to the overloads that take one. Those
 * overloads hand the layout id to the data binding library, which builds the concrete binding.
 * Subclasses must implement setViewModel, and getViewModel only returns the mViewModel field, so
 * it reflects whatever the subclass stored there.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class ActivityVerifyVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final View lineView;

  @NonNull
  public final com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView loadingView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout firstContainer;

  @Bindable
  public VerifyVerificationCodeViewModel mViewModel;

  /**
   * Parameter order differs from field declaration order. A subclass must pass views in this
   * parameter order, for example navigationBar before loadingView and firstContainer before
   * secondContainer.
   */
  public ActivityVerifyVerificationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionButton, EditText codeInput, View lineView,
      CommonNavigationBarView navigationBar, NioPowerLoadingView loadingView, TextView errorText,
      TextView subtitleText, TextView hintText, LinearLayout firstContainer,
      LinearLayout secondContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.codeInput = codeInput;
    this.lineView = lineView;
    this.navigationBar = navigationBar;
    this.loadingView = loadingView;
    this.errorText = errorText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
  }

  /**
   * The subclass in this module stores the model in mViewModel, sets its dirty bit, notifies BR.E
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable VerifyVerificationCodeViewModel viewModel);

  @Nullable
  public VerifyVerificationCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVerifyVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-only overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the activity_verify_verification_code layout id so the library knows which layout to
    // inflate and bind; the component is typed as Object and handed on as given.
    return ViewDataBinding.<ActivityVerifyVerificationCodeBinding>inflateInternal(inflater, R.layout.activity_verify_verification_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyVerificationCodeBinding>inflateInternal(inflater, R.layout.activity_verify_verification_code, null, false, component);
  }

  /**
   * Binds a view of this layout that is already inflated, instead of inflating a new one.
   */
  public static ActivityVerifyVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyVerificationCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVerifyVerificationCodeBinding)bind(component, view, R.layout.activity_verify_verification_code);
  }
}
