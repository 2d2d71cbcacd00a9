/*
 * Gives typed access to the navigation bar and the RecyclerView of
 * niopower_activity_district_selection, and offers the static ways to obtain a binding for it. The
 * non-deprecated inflate and bind methods supply DataBindingUtil's default component and forward
 * to the deprecated overloads that take it explicitly. Those overloads call inflateInternal or
 * bind with the layout id, and the concrete subclass fills both fields.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Binding for R.layout.niopower_activity_district_selection.
 */
public abstract class NiopowerActivityDistrictSelectionBinding extends ViewDataBinding {
  @NonNull
  public final com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView chooseAreaRecyclerView;

  /**
   * Called from the subclass with the views already located; both are stored as final and stay
   * fixed.
   */
  public NiopowerActivityDistrictSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar, androidx.recyclerview.widget.RecyclerView chooseAreaRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.chooseAreaRecyclerView = chooseAreaRecyclerView;
  }

  @NonNull
  public static NiopowerActivityDistrictSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerActivityDistrictSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<NiopowerActivityDistrictSelectionBinding>inflateInternal(inflater, R.layout.niopower_activity_district_selection, root, attachToRoot, component);
  }

  @NonNull
  public static NiopowerActivityDistrictSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerActivityDistrictSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the tree comes back detached.
    return ViewDataBinding.<NiopowerActivityDistrictSelectionBinding>inflateInternal(inflater, R.layout.niopower_activity_district_selection, null, false, component);
  }

  public static NiopowerActivityDistrictSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerActivityDistrictSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of niopower_activity_district_selection.
    return (NiopowerActivityDistrictSelectionBinding)bind(component, view, R.layout.niopower_activity_district_selection);
  }
}
