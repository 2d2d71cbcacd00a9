/*
 * Binds the lg_widget_web_fragment_comm_webview layout, a RelativeLayout root holding a debug
 * button and debug panel, an EmptyLayout, a content FrameLayout, a close image and an
 * LgSwipeRefreshLayout. bind resolves six child ids in a fixed order and throws on the first that
 * is absent, so every public field of a returned binding is non-null; containerLayout is not a
 * child but the root itself. Both inflate overloads inflate the layout and delegate to bind.
 */
package com.nio.lego.widget.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.refresh.LgSwipeRefreshLayout;
import com.nio.lego.widget.web.R;
import com.nio.lego.widget.web.ui.EmptyLayout;

/**
 * A view binding class for the view {@code R.layout.lg_widget_web_fragment_comm_webview},
 * representing the content for the root view {@code android.widget.RelativeLayout}.
 */
public final class LgWidgetWebFragmentCommWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button debugButton;

  @NonNull
  public final EmptyLayout emptyView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final LinearLayout debugView;

  /**
   * Refers to the same view as root, assigned from the cast of rootView in bind.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final LgSwipeRefreshLayout swipeRefresh;

  private LgWidgetWebFragmentCommWebviewBinding(@NonNull final RelativeLayout root,
      @NonNull final Button debugButton, @NonNull final EmptyLayout emptyView,
      @NonNull final FrameLayout contentFrame, @NonNull final AppCompatImageView closeImage,
      @NonNull final LinearLayout debugView, @NonNull final RelativeLayout containerLayout,
      @NonNull final LgSwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.debugButton = debugButton;
    this.emptyView = emptyView;
    this.contentFrame = contentFrame;
    this.closeImage = closeImage;
    this.debugView = debugView;
    this.containerLayout = containerLayout;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LgWidgetWebFragmentCommWebviewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and added to parent manually;
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static LgWidgetWebFragmentCommWebviewBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.lg_widget_web_fragment_comm_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetWebFragmentCommWebviewBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup first stores its id, so the exception below names the first missing view; for
    // example, if fl_content is absent, debugBtn and emptyLayout were found, ivClose and later ids
    // are never searched, and the message names fl_content.
    missingId: {
      id = R.id.debugBtn;
      final Button debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      final EmptyLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_content;
      final FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ivClose;
      final AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.llDebugView;
      final LinearLayout debugView = ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }

      // The root is reused as containerLayout without a lookup, so id is not updated here and it
      // can never be the reported missing id.
      final RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.mSwipeRefresh;
      final LgSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout twice, so a different root type already throws
      // ClassCastException at the earlier cast for containerLayout.
      return new LgWidgetWebFragmentCommWebviewBinding((RelativeLayout) rootView, debugButton,
          emptyView, contentFrame, closeImage, debugView, containerLayout, swipeRefresh);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
