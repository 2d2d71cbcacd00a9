/*
 * Declares the typed view fields of the route-planning card and the static factories that produce
 * them. A subclass resolves the views from the inflated tree and passes them to the constructor,
 * which only stores them. Callers obtain an instance through inflate, which creates new views from
 * chargingmap_view_route_planning, or through bind, which wraps views that already exist. Every
 * overload without a component argument forwards to the deprecated overload, supplying
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.ui.MultiPlanCardHeaderView;
import cn.com.evsano.map.R;

import com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout;
import com.nio.pe.niopower.view.NioLevelListButton;

public abstract class ChargingmapViewRoutePlanningBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final NioLevelListButton shareButton;

  @NonNull
  public final NioLevelListButton startNavButton;

  @NonNull
  public final PeBottomSheetHeaderListCardLayout card;

  @NonNull
  public final RelativeLayout detailRoute;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutCenter;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout routeCardListContent;

  @NonNull
  public final ImageView routeCollection;

  @NonNull
  public final MultiPlanCardHeaderView routeMultiPlan;

  @NonNull
  public final LinearLayout routePlanningItem;

  @NonNull
  public final LinearLayout routePlanningItemHeader;

  @NonNull
  public final RecyclerView routeResourceRecyclerView;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView terminateLocationText;

  /**
   * The parameter order must match the argument order the subclass builds from its bindings array.
   * Swapping two parameters of the same type would compile but wire the wrong view.
   */
  public ChargingmapViewRoutePlanningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomLayout, NioLevelListButton shareButton,
      NioLevelListButton startNavButton, PeBottomSheetHeaderListCardLayout card,
      RelativeLayout detailRoute, FrameLayout layoutBottom, FrameLayout layoutCenter,
      FrameLayout layoutHeader, View line, LinearLayout routeCardListContent,
      ImageView routeCollection, MultiPlanCardHeaderView routeMultiPlan,
      LinearLayout routePlanningItem, LinearLayout routePlanningItemHeader,
      RecyclerView routeResourceRecyclerView, TextView backText, TextView terminateLocationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.shareButton = shareButton;
    this.startNavButton = startNavButton;
    this.card = card;
    this.detailRoute = detailRoute;
    this.layoutBottom = layoutBottom;
    this.layoutCenter = layoutCenter;
    this.layoutHeader = layoutHeader;
    this.line = line;
    this.routeCardListContent = routeCardListContent;
    this.routeCollection = routeCollection;
    this.routeMultiPlan = routeMultiPlan;
    this.routePlanningItem = routePlanningItem;
    this.routePlanningItemHeader = routePlanningItemHeader;
    this.routeResourceRecyclerView = routeResourceRecyclerView;
    this.backText = backText;
    this.terminateLocationText = terminateLocationText;
  }

  @NonNull
  public static ChargingmapViewRoutePlanningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is returned detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargingmapViewRoutePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means LayoutInflater does not generate layout params for the
    // root. The caller supplies them when adding the view.
    return (ChargingmapViewRoutePlanningBinding) ViewDataBinding.inflateInternal(inflater, cn.com.evsano.map.R.layout.chargingmap_view_route_planning, null, false, component);
  }

  @NonNull
  public static ChargingmapViewRoutePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true and parent is non-null, the inflated root is added to parent.
    // The binding for the layout is returned either way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargingmapViewRoutePlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or at the other deprecated overload. Both name the same layout
    // resource, so the cast holds only for that layout.
    return (ChargingmapViewRoutePlanningBinding) ViewDataBinding.inflateInternal(inflater, cn.com.evsano.map.R.layout.chargingmap_view_route_planning, root, attachToRoot, component);
  }

  public static ChargingmapViewRoutePlanningBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from chargingmap_view_route_planning, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapViewRoutePlanningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing a view from a different layout breaks the cast assumption. The layout id argument is
    // what ties the view to this binding type.
    return (ChargingmapViewRoutePlanningBinding)bind(component, view, cn.com.evsano.map.R.layout.chargingmap_view_route_planning);
  }
}
