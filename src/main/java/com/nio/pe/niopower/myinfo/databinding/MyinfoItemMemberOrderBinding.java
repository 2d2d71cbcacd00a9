/*
 * Declares the typed view holder for the myinfo_item_member_order layout and the static ways to
 * obtain it. The inflate overloads inflate that layout through ViewDataBinding.inflateInternal.
 * The bind overloads attach to a view that is already inflated. The overloads without a component
 * fall back to DataBindingUtil's default component. A subclass resolves the views and passes them
 * to the constructor, which keeps them in final fields for callers to read.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.R;

public abstract class MyinfoItemMemberOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView orderNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvStatus;

  /**
   * Receives every view already resolved by the subclass. _localFieldCount is how many
   * observed-field slots the base class reserves.
   */
  public MyinfoItemMemberOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, ConstraintLayout itemLayout, ImageView firstImage, ImageView secondImage,
      TextView orderNameText, TextView timeText, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.itemLayout = itemLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.orderNameText = orderNameText;
    this.timeText = timeText;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static MyinfoItemMemberOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyinfoItemMemberOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot are passed straight to inflateInternal along with this layout's id.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MyinfoItemMemberOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MyinfoItemMemberOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.myinfo_item_member_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyinfoItemMemberOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MyinfoItemMemberOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.myinfo_item_member_order, null, false, component);
  }

  public static MyinfoItemMemberOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static MyinfoItemMemberOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up or creates the binding for this layout id on the view, and the
    // result is cast to this type.
    return (MyinfoItemMemberOrderBinding)bind(component, view, R.layout.myinfo_item_member_order);
  }
}
