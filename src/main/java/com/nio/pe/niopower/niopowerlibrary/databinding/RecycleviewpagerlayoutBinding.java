/*
 * Exposes the two views of the recycleviewpagerlayout layout, a RecyclerView and an
 * IgnoredAbleSwipeRefreshLayout, as typed public fields, and offers static ways to get a binding
 * for that layout. The inflateView overloads that take no component fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which inflate
 * R.layout.recycleviewpagerlayout through inflateInternal. bindView instead wraps a view tree that
 * was already inflated from that layout.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout;

public abstract class RecycleviewpagerlayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefreshView;

  /**
   * Receives views that were already found in the inflated tree, and _localFieldCount is the
   * number of observed fields to track. The subclass shown below finds the views by id and passes
   * zero.
   */
  public RecycleviewpagerlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, IgnoredAbleSwipeRefreshLayout swipeRefreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshView = swipeRefreshView;
  }

  @NonNull
  public static RecycleviewpagerlayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any component registered through DataBindingUtil applies to
    // bindings made this way.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleviewpagerlayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // resolved against a container and the caller must add the root view itself.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleviewpagerlayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<RecycleviewpagerlayoutBinding>inflateInternal(inflater, R.layout.recycleviewpagerlayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecycleviewpagerlayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecycleviewpagerlayoutBinding>inflateInternal(inflater, R.layout.recycleviewpagerlayout, null, false, component);
  }

  public static RecycleviewpagerlayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleviewpagerlayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from recycleviewpagerlayout, and the result of
    // bind is cast to this type.
    return (RecycleviewpagerlayoutBinding)bind(component, view, R.layout.recycleviewpagerlayout);
  }
}
