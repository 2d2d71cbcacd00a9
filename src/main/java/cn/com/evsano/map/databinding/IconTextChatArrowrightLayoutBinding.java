/*
 * Holds typed references to the six views of the icon_text_chat_arrowright_layout layout, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Each inflate and bind overload without a component argument forwards to its deprecated twin,
 * adding DataBindingUtil.getDefaultComponent(). That twin passes
 * R.layout.icon_text_chat_arrowright_layout to ViewDataBinding, which creates the concrete
 * binding. The view fields are final and set once in the constructor, so callers read them
 * directly after inflation.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

public abstract class IconTextChatArrowrightLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View clickView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView measureText;

  @NonNull
  public final TextView text;

  @NonNull
  public final RecyclerView userIcon;

  /**
   * Stores the views in parameter order, and every caller must keep exactly this order: two
   * ImageViews and two TextViews sit side by side, so swapping either pair still compiles but
   * wires the wrong views.
   */
  public IconTextChatArrowrightLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View clickView, ImageView icon, ImageView imageArrow,
      TextView measureText, TextView text, RecyclerView userIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickView = clickView;
    this.icon = icon;
    this.imageArrow = imageArrow;
    this.measureText = measureText;
    this.text = text;
    this.userIcon = userIcon;
  }

  @NonNull
  public static IconTextChatArrowrightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconTextChatArrowrightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned hierarchy is detached and its
    // root-level layout attributes are not resolved against any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.icon_text_chat_arrowright_layout, null, false, bindingComponent);
  }

  @NonNull
  public static IconTextChatArrowrightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconTextChatArrowrightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<IconTextChatArrowrightLayoutBinding>inflateInternal(inflater, R.layout.icon_text_chat_arrowright_layout, root, attachToRoot, bindingComponent);
  }

  public static IconTextChatArrowrightLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTextChatArrowrightLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view is the root of an icon_text_chat_arrowright_layout hierarchy.
    return (IconTextChatArrowrightLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.icon_text_chat_arrowright_layout);
  }
}
