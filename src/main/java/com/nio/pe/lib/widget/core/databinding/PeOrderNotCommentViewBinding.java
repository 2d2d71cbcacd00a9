/*
 * Gives typed handles to the views of pe_order_not_comment_view: a title, a notice text, a star
 * container with five star images, and a comment button. The static inflate and bind methods fill
 * in the default binding component and resolve the layout through ViewDataBinding for this single
 * layout id. They return the concrete subclass instance, which supplies the views.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public abstract class PeOrderNotCommentViewBinding extends ViewDataBinding {

  @NonNull
  public final Button comment;

  @NonNull
  public final ImageView fifth;

  @NonNull
  public final ImageView first;

  @NonNull
  public final ImageView fourth;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ImageView second;

  @NonNull
  public final ConstraintLayout star;

  @NonNull
  public final ImageView third;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in alphabetical order of field name (comment, fifth, first, fourth and so
   * on), not in star order. The subclass must pass its slots in exactly that order.
   */
  public PeOrderNotCommentViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button comment, ImageView fifth, ImageView first, ImageView fourth,
      TextView notice, ImageView second, ConstraintLayout star, ImageView third, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.notice = notice;
    this.second = second;
    this.star = star;
    this.third = third;
    this.title = title;
  }

  @NonNull
  public static PeOrderNotCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with the default component, with no parent used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PeOrderNotCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeOrderNotCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves R.layout.pe_order_not_comment_view into a binding. root and attachToRoot go
    // straight to inflation.
    return ViewDataBinding.<PeOrderNotCommentViewBinding>inflateInternal(inflater, R.layout.pe_order_not_comment_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PeOrderNotCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the returned root is detached.
    return ViewDataBinding.<PeOrderNotCommentViewBinding>inflateInternal(inflater, R.layout.pe_order_not_comment_view, null, false, component);
  }

  public static PeOrderNotCommentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeOrderNotCommentViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, and the library result is cast to this type.
    return (PeOrderNotCommentViewBinding)bind(component, view, R.layout.pe_order_not_comment_view);
  }
}
