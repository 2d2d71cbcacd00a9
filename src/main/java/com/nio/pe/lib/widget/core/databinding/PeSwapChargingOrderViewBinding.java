/*
 * Gives typed access to the views of the pe_swap_charging_order_view layout, plus one bindable
 * value, the order data. The constructor receives every view in a fixed order and stores each in a
 * public final field. The order data lives in mOrderUIData; it is read through getOrderUIData and
 * written through the abstract setOrderUIData that a subclass implements. The static inflate and
 * bind helpers always use DataBindingUtil.getDefaultComponent() and this layout id, and cast what
 * ViewDataBinding returns to this type.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nio.pe.lib.widget.core.R;
import com.nio.pe.lib.widget.core.parkingfee.PeOrderParkingFeeView;
import com.nio.pe.lib.widget.core.swapcharging.PeSwapChargingOrderUIData;
import com.nio.pe.lib.widget.core.view.OrderNotCommentView;
import com.nio.pe.lib.widget.core.view.PeOrderBannerView;

/**
 * Abstract binding for R.layout.pe_swap_charging_order_view (a merge layout). The views are passed
 * in the order PeSwapChargingOrderViewBindingImpl casts them; the one variable is orderUIData.
 */
public abstract class PeSwapChargingOrderViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowsRight;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView chargingInfoTitle;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final TextView commentValue;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final ConstraintLayout fourthContainer;

  @NonNull
  public final ConstraintLayout fifthContainer;

  @NonNull
  public final TextView invoiceInfoTitle;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ImageView ivPowerSwappingStatus;

  @NonNull
  public final LinearLayout ltPowerSwapOrder;

  @NonNull
  public final LinearLayout ltPowerSwapOrderFee;

  @NonNull
  public final ConstraintLayout orderBasicInfo;

  /**
   * Declared as a plain View, so only View methods are available without a cast; secondDividerView
   * is typed the same way.
   */
  @NonNull
  public final View orderDivider;

  @NonNull
  public final View secondDividerView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * A Barrier only positions neighbouring views inside a ConstraintLayout and draws nothing, but
   * it is exposed like the other views.
   */
  @NonNull
  public final Barrier orderFeeBarrier;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView orderInfoTitle;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final OrderNotCommentView notCommentView;

  /**
   * These custom view types come from this library's parkingfee and view packages; the subclass
   * must cast their slots to exactly these types.
   */
  @NonNull
  public final PeOrderParkingFeeView parkingFeeView;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView secondActionText;

  /**
   * Both banners share the PeOrderBannerView type, so only the field name tells them apart.
   */
  @NonNull
  public final PeOrderBannerView swapOrderBanner;

  @NonNull
  public final PeOrderBannerView swapOrderUnpaidBanner;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView vehicleTitle;

  @NonNull
  public final TextView footerSubText;

  @Bindable
  protected PeSwapChargingOrderUIData mOrderUIData;

  /**
   * The parameters are positional and many share a type (TextView, ConstraintLayout, RecyclerView,
   * and the two PeOrderBannerView banners). A misordered argument still compiles and binds the
   * wrong view, so the order must match the subclass's casts.
   */
  protected PeSwapChargingOrderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowsRight, ImageView secondImage, TextView chargingInfoTitle, ConstraintLayout firstContainer, TextView commentTitle, TextView commentValue, ConstraintLayout secondContainer, TextView detailText, TextView noteText, TextView footerText, ConstraintLayout thirdContainer, ConstraintLayout fourthContainer, ConstraintLayout fifthContainer, TextView invoiceInfoTitle, RecyclerView itemList, ImageView ivPowerSwappingStatus, LinearLayout ltPowerSwapOrder, LinearLayout ltPowerSwapOrderFee, ConstraintLayout orderBasicInfo, View orderDivider, View secondDividerView, ConstraintLayout bottomContainer, Barrier orderFeeBarrier, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, TextView orderInfoTitle, RecyclerView thirdRecyclerView, OrderNotCommentView notCommentView, PeOrderParkingFeeView parkingFeeView, TextView feeText, RelativeLayout relativeLayout, TextView secondActionText, PeOrderBannerView swapOrderBanner, PeOrderBannerView swapOrderUnpaidBanner, SwipeRefreshLayout refreshLayout, TextView bannerText, TextView priceText, TextView vehicleTitle, TextView footerSubText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowsRight = arrowsRight;
    this.secondImage = secondImage;
    this.chargingInfoTitle = chargingInfoTitle;
    this.firstContainer = firstContainer;
    this.commentTitle = commentTitle;
    this.commentValue = commentValue;
    this.secondContainer = secondContainer;
    this.detailText = detailText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.fifthContainer = fifthContainer;
    this.invoiceInfoTitle = invoiceInfoTitle;
    this.itemList = itemList;
    this.ivPowerSwappingStatus = ivPowerSwappingStatus;
    this.ltPowerSwapOrder = ltPowerSwapOrder;
    this.ltPowerSwapOrderFee = ltPowerSwapOrderFee;
    this.orderBasicInfo = orderBasicInfo;
    this.orderDivider = orderDivider;
    this.secondDividerView = secondDividerView;
    this.bottomContainer = bottomContainer;
    this.orderFeeBarrier = orderFeeBarrier;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.orderInfoTitle = orderInfoTitle;
    this.thirdRecyclerView = thirdRecyclerView;
    this.notCommentView = notCommentView;
    this.parkingFeeView = parkingFeeView;
    this.feeText = feeText;
    this.relativeLayout = relativeLayout;
    this.secondActionText = secondActionText;
    this.swapOrderBanner = swapOrderBanner;
    this.swapOrderUnpaidBanner = swapOrderUnpaidBanner;
    this.refreshLayout = refreshLayout;
    this.bannerText = bannerText;
    this.priceText = priceText;
    this.vehicleTitle = vehicleTitle;
    this.footerSubText = footerSubText;
  }

  /**
   * Implemented by the subclass; the annotation allows a null argument.
   */
  public abstract void setOrderUIData(@Nullable PeSwapChargingOrderUIData orderUIData);

  /**
   * Returns the stored field directly, with no copy, so the result is null before any value has
   * been set.
   */
  @Nullable
  public PeSwapChargingOrderUIData getOrderUIData() {
    return mOrderUIData;
  }

  /**
   * Unlike the other bindings here, this helper takes no component and always uses
   * DataBindingUtil.getDefaultComponent(). With attachToRoot false, the caller must add the
   * returned root to a parent.
   */
  @NonNull
  public static PeSwapChargingOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (PeSwapChargingOrderViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pe_swap_charging_order_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout, again with the default component.
   */
  public static PeSwapChargingOrderViewBinding bind(@NonNull View view) {
    return (PeSwapChargingOrderViewBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pe_swap_charging_order_view);
  }
}
