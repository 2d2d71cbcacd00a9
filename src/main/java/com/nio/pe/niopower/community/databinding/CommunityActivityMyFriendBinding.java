/*
 * Gives typed access to the fifteen id-carrying views of the community_activity_my_friend layout
 * and holds one bindable MyFriendViewModel. The static inflate overloads end in inflateInternal,
 * and the bind overloads end in bind, both with this layout id. The views arrive through the
 * constructor already looked up and cast. The view model lives in a public field: getViewModel
 * reads it, and setViewModel, which is left abstract, is where a subclass stores it.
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

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.MyFriendViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

import me.yokeyword.indexablerv.IndexableLayout;

public abstract class CommunityActivityMyFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final ConstraintLayout fakeSearchContainer;

  @NonNull
  public final ConstraintLayout friendContainer;

  /**
   * An IndexableLayout from the indexablerv library. The subclass fills it from the view with id
   * indexableLayout, so the field name does not match the id.
   */
  @NonNull
  public final IndexableLayout friendList;

  @NonNull
  public final NioPowerLoadingView loading;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  /**
   * Filled from the view with id no_friend, not from one named after this field.
   */
  @NonNull
  public final SquareImageView noFriendIcon;

  @NonNull
  public final ConstraintLayout noFriendView;

  @NonNull
  public final LinearLayout pageTitle;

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
  public final ImageView search;

  /**
   * Null until setViewModel stores a value. getViewModel returns the field as is.
   */
  @Bindable
  public MyFriendViewModel mViewModel;

  /**
   * Receives all fifteen views already cast, in alphabetical field order, and stores each one in
   * its final field. The view model is not a parameter and stays null here.
   */
  public CommunityActivityMyFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelSearch, ConstraintLayout fakeSearchContainer,
      ConstraintLayout friendContainer, IndexableLayout friendList, NioPowerLoadingView loading,
      CommonNavigationBarView navigationBar, SquareImageView noFriendIcon,
      ConstraintLayout noFriendView, LinearLayout pageTitle, ConstraintLayout realSearchContainer,
      ImageView realSearchIcon, ConstraintLayout realSearchInput,
      ConstraintLayout realSearchInputContainer, EditText realSearchInputEdittext,
      ImageView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelSearch = cancelSearch;
    this.fakeSearchContainer = fakeSearchContainer;
    this.friendContainer = friendContainer;
    this.friendList = friendList;
    this.loading = loading;
    this.navigationBar = navigationBar;
    this.noFriendIcon = noFriendIcon;
    this.noFriendView = noFriendView;
    this.pageTitle = pageTitle;
    this.realSearchContainer = realSearchContainer;
    this.realSearchIcon = realSearchIcon;
    this.realSearchInput = realSearchInput;
    this.realSearchInputContainer = realSearchInputContainer;
    this.realSearchInputEdittext = realSearchInputEdittext;
    this.search = search;
  }

  @NonNull
  public static CommunityActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with the default component. As with
    // LayoutInflater.inflate, root only supplies layout params when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here: inflateInternal inflates community_activity_my_friend and
    // returns the binding typed to this class.
    return ViewDataBinding.<CommunityActivityMyFriendBinding>inflateInternal(inflater, R.layout.community_activity_my_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityActivityMyFriendBinding>inflateInternal(inflater, R.layout.community_activity_my_friend, null, false, component);
  }

  public static CommunityActivityMyFriendBinding bind(@NonNull View view) {
    // Wraps an existing view without inflating anything. It uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityMyFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from community_activity_my_friend.
    return (CommunityActivityMyFriendBinding)bind(component, view, R.layout.community_activity_my_friend);
  }

  @Nullable
  public MyFriendViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the concrete subclass, whose setVariable routes the id BR.E to this method.
   */
  public abstract void setViewModel(@Nullable MyFriendViewModel viewModel);
}
