/*
 * Declares the view references and the card panel variable for the private user message screen. It
 * also provides static inflate and bind entry points tied to the
 * charger_station_info_private_usermessage layout. The subclass passes five views to the
 * constructor and implements setUserCardPanel to store the panel and schedule a rebind. That
 * rebind writes the panel's message and data into the views. getUserCardPanel returns the stored
 * field, which is null until set.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.lib.widget.core.PeUserPanelView;
import com.nio.pe.lib.widget.core.UserCardPanel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class ChargerStationInfoPrivateUsermessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final PeUserPanelView userPanel;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView titleText;

  @Bindable
  public UserCardPanel mUserCardPanel;

  /**
   * Only five views become fields here. The message text view that the subclass also binds is held
   * by the subclass alone.
   */
  public ChargerStationInfoPrivateUsermessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, CommonNavigationBarView navigationBar,
      PeUserPanelView userPanel, NestedScrollView scrollContent, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.navigationBar = navigationBar;
    this.userPanel = userPanel;
    this.scrollContent = scrollContent;
    this.titleText = titleText;
  }

  /**
   * Implementations raise dirty bit 0x1 and request a rebind; null is accepted.
   */
  public abstract void setUserCardPanel(@Nullable UserCardPanel userCardPanel);

  @Nullable
  public UserCardPanel getUserCardPanel() {
    return mUserCardPanel;
  }

  @NonNull
  public static ChargerStationInfoPrivateUsermessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargerStationInfoPrivateUsermessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargerStationInfoPrivateUsermessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path reaches inflateInternal with the user message layout id.
    return ViewDataBinding.<ChargerStationInfoPrivateUsermessageBinding>inflateInternal(inflater, R.layout.charger_station_info_private_usermessage, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChargerStationInfoPrivateUsermessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChargerStationInfoPrivateUsermessageBinding>inflateInternal(inflater, R.layout.charger_station_info_private_usermessage, null, false, component);
  }

  public static ChargerStationInfoPrivateUsermessageBinding bind(@NonNull View view) {
    // The view must come from the user message layout, since the lookup below uses that layout's
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargerStationInfoPrivateUsermessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChargerStationInfoPrivateUsermessageBinding)bind(component, view, R.layout.charger_station_info_private_usermessage);
  }
}
