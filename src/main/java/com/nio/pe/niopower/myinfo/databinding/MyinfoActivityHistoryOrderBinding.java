/*
 * Data-binding class for the history-order layout. It exposes every id-tagged view as a final
 * field so that screen code can reach them without lookups. The views fall into five list
 * sections: Charging, Member, Oneclickpower, Prepay and Product. Each section has a
 * RelativeLayout, an IgnoredAbleSwipeRefreshLayout and a RecyclerView, plus empty-state and
 * loading views, a tab control, a title and a navigation bar. The static inflate and bind
 * overloads all funnel into ViewDataBinding with one layout resource. Overloads without a
 * component supply DataBindingUtil's default component.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.view.LgPageStatusView;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.Tab;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout;
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class MyinfoActivityHistoryOrderBinding extends ViewDataBinding {
  /**
   * Four empty-state sets follow one pattern: an ImageView, a RelativeLayout and a TextView. The
   * suffixes are none, Prepay, Product and Scan.
   */
  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final ImageView emptyImgPrepay;

  @NonNull
  public final ImageView emptyImgProduct;

  @NonNull
  public final ImageView emptyImgScan;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RelativeLayout emptyLayoutPrepay;

  @NonNull
  public final RelativeLayout emptyLayoutProduct;

  @NonNull
  public final RelativeLayout emptyLayoutScan;

  @NonNull
  public final TextView friendsEmptyText;

  @NonNull
  public final TextView friendsEmptyTextPrepay;

  @NonNull
  public final TextView friendsEmptyTextProduct;

  @NonNull
  public final TextView friendsEmptyTextScan;

  /**
   * One NioPowerLoadingView plus five LoadingView fields. The plain loading field is the only one
   * of its type.
   */
  @NonNull
  public final NioPowerLoadingView loading;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LoadingView loadingViewMember;

  @NonNull
  public final LoadingView loadingViewPrepay;

  @NonNull
  public final LoadingView loadingViewProduct;

  @NonNull
  public final LoadingView loadingViewSwap;

  /**
   * The Member section has no empty-state trio. memberNoData, the only LgPageStatusView, is its
   * sole no-data view.
   */
  @NonNull
  public final LgPageStatusView memberNoData;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  /**
   * The rl, rv and swipeRefreshView fields share the five section suffixes. This lets code pick a
   * section's container, list and refresh control by the same name.
   */
  @NonNull
  public final RelativeLayout rlCharging;

  @NonNull
  public final RelativeLayout rlMember;

  @NonNull
  public final RelativeLayout rlOneclickpower;

  @NonNull
  public final RelativeLayout rlPrepay;

  @NonNull
  public final RelativeLayout rlProduct;

  @NonNull
  public final RecyclerView rvCharging;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvOneclickpower;

  @NonNull
  public final RecyclerView rvPrepay;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefreshViewCharging;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefreshViewMember;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefreshViewOneclickpower;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefreshViewPrepay;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefreshViewProduct;

  /**
   * Tab control from the project library. Nothing in this class attaches a listener or state to
   * it.
   */
  @NonNull
  public final Tab tabOrder;

  /**
   * Bound from the view with id tv_title, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Parameters come in alphabetical field order, and each one is assigned once. Many neighbours
   * share a type, such as the five LoadingView or five RecyclerView arguments. A caller that
   * passes two of them in swapped order still compiles but wires the wrong views.
   */
  public MyinfoActivityHistoryOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyImg, ImageView emptyImgPrepay,
      ImageView emptyImgProduct, ImageView emptyImgScan, RelativeLayout emptyLayout,
      RelativeLayout emptyLayoutPrepay, RelativeLayout emptyLayoutProduct,
      RelativeLayout emptyLayoutScan, TextView friendsEmptyText, TextView friendsEmptyTextPrepay,
      TextView friendsEmptyTextProduct, TextView friendsEmptyTextScan,
      NioPowerLoadingView loading, LoadingView loadingView, LoadingView loadingViewMember,
      LoadingView loadingViewPrepay, LoadingView loadingViewProduct, LoadingView loadingViewSwap,
      LgPageStatusView memberNoData, CommonNavigationBarView navigationBar,
      RelativeLayout rlCharging, RelativeLayout rlMember, RelativeLayout rlOneclickpower,
      RelativeLayout rlPrepay, RelativeLayout rlProduct, RecyclerView rvCharging,
      RecyclerView rvMember, RecyclerView rvOneclickpower, RecyclerView rvPrepay,
      RecyclerView rvProduct, IgnoredAbleSwipeRefreshLayout swipeRefreshViewCharging,
      IgnoredAbleSwipeRefreshLayout swipeRefreshViewMember,
      IgnoredAbleSwipeRefreshLayout swipeRefreshViewOneclickpower,
      IgnoredAbleSwipeRefreshLayout swipeRefreshViewPrepay,
      IgnoredAbleSwipeRefreshLayout swipeRefreshViewProduct, Tab tabOrder, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImg = emptyImg;
    this.emptyImgPrepay = emptyImgPrepay;
    this.emptyImgProduct = emptyImgProduct;
    this.emptyImgScan = emptyImgScan;
    this.emptyLayout = emptyLayout;
    this.emptyLayoutPrepay = emptyLayoutPrepay;
    this.emptyLayoutProduct = emptyLayoutProduct;
    this.emptyLayoutScan = emptyLayoutScan;
    this.friendsEmptyText = friendsEmptyText;
    this.friendsEmptyTextPrepay = friendsEmptyTextPrepay;
    this.friendsEmptyTextProduct = friendsEmptyTextProduct;
    this.friendsEmptyTextScan = friendsEmptyTextScan;
    this.loading = loading;
    this.loadingView = loadingView;
    this.loadingViewMember = loadingViewMember;
    this.loadingViewPrepay = loadingViewPrepay;
    this.loadingViewProduct = loadingViewProduct;
    this.loadingViewSwap = loadingViewSwap;
    this.memberNoData = memberNoData;
    this.navigationBar = navigationBar;
    this.rlCharging = rlCharging;
    this.rlMember = rlMember;
    this.rlOneclickpower = rlOneclickpower;
    this.rlPrepay = rlPrepay;
    this.rlProduct = rlProduct;
    this.rvCharging = rvCharging;
    this.rvMember = rvMember;
    this.rvOneclickpower = rvOneclickpower;
    this.rvPrepay = rvPrepay;
    this.rvProduct = rvProduct;
    this.swipeRefreshViewCharging = swipeRefreshViewCharging;
    this.swipeRefreshViewMember = swipeRefreshViewMember;
    this.swipeRefreshViewOneclickpower = swipeRefreshViewOneclickpower;
    this.swipeRefreshViewPrepay = swipeRefreshViewPrepay;
    this.swipeRefreshViewProduct = swipeRefreshViewProduct;
    this.tabOrder = tabOrder;
    this.titleView = titleView;
  }

  /**
   * Convenience overload that inflates detached, using the default component.
   */
  @NonNull
  public static MyinfoActivityHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyinfoActivityHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Each inflate path ends here with the same layout resource. A null root and false leave the
    // result unattached.
    return ViewDataBinding.<MyinfoActivityHistoryOrderBinding>inflateInternal(inflater, R.layout.myinfo_activity_history_order, null, false, component);
  }

  @NonNull
  public static MyinfoActivityHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Forwards with the default component. With attachToParent true, the inflated tree is also
    // added to root.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyinfoActivityHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Same resource as the detached path, but here the caller's root supplies LayoutParams and, if
    // requested, becomes the parent.
    return ViewDataBinding.<MyinfoActivityHistoryOrderBinding>inflateInternal(inflater, R.layout.myinfo_activity_history_order, root, attachToParent, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout instead of inflating a new one.
   */
  public static MyinfoActivityHistoryOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyinfoActivityHistoryOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the framework resolving this layout id to a subclass of this type.
    return (MyinfoActivityHistoryOrderBinding)bind(component, view, R.layout.myinfo_activity_history_order);
  }
}
