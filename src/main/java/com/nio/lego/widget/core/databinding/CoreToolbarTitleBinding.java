/*
 * Binds the core_toolbar_title layout, whose root is a Toolbar containing a title TextView.
 * inflate creates the view and passes it to bind, which casts the root and looks up the title by
 * id, throwing if it is missing.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class CoreToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * 封装toolbar
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * 标题
   */
  @NonNull
  public final TextView title;

  /**
   * rootView and toolbar are the same Toolbar instance, since bind passes the cast root for both.
   */
  private CoreToolbarTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreToolbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_toolbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreToolbarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view must be a Toolbar; any other type makes this cast throw ClassCastException
      // rather than the missing-view exception below.
      Toolbar toolbar = (Toolbar) rootView;
      id = R.id.toolbar_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CoreToolbarTitleBinding((Toolbar) rootView, toolbar, title);
    }
    // Reached only when toolbar_title was not found; id still holds that id, so the message names
    // it by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
