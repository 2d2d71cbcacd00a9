/*
 * Declares the typed data-binding base for the user panel view layout, exposing its 13 views as
 * fields set once in the constructor. The bind and inflate methods use DataBindingUtil's default
 * component when none is supplied. They delegate to ViewDataBinding with
 * R.layout.pe_widget_user_panel_view and cast the returned binding to this type.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public abstract class PeWidgetUserPanelViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomInfo;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final ImageView imAvatar;

  @NonNull
  public final CardView userCardPanel;

  @NonNull
  public final ConstraintLayout userCardPanelContentLayout;

  /**
   * Filled from the view with id R.id.user_message_lt, as mapped by
   * PeWidgetUserPanelViewBindingImpl.
   */
  @NonNull
  public final ConstraintLayout userMessageLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final TextView userTitleMessage;

  @NonNull
  public final TextView userTitleMessageMore;

  @NonNull
  public final TextView wxCopy;

  @NonNull
  public final TextView wxName;

  @NonNull
  public final TextView wxNumber;

  /**
   * The views are matched by position only. Swapping two arguments of the same type, such as
   * wxName and wxNumber, would still compile but mix up the fields.
   * PeWidgetUserPanelViewBindingImpl must pass its casts in exactly this order.
   */
  public PeWidgetUserPanelViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomInfo, ImageView chat, ImageView imAvatar, CardView userCardPanel,
      ConstraintLayout userCardPanelContentLayout, ConstraintLayout userMessageLayout,
      TextView userName, TextView userStatus, TextView userTitleMessage,
      TextView userTitleMessageMore, TextView wxCopy, TextView wxName, TextView wxNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomInfo = bottomInfo;
    this.chat = chat;
    this.imAvatar = imAvatar;
    this.userCardPanel = userCardPanel;
    this.userCardPanelContentLayout = userCardPanelContentLayout;
    this.userMessageLayout = userMessageLayout;
    this.userName = userName;
    this.userStatus = userStatus;
    this.userTitleMessage = userTitleMessage;
    this.userTitleMessageMore = userTitleMessageMore;
    this.wxCopy = wxCopy;
    this.wxName = wxName;
    this.wxNumber = wxNumber;
  }

  public static PeWidgetUserPanelViewBinding bind(@NonNull View view) {
    // Delegates to bindWithComponent with the default component, which may be null when none has
    // been set.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeWidgetUserPanelViewBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works on a view tree already inflated from pe_widget_user_panel_view and casts the returned
    // binding to this class.
    return (PeWidgetUserPanelViewBinding)bind(bindingComponent, view, R.layout.pe_widget_user_panel_view);
  }

  @NonNull
  public static PeWidgetUserPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PeWidgetUserPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given but attachToRoot is false, root only supplies layout params.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeWidgetUserPanelViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The inflate overloads end here or in the method below. Each one passes this class's layout
    // id to inflateInternal.
    return (PeWidgetUserPanelViewBinding)inflateInternal(inflater, R.layout.pe_widget_user_panel_view, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PeWidgetUserPanelViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return (PeWidgetUserPanelViewBinding)inflateInternal(inflater, R.layout.pe_widget_user_panel_view, null, false, bindingComponent);
  }
}
