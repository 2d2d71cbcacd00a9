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
 * Abstract binding for R.layout.chargingorderview. Every field is a final, non-null view reference
 * assigned once in the constructor. The numbered fields are tied to their views only by parameter
 * position.
 */
public abstract class ChargingorderviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView serviceList;

  @NonNull
  public final PeOrderBannerView topBanner;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final PeOrderBannerView bottomBanner;

  @NonNull
  public final RecyclerView feeList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final PeCheckedTextView checkedTextView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final OrderNotCommentView notCommentView;

  @NonNull
  public final PeOrderParkingFeeView parkingFeeView;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final PeKeyValueTextView keyValueTextView;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final PeCheckedTextView checkedTextView2;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  /**
   * @param view The root View for that layout.
   * @param localFieldCount The amount of field IDs in the layout.
   */
  public ChargingorderviewBinding(Object component, View view, int localFieldCount,
      ImageView headerImage,
      ConstraintLayout contentLayout, LinearLayout actionsLayout, ImageView statusIcon,
      ImageView arrowIcon, ConstraintLayout headerLayout, TextView titleText,
      RecyclerView serviceList, PeOrderBannerView topBanner, RecyclerView productList,
      PeOrderBannerView bottomBanner, RecyclerView feeList, TextView priceText,
      TextView discountText, ConstraintLayout priceLayout, ConstraintLayout discountLayout,
      TextView timeText, TextView dateText, TextView durationText, TextView amountText,
      TextView textView1, TextView textView2, ConstraintLayout constraintLayout1,
      ConstraintLayout constraintLayout2, PeCheckedTextView checkedTextView1,
      LinearLayout linearLayout1, ConstraintLayout constraintLayout3, TextView textView3,
      RecyclerView recyclerView1, ConstraintLayout constraintLayout4, View view1, View view2,
      ConstraintLayout constraintLayout5, TextView textView4, RecyclerView recyclerView2,
      OrderNotCommentView notCommentView, PeOrderParkingFeeView parkingFeeView,
      ConstraintLayout constraintLayout6, LinearLayout linearLayout2, TextView textView5,
      TextView textView6, LinearLayout linearLayout3, Button button,
      ConstraintLayout constraintLayout7, CardView cardView, TextView textView7, View view3,
      TextView textView8, TextView textView9, LinearLayout linearLayout4, TextView textView10,
      RecyclerView recyclerView3, TextView textView11, TextView textView12, TextView textView13,
      TextView textView14, LinearLayout linearLayout5, PeKeyValueTextView keyValueTextView,
      TextView textView15, TextView textView16, TextView textView17, NestedScrollView scrollView,
      SwipeRefreshLayout refreshLayout, PeCheckedTextView checkedTextView2, TextView textView18,
      ImageView imageView1, ImageView imageView2, TextView textView19, TextView textView20,
      TextView textView21, TextView textView22) {
    // Fields are assigned strictly by parameter position. Many neighbours share a type (TextView,
    // ConstraintLayout, RecyclerView, LinearLayout, ImageView, View). Swapping two of them still
    // compiles and runs, but silently binds the wrong view. A subclass must pass its views in
    // exactly this order, and adding or removing a field means changing both this signature and
    // every caller. localFieldCount goes to ViewDataBinding unchanged.
    super(component, view, localFieldCount);
    this.headerImage = headerImage;
    this.contentLayout = contentLayout;
    this.actionsLayout = actionsLayout;
    this.statusIcon = statusIcon;
    this.arrowIcon = arrowIcon;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.serviceList = serviceList;
    this.topBanner = topBanner;
    this.productList = productList;
    this.bottomBanner = bottomBanner;
    this.feeList = feeList;
    this.priceText = priceText;
    this.discountText = discountText;
    this.priceLayout = priceLayout;
    this.discountLayout = discountLayout;
    this.timeText = timeText;
    this.dateText = dateText;
    this.durationText = durationText;
    this.amountText = amountText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.checkedTextView1 = checkedTextView1;
    this.linearLayout1 = linearLayout1;
    this.constraintLayout3 = constraintLayout3;
    this.textView3 = textView3;
    this.recyclerView1 = recyclerView1;
    this.constraintLayout4 = constraintLayout4;
    this.view1 = view1;
    this.view2 = view2;
    this.constraintLayout5 = constraintLayout5;
    this.textView4 = textView4;
    this.recyclerView2 = recyclerView2;
    this.notCommentView = notCommentView;
    this.parkingFeeView = parkingFeeView;
    this.constraintLayout6 = constraintLayout6;
    this.linearLayout2 = linearLayout2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.linearLayout3 = linearLayout3;
    this.button = button;
    this.constraintLayout7 = constraintLayout7;
    this.cardView = cardView;
    this.textView7 = textView7;
    this.view3 = view3;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.linearLayout4 = linearLayout4;
    this.textView10 = textView10;
    this.recyclerView3 = recyclerView3;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.linearLayout5 = linearLayout5;
    this.keyValueTextView = keyValueTextView;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.checkedTextView2 = checkedTextView2;
    this.textView18 = textView18;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
  }

  /**
   * The view must have been inflated from chargingorderview. The default component is used.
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
    // The cast holds only when R.layout.chargingorderview resolves to a binding of this type. A
    // view from another layout fails here instead of later.
    return (ChargingorderviewBinding)bind(component, view, R.layout.chargingorderview);
  }

  @NonNull
  public static ChargingorderviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The caller must add the returned root
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingorderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated tree. The tree is added to root only when
    // attachToRoot is true. A null root with attachToRoot false returns a detached view.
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
    // The cast depends on chargingorderview mapping to this binding class. Passing another layout
    // id here would fail at runtime, not at compile time.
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
    // No parent is given, so the root's own layout params are not applied until the caller adds it
    // to a container.
    return (ChargingorderviewBinding)inflateInternal(inflater, R.layout.chargingorderview, null, false, component);
  }
}
