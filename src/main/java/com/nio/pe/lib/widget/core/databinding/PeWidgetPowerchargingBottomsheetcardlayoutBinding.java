/*
 * Holds typed references to the eight views of the powercharging bottom-sheet card layout. inflate
 * adds that layout's content straight into the given parent and then binds on the parent itself.
 * bind looks up each required view beneath the given root in a fixed order. It builds the holder
 * only when all eight are found; otherwise it throws, naming the first missing id.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.lib.widget.core.R;

import java.util.Objects;

public final class PeWidgetPowerchargingBottomsheetcardlayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View alphaBlackView;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutBottomSheetBehavior;

  @NonNull
  public final FrameLayout layoutCenter;

  @NonNull
  public final FrameLayout layoutExpand;

  @NonNull
  public final FrameLayout layoutFollow;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has returned a
   * view. This is what lets every field be non-null.
   */
  private PeWidgetPowerchargingBottomsheetcardlayoutBinding(@NonNull View rootView,
      @NonNull View alphaBlackView, @NonNull FrameLayout layoutBottom,
      @NonNull ConstraintLayout layoutBottomSheetBehavior, @NonNull FrameLayout layoutCenter,
      @NonNull FrameLayout layoutExpand, @NonNull FrameLayout layoutFollow,
      @NonNull FrameLayout layoutHeader, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.alphaBlackView = alphaBlackView;
    this.layoutBottom = layoutBottom;
    this.layoutBottomSheetBehavior = layoutBottomSheetBehavior;
    this.layoutCenter = layoutCenter;
    this.layoutExpand = layoutExpand;
    this.layoutFollow = layoutFollow;
    this.layoutHeader = layoutHeader;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PeWidgetPowerchargingBottomsheetcardlayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent cannot be null because it receives the inflated content and becomes the binding's
    // root. A null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to parent. The returned view is not used,
    // because the binding is built on parent.
    inflater.inflate(R.layout.pe_widget_powercharging_bottomsheetcardlayout, parent);
    // The parent becomes getRoot(), so the root is the caller's container and not a view created
    // by this call.
    return bind(parent);
  }

  @NonNull
  public static PeWidgetPowerchargingBottomsheetcardlayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below can report
    // which view was missing.
    int id;
    // A labelled block stands in for an error branch. Each failed lookup breaks out past the
    // return, so code after the block runs only on failure.
    missingId: {
      id = R.id.bottomsheetcardalphablack;
      View alphaBlackView = ViewBindings.findChildViewById(rootView, id);
      if (alphaBlackView == null) {
        break missingId;
      }

      id = R.id.bottomsheetcardlayout_layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.bottomsheetcardlayout_layout_bottomsheetbehavior;
      ConstraintLayout layoutBottomSheetBehavior = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheetBehavior == null) {
        break missingId;
      }

      id = R.id.bottomsheetcardlayout_layout_center;
      FrameLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.bottomsheetcardlayout_layout_expand;
      FrameLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpand == null) {
        break missingId;
      }

      id = R.id.bottomsheetcardlayout_layout_follow;
      FrameLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.bottomsheetcardlayout_layout_header;
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new PeWidgetPowerchargingBottomsheetcardlayoutBinding(rootView, alphaBlackView,
          layoutBottom, layoutBottomSheetBehavior, layoutCenter, layoutExpand, layoutFollow,
          layoutHeader, scrollView);
    }
    // Turns the numeric id into its full resource name for the message, such as a name ending in
    // "scrollView".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching other exception
    // types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
