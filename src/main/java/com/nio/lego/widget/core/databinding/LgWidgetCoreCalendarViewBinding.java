/*
 * Binds the lg_widget_core_calendar_view layout, a ConstraintLayout root with a RecyclerView for
 * the content list and a TextView month header. inflate builds the view tree and hands its root to
 * bind. bind fetches each child by id in order and either returns a binding holding both or throws
 * naming the first id it could not find.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

/**
 * 日历列表
 */
public final class LgWidgetCoreCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  /**
   * 月份标题
   */
  @NonNull
  public final TextView monthHeader;

  private LgWidgetCoreCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentList, @NonNull TextView monthHeader) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.monthHeader = monthHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards means a null parent is
    // allowed only when attachToParent is false; otherwise parent.addView throws.
    View root = inflater.inflate(R.layout.lg_widget_core_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // Checked only after rv_content was found; if both are missing, the error names rv_content
      // because the block is left at the first failure.
      id = R.id.tv_month_head;
      TextView monthHeader = ViewBindings.findChildViewById(rootView, id);
      if (monthHeader == null) {
        break missingId;
      }

      return new LgWidgetCoreCalendarViewBinding((ConstraintLayout) rootView, contentList,
          monthHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
