/*
 * Abstract binding for the virtual_charger_station_online_showy_dialog_fragment2 layout. Fifteen
 * final fields hold its views: the card, text views, icons, divider line, loading view, tag flow
 * view and tips container. A @Bindable field holds the dialog's view model. Inflate overloads feed
 * that layout id to inflateInternal, and bind overloads cast the binding made for an existing
 * view, using the default component when none is given. The subclass receives the mapped views
 * through the constructor and implements setViewModel, and getViewModel only reads the field.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingmap.ui.VirtualChargerStationOnlineShowyDialogViewModel2;
import cn.com.evsano.chargingpile.ui.TagFlowView;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class VirtualChargerStationOnlineShowyDialogFragment2Binding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView callMe;

  @NonNull
  public final CardView card;

  @NonNull
  public final RelativeLayout cardContent;

  @NonNull
  public final TextView guide;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView cloneDesc;

  @NonNull
  public final LinearLayout cloneParent;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final View line;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TagFlowView tagContainer;

  @NonNull
  public final LinearLayout tipsContainer;

  /**
   * Public and assignable, but assigning it directly skips setViewModel, so no dirty bit is set
   * and the views are not refreshed until something else triggers a rebind.
   */
  @Bindable
  public VirtualChargerStationOnlineShowyDialogViewModel2 viewModel;

  public VirtualChargerStationOnlineShowyDialogFragment2Binding(Object _bindingComponent,
      View _root, int _localFieldCount, Button button, TextView callMe, CardView card,
      RelativeLayout cardContent, TextView guide, TextView address, TextView cloneDesc,
      LinearLayout cloneParent, ImageView close, ImageView imageLocation, View line,
      NioPowerLoadingView loadingView, TextView name, TagFlowView tagContainer,
      LinearLayout tipsContainer) {
    // _localFieldCount sizes the observation slots, and the dialog implementation passes 2, one
    // for each LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.callMe = callMe;
    this.card = card;
    this.cardContent = cardContent;
    this.guide = guide;
    this.address = address;
    this.cloneDesc = cloneDesc;
    this.cloneParent = cloneParent;
    this.close = close;
    this.imageLocation = imageLocation;
    this.line = line;
    this.loadingView = loadingView;
    this.name = name;
    this.tagContainer = tagContainer;
    this.tipsContainer = tipsContainer;
  }

  @NonNull
  public static VirtualChargerStationOnlineShowyDialogFragment2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VirtualChargerStationOnlineShowyDialogFragment2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the inflated view is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VirtualChargerStationOnlineShowyDialogFragment2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both deprecated component overloads remain usable, and the plain overloads reach here with
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<VirtualChargerStationOnlineShowyDialogFragment2Binding>inflateInternal(inflater, R.layout.virtual_charger_station_online_showy_dialog_fragment2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VirtualChargerStationOnlineShowyDialogFragment2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VirtualChargerStationOnlineShowyDialogFragment2Binding>inflateInternal(inflater, R.layout.virtual_charger_station_online_showy_dialog_fragment2, null, false, component);
  }

  public static VirtualChargerStationOnlineShowyDialogFragment2Binding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VirtualChargerStationOnlineShowyDialogFragment2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that the base bind returns for this layout id.
    return (VirtualChargerStationOnlineShowyDialogFragment2Binding)bind(component, view, R.layout.virtual_charger_station_online_showy_dialog_fragment2);
  }

  @Nullable
  public VirtualChargerStationOnlineShowyDialogViewModel2 getViewModel() {
    // Returns whatever was last stored in the field, which may be null.
    return viewModel;
  }

  /**
   * Accepts null; in the implementation a null model makes the next rebind hide the guide and set
   * the guide, address and name texts to null.
   */
  public abstract void setViewModel(
      @Nullable VirtualChargerStationOnlineShowyDialogViewModel2 viewModel);
}
