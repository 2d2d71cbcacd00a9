/*
 * Abstract binding for the community_activity_add_user_info layout. It exposes nine of the
 * layout's views as final fields, holds the bound AddUserInfoViewModel, and provides static
 * factories. The inflate overloads that take no component pass DataBindingUtil's default component
 * on to the deprecated overloads. Those call inflateInternal with this layout id and cast the
 * result, and bind does the same for a view that is already inflated. A subclass supplies
 * setViewModel, and getViewModel returns whatever mViewModel currently holds.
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
import com.nio.pe.niopower.community.viewmodel.AddUserInfoViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityActivityAddUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView titleText;

  @Bindable
  public AddUserInfoViewModel mViewModel;

  /**
   * Views arrive in a fixed positional order that differs from the field order. Parameters of the
   * same type (two ConstraintLayouts, three TextViews) can be swapped without a compile error but
   * would then bind the wrong views. _localFieldCount is the number of observable slots the
   * subclass tracks.
   */
  public CommunityActivityAddUserInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout formLayout, ConstraintLayout contentLayout,
      TextView hintText, TextView saveButton, AvatarImageView avatarImage,
      NioPowerLoadingView loadingView, EditText nicknameInput,
      CommonNavigationBarView navigationBar, TextView titleText) {
    super(_bindingComponent,_root, _localFieldCount);
		this.formLayout=formLayout;
		this.contentLayout=contentLayout;
		this.hintText=hintText;
		this.saveButton=saveButton;
		this.avatarImage=avatarImage;
		this.loadingView=loadingView;
		this.nicknameInput=nicknameInput;
		this.navigationBar=navigationBar;
		this.titleText=titleText;
  }

  public abstract void setViewModel(@Nullable AddUserInfoViewModel viewModel);

  @Nullable
  public AddUserInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityActivityAddUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so custom binding adapters set through
    // DataBindingUtil apply here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityAddUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it; the cast
    // only holds while the layout id matches this binding class.
    return (CommunityActivityAddUserInfoBinding)ViewDataBinding.<CommunityActivityAddUserInfoBinding>inflateInternal(inflater, R.layout.community_activity_add_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityActivityAddUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityAddUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied to the root.
    return (CommunityActivityAddUserInfoBinding)ViewDataBinding.<CommunityActivityAddUserInfoBinding>inflateInternal(inflater, R.layout.community_activity_add_user_info, null, false, component);
  }

  public static CommunityActivityAddUserInfoBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example one set with setContentView, this
    // returns its binding instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityAddUserInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout id, which looks up or builds the binding
    // for that layout on the given view.
    return (CommunityActivityAddUserInfoBinding)bind(component, view, R.layout.community_activity_add_user_info);
  }
}
