/*
 * Declares the single typed view of the community post bottom icon layout, a TextView, and the
 * static ways to get a binding for it. Overloads without a component argument use
 * DataBindingUtil's default component. Inflation ends in inflateInternal with
 * community_post_bottom_icon_layout_view, and bind wraps an existing view of that layout.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;

public abstract class CommunityPostBottomIconLayoutViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    /**
     * Keeps the TextView that the subclass takes from binding slot 0.
     */
    public CommunityPostBottomIconLayoutViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
  @NonNull
  public static CommunityPostBottomIconLayoutViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CommunityPostBottomIconLayoutViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static CommunityPostBottomIconLayoutViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Root and attach flag pass straight through, so attachToRoot true adds the inflated view to
    // root.
    return ViewDataBinding.<CommunityPostBottomIconLayoutViewBinding>inflateInternal(inflater, R.layout.community_post_bottom_icon_layout_view, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static CommunityPostBottomIconLayoutViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not yet in any view tree.
    return ViewDataBinding.<CommunityPostBottomIconLayoutViewBinding>inflateInternal(inflater, R.layout.community_post_bottom_icon_layout_view, null, false, component);
  }
  public static CommunityPostBottomIconLayoutViewBinding bind(@NonNull View view) {
    // Uses the default component, then finds the binding by this layout id and narrows it to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CommunityPostBottomIconLayoutViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityPostBottomIconLayoutViewBinding)bind(component, view, R.layout.community_post_bottom_icon_layout_view);
  }
}
