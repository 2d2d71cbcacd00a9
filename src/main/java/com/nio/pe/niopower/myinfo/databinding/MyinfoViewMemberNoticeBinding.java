/*
 * Declares the data binding for the myinfo_view_member_notice layout, with seven view fields and a
 * bindable MemberNoticeView.Data held in mData. Callers get an instance from the inflate or bind
 * factories, which hand that layout id to the data binding runtime, and then supply content
 * through setData. setData is abstract so the concrete binding can record the change and schedule
 * a rebind, while getData only reads mData back. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.view.MemberNoticeView;

public abstract class MyinfoViewMemberNoticeBinding extends ViewDataBinding {
  @Bindable
  public MemberNoticeView.Data mData;

  @NonNull
  public final ConstraintLayout benefitLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final ConstraintLayout noticeContainer;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView viewBenefitText;

  /**
   * The parameter order differs from the field order, so subclasses must pass views in this
   * sequence: benefit layout, content text, separator, container, icon, subtitle, view-benefit
   * text.
   */
  public MyinfoViewMemberNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout benefitLayout, TextView contentText,
      View separatorView, ConstraintLayout noticeContainer, ImageView memberIcon,
      TextView subtitleText, TextView viewBenefitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitLayout = benefitLayout;
    this.contentText = contentText;
    this.separatorView = separatorView;
    this.noticeContainer = noticeContainer;
    this.memberIcon = memberIcon;
    this.subtitleText = subtitleText;
    this.viewBenefitText = viewBenefitText;
  }

  @NonNull
  public static MyinfoViewMemberNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyinfoViewMemberNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyinfoViewMemberNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyinfoViewMemberNoticeBinding>inflateInternal(inflater, R.layout.myinfo_view_member_notice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyinfoViewMemberNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is not attached to any
    // hierarchy.
    return ViewDataBinding.<MyinfoViewMemberNoticeBinding>inflateInternal(inflater, R.layout.myinfo_view_member_notice, null, false, component);
  }

  public static MyinfoViewMemberNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyinfoViewMemberNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime builds the binding registered for myinfo_view_member_notice, and the cast
    // narrows it to this type.
    return (MyinfoViewMemberNoticeBinding)bind(component, view, R.layout.myinfo_view_member_notice);
  }

  @Nullable
  public MemberNoticeView.Data getData() {
    return mData;
  }

  /**
   * MyinfoViewMemberNoticeBindingImpl stores the value in mData, sets its dirty bit, fires BR.data
   * and requests a rebind.
   */
  public abstract void setData(@Nullable MemberNoticeView.Data data);
}
