/*
 * Abstract data binding for R.layout.chargingorderview that holds final, typed references to views
 * of that layout. These run from scroll and refresh containers down to text, image, button and
 * list views, plus project views such as PeOrderBannerView, PeOrderParkingFeeView and
 * OrderNotCommentView. The constructor only stores what it is given. The static bind and inflate
 * overloads all end in ViewDataBinding's bind or inflateInternal with this layout id, and those
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nio.pe.lib.widget.core.R;
import com.nio.pe.lib.widget.core.parkingfee.PeOrderParkingFeeView;
import com.nio.pe.lib.widget.core.view.OrderNotCommentView;
import com.nio.pe.lib.widget.core.view.PeCheckedTextView;
import com.nio.pe.lib.widget.core.view.PeKeyValueTextView;
import com.nio.pe.lib.widget.core.view.PeOrderBannerView;

/**
 * Fields are final and assigned once in the constructor, so a reference read from the binding
 * stays the same view for the binding's life; hiding or changing a view does not replace it.
 */
public abstract class ChargingorderviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowsRight;

  @NonNull
  public final ConstraintLayout billing;

  @NonNull
  public final LinearLayout btnPayLt;

  @NonNull
  public final ImageView ccouponArrowsRight;

  /**
   * A separate view from ccouponArrowsRight; each Peapp field (couponPeapp, couponSubTitlePeapp,
   * currentVehiclePeapp) is its own view, so a change made to one is not applied to its
   * counterpart.
   */
  @NonNull
  public final ImageView ccouponArrowsRightPeapp;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Nothing in this class sets an adapter or layout manager on this or any other RecyclerView
   * field; a RecyclerView shows no items until it has both.
   */
  @NonNull
  public final RecyclerView serviceList;

  /**
   * A distinct PeOrderBannerView from chargingOrderUnpaidBanner; each must be configured on its
   * own.
   */
  @NonNull
  public final PeOrderBannerView chargingOrderBanner;

  @NonNull
  public final RecyclerView chargingOrderTips;

  @NonNull
  public final PeOrderBannerView chargingOrderUnpaidBanner;

  @NonNull
  public final RecyclerView feeList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ConstraintLayout coupon;

  @NonNull
  public final ConstraintLayout couponPeapp;

  @NonNull
  public final TextView couponSubTitle;

  @NonNull
  public final TextView couponSubTitlePeapp;

  /**
   * durationText, amountText, energyText and costText are separate TextViews; this class writes no
   * text to them, so their content comes from the layout or from callers.
   */
  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView energyText;

  @NonNull
  public final TextView costText;

  @NonNull
  public final ConstraintLayout currentVehicle;

  @NonNull
  public final ConstraintLayout currentVehiclePeapp;

  @NonNull
  public final PeCheckedTextView invoiceCheck;

  @NonNull
  public final LinearLayout init;

  @NonNull
  public final ConstraintLayout invoiceInfo;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final ConstraintLayout llComment;

  /**
   * Declared as plain View, like orderDivider2 and view3, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View orderDivider2;

  @NonNull
  public final ConstraintLayout orderInfo;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RecyclerView commentList;

  /**
   * orderNotCommentView and park are held as their project view types, OrderNotCommentView and
   * PeOrderParkingFeeView, so their own methods can be called without a cast.
   */
  @NonNull
  public final OrderNotCommentView orderNotCommentView;

  @NonNull
  public final PeOrderParkingFeeView park;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView refundText;

  @NonNull
  public final TextView refundAmountText;

  @NonNull
  public final LinearLayout power;

  @NonNull
  public final Button payButton;

  @NonNull
  public final ConstraintLayout seat;

  @NonNull
  public final CardView seatContaint;

  @NonNull
  public final TextView cardTitleText;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView cardDescText;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final LinearLayout seatFeeLt;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final RecyclerView tipList;

  @NonNull
  public final TextView footerLeftText;

  @NonNull
  public final TextView footerRightText;

  @NonNull
  public final TextView footerNoteText;

  @NonNull
  public final TextView footerHintText;

  @NonNull
  public final LinearLayout seatTimeLt;

  @NonNull
  public final PeKeyValueTextView seatTotalInfoView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subSeatDesc;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * SwipeRefreshLayout keeps showing its indicator after a swipe until setRefreshing(false) is
   * called, so whoever handles its refresh must end it on every outcome, failure included.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final PeCheckedTextView topNoticeActionBar;

  @NonNull
  public final TextView agreementText;

  /**
   * closeIcon and shareIcon are plain ImageViews; this class attaches no click listener to them or
   * to payButton, contactText or cancelText, so callers must add one for any of them to respond.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView cancelText;

  /**
   * @param view The root View for that layout.
   * @param localFieldCount The amount of field IDs in the layout.
   */
  public ChargingorderviewBinding(Object component, View view, int localFieldCount,
      ImageView arrowsRight,
      ConstraintLayout billing, LinearLayout btnPayLt, ImageView ccouponArrowsRight,
      ImageView ccouponArrowsRightPeapp, ConstraintLayout headerLayout, TextView titleText,
      RecyclerView serviceList, PeOrderBannerView chargingOrderBanner, RecyclerView chargingOrderTips,
      PeOrderBannerView chargingOrderUnpaidBanner, RecyclerView feeList, TextView priceText,
      TextView discountText, ConstraintLayout coupon, ConstraintLayout couponPeapp,
      TextView couponSubTitle, TextView couponSubTitlePeapp, TextView durationText, TextView amountText,
      TextView energyText, TextView costText, ConstraintLayout currentVehicle,
      ConstraintLayout currentVehiclePeapp, PeCheckedTextView invoiceCheck,
      LinearLayout init, ConstraintLayout invoiceInfo, TextView textView3,
      RecyclerView couponList, ConstraintLayout llComment, View view1, View orderDivider2,
      ConstraintLayout orderInfo, TextView textView4, RecyclerView commentList,
      OrderNotCommentView orderNotCommentView, PeOrderParkingFeeView park,
      ConstraintLayout constraintLayout6, LinearLayout linearLayout2, TextView refundText,
      TextView refundAmountText, LinearLayout power, Button payButton,
      ConstraintLayout seat, CardView seatContaint, TextView cardTitleText, View view3,
      TextView cardDescText, TextView textView9, LinearLayout seatFeeLt, TextView textView10,
      RecyclerView tipList, TextView footerLeftText, TextView footerRightText, TextView footerNoteText,
      TextView footerHintText, LinearLayout seatTimeLt, PeKeyValueTextView seatTotalInfoView,
      TextView labelText, TextView subSeatDesc, TextView subTitle, NestedScrollView scrollView,
      SwipeRefreshLayout refreshLayout, PeCheckedTextView topNoticeActionBar, TextView agreementText,
      ImageView closeIcon, ImageView shareIcon, TextView textView19, TextView textView20,
      TextView contactText, TextView cancelText) {
    super(component, view, localFieldCount);
    // Parameters are stored in the order they are declared, and the subclass must pass its views
    // in exactly that order; swapping two same-typed parameters, for example two TextViews or two
    // ConstraintLayouts, compiles but binds the wrong view.
    this.arrowsRight = arrowsRight;
    this.billing = billing;
    this.btnPayLt = btnPayLt;
    this.ccouponArrowsRight = ccouponArrowsRight;
    this.ccouponArrowsRightPeapp = ccouponArrowsRightPeapp;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.serviceList = serviceList;
    this.chargingOrderBanner = chargingOrderBanner;
    this.chargingOrderTips = chargingOrderTips;
    this.chargingOrderUnpaidBanner = chargingOrderUnpaidBanner;
    this.feeList = feeList;
    this.priceText = priceText;
    this.discountText = discountText;
    this.coupon = coupon;
    this.couponPeapp = couponPeapp;
    this.couponSubTitle = couponSubTitle;
    this.couponSubTitlePeapp = couponSubTitlePeapp;
    this.durationText = durationText;
    this.amountText = amountText;
    this.energyText = energyText;
    this.costText = costText;
    this.currentVehicle = currentVehicle;
    this.currentVehiclePeapp = currentVehiclePeapp;
    this.invoiceCheck = invoiceCheck;
    this.init = init;
    this.invoiceInfo = invoiceInfo;
    this.textView3 = textView3;
    this.couponList = couponList;
    this.llComment = llComment;
    this.view1 = view1;
    this.orderDivider2 = orderDivider2;
    this.orderInfo = orderInfo;
    this.textView4 = textView4;
    this.commentList = commentList;
    this.orderNotCommentView = orderNotCommentView;
    this.park = park;
    this.constraintLayout6 = constraintLayout6;
    this.linearLayout2 = linearLayout2;
    this.refundText = refundText;
    this.refundAmountText = refundAmountText;
    this.power = power;
    this.payButton = payButton;
    this.seat = seat;
    this.seatContaint = seatContaint;
    this.cardTitleText = cardTitleText;
    this.view3 = view3;
    this.cardDescText = cardDescText;
    this.textView9 = textView9;
    this.seatFeeLt = seatFeeLt;
    this.textView10 = textView10;
    this.tipList = tipList;
    this.footerLeftText = footerLeftText;
    this.footerRightText = footerRightText;
    this.footerNoteText = footerNoteText;
    this.footerHintText = footerHintText;
    this.seatTimeLt = seatTimeLt;
    this.seatTotalInfoView = seatTotalInfoView;
    this.labelText = labelText;
    this.subSeatDesc = subSeatDesc;
    this.subTitle = subTitle;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.topNoticeActionBar = topNoticeActionBar;
    this.agreementText = agreementText;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.contactText = contactText;
    this.cancelText = cancelText;
  }

  /**
   * Expects a view inflated from R.layout.chargingorderview and delegates to the deprecated
   * overload with the default component.
   */
  public static ChargingorderviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ChargingorderviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the data binding mapper builds; the cast assumes that
    // class extends this one.
    return (ChargingorderviewBinding)bind(component, view, R.layout.chargingorderview);
  }

  @NonNull
  public static ChargingorderviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null root and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingorderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChargingorderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the layout params for the inflated root view; when attachToRoot is
    // also true, the new tree is added to root.
    return (ChargingorderviewBinding)inflateInternal(inflater, R.layout.chargingorderview, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChargingorderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false: the view
    // has no parent and no parent-derived layout params, so the caller must add getRoot() to a
    // container itself.
    return (ChargingorderviewBinding)inflateInternal(inflater, R.layout.chargingorderview, null, false, component);
  }
}
