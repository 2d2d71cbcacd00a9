/*
 * Wraps the lg_widget_core_day_item_view layout: inflate builds it and hands the root to bind,
 * which resolves a Button and two TextViews by id and fails with NullPointerException on the first
 * absent one. Field names differ from the layout ids (tv_month becomes tvMonth), so search the
 * layout by id, not by field name.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreDayItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeekday;

  private LgWidgetCoreDayItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDay, @NonNull TextView tvMonth, @NonNull TextView tvWeekday) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.tvMonth = tvMonth;
    this.tvWeekday = tvWeekday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreDayItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and cannot be attached, so
    // false is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreDayItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attach during inflation: that would return parent instead of the item's
    // ConstraintLayout, and bind would receive and cast the wrong view.
    View root = inflater.inflate(R.layout.lg_widget_core_day_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreDayItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id and throw.
    int id;
    missingId: {
      id = R.id.btn_day;
      Button btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday == null) {
        break missingId;
      }

      return new LgWidgetCoreDayItemViewBinding((ConstraintLayout) rootView, btnDay, tvMonth,
          tvWeekday);
    }
    // Reached only through a break; getResourceName turns the int id into a readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
