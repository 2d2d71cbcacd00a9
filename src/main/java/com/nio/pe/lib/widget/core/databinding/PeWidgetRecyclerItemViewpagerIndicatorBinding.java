/*
 * Declares the typed data-binding base for the recycler item layout used by the viewpager
 * indicator, whose only exposed view is passed in as rootView. The static bind and inflate methods
 * fill in DataBindingUtil's default component when none is given. They then call ViewDataBinding's
 * bind or inflateInternal with this layout's id and cast the result to this type.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public abstract class PeWidgetRecyclerItemViewpagerIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  /**
   * The subclass passes the bound view as rootView. _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  public PeWidgetRecyclerItemViewpagerIndicatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public static PeWidgetRecyclerItemViewpagerIndicatorBinding bind(@NonNull View view) {
    // Uses the default component set through DataBindingUtil, which may be null when none has been
    // set.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeWidgetRecyclerItemViewpagerIndicatorBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view tree that was inflated from
    // pe_widget_recycler_item_viewpager_indicator, and casts the result to this class.
    return (PeWidgetRecyclerItemViewpagerIndicatorBinding)bind(bindingComponent, view, R.layout.pe_widget_recycler_item_viewpager_indicator);
  }

  @NonNull
  public static PeWidgetRecyclerItemViewpagerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PeWidgetRecyclerItemViewpagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root still supplies layout params but the
    // view is not added to it.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeWidgetRecyclerItemViewpagerIndicatorBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (PeWidgetRecyclerItemViewpagerIndicatorBinding)inflateInternal(inflater, R.layout.pe_widget_recycler_item_viewpager_indicator, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PeWidgetRecyclerItemViewpagerIndicatorBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the new root gets no layout params from a
    // container.
    return (PeWidgetRecyclerItemViewpagerIndicatorBinding)inflateInternal(inflater, R.layout.pe_widget_recycler_item_viewpager_indicator, null, false, bindingComponent);
  }

}
