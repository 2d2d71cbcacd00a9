/*
 * Gives typed access to seven views of the community_activity_my_post layout: a loading view, an
 * empty-state container with its image, a RecyclerView, a refresh text, a navigation bar and a
 * title. Every inflate overload ends in inflateInternal with this layout id, and every bind
 * overload wraps a view that is already inflated. There is no bindable variable.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class CommunityActivityMyPostBinding extends ViewDataBinding {
  @NonNull
  public final NioPowerLoadingView loading;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final SquareImageView noDataImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in alphabetical field order up to refreshText, then navigationBar and title. This
   * order is not the slot order used when they are looked up. Each final field is set once here.
   */
  public CommunityActivityMyPostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NioPowerLoadingView loading, ConstraintLayout noData,
      SquareImageView noDataImage, RecyclerView recyclerView, TextView refreshText,
      CommonNavigationBarView navigationBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.recyclerView = recyclerView;
    this.refreshText = refreshText;
    this.navigationBar = navigationBar;
    this.title = title;
  }

  @NonNull
  public static CommunityActivityMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityActivityMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with the default component. As with
    // LayoutInflater.inflate, root only supplies layout params when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here: inflateInternal inflates community_activity_my_post and returns
    // the binding typed to this class.
    return ViewDataBinding.<CommunityActivityMyPostBinding>inflateInternal(inflater, R.layout.community_activity_my_post, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityActivityMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityActivityMyPostBinding>inflateInternal(inflater, R.layout.community_activity_my_post, null, false, component);
  }

  public static CommunityActivityMyPostBinding bind(@NonNull View view) {
    // Wraps an existing view without inflating anything. It uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityMyPostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from community_activity_my_post.
    return (CommunityActivityMyPostBinding)bind(component, view, R.layout.community_activity_my_post);
  }
}
