/*
 * Declares the typed view references for the station info list screen and the static ways to
 * obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * charger_station_info_list_activity layout. The bind overloads look up a binding for a view
 * already inflated from that layout, and the shorter forms fill in DataBindingUtil's default
 * component. The concrete subclass supplies the views by passing them, in parameter order, to the
 * constructor, which stores each one in a final field.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class ChargerStationInfoListActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView acAvailableText;

  @NonNull
  public final LinearLayout acLayout;

  @NonNull
  public final TextView acText;

  @NonNull
  public final TextView acTotalText;

  @NonNull
  public final TextView connectorStatusText;

  @NonNull
  public final TextView dcAvailableText;

  @NonNull
  public final LinearLayout dcLayout;

  @NonNull
  public final TextView dcText;

  @NonNull
  public final TextView dcTotalText;

  @NonNull
  public final LinearLayout connectStatusLayout;

  @NonNull
  public final RecyclerView connectorList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are positional: the subclass casts each array slot to the type listed here.
   * Reordering one side without the other puts views in the wrong fields or fails a cast.
   * _localFieldCount is the number of observable fields the binding watches.
   */
  public ChargerStationInfoListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView acAvailableText, LinearLayout acLayout, TextView acText,
      TextView acTotalText, TextView connectorStatusText, TextView dcAvailableText,
      LinearLayout dcLayout, TextView dcText, TextView dcTotalText,
      LinearLayout connectStatusLayout, RecyclerView connectorList, ConstraintLayout rootLayout,
      NioPowerLoadingView loadingView, CommonNavigationBarView navigationBar,
      NestedScrollView scrollContent, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acAvailableText = acAvailableText;
    this.acLayout = acLayout;
    this.acText = acText;
    this.acTotalText = acTotalText;
    this.connectorStatusText = connectorStatusText;
    this.dcAvailableText = dcAvailableText;
    this.dcLayout = dcLayout;
    this.dcText = dcText;
    this.dcTotalText = dcTotalText;
    this.connectStatusLayout = connectStatusLayout;
    this.connectorList = connectorList;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.navigationBar = navigationBar;
    this.scrollContent = scrollContent;
    this.titleText = titleText;
  }

  @NonNull
  public static ChargerStationInfoListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargerStationInfoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargerStationInfoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout parameters, and attachToRoot decides whether the new
    // view is added to it.
    return ViewDataBinding.<ChargerStationInfoListActivityBinding>inflateInternal(inflater, R.layout.charger_station_info_list_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChargerStationInfoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout parameters are not resolved against any container.
    return ViewDataBinding.<ChargerStationInfoListActivityBinding>inflateInternal(inflater, R.layout.charger_station_info_list_activity, null, false, component);
  }

  public static ChargerStationInfoListActivityBinding bind(@NonNull View view) {
    // Meant for a view inflated from this layout; the default component fills the component
    // argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargerStationInfoListActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast assumes it
    // matches this type.
    return (ChargerStationInfoListActivityBinding)bind(component, view, R.layout.charger_station_info_list_activity);
  }
}
