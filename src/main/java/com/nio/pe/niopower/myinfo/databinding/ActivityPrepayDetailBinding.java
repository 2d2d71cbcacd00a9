/*
 * Binds the prepayment detail layout. It exposes twenty typed view references, among them the
 * navigation bar, the scroll container, order and amount texts, refund labels and divider lines.
 * It also holds one nullable Prepay record that a concrete subclass maps onto those views. The
 * static inflate and bind methods all end in ViewDataBinding: they either inflate
 * activity_prepay_detail or attach to an existing view inflated from it, and supply the default
 * binding component when none is given. The record is changed through setPrepay, whose
 * implementation marks it dirty and schedules a rebind.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.api.response.PrepayHistoryResponse;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class ActivityPrepayDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView prepayAmount;

  @NonNull
  public final TextView prepayAmountText;

  @NonNull
  public final ConstraintLayout prepayCreate;

  @NonNull
  public final TextView prepayOrder;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView refundAmountLabel;

  @NonNull
  public final TextView refundAmountText;

  @NonNull
  public final TextView prepayTime;

  @NonNull
  public final TextView prepayTimeText;

  @NonNull
  public final TextView refundHelpText;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final View nameLine;

  @NonNull
  public final TextView refundStatusText;

  @NonNull
  public final View statusLine;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final View refundHelpLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout couponContainer;

  /**
   * Holds the record last passed to setPrepay, and getPrepay returns it. Null is allowed; it makes
   * the subclass bind null texts and hide the refund rows.
   */
  @Bindable
  public PrepayHistoryResponse.Prepay mPrepay;

  /**
   * The parameter order must match the subclass, which casts each argument from a fixed slot of
   * its bindings array. For example, copyButton comes from slot 17 and navigationBar from slot 9.
   */
  public ActivityPrepayDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView copyButton, CommonNavigationBarView navigationBar, TextView prepayAmount,
      TextView prepayAmountText, ConstraintLayout prepayCreate, TextView prepayOrder,
      TextView orderIdText, TextView refundAmountLabel, TextView refundAmountText,
      TextView prepayTime, TextView prepayTimeText, TextView refundHelpText,
      ScrollView scrollContent, View nameLine, TextView refundStatusText, View statusLine,
      TextView statusTitle, View refundHelpLine, TextView title, ConstraintLayout couponContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyButton = copyButton;
    this.navigationBar = navigationBar;
    this.prepayAmount = prepayAmount;
    this.prepayAmountText = prepayAmountText;
    this.prepayCreate = prepayCreate;
    this.prepayOrder = prepayOrder;
    this.orderIdText = orderIdText;
    this.refundAmountLabel = refundAmountLabel;
    this.refundAmountText = refundAmountText;
    this.prepayTime = prepayTime;
    this.prepayTimeText = prepayTimeText;
    this.refundHelpText = refundHelpText;
    this.scrollContent = scrollContent;
    this.nameLine = nameLine;
    this.refundStatusText = refundStatusText;
    this.statusLine = statusLine;
    this.statusTitle = statusTitle;
    this.refundHelpLine = refundHelpLine;
    this.title = title;
    this.couponContainer = couponContainer;
  }

  /**
   * The subclass implements this by storing the value, setting its prepay dirty bit, notifying
   * BR.prepay listeners and requesting a rebind. The views update on the next executeBindings, not
   * inside this call.
   */
  public abstract void setPrepay(@Nullable PrepayHistoryResponse.Prepay prepay);

  @Nullable
  public PrepayHistoryResponse.Prepay getPrepay() {
    return mPrepay;
  }

  @NonNull
  public static ActivityPrepayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent with attachToRoot false lets the parent supply layout parameters while
   * leaving the add to the caller, as in a fragment's onCreateView.
   */
  @NonNull
  public static ActivityPrepayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrepayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepayDetailBinding>inflateInternal(inflater, R.layout.activity_prepay_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrepayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrepayDetailBinding>inflateInternal(inflater, R.layout.activity_prepay_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_prepay_detail rather than inflating a new
   * one. It fills in the default component and casts the result to this type.
   */
  public static ActivityPrepayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrepayDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrepayDetailBinding)bind(component, view, R.layout.activity_prepay_detail);
  }
}
