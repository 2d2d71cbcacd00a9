/*
 * Provides sixteen typed view handles for the poisearch_name_fragment layout. They are arranged as
 * a header tab, a scroll view with an inner constraint layout, an empty-result layout, and paired
 * destination and resource sets of title, line, empty text, list layout, text and result list.
 * Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.poisearch_name_fragment, and every bind overload reaches the base bind with that id.
 * Overloads without a component substitute DataBindingUtil.getDefaultComponent(). The fields match
 * PoisearchLocationFragmentBinding one for one; only the layout id differs.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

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

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class PoisearchNameFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView destinationEmptyText;

  @NonNull
  public final View destinationLine;

  /**
   * Taken from the view with id destination_recyclerView_lat.
   */
  @NonNull
  public final LinearLayout destinationListLayout;

  /**
   * Taken from the view with id destination_result_recyclerView.
   */
  @NonNull
  public final RecyclerView destinationResultList;

  @NonNull
  public final TextView destinationText;

  /**
   * Taken from the view with id destination_tv, not from an id spelled like the field.
   */
  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final LinearLayout emptyResultLayout;

  @NonNull
  public final ConstraintLayout headerTab;

  @NonNull
  public final NestedScrollView inactivePanelScrollView;

  @NonNull
  public final ConstraintLayout poiConstraintLayout;

  @NonNull
  public final TextView resourceEmptyText;

  @NonNull
  public final View resourceLine;

  /**
   * Taken from the view with id resource_recyclerView_lat.
   */
  @NonNull
  public final LinearLayout resourceListLayout;

  /**
   * Taken from the view with id resource_result_recyclerView.
   */
  @NonNull
  public final RecyclerView resourceResultList;

  @NonNull
  public final TextView resourceText;

  /**
   * Taken from the view with id resource_tv.
   */
  @NonNull
  public final TextView resourceTitle;

  /**
   * Keeps the sixteen views in this exact order after the base constructor runs. Six arguments are
   * TextViews and several other types repeat, so the compiler will not catch a swapped pair.
   */
  public PoisearchNameFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView destinationEmptyText, View destinationLine,
      LinearLayout destinationListLayout, RecyclerView destinationResultList,
      TextView destinationText, TextView destinationTitle, LinearLayout emptyResultLayout,
      ConstraintLayout headerTab, NestedScrollView inactivePanelScrollView,
      ConstraintLayout poiConstraintLayout, TextView resourceEmptyText, View resourceLine,
      LinearLayout resourceListLayout, RecyclerView resourceResultList, TextView resourceText,
      TextView resourceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destinationEmptyText = destinationEmptyText;
    this.destinationLine = destinationLine;
    this.destinationListLayout = destinationListLayout;
    this.destinationResultList = destinationResultList;
    this.destinationText = destinationText;
    this.destinationTitle = destinationTitle;
    this.emptyResultLayout = emptyResultLayout;
    this.headerTab = headerTab;
    this.inactivePanelScrollView = inactivePanelScrollView;
    this.poiConstraintLayout = poiConstraintLayout;
    this.resourceEmptyText = resourceEmptyText;
    this.resourceLine = resourceLine;
    this.resourceListLayout = resourceListLayout;
    this.resourceResultList = resourceResultList;
    this.resourceText = resourceText;
    this.resourceTitle = resourceTitle;
  }

  /**
   * Uses the default component, which leads to inflating with no parent and no attaching.
   */
  @NonNull
  public static PoisearchNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot pass through unchanged. With true, the inflated tree joins root.
   */
  @NonNull
  public static PoisearchNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PoisearchNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Chooses the layout only by this resource id.
    return ViewDataBinding.<PoisearchNameFragmentBinding>inflateInternal(inflater, R.layout.poisearch_name_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PoisearchNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false produce a detached root view.
    return ViewDataBinding.<PoisearchNameFragmentBinding>inflateInternal(inflater, R.layout.poisearch_name_fragment, null, false, component);
  }

  /**
   * Wraps an existing view that must have been inflated from poisearch_name_fragment.
   */
  public static PoisearchNameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoisearchNameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for this layout id.
    return (PoisearchNameFragmentBinding)bind(component, view, R.layout.poisearch_name_fragment);
  }
}
