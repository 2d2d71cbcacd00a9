/*
 * Exposes the views of the chargingmap_view_homepage_recommend layout as public final fields and
 * offers static factories that inflate that layout or bind a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with that one layout resource, and the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies the view references through the constructor and implements setClick, which
 * stores one click listener in mClick and attaches it to several views on the next rebind;
 * getClick only reads that field back.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout;
import com.nio.pe.niopower.view.NioCheckedTextView;
import com.nio.pe.niopower.view.NioLevelListButton;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Abstract because setClick has no body here; ChargingmapViewHomepageRecommendBindingImpl fills
 * the constructor arguments from the inflated tree and decides which views receive the click
 * listener.
 */
public abstract class ChargingmapViewHomepageRecommendBinding extends ViewDataBinding {
  @NonNull
  public final Barrier bannerBarrier;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final NioCheckedTextView btnPoiSearch;

  /**
   * Taken by the subclass from slot 0 of the mapped binding array.
   */
  @NonNull
  public final PeBottomSheetHeaderListCardLayout bottomSheetHeader;

  @NonNull
  public final CardView cardCenter;

  /**
   * One of the three views that receive mClick as their click listener when bindings run; the
   * others are topCheckedText and levelListButton.
   */
  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final CardView cardTop;

  @NonNull
  public final NioCheckedTextView topCheckedText;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final FrameLayout centerLayout;

  @NonNull
  public final FrameLayout followLayout;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final View divider;

  /**
   * Binding of an included layout rather than a plain view; the subclass forwards invalidateAll,
   * hasPendingBindings, setLifecycleOwner and executeBindings to it.
   */
  @NonNull
  public final HomeRecommendResourceEmptyLayoutNoimageBinding emptyLayout;

  @NonNull
  public final NioCheckedTextView moreTextIcon;

  @NonNull
  public final NioLevelListButton levelListButton;

  @NonNull
  public final MZBannerView myInfoBanner;

  @NonNull
  public final TextView oneClickPowerDesc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AdapterViewFlipper searchBanner;

  @NonNull
  public final TextView titleOnClickPower;

  @NonNull
  public final TextView titleRecommend;

  /**
   * Listener most recently passed to setClick, or null before any call; the subclass reports each
   * change through notifyPropertyChanged(BR.click).
   */
  @Bindable
  public View.OnClickListener mClick;

  /**
   * Stores each view exactly as passed, in parameter order; _localFieldCount is the number of
   * observed local fields, which the subclass sets to 1 for emptyLayout.
   */
  public ChargingmapViewHomepageRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier bannerBarrier, ConstraintLayout bannerLayout,
      NioCheckedTextView btnPoiSearch, PeBottomSheetHeaderListCardLayout bottomSheetHeader,
      CardView cardCenter, CardView cardBottom, CardView cardTop,
      NioCheckedTextView topCheckedText, FrameLayout headerLayout, FrameLayout bottomLayout,
      FrameLayout centerLayout, FrameLayout followLayout, FrameLayout headerFrame, View divider,
      HomeRecommendResourceEmptyLayoutNoimageBinding emptyLayout,
      NioCheckedTextView moreTextIcon, NioLevelListButton levelListButton,
      MZBannerView myInfoBanner, TextView oneClickPowerDesc, RecyclerView recyclerView,
      AdapterViewFlipper searchBanner, TextView titleOnClickPower, TextView titleRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBarrier = bannerBarrier;
    this.bannerLayout = bannerLayout;
    this.btnPoiSearch = btnPoiSearch;
    this.bottomSheetHeader = bottomSheetHeader;
    this.cardCenter = cardCenter;
    this.cardBottom = cardBottom;
    this.cardTop = cardTop;
    this.topCheckedText = topCheckedText;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.followLayout = followLayout;
    this.headerFrame = headerFrame;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.moreTextIcon = moreTextIcon;
    this.levelListButton = levelListButton;
    this.myInfoBanner = myInfoBanner;
    this.oneClickPowerDesc = oneClickPowerDesc;
    this.recyclerView = recyclerView;
    this.searchBanner = searchBanner;
    this.titleOnClickPower = titleOnClickPower;
    this.titleRecommend = titleRecommend;
  }

  /**
   * Same as the two-argument overload with the default component.
   */
  @NonNull
  public static ChargingmapViewHomepageRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewHomepageRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and no parent's layout
    // parameters are applied during inflation; use the ViewGroup overload when the parent should
    // size the view.
    return ViewDataBinding.<ChargingmapViewHomepageRecommendBinding>inflateInternal(inflater, R.layout.chargingmap_view_homepage_recommend, null, false, component);
  }

  @NonNull
  public static ChargingmapViewHomepageRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewHomepageRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingmapViewHomepageRecommendBinding>inflateInternal(inflater, R.layout.chargingmap_view_homepage_recommend, root, attachToRoot, component);
  }

  public static ChargingmapViewHomepageRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapViewHomepageRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast to this type.
    return (ChargingmapViewHomepageRecommendBinding)bind(component, view, R.layout.chargingmap_view_homepage_recommend);
  }

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the field directly, so it reflects setClick at once, even before executeBindings has
    // attached the listener to any view.
    return mClick;
  }

  /**
   * The implementation stores the listener, marks the click bit dirty and requests a rebind; see
   * ChargingmapViewHomepageRecommendBindingImpl.setClick.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

    /** The {@code bottomSheetHeader} view under the name the callers use. */
    @NonNull
    public PeBottomSheetHeaderListCardLayout getCardLayout() {
        return bottomSheetHeader;
    }
}
