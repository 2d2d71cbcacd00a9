/*
 * Declares the typed handle for the group info edit layout: one final field for each view with an
 * id, set once in the constructor, with no bound variables. Callers obtain an instance from an
 * inflate overload, which inflates R.layout.activity_group_info_edit through inflateInternal, or
 * from a bind overload, which wraps a view already inflated from that layout. Overloads without a
 * component pass the default one. The views are then used directly, since nothing in this binding
 * pushes data into them.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class ActivityGroupInfoEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupInfo;

  @NonNull
  public final TextView groupNameTitle;

  @NonNull
  public final ImageView groupChatImage;

  @NonNull
  public final ImageView groupAvatarNext;

  @NonNull
  public final ImageView groupNameNext;

  @NonNull
  public final LinearLayout groupDescLayout;

  @NonNull
  public final LinearLayout groupImageLayout;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  /**
   * Stores the views the subclass resolved. The argument order must match the subclass's call,
   * because several parameters share a type and a swapped pair would still compile.
   */
  public ActivityGroupInfoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView groupInfo, TextView groupNameTitle, ImageView groupChatImage,
      ImageView groupAvatarNext, ImageView groupNameNext, LinearLayout groupDescLayout,
      LinearLayout groupImageLayout, NioPowerLoadingView loadingView,
      RelativeLayout rootLayout, CommonNavigationBarView navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupInfo = groupInfo;
    this.groupNameTitle = groupNameTitle;
    this.groupChatImage = groupChatImage;
    this.groupAvatarNext = groupAvatarNext;
    this.groupNameNext = groupNameNext;
    this.groupDescLayout = groupDescLayout;
    this.groupImageLayout = groupImageLayout;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.navigationBar = navigationBar;
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static ActivityGroupInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Root supplies only layout parameters unless attachToRoot is true, in which case the new views
   * are added to it.
   */
  @NonNull
  public static ActivityGroupInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInfoEditBinding>inflateInternal(inflater, R.layout.activity_group_info_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInfoEditBinding>inflateInternal(inflater, R.layout.activity_group_info_edit, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating it again.
   */
  public static ActivityGroupInfoEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupInfoEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupInfoEditBinding)bind(component, view, R.layout.activity_group_info_edit);
  }
}
