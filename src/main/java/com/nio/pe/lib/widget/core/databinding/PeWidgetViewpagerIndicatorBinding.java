/*
 * Holds the indicator RecyclerView of the pe_widget_viewpager_indicator layout. inflate adds the
 * layout into the given parent and binds on that parent. bind looks up indicator_recyclerview
 * beneath the root. It returns a holder when the view is found and otherwise throws, naming the
 * missing id.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.lib.widget.core.R;

import java.util.Objects;

public final class PeWidgetViewpagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView indicatorRecyclerView;

  private PeWidgetViewpagerIndicatorBinding(@NonNull View rootView,
      @NonNull RecyclerView indicatorRecyclerView) {
    this.rootView = rootView;
    this.indicatorRecyclerView = indicatorRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PeWidgetViewpagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout's content is attached to parent, which then becomes the binding root returned by
    // getRoot.
    inflater.inflate(R.layout.pe_widget_viewpager_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static PeWidgetViewpagerIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so that the failure path below can name it.
      id = R.id.indicator_recyclerview;
      RecyclerView indicatorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRecyclerView == null) {
        break missingId;
      }

      return new PeWidgetViewpagerIndicatorBinding(rootView, indicatorRecyclerView);
    }
    // Reached only through the break. The numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
