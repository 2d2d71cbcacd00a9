/*
 * Gives typed access to the header, title, tab strip, content area and feedback button of the
 * charger-station comment screen, either by inflating that layout or by binding to a view that is
 * already inflated. Each entry point without a component argument fetches the default binding
 * component and forwards to the overload that takes one, which hands this layout's resource id to
 * the ViewDataBinding base class. The base class builds the concrete subclass, which looks up each
 * view and passes it to the constructor here, so the view fields are set once and never change.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout;

public abstract class ChargingPileChargerStationCommentActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final View header;

  @NonNull
  public final TextView title;

  /**
   * Filled from the view with id tl_tab_comment, just as btnFeedback comes from btn_feadback_btn,
   * so field names do not always match layout ids; the subclass's id table shows each mapping.
   */
  @NonNull
  public final CommentTabLayout commentTabLayout;

  public ChargingPileChargerStationCommentActivityLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView btnFeedback, RelativeLayout content,
      View header, TextView title, CommentTabLayout commentTabLayout) {
    // The base constructor must run first; it records the root view and how many observable fields
    // this binding tracks, and the concrete subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedback = btnFeedback;
    this.content = content;
    this.header = header;
    this.title = title;
    this.commentTabLayout = commentTabLayout;
  }

  @NonNull
  public static ChargingPileChargerStationCommentActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or null
    // if it was never called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPileChargerStationCommentActivityLayoutBinding#inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ChargingPileChargerStationCommentActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<ChargingPileChargerStationCommentActivityLayoutBinding>inflateInternal(inflater, cn.com.evsano.map.R.layout.charging_pile_charger_station_comment_activity_layout, null, false, component);
  }

  @NonNull
  public static ChargingPileChargerStationCommentActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPileChargerStationCommentActivityLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ChargingPileChargerStationCommentActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent, and the binding is
    // returned either way.
    return ViewDataBinding.<ChargingPileChargerStationCommentActivityLayoutBinding>inflateInternal(inflater, cn.com.evsano.map.R.layout.charging_pile_charger_station_comment_activity_layout, root, attachToRoot, component);
  }

  public static ChargingPileChargerStationCommentActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   *
   * @deprecated use {@link ChargingPileChargerStationCommentActivityLayoutBinding#bind(View)}
   */
  @Deprecated
  public static ChargingPileChargerStationCommentActivityLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's resource id so the library resolves the binding class registered for
    // it, which the cast narrows to this type.
    return (ChargingPileChargerStationCommentActivityLayoutBinding)bind(component, view, cn.com.evsano.map.R.layout.charging_pile_charger_station_comment_activity_layout);
  }
}
