/*
 * Declares the typed view holder for the community_activity_group_member_selection layout. It
 * holds fourteen non-null view references and a nullable GroupMemberSelectionViewModel slot. The
 * views include a navigation bar, a loading view, an indexable list, an empty-state view and two
 * sets of search containers. Instances come only from the static inflate or bind methods, each of
 * which resolves to this layout resource and to the default binding component unless one is given.
 * The view references are fixed at construction; only the view model can change later, through the
 * abstract setViewModel implemented by the subclass.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.GroupMemberSelectionViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

import me.yokeyword.indexablerv.IndexableLayout;

public abstract class CommunityActivityGroupMemberSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelSearchText;

  /**
   * fakeSearchContainer and realSearchContainer are separate references; this class sets no
   * visibility or state on either of them.
   */
  @NonNull
  public final ConstraintLayout fakeSearchContainer;

  @NonNull
  public final ConstraintLayout friendContainer;

  @NonNull
  public final IndexableLayout indexableLayout;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final SquareImageView noFriendAvatar;

  @NonNull
  public final ConstraintLayout noFriendView;

  @NonNull
  public final ConstraintLayout realSearchContainer;

  @NonNull
  public final ImageView realSearchIcon;

  @NonNull
  public final ConstraintLayout realSearchInput;

  @NonNull
  public final ConstraintLayout realSearchInputContainer;

  @NonNull
  public final EditText realSearchInputEdittext;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Written by the subclass's setViewModel; no view in this layout reads it, and it stays null
   * until set.
   */
  @Bindable
  public GroupMemberSelectionViewModel mViewModel;

  /**
   * Arguments are assigned in declaration order and must line up with the indices the subclass
   * casts from its bindings array; _localFieldCount goes straight to ViewDataBinding.
   */
  public CommunityActivityGroupMemberSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelSearchText, ConstraintLayout fakeSearchContainer,
      ConstraintLayout friendContainer, IndexableLayout indexableLayout,
      NioPowerLoadingView loadingView, CommonNavigationBarView navigationBar,
      SquareImageView noFriendAvatar, ConstraintLayout noFriendView,
      ConstraintLayout realSearchContainer, ImageView realSearchIcon,
      ConstraintLayout realSearchInput, ConstraintLayout realSearchInputContainer,
      EditText realSearchInputEdittext, ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelSearchText = cancelSearchText;
    this.fakeSearchContainer = fakeSearchContainer;
    this.friendContainer = friendContainer;
    this.indexableLayout = indexableLayout;
    this.loadingView = loadingView;
    this.navigationBar = navigationBar;
    this.noFriendAvatar = noFriendAvatar;
    this.noFriendView = noFriendView;
    this.realSearchContainer = realSearchContainer;
    this.realSearchIcon = realSearchIcon;
    this.realSearchInput = realSearchInput;
    this.realSearchInputContainer = realSearchInputContainer;
    this.realSearchInputEdittext = realSearchInputEdittext;
    this.searchIcon = searchIcon;
  }

  /**
   * The subclass's implementation only stores the reference, with no dirty bit and no rebind.
   */
  public abstract void setViewModel(@Nullable GroupMemberSelectionViewModel viewModel);

  @Nullable
  public GroupMemberSelectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component.
   */
  @NonNull
  public static CommunityActivityGroupMemberSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant of the one-argument form; the null root leaves the top view without
   * parent layout params.
   */
  @Deprecated
  @NonNull
  public static CommunityActivityGroupMemberSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.community_activity_group_member_selection, null, false, component);
  }

  /**
   * With a root, the layout's top view gets that parent's layout params; attachToRoot decides
   * whether it is also added to it.
   */
  @NonNull
  public static CommunityActivityGroupMemberSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityGroupMemberSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.community_activity_group_member_selection, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component, and casts the result to
   * this type.
   */
  public static CommunityActivityGroupMemberSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityGroupMemberSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityActivityGroupMemberSelectionBinding)bind(component, view, R.layout.community_activity_group_member_selection);
  }
}
