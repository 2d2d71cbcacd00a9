/*
 * Binds a page indicator paired with a number text. Its layout is merged into a given parent:
 * inflate adds the views to that parent, and bind then looks them up there, keeping the parent as
 * root. If either the indicator or the number text is absent, bind throws a NullPointerException
 * naming the first missing id.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.view.LgViewPagerIndicator;

import java.util.Objects;

public final class LgWidgetCoreViewpagerNumIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LgViewPagerIndicator indicator;

  @NonNull
  public final TextView numberText;

  private LgWidgetCoreViewpagerNumIndicatorBinding(@NonNull View rootView,
      @NonNull LgViewPagerIndicator indicator, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreViewpagerNumIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Checks lgViewPagerIndicator before tvNumber. If both are absent, only lgViewPagerIndicator
    // is named, because the block exits at the first failure.
    missingId: {
      id = R.id.lgViewPagerIndicator;
      LgViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      return new LgWidgetCoreViewpagerNumIndicatorBinding(rootView, indicator, numberText);
    }
    // getResourceName runs only on the failure path and turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LgWidgetCoreViewpagerNumIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This fails fast with the message "parent" before any inflation, since the views need a
    // parent to be added to and bind runs on it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lg_widget_core_viewpager_num_indicator, parent);
    return bind(parent);
  }
}
