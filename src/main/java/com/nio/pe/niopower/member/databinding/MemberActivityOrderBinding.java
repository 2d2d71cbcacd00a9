/*
 * Declares the typed fields for the member order layout, with a RecyclerView, a title bar and a
 * bindable MemberOrderViewModel; setViewModel is left abstract for the Impl subclass. Every
 * inflate and bind overload reaches ViewDataBinding with the member_activity_order layout id and
 * casts the binding it returns. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.member.viewmodel.MemberOrderViewModel;

public abstract class MemberActivityOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LgTitleBar2 titleBar;

  /**
   * Set it through setViewModel so the title is recomputed; writing the field directly schedules
   * no rebind.
   */
  @Bindable
  public MemberOrderViewModel mViewModel;

  /**
   * _localFieldCount counts the observed values; the Impl passes 1 for its single LiveData.
   */
  public MemberActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LgTitleBar2 titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable MemberOrderViewModel viewModel);

  @Nullable
  public MemberOrderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MemberActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates member_activity_order into root and returns the binding created for it.
    return ViewDataBinding.<MemberActivityOrderBinding>inflateInternal(inflater, R.layout.member_activity_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MemberActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberActivityOrderBinding>inflateInternal(inflater, R.layout.member_activity_order, null, false, component);
  }

  public static MemberActivityOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberActivityOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from member_activity_order, whose layout id selects
    // the binding.
    return (MemberActivityOrderBinding)bind(component, view, R.layout.member_activity_order);
  }
}
