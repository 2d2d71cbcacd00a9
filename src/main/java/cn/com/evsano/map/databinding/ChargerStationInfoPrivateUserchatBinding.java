/*
 * Declares the view references and the single data variable for the private user chat screen. It
 * also provides static inflate and bind entry points tied to the
 * charger_station_info_private_userchat layout. The concrete subclass passes eight views to the
 * constructor, which stores them in final fields, and implements setUserCardPanel to store the
 * panel and schedule a rebind. getUserCardPanel only reads the stored field back.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.lib.widget.core.PeUserPanelView;
import com.nio.pe.lib.widget.core.UserCardPanel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.webview.NioPowerWebView;
import com.nio.pe.niopower.view.NioLevelListButton;

public abstract class ChargerStationInfoPrivateUserchatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomActionLayout;

  @NonNull
  public final NioLevelListButton actionButton;

  @NonNull
  public final TextView disContactText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final PeUserPanelView userPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NioPowerWebView helpWebView;

  @Bindable
  public UserCardPanel mUserCardPanel;

  /**
   * Parameter order must match the subclass's casts. The views are fixed here, while the panel is
   * supplied later through the setter.
   */
  public ChargerStationInfoPrivateUserchatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomActionLayout, NioLevelListButton actionButton,
      TextView disContactText, ConstraintLayout rootLayout, CommonNavigationBarView navigationBar,
      PeUserPanelView userPanel, TextView titleText, NioPowerWebView helpWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomActionLayout = bottomActionLayout;
    this.actionButton = actionButton;
    this.disContactText = disContactText;
    this.rootLayout = rootLayout;
    this.navigationBar = navigationBar;
    this.userPanel = userPanel;
    this.titleText = titleText;
    this.helpWebView = helpWebView;
  }

  /**
   * Implementations store the panel, set the panel's dirty bit and request a rebind; null is
   * accepted.
   */
  public abstract void setUserCardPanel(@Nullable UserCardPanel userCardPanel);

  @Nullable
  public UserCardPanel getUserCardPanel() {
    return mUserCardPanel;
  }

  @NonNull
  public static ChargerStationInfoPrivateUserchatBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargerStationInfoPrivateUserchatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargerStationInfoPrivateUserchatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate overloads reach this call with the user chat layout id.
    return ViewDataBinding.<ChargerStationInfoPrivateUserchatBinding>inflateInternal(inflater, R.layout.charger_station_info_private_userchat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChargerStationInfoPrivateUserchatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChargerStationInfoPrivateUserchatBinding>inflateInternal(inflater, R.layout.charger_station_info_private_userchat, null, false, component);
  }

  public static ChargerStationInfoPrivateUserchatBinding bind(@NonNull View view) {
    // Expects a view inflated from the user chat layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargerStationInfoPrivateUserchatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by layout id and casts it to this type.
    return (ChargerStationInfoPrivateUserchatBinding)bind(component, view, R.layout.charger_station_info_private_userchat);
  }
}
