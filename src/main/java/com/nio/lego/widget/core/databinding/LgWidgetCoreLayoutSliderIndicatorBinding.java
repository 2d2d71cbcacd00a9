/*
 * Inflates the slider-indicator layout, whose root is a LinearLayout, and binds its arrow view,
 * container and progress text to typed fields. Either inflate overload produces a standalone root,
 * optionally added to a parent afterwards, and passes it to bind. bind looks up the three ids in
 * order and returns a binding, or throws naming the first missing id.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.view.slider.LgSliderIndicatorArrowView;

public final class LgWidgetCoreLayoutSliderIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LgSliderIndicatorArrowView avIndicator;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvProgress;

  private LgWidgetCoreLayoutSliderIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LgSliderIndicatorArrowView avIndicator, @NonNull LinearLayout llContainer,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.avIndicator = avIndicator;
    this.llContainer = llContainer;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutSliderIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and has no
    // layout params resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLayoutSliderIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is passed only so the root's layout params fit it. Attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.lg_widget_core_layout_slider_indicator, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLayoutSliderIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avIndicator;
      LgSliderIndicatorArrowView avIndicator = ViewBindings.findChildViewById(rootView, id);
      if (avIndicator == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all three children were found.
      return new LgWidgetCoreLayoutSliderIndicatorBinding((LinearLayout) rootView, avIndicator,
          llContainer, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
