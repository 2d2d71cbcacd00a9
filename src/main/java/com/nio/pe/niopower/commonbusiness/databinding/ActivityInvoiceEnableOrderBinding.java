/*
 * Holds typed references to the views of the activity_invoice_enable_order layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in the library's inflateInternal or bind with this layout id, and uses the default
 * binding component when none is given. The concrete subclass then passes the found views into the
 * constructor.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout;
import com.nio.pe.niopower.view.NioCheckedTextView;
import com.nio.pe.niopower.view.NioLevelListButton;

public abstract class ActivityInvoiceEnableOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomActionLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final NioLevelListButton submitButton;

  @NonNull
  public final NioCheckedTextView checkAllBox;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final CommentTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this parameter order.
   * Several parameters are stored under other field names: btnSubmit becomes submitButton,
   * checkboxAll becomes checkAllBox and viewpager becomes viewPager.
   */
  public ActivityInvoiceEnableOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomActionLayout, ConstraintLayout bottomLayout,
      TextView bottomText, NioLevelListButton btnSubmit, NioCheckedTextView checkboxAll,
      CommonNavigationBarView navigationBar, CommentTabLayout tablayout, TextView tvTitle,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomActionLayout = bottomActionLayout;
    this.bottomLayout = bottomLayout;
    this.bottomText = bottomText;
    this.submitButton = btnSubmit;
    this.checkAllBox = checkboxAll;
    this.navigationBar = navigationBar;
    this.tabLayout = tablayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewpager;
  }

  /**
   * Short form with no parent: the layout is inflated detached and the default component is used.
   */
  @NonNull
  public static ActivityInvoiceEnableOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInvoiceEnableOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null its layout params apply to the new views, and attachToRoot decides
   * whether they are also added to it.
   */
  @Deprecated
  @NonNull
  public static ActivityInvoiceEnableOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceEnableOrderBinding>inflateInternal(inflater, R.layout.activity_invoice_enable_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceEnableOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, the path the single-argument overload ends in.
    return ViewDataBinding.<ActivityInvoiceEnableOrderBinding>inflateInternal(inflater, R.layout.activity_invoice_enable_order, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_invoice_enable_order, using the default
   * component.
   */
  public static ActivityInvoiceEnableOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvoiceEnableOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id to the library's bind, which builds the concrete binding for the view,
    // and casts the result to this type.
    return (ActivityInvoiceEnableOrderBinding)bind(component, view, R.layout.activity_invoice_enable_order);
  }
}
