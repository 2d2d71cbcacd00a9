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

public abstract class PeSwapChargingOrderViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ConstraintLayout firstContainer;
    @NonNull
    public final TextView bannerText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ConstraintLayout secondContainer;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView secondActionText;
    @NonNull
    public final ConstraintLayout thirdContainer;
    @NonNull
    public final ConstraintLayout fourthContainer;
    @NonNull
    public final ConstraintLayout detailContainer;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final LinearLayout leftLinearLayout;
    @NonNull
    public final LinearLayout rightLinearLayout;
    @NonNull
    public final ConstraintLayout itemContainer;
    /**
     * dividerView and secondDividerView are typed as plain View, so only View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final View secondDividerView;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final RecyclerView thirdRecyclerView;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final OrderNotCommentView noteView;
    @NonNull
    public final PeOrderParkingFeeView parkingFeeView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final PeOrderBannerView bannerView;
    @NonNull
    public final PeOrderBannerView secondBannerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView secondTitleText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView totalText;

    @Bindable
    public PeSwapChargingOrderUIData mOrderUIData;

    /**
     * Thirty-nine views arrive in a fixed order. Many share a type (TextView, ConstraintLayout,
     * RecyclerView, ImageView, PeOrderBannerView), so a swapped argument still compiles but wires
     * the wrong view. Keep this order in step with the subclass that calls it. i is the local
     * field count handed to ViewDataBinding.
     */
    public PeSwapChargingOrderViewBinding(Object obj, View view, int i, ImageView firstImage, ImageView secondImage, TextView actionText, ConstraintLayout firstContainer, TextView bannerText, TextView headerText, ConstraintLayout secondContainer, TextView statusText, TextView subtitleText, TextView secondActionText, ConstraintLayout thirdContainer, ConstraintLayout fourthContainer, ConstraintLayout detailContainer, TextView detailText, RecyclerView firstRecyclerView, ImageView arrowImage, LinearLayout leftLinearLayout, LinearLayout rightLinearLayout, ConstraintLayout itemContainer, View dividerView, View secondDividerView, ConstraintLayout bottomContainer, Barrier barrier, RecyclerView secondRecyclerView, RecyclerView thirdRecyclerView, TextView feeText, RecyclerView itemList, OrderNotCommentView noteView, PeOrderParkingFeeView parkingFeeView, TextView priceText, RelativeLayout relativeLayout, TextView thirdText, PeOrderBannerView bannerView, PeOrderBannerView secondBannerView, SwipeRefreshLayout refreshLayout, TextView titleText, TextView secondTitleText, TextView tipsText, TextView totalText) {
        super(obj, view, i);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.actionText = actionText;
        this.firstContainer = firstContainer;
        this.bannerText = bannerText;
        this.headerText = headerText;
        this.secondContainer = secondContainer;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.secondActionText = secondActionText;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.detailContainer = detailContainer;
        this.detailText = detailText;
        this.firstRecyclerView = firstRecyclerView;
        this.arrowImage = arrowImage;
        this.leftLinearLayout = leftLinearLayout;
        this.rightLinearLayout = rightLinearLayout;
        this.itemContainer = itemContainer;
        this.dividerView = dividerView;
        this.secondDividerView = secondDividerView;
        this.bottomContainer = bottomContainer;
        this.barrier = barrier;
        this.secondRecyclerView = secondRecyclerView;
        this.thirdRecyclerView = thirdRecyclerView;
        this.feeText = feeText;
        this.itemList = itemList;
        this.noteView = noteView;
        this.parkingFeeView = parkingFeeView;
        this.priceText = priceText;
        this.relativeLayout = relativeLayout;
        this.thirdText = thirdText;
        this.bannerView = bannerView;
        this.secondBannerView = secondBannerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.secondTitleText = secondTitleText;
        this.tipsText = tipsText;
        this.totalText = totalText;
    }

    /**
     * Binds an already inflated view using the process-wide default component.
     */
    public static PeSwapChargingOrderViewBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from pe_swap_charging_order_view. obj is passed on
     * unchanged as the binding component.
     */
    @Deprecated
    public static PeSwapChargingOrderViewBinding bindViewWithComponent(@NonNull View view, @Nullable Object obj) {
        return (PeSwapChargingOrderViewBinding) ViewDataBinding.bind(obj, view, R.layout.pe_swap_charging_order_view);
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root.
     */
    @NonNull
    public static PeSwapChargingOrderViewBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        return inflateViewWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, viewGroup only supplies layout params and the caller adds the
     * root.
     */
    @NonNull
    public static PeSwapChargingOrderViewBinding inflateViewWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateViewWithParentAndComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is true, the root is added to viewGroup during inflation, so it must not
     * be added again.
     */
    @Deprecated
    @NonNull
    public static PeSwapChargingOrderViewBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (PeSwapChargingOrderViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_swap_charging_order_view, viewGroup, attachToParent, obj);
    }

    /**
     * No parent is given, so the root's XML layout params are not resolved against a container.
     */
    @Deprecated
    @NonNull
    public static PeSwapChargingOrderViewBinding inflateViewWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (PeSwapChargingOrderViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_swap_charging_order_view, null, false, obj);
    }

    /**
     * Returns the field as last stored, or null before any value is stored.
     */
    @Nullable
    public PeSwapChargingOrderUIData getOrderUIData() {
        return this.mOrderUIData;
    }

    /**
     * Accepts null per its annotation. Subclasses decide how the value reaches the views.
     */
    public abstract void setOrderUIData(@Nullable PeSwapChargingOrderUIData orderUIData);
}
