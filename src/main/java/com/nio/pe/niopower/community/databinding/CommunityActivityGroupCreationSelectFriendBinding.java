/*
 * Abstract binding for the community_activity_group_creation_select_friend layout. It exposes
 * sixteen views of a friend picker as final fields: a navigation bar with an action button, a
 * search box with icons, an indexed friend list, a row of selected friends, and empty and loading
 * states. It also holds the bound GroupCreationSelectFriendViewModel. The static inflate overloads
 * that take no component pass DataBindingUtil's default component on to deprecated overloads.
 * Those call inflateInternal with this layout id and cast the result, and the bind overloads
 * return the binding for a view already inflated from this layout. A subclass implements
 * setViewModel, and getViewModel reads back mViewModel.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.GroupCreationSelectFriendViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarViewWithButtonAction;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

import me.yokeyword.indexablerv.IndexableLayout;

public abstract class CommunityActivityGroupCreationSelectFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final SquareImageView avatarImage;

  @NonNull
  public final ImageView clearSearchIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * An IndexableLayout from the indexablerv library, typed here so callers can attach its adapter
   * without casting.
   */
  @NonNull
  public final IndexableLayout friendListView;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final CommonNavigationBarViewWithButtonAction navigationBar;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout selectorLayout;

  @NonNull
  public final RecyclerView selectedRecyclerView;

  @NonNull
  public final LinearLayout selectedLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @Bindable
  public GroupCreationSelectFriendViewModel mViewModel;

  /**
   * The sixteen views are positional and ordered differently from the fields. The list includes
   * seven ConstraintLayouts, two ImageViews and two layout types shared with other fields, so
   * swapping same-typed arguments compiles but binds the wrong views. _localFieldCount is the
   * subclass's number of observable slots.
   */
  public CommunityActivityGroupCreationSelectFriendBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView actionText, ConstraintLayout contentLayout,
      ConstraintLayout bottomLayout, IndexableLayout friendListView, NioPowerLoadingView loadingView,
      CommonNavigationBarViewWithButtonAction navigationBar, SquareImageView avatarImage,
      ConstraintLayout searchLayout, LinearLayout selectedLayout, ConstraintLayout headerLayout,
      ImageView clearSearchIcon, ConstraintLayout emptyLayout, ConstraintLayout selectorLayout,
      EditText searchInput, RecyclerView selectedRecyclerView, ImageView searchIcon) {
    super(_bindingComponent,_root, _localFieldCount);
		this.actionText=actionText;
		this.contentLayout=contentLayout;
		this.bottomLayout=bottomLayout;
		this.friendListView=friendListView;
		this.loadingView=loadingView;
		this.navigationBar=navigationBar;
		this.avatarImage=avatarImage;
		this.searchLayout=searchLayout;
		this.selectedLayout=selectedLayout;
		this.headerLayout=headerLayout;
		this.clearSearchIcon=clearSearchIcon;
		this.emptyLayout=emptyLayout;
		this.selectorLayout=selectorLayout;
		this.searchInput=searchInput;
		this.selectedRecyclerView=selectedRecyclerView;
		this.searchIcon=searchIcon;
  }

  public abstract void setViewModel(@Nullable GroupCreationSelectFriendViewModel viewModel);

  @Nullable
  public GroupCreationSelectFriendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityActivityGroupCreationSelectFriendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so binding adapters set through DataBindingUtil
    // take effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityGroupCreationSelectFriendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds only while the layout id given to inflateInternal matches this binding class.
    return (CommunityActivityGroupCreationSelectFriendBinding)ViewDataBinding.<CommunityActivityGroupCreationSelectFriendBinding>inflateInternal(inflater, R.layout.community_activity_group_creation_select_friend, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityActivityGroupCreationSelectFriendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityGroupCreationSelectFriendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the root gets no parent layout params and stays
    // unattached.
    return (CommunityActivityGroupCreationSelectFriendBinding)ViewDataBinding.<CommunityActivityGroupCreationSelectFriendBinding>inflateInternal(inflater, R.layout.community_activity_group_creation_select_friend, null, false, component);
  }

  public static CommunityActivityGroupCreationSelectFriendBinding bind(@NonNull View view) {
    // Does not inflate; it returns the binding for a view already built from this layout, such as
    // an activity's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityGroupCreationSelectFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind looks up or creates the binding for this layout id on the
    // given view.
    return (CommunityActivityGroupCreationSelectFriendBinding)bind(component, view, R.layout.community_activity_group_creation_select_friend);
  }
}
