/*
 * Declares the view fields and inflation entry points for the get-coupon dialog layout. Binding a
 * GetCouponDialogViewModel to these views is left to the subclass through setViewModel. Callers
 * get an instance by inflating R.layout.community_dialog_fragment_get_coupon or by binding a view
 * already inflated from it, and both routes pass through the data binding library. The view fields
 * are final and set once in the constructor, while mViewModel holds the value last passed to
 * setViewModel.
 */
package com.nio.pe.niopower.community.databinding;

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

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.GetCouponDialogViewModel;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityDialogFragmentGetCouponBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout couponCard;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final ImageView transferringBadge;

  @NonNull
  public final ImageView transferringIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView viewDetailIcon;

  @NonNull
  public final TextView viewDetailText;

  /**
   * Assigning this public field directly sets no dirty flag and requests no rebind, unlike
   * setViewModel.
   */
  @Bindable
  public GetCouponDialogViewModel mViewModel;

  /**
   * The parameter order differs from the field order. After the avatar come transferringBadge,
   * closeButton, couponCard, descriptionText, viewDetailText, viewDetailIcon, transferringIcon,
   * userName and loadingView. A subclass must pass views in exactly this sequence, or they land in
   * the wrong fields. _localFieldCount is the number of observed fields the subclass tracks.
   */
  public CommunityDialogFragmentGetCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatar, ImageView transferringBadge,
      ImageView closeButton, ConstraintLayout couponCard, TextView descriptionText,
      TextView viewDetailText, ImageView viewDetailIcon, ImageView transferringIcon,
      TextView userName, NioPowerLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.closeButton = closeButton;
    this.couponCard = couponCard;
    this.descriptionText = descriptionText;
    this.loadingView = loadingView;
    this.transferringBadge = transferringBadge;
    this.transferringIcon = transferringIcon;
    this.userName = userName;
    this.viewDetailIcon = viewDetailIcon;
    this.viewDetailText = viewDetailText;
  }

  /**
   * An implementation stores the model and schedules a rebind of the views that read it.
   */
  public abstract void setViewModel(@Nullable GetCouponDialogViewModel viewModel);

  @Nullable
  public GetCouponDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityDialogFragmentGetCouponBinding inflateLayout(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component and inflates with no parent, so the result is not
    // attached anywhere.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityDialogFragmentGetCouponBinding inflateLayout(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. When attachToRoot is true, the
    // inflated view is added to root.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityDialogFragmentGetCouponBinding inflateLayout(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds only while this layout resource maps to a binding of this type.
    return (CommunityDialogFragmentGetCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_dialog_fragment_get_coupon, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CommunityDialogFragmentGetCouponBinding inflateLayout(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned root view is detached.
    return (CommunityDialogFragmentGetCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_dialog_fragment_get_coupon, null, false, bindingComponent);
  }

  public static CommunityDialogFragmentGetCouponBinding bindView(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityDialogFragmentGetCouponBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from the get-coupon dialog layout.
    return (CommunityDialogFragmentGetCouponBinding)bind(bindingComponent, view, R.layout.community_dialog_fragment_get_coupon);
  }
}
