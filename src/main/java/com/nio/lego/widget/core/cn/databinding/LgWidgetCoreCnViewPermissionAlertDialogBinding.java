/*
 * Binds the permission alert dialog layout to typed fields: a RelativeLayout root, title and
 * content texts, a dual container with left and right containers and their texts, and a dialog
 * container. The inflate overloads inflate the layout and hand its root to bind. Bind checks each
 * child id in turn and throws on the first missing one, so a returned binding never has a null
 * field. dialogRoot and the root are the same view object.
 */
package com.nio.lego.widget.core.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.cn.R;

public final class LgWidgetCoreCnViewPermissionAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout dualContainer;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final RelativeLayout dialogRoot;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final TextView title;

  private LgWidgetCoreCnViewPermissionAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull LinearLayout dualContainer,
      @NonNull RelativeLayout leftContainer, @NonNull TextView leftText,
      @NonNull RelativeLayout dialogRoot, @NonNull RelativeLayout rightContainer,
      @NonNull TextView rightText, @NonNull LinearLayout dialogContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.dualContainer = dualContainer;
    this.leftContainer = leftContainer;
    this.leftText = leftText;
    this.dialogRoot = dialogRoot;
    this.rightContainer = rightContainer;
    this.rightText = rightText;
    this.dialogContainer = dialogContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreCnViewPermissionAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreCnViewPermissionAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; passing parent still
    // lets it resolve the root's layout params.
    View root = inflater.inflate(R.layout.lg_widget_core_cn_view_permission_alert_dialog, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps bind working on the layout root; this needs a non-null
      // parent, and the one-argument overload never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreCnViewPermissionAlertDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Ids are checked in the order below; when several views are missing, the exception names only
    // the first, e.g. a missing left container is reported before a missing title.
    missingId: {
      id = R.id.permission_alert_dialog_content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.permission_alert_dialog_dual_container;
      LinearLayout dualContainer = ViewBindings.findChildViewById(rootView, id);
      if (dualContainer == null) {
        break missingId;
      }

      id = R.id.permission_alert_dialog_left_container;
      RelativeLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.permission_alert_dialog_left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // dialogRoot is the root view itself cast to RelativeLayout, not a child lookup, so it needs
      // no id check and no break.
      RelativeLayout dialogRoot = (RelativeLayout) rootView;

      id = R.id.permission_alert_dialog_right_container;
      RelativeLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.permission_alert_dialog_right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.permission_dialog_container;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through dialogRoot, as a field, so getRoot() and
      // dialogRoot return the same object.
      return new LgWidgetCoreCnViewPermissionAlertDialogBinding((RelativeLayout) rootView, contentText,
          dualContainer, leftContainer, leftText, dialogRoot, rightContainer, rightText,
          dialogContainer, title);
    }
    // id still holds the last id assigned before the break, so the message names the missing
    // view's resource, not the first id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
