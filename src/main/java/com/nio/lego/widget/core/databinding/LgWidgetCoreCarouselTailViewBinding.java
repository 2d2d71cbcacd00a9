/*
 * Binds the lg_widget_core_carousel_tail_view layout, a LinearLayout root holding an arrow image
 * and a text for more content. inflate creates the tree, optionally attaches it, and passes the
 * root to bind. bind looks up both children by id and throws naming whichever is absent first.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreCarouselTailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final TextView moreContentText;

  private LgWidgetCoreCarouselTailViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull TextView moreContentText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.moreContentText = moreContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreCarouselTailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreCarouselTailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params; the explicit addView
    // below performs the attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.lg_widget_core_carousel_tail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreCarouselTailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tvMoreContent;
      TextView moreContentText = ViewBindings.findChildViewById(rootView, id);
      if (moreContentText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; binding any other root type
      // throws ClassCastException even when both children exist.
      return new LgWidgetCoreCarouselTailViewBinding((LinearLayout) rootView, arrowIcon, moreContentText);
    }
    // For example, if ivArrow is absent, tvMoreContent is never looked up and the message ends
    // with the resource name of ivArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
