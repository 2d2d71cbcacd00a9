/*
 * Gives typed access to the views of the activity_find_charge layout and holds its three bindable
 * variables: the find-charge view model, a title string and the click handler. Each view field is
 * final and set once in the constructor, from views the concrete subclass has already located.
 * Variable setters are abstract, so the subclass decides how a new value is stored and redrawn,
 * while the getters here only read the stored field. The static inflate and bind methods build a
 * binding from a fresh inflation or from an existing view, and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.FindChargeActivity;
import cn.com.evsano.chargingpile.viewmodel.FindChargeWinViewModel;
import cn.com.evsano.map.R;

import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public abstract class ActivityFindChargeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final TextView cardlayoutTitle;

  @NonNull
  public final TextView cardlayoutSubtitle;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView imLocationNavi;

  @NonNull
  public final ImageView imResource;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Card view named after its binding slot; the subclass attaches the back-click listener to it.
   */
  @NonNull
  public final CardView mboundView1;

  /**
   * Map view from the Tencent map SDK; only the reference is held, and map lifecycle calls are not
   * made here.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final ConstraintLayout mapParentLayout;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final ImageView refreshPage;

  @NonNull
  public final TextView tvExchangePoi;

  @NonNull
  public final TextView tvExchangePrice;

  /**
   * Written only by the subclass's setViewModel; the getter below returns it unchanged, and it may
   * be null.
   */
  @Bindable
  public FindChargeWinViewModel mViewModel;

  @Bindable
  public String mTitle;

  @Bindable
  public FindChargeActivity.AllClick mClickHandler;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for the subclass's
   * LiveData registrations; every view argument must already be cast to its declared type.
   */
  public ActivityFindChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardLayout, TextView cardlayoutTitle, TextView cardlayoutSubtitle, ImageView closeIcon,
      ImageView locationIcon, ImageView imLocationNavi, ImageView imResource,
      ConstraintLayout infoLayout, CardView mboundView1, TextureMapView mapView,
      ConstraintLayout mapParentLayout, ConstraintLayout reportLayout, ImageView refreshPage,
      TextView tvExchangePoi, TextView tvExchangePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.cardlayoutTitle = cardlayoutTitle;
    this.cardlayoutSubtitle = cardlayoutSubtitle;
    this.closeIcon = closeIcon;
    this.locationIcon = locationIcon;
    this.imLocationNavi = imLocationNavi;
    this.imResource = imResource;
    this.infoLayout = infoLayout;
    this.mboundView1 = mboundView1;
    this.mapView = mapView;
    this.mapParentLayout = mapParentLayout;
    this.reportLayout = reportLayout;
    this.refreshPage = refreshPage;
    this.tvExchangePoi = tvExchangePoi;
    this.tvExchangePrice = tvExchangePrice;
  }

  /**
   * Implementations store the value and schedule a rebind, so views refresh on the next frame
   * rather than inside this call.
   */
  public abstract void setViewModel(@Nullable FindChargeWinViewModel viewModel);

  @Nullable
  public FindChargeWinViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Stores the title for getTitle; any effect on views depends on the subclass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClickHandler(@Nullable FindChargeActivity.AllClick clickHandler);

  @Nullable
  public FindChargeActivity.AllClick getClickHandler() {
    return mClickHandler;
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component.
   */
  @NonNull
  public static ActivityFindChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static ActivityFindChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate variants end here; the layout id fixes which view tree and which subclass come
    // back.
    return ViewDataBinding.<ActivityFindChargeBinding>inflateInternal(inflater, R.layout.activity_find_charge, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFindChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindChargeBinding>inflateInternal(inflater, R.layout.activity_find_charge, null, false, component);
  }

  /**
   * The view must be the root of an activity_find_charge inflation; it is not re-inflated.
   */
  public static ActivityFindChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindChargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFindChargeBinding)bind(component, view, R.layout.activity_find_charge);
  }
}
