/*
 * Declares the binding for the product detail layout. It holds typed references to its seventeen
 * views, among them a navigation bar, a Glide-backed image, several text fields, dividers and the
 * scroll and root containers. It also holds one nullable view model that a subclass binds. The
 * static inflate and bind methods all delegate to ViewDataBinding for activity_product_detail,
 * inflating fresh or attaching to an existing view, and fill in the default binding component when
 * none is supplied. How the view model reaches the views is left to the subclass's setViewModel.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.viewmodel.ActivityProductDetailViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final GlideImageView productImage;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView specText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final TextView middleTitle;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the last view model handed to setViewModel, and getViewModel returns it. The field is
   * public, so assigning it directly skips whatever the subclass's setViewModel does.
   */
  @Bindable
  public ActivityProductDetailViewModel mViewModel;

  /**
   * The subclass must pass the views in exactly this parameter order. productImage is typed as
   * GlideImageView, so the subclass must supply a view of that type in that position.
   */
  public ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonNavigationBarView navigationBar, TextView titleText, TextView subtitleText,
      GlideImageView productImage, TextView productNameText, TextView descriptionText,
      TextView detailText, TextView specText, TextView infoText, ScrollView scrollContent,
      View topDivider, TextView sectionTitle, View middleDivider, TextView middleTitle,
      View bottomDivider, TextView footerText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.productImage = productImage;
    this.productNameText = productNameText;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.specText = specText;
    this.infoText = infoText;
    this.scrollContent = scrollContent;
    this.topDivider = topDivider;
    this.sectionTitle = sectionTitle;
    this.middleDivider = middleDivider;
    this.middleTitle = middleTitle;
    this.bottomDivider = bottomDivider;
    this.footerText = footerText;
    this.rootLayout = rootLayout;
  }

  /**
   * Left abstract, so the concrete binding decides how the view model is stored and when the views
   * refresh.
   */
  public abstract void setViewModel(@Nullable ActivityProductDetailViewModel viewModel);

  @Nullable
  public ActivityProductDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This is the shortest path: it adds the default component and reaches inflateInternal with no
   * parent and attachToRoot false, so the caller attaches the returned root.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component; the other overloads pass
   * DataBindingUtil.getDefaultComponent() into them.
   */
  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_product_detail instead of inflating a new one,
   * using the default component, and casts the result.
   */
  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
