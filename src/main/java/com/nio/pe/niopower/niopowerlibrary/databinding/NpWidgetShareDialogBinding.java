/*
 * Gives callers typed, non-null handles to seven views of the np_widget_share_dialog layout, along
 * with the static ways to obtain them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.np_widget_share_dialog, and every bind overload
 * ends in the base class bind with the same id, so both routes expect the same layout. Overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent() and delegate. A
 * concrete subclass finds the views and passes them to the constructor once, and the fields never
 * change after that.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class NpWidgetShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSubTitleContainer;

  @NonNull
  public final ConstraintLayout customView;

  @NonNull
  public final HorizontalScrollView hsvShare;

  @NonNull
  public final ImageView ivActionCLose;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Stores each view exactly as it is handed in, after the base constructor has taken the
   * component, root and local field count. Callers must keep this parameter order: the two
   * ConstraintLayouts and the two LinearLayouts share types, so a swap would still compile and
   * bind the wrong view.
   */
  public NpWidgetShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout clSubTitleContainer, ConstraintLayout customView,
                                    HorizontalScrollView hsvShare, ImageView ivActionCLose,
                                    LinearLayout llShare, LinearLayout shareContainer,
                                    TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSubTitleContainer = clSubTitleContainer;
    this.customView = customView;
    this.hsvShare = hsvShare;
    this.ivActionCLose = ivActionCLose;
    this.llShare = llShare;
    this.shareContainer = shareContainer;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * Shortest route: it uses the default component and no parent, which leads to the four-argument
   * overload below with a null root and attachToRoot false.
   */
  public static @NonNull NpWidgetShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot through unchanged. With attachToRoot true, the inflated tree is
   * added to root; with false, root only guides the layout params.
   */
  public static @NonNull NpWidgetShareDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull NpWidgetShareDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root,
                                                            boolean attachToRoot,
                                                            @Nullable Object component) {
    // The layout is chosen only by this resource id. If the XML file is renamed,
    // R.layout.np_widget_share_dialog changes and these calls must follow.
    return ViewDataBinding.<NpWidgetShareDialogBinding>inflateInternal(inflater, R.layout.np_widget_share_dialog, root, attachToRoot, component);
  }

  @Deprecated
  public static @NonNull NpWidgetShareDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false, so the returned root
    // has no parent.
    return ViewDataBinding.<NpWidgetShareDialogBinding>inflateInternal(inflater, R.layout.np_widget_share_dialog, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of creating a new one, so the view must come from
   * np_widget_share_dialog.
   */
  public static NpWidgetShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NpWidgetShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding made for this layout id.
    return (NpWidgetShareDialogBinding)bind(component, view, R.layout.np_widget_share_dialog);
  }
}
