/*
 * Wraps an inflated guidance content layout, a LinearLayout root holding a media container, image,
 * LottieAnimationView and VideoPlayerView slots, plus title and description TextViews in two
 * placements, each description inside its own ScrollView. Both inflate overloads feed the new view
 * to bind, which looks up ten children in a fixed order and throws on the first missing one. The
 * private constructor is reached only from bind, so every field of an instance refers to a view
 * found in the layout.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.videoplayer.VideoPlayerView;
import com.nio.lego.widget.core.view.fold.LgFoldSquareConstraintLayout;

public final class LgWidgetCoreLayoutGuidanceContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LgFoldSquareConstraintLayout clMediaContainer;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LottieAnimationView lottieContent;

  @NonNull
  public final ScrollView svDesc;

  @NonNull
  public final ScrollView svDescBottom;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBottom;

  @NonNull
  public final VideoPlayerView videoContent;

  /**
   * Stores views already resolved by bind; nothing here checks types or nulls, that is all done
   * before the call.
   */
  private LgWidgetCoreLayoutGuidanceContentBinding(@NonNull LinearLayout rootView,
      @NonNull LgFoldSquareConstraintLayout clMediaContainer, @NonNull ImageView ivContent,
      @NonNull LottieAnimationView lottieContent, @NonNull ScrollView svDesc,
      @NonNull ScrollView svDescBottom, @NonNull TextView tvDesc, @NonNull TextView tvDescBottom,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleBottom,
      @NonNull VideoPlayerView videoContent) {
    this.rootView = rootView;
    this.clMediaContainer = clMediaContainer;
    this.ivContent = ivContent;
    this.lottieContent = lottieContent;
    this.svDesc = svDesc;
    this.svDescBottom = svDescBottom;
    this.tvDesc = tvDesc;
    this.tvDescBottom = tvDescBottom;
    this.tvTitle = tvTitle;
    this.tvTitleBottom = tvTitleBottom;
    this.videoContent = videoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutGuidanceContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLayoutGuidanceContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters at this step; addView attaches it afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lg_widget_core_layout_guidance_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLayoutGuidanceContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_media_container;
      // The generic lookup is cast to the custom LgFoldSquareConstraintLayout type; a plain view
      // with this id would throw ClassCastException rather than be treated as missing.
      LgFoldSquareConstraintLayout clMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMediaContainer == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.lottieContent;
      LottieAnimationView lottieContent = ViewBindings.findChildViewById(rootView, id);
      if (lottieContent == null) {
        break missingId;
      }

      id = R.id.svDesc;
      // svDesc and svDescBottom are both required, as are their TextViews below, so a layout
      // carrying only one placement fails binding.
      ScrollView svDesc = ViewBindings.findChildViewById(rootView, id);
      if (svDesc == null) {
        break missingId;
      }

      id = R.id.svDescBottom;
      ScrollView svDescBottom = ViewBindings.findChildViewById(rootView, id);
      if (svDescBottom == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescBottom;
      TextView tvDescBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvDescBottom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleBottom;
      TextView tvTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottom == null) {
        break missingId;
      }

      id = R.id.videoContent;
      // Last lookup; it runs only when the nine before it all found their views.
      VideoPlayerView videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new LgWidgetCoreLayoutGuidanceContentBinding((LinearLayout) rootView, clMediaContainer,
          ivContent, lottieContent, svDesc, svDescBottom, tvDesc, tvDescBottom, tvTitle,
          tvTitleBottom, videoContent);
    }
    // For example, if every view through tvDescBottom is present but tvTitle is missing, id is
    // R.id.tvTitle and neither tvTitleBottom nor videoContent is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
