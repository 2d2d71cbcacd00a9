/*
 * Binds lg_widget_core_dialog_guidance: inflate builds it, and bind locates two buttons, a close
 * icon, a bottom LinearLayout, an LgViewPagerIndicator and a ViewPager2 under a LinearLayout root.
 * The instance exposes them as public final fields. Pairing the pager with its indicator, wiring
 * the buttons and setting adapters all happen outside this class; it only resolves and holds the
 * references.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.view.LgViewPagerIndicator;

public final class LgWidgetCoreDialogGuidanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The field name differs from its layout id number_indicator, just as viewPager differs from
   * viewpager; use the ids when searching the layout.
   */
  @NonNull
  public final LgViewPagerIndicator numberIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every argument was found non-null.
   */
  private LgWidgetCoreDialogGuidanceBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull ImageView ivClose, @NonNull LinearLayout llBottom,
      @NonNull LgViewPagerIndicator numberIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.numberIndicator = numberIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreDialogGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreDialogGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the LinearLayout root as the returned view for bind; a
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.lg_widget_core_dialog_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreDialogGuidanceBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id and throw.
    int id;
    // Six lookups, first to last: btnLeft, btnRight, ivClose, llBottom, number_indicator,
    // viewpager. If only the pager is absent, five succeed and the message names viewpager.
    missingId: {
      id = R.id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.number_indicator;
      LgViewPagerIndicator numberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numberIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException even when
      // all six children exist.
      return new LgWidgetCoreDialogGuidanceBinding((LinearLayout) rootView, btnLeft, btnRight,
          ivClose, llBottom, numberIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
