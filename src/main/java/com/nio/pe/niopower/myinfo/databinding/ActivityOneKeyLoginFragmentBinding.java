/*
 * Binds the views of the one-key login layout: it holds typed references to its ten views and one
 * nullable phone string that a concrete subclass renders. The static inflate and bind factories
 * all pass through to ViewDataBinding. They either inflate activity_one_key_login_fragment fresh
 * or attach to a view already inflated from it, and supply the default binding component when none
 * is given. Callers change the phone through setPhone, whose subclass implementation records the
 * value and schedules a rebind.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.R;

public abstract class ActivityOneKeyLoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final RadioButton checkButton;

  @NonNull
  public final TextView onekeyLogin;

  @NonNull
  public final TextView operatorAgreement;

  @NonNull
  public final TextView otherLogin;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final ImageView sloganImage;

  @NonNull
  public final TextView userAgreement;

  /**
   * Holds the last value passed to setPhone, and getPhone returns it as is. The field is public,
   * but a direct write sets no dirty flag and schedules no rebind, so the phone text shows it only
   * after a later setPhone or invalidateAll.
   */
  @Bindable
  public String mPhone;

  /**
   * The subclass casts each view from a fixed slot of its bindings array and passes them in
   * exactly this parameter order, so any reordering here must be mirrored there. _localFieldCount
   * is the number of observable fields watched, which the subclass passes as 0.
   */
  public ActivityOneKeyLoginFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout agreementLayout, TextView agreementText,
      RadioButton checkButton, TextView onekeyLogin, TextView operatorAgreement,
      TextView otherLogin, TextView phoneText, TextView privacyAgreement, ImageView sloganImage,
      TextView userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementLayout = agreementLayout;
    this.agreementText = agreementText;
    this.checkButton = checkButton;
    this.onekeyLogin = onekeyLogin;
    this.operatorAgreement = operatorAgreement;
    this.otherLogin = otherLogin;
    this.phoneText = phoneText;
    this.privacyAgreement = privacyAgreement;
    this.sloganImage = sloganImage;
    this.userAgreement = userAgreement;
  }

  public abstract void setPhone(@Nullable String phone);

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  /**
   * This is the shortest path: it adds the default component and reaches inflateInternal with a
   * null parent and attachToRoot false, so the caller must add the returned root to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityOneKeyLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot true adds the inflated view to that parent. Passing false
   * still lets the parent supply layout parameters but leaves adding it to the caller.
   */
  @NonNull
  public static ActivityOneKeyLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneKeyLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOneKeyLoginFragmentBinding>inflateInternal(inflater, R.layout.activity_one_key_login_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOneKeyLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOneKeyLoginFragmentBinding>inflateInternal(inflater, R.layout.activity_one_key_login_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, and casts the
   * result to this type.
   */
  public static ActivityOneKeyLoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneKeyLoginFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOneKeyLoginFragmentBinding)bind(component, view, R.layout.activity_one_key_login_fragment);
  }
}
