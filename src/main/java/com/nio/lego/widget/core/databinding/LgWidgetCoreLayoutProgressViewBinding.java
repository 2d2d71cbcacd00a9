/*
 * Binds the nine views of the progress-view layout to typed fields, so callers can reach them
 * without repeated findViewById calls. The layout is inflated straight into a parent that the
 * caller supplies. That parent then becomes the binding's root, so the binding keeps no inflated
 * root of its own. inflate needs a non-null parent. bind walks the ids in a fixed order and either
 * returns a complete binding or throws, naming the first id it could not find.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

import java.util.Objects;

public final class LgWidgetCoreLayoutProgressViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, rather than a root inflated
   * from the layout. getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final View referView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vTopDivider;

  @NonNull
  public final View viewSpacingNext;

  private LgWidgetCoreLayoutProgressViewBinding(@NonNull View rootView,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llStatus, @NonNull View referView,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View vDivider, @NonNull View vTopDivider, @NonNull View viewSpacingNext) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llStatus = llStatus;
    this.referView = referView;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vTopDivider = vTopDivider;
    this.viewSpacingNext = viewSpacingNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", before any inflation happens. The
    // children have nowhere else to go, and the parent is also the view that bind searches.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the inflated views to it. That is why the
    // return value is ignored and parent is bound instead.
    inflater.inflate(R.layout.lg_widget_core_layout_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreLayoutProgressViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and id always holds the id
    // last tried, so the exception names the first missing view in lookup order. For example, if
    // ivStatus is found but llStatus is not, id is R.id.llStatus when the break happens. The
    // message then ends with the resource name for llStatus, in the resource system's
    // package:id/entry form.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.referView;
      View referView = ViewBindings.findChildViewById(rootView, id);
      if (referView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vTopDivider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      id = R.id.viewSpacingNext;
      View viewSpacingNext = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacingNext == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so every public field of the
      // binding is set.
      return new LgWidgetCoreLayoutProgressViewBinding((View) rootView, ivStatus, llStatus,
          referView, tvName, tvTime, tvTitle, vDivider, vTopDivider, viewSpacingNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
