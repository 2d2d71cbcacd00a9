/*
 * Binds the bottom dialog layout. Both inflate overloads lead into bind, which looks for the
 * single required child, the FrameLayout common_reply_bottom_layout, and throws with that id's
 * name if it is absent. The RelativeLayout root is exposed both through getRoot and as dialogRoot.
 */
package com.nio.lego.widget.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.web.R;

public final class WebBaseFragmentBottomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout commonReplyBottomLayout;

  @NonNull
  public final RelativeLayout dialogRoot;

  private WebBaseFragmentBottomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout commonReplyBottomLayout, @NonNull RelativeLayout dialogRoot) {
    this.rootView = rootView;
    this.commonReplyBottomLayout = commonReplyBottomLayout;
    this.dialogRoot = dialogRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBaseFragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBaseFragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added below only when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.web_base_fragment_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBaseFragmentBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so that, on a break, the exception below reports this id.
      id = R.id.common_reply_bottom_layout;
      FrameLayout commonReplyBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonReplyBottomLayout == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds. A root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout dialogRoot = (RelativeLayout) rootView;

      return new WebBaseFragmentBottomDialogBinding((RelativeLayout) rootView,
          commonReplyBottomLayout, dialogRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
