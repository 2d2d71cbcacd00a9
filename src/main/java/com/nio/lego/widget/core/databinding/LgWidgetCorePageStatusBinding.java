/*
 * Binds the page status views (a status image, title texts, a main Button and a sub-operation
 * text) into a caller-supplied parent rather than into a root of their own. inflate adds the
 * layout's views directly to parent and then binds parent, so getRoot returns that parent; bind
 * may also be called on any view that already contains these ids. bind looks the six views up in a
 * fixed order and throws on the first one not found.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCorePageStatusBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, not a view created by
   * inflation, so it can hold other children as well.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnMainOperation;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvLargeTitle;

  @NonNull
  public final TextView tvSubOperation;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LgWidgetCorePageStatusBinding(@NonNull View rootView, @NonNull Button btnMainOperation,
      @NonNull ImageView ivStatus, @NonNull TextView tvLargeTitle, @NonNull TextView tvSubOperation,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMainOperation = btnMainOperation;
    this.ivStatus = ivStatus;
    this.tvLargeTitle = tvLargeTitle;
    this.tvSubOperation = tvSubOperation;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCorePageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No parent-less overload exists because the layout is inflated straight into parent; a null
    // parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and its return value is not needed since bind
    // receives parent directly.
    inflater.inflate(R.layout.lg_widget_core_page_status, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCorePageStatusBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order btnMainOperation, ivStatus, tvLargeTitle, tvSubOperation, tvSubTitle,
    // tvTitle decides which id the error reports when several are absent.
    missingId: {
      id = R.id.btnMainOperation;
      Button btnMainOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnMainOperation == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvLargeTitle;
      TextView tvLargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeTitle == null) {
        break missingId;
      }

      id = R.id.tvSubOperation;
      TextView tvSubOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvSubOperation == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LgWidgetCorePageStatusBinding(rootView, btnMainOperation, ivStatus, tvLargeTitle,
          tvSubOperation, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
