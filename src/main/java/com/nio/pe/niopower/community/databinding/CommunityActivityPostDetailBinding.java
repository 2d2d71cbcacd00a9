/*
 * Holds the four views of the post detail layout as public fields set once by the constructor: a
 * navigation bar, a web view, a video container and a loading view. The static inflate methods
 * inflate that layout through DataBindingUtil and return the binding. bind wraps a view that was
 * already inflated from it, and the Impl subclass supplies the views and the binding logic.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

/** Holds the views of R.layout.community_activity_post_detail. */
public abstract class CommunityActivityPostDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarViewWithTwoOption navigationBar;

  @NonNull
  public final com.nio.lego.widget.web.webview.DWebView postWebView;

  @NonNull
  public final android.widget.FrameLayout videoContainer;

  @NonNull
  public final com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView loadingView;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the Impl subclass
   * passes 0.
   */
  protected CommunityActivityPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarViewWithTwoOption navigationBar, com.nio.lego.widget.web.webview.DWebView postWebView, android.widget.FrameLayout videoContainer, com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.postWebView = postWebView;
    this.videoContainer = videoContainer;
    this.loadingView = loadingView;
  }

  @NonNull
  public static CommunityActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.community_activity_post_detail, root, attachToRoot);
  }

  @NonNull
  public static CommunityActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds binding.getRoot() to a container
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.community_activity_post_detail, null, false);
  }

  public static CommunityActivityPostDetailBinding bind(@NonNull View view) {
    // Uses the default binding component; the view should be the root of this layout for the cast
    // to hold.
    return (CommunityActivityPostDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_activity_post_detail);
  }
}
