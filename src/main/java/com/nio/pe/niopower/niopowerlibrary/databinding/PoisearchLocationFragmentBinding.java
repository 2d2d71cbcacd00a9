/*
 * Holds sixteen view handles for the poisearch_location_fragment layout. They are grouped as a
 * header tab, a scroll view with an inner constraint layout, an empty-result layout, and two
 * matching destination and resource sets of title, line, empty text, list layout, text and result
 * list. Inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.poisearch_location_fragment, and bind overloads reach the base bind with the same id.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent(). The name-search
 * binding in this package declares the same sixteen fields against poisearch_name_fragment.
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

public abstract class PoisearchLocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView destinationEmptyText;

  @NonNull
  public final View destinationLine;

  /**
   * Filled from the view whose id is destination_recyclerView_lat, not one named after this field.
   */
  @NonNull
  public final LinearLayout destinationListLayout;

  /**
   * Filled from the view with id destination_result_recyclerView.
   */
  @NonNull
  public final RecyclerView destinationResultList;

  @NonNull
  public final TextView destinationText;

  /**
   * Filled from the view with id destination_tv, so searching the layout for the field name finds
   * nothing.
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
   * Filled from the view with id resource_recyclerView_lat.
   */
  @NonNull
  public final LinearLayout resourceListLayout;

  /**
   * Filled from the view with id resource_result_recyclerView.
   */
  @NonNull
  public final RecyclerView resourceResultList;

  @NonNull
  public final TextView resourceText;

  /**
   * Filled from the view with id resource_tv.
   */
  @NonNull
  public final TextView resourceTitle;

  /**
   * Stores the sixteen views in parameter order after the base constructor has run. There are six
   * TextViews, two plain Views, three LinearLayouts, two ConstraintLayouts and two RecyclerViews,
   * so a swapped argument still compiles and silently points a field at the wrong view.
   */
  public PoisearchLocationFragmentBinding(Object _bindingComponent, View _root,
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
   * Uses the default component, which leads to inflating with a null parent and no attaching.
   */
  @NonNull
  public static PoisearchLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot unchanged. When attachToRoot is true, the fragment view is added
   * to root.
   */
  @NonNull
  public static PoisearchLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PoisearchLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is picked only by this id, so renaming the XML file means updating this line.
    return ViewDataBinding.<PoisearchLocationFragmentBinding>inflateInternal(inflater, R.layout.poisearch_location_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PoisearchLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root.
    return ViewDataBinding.<PoisearchLocationFragmentBinding>inflateInternal(inflater, R.layout.poisearch_location_fragment, null, false, component);
  }

  /**
   * Binds to an existing view, which must come from poisearch_location_fragment.
   */
  public static PoisearchLocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoisearchLocationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast trusts the base bind to return a binding for this layout id.
    return (PoisearchLocationFragmentBinding)bind(component, view, R.layout.poisearch_location_fragment);
  }
}
