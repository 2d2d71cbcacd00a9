/*
 * Binds the view_rich_text layout, whose root is itself a WebView, so no child lookups are needed.
 * The inflate overloads inflate the layout, optionally attach it to a parent, and pass the root to
 * bind, which casts it and stores it as both the root and webView.
 */
package com.nio.pe.niopower.coremodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nio.pe.niopower.coremodel.R;

public final class ViewRichTextBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * 富文本标签，用于显示HTML
   */
  @NonNull
  public final WebView webView;

  private ViewRichTextBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the WebView root and not the parent.
    View root = inflater.inflate(R.layout.view_rich_text, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRichTextBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the WebView, so getRoot and webView return the same object; a root of any
    // other type throws ClassCastException.
    WebView webView = (WebView) rootView;

    return new ViewRichTextBinding((WebView) rootView, webView);
  }
}
