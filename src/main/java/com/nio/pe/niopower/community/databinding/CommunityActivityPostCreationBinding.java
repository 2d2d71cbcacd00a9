/*
 * Gives typed access to six views of the community_activity_post_creation layout and holds one
 * bindable PostCreationViewModel. The views are cancel and publish texts, a content input with its
 * container, and a GridImageListView with its container. Every inflate overload ends in
 * inflateInternal with this layout id, and every bind overload wraps a view that is already
 * inflated. getViewModel reads the view model field, and storing it is left to subclasses through
 * the abstract setViewModel.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.PostCreationViewModel;
import com.nio.pe.niopower.niopowerlibrary.ui.GridImageListView;

public abstract class CommunityActivityPostCreationBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final ConstraintLayout imageContainer;

  /**
   * A GridImageListView, not a RecyclerView or a plain ViewGroup.
   */
  @NonNull
  public final GridImageListView imageList;

  @NonNull
  public final TextView publishButton;

  /**
   * Null until a subclass's setViewModel stores a value. getViewModel returns the field as is.
   */
  @Bindable
  public PostCreationViewModel mViewModel;

  /**
   * Receives the six views already cast, in alphabetical field order, and stores each in its final
   * field. The view model is not a parameter and stays null here.
   */
  public CommunityActivityPostCreationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelButton, ConstraintLayout contentContainer,
      EditText contentInput, ConstraintLayout imageContainer, GridImageListView imageList,
      TextView publishButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.contentContainer = contentContainer;
    this.contentInput = contentInput;
    this.imageContainer = imageContainer;
    this.imageList = imageList;
    this.publishButton = publishButton;
  }

  @NonNull
  public static CommunityActivityPostCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityActivityPostCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with the default component. As with
    // LayoutInflater.inflate, root only supplies layout params when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityPostCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here: inflateInternal inflates community_activity_post_creation and
    // returns the binding typed to this class.
    return ViewDataBinding.<CommunityActivityPostCreationBinding>inflateInternal(inflater, R.layout.community_activity_post_creation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityActivityPostCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityActivityPostCreationBinding>inflateInternal(inflater, R.layout.community_activity_post_creation, null, false, component);
  }

  public static CommunityActivityPostCreationBinding bind(@NonNull View view) {
    // Wraps an existing view without inflating anything. It uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityPostCreationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from community_activity_post_creation.
    return (CommunityActivityPostCreationBinding)bind(component, view, R.layout.community_activity_post_creation);
  }

  @Nullable
  public PostCreationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left to the concrete binding. Nothing in this class writes mViewModel.
   */
  public abstract void setViewModel(@Nullable PostCreationViewModel viewModel);
}
