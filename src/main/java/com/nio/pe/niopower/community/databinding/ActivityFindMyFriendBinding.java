/*
 * Holds typed references to fourteen views of the activity_find_my_friend layout plus one bindable
 * MyFriendViewModel variable, and offers static factories that inflate that layout or attach to a
 * view that already has it. The factories route to ViewDataBinding.inflateInternal or bind, using
 * the default binding component when none is passed. ActivityFindMyFriendBindingImpl supplies the
 * concrete views and implements setViewModel, which is also what setVariable calls for
 * BR.viewModel.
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
import com.nio.pe.niopower.community.viewmodel.MyFriendViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

import me.yokeyword.indexablerv.IndexableLayout;

public abstract class ActivityFindMyFriendBinding extends ViewDataBinding {
  /**
   * Bound to the view with id cancel_search.
   */
  @NonNull
  public final TextView cancelSearch;

  /**
   * Bound to the view with id fake_search_container.
   */
  @NonNull
  public final ConstraintLayout fakeSearchContainer;

  /**
   * Bound to the view with id friend_container; the name differs from loadingView's pattern but
   * matches its id directly.
   */
  @NonNull
  public final ConstraintLayout friendContainer;

  /**
   * Maps to R.id.indexableLayout. Several field names differ from their ids: loadingView is
   * loading, noFriendImage is no_friend, searchIcon is search, realSearchInputEdittext is
   * real_search_input_edittext.
   */
  @NonNull
  public final IndexableLayout friendIndexList;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final SquareImageView noFriendImage;

  @NonNull
  public final ConstraintLayout noFriendView;

  @NonNull
  public final ConstraintLayout realSearchContainer;

  /**
   * Bound to the view with id real_search_icon, a separate view from searchIcon, which maps to id
   * search.
   */
  @NonNull
  public final ImageView realSearchIcon;

  /**
   * Bound to the view with id real_search_input, distinct from realSearchInputContainer, which
   * maps to real_search_input_container.
   */
  @NonNull
  public final ConstraintLayout realSearchInput;

  @NonNull
  public final ConstraintLayout realSearchInputContainer;

  @NonNull
  public final EditText realSearchInputEdittext;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Public and writable directly; setViewModel in the implementation only assigns this field.
   */
  @Bindable
  public MyFriendViewModel mViewModel;

  /**
   * Takes the views in alphabetical order of field name, which differs from the slot order used by
   * the implementation.
   */
  public ActivityFindMyFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelSearch, ConstraintLayout fakeSearchContainer,
      ConstraintLayout friendContainer, IndexableLayout friendIndexList,
      NioPowerLoadingView loadingView, CommonNavigationBarView navigationBar,
      SquareImageView noFriendImage, ConstraintLayout noFriendView,
      ConstraintLayout realSearchContainer, ImageView realSearchIcon,
      ConstraintLayout realSearchInput, ConstraintLayout realSearchInputContainer,
      EditText realSearchInputEdittext, ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelSearch = cancelSearch;
    this.fakeSearchContainer = fakeSearchContainer;
    this.friendContainer = friendContainer;
    this.friendIndexList = friendIndexList;
    this.loadingView = loadingView;
    this.navigationBar = navigationBar;
    this.noFriendImage = noFriendImage;
    this.noFriendView = noFriendView;
    this.realSearchContainer = realSearchContainer;
    this.realSearchIcon = realSearchIcon;
    this.realSearchInput = realSearchInput;
    this.realSearchInputContainer = realSearchInputContainer;
    this.realSearchInputEdittext = realSearchInputEdittext;
    this.searchIcon = searchIcon;
  }

  /**
   * Implemented by the subclass; setVariable also routes here when given BR.viewModel.
   */
  public abstract void setViewModel(@Nullable MyFriendViewModel viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public MyFriendViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFindMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the
    // deprecated overloads that take a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFindMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFindMyFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_find_my_friend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFindMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root element's layout parameters are
    // not resolved against any parent.
    return (ActivityFindMyFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_find_my_friend, null, false, component);
  }

  public static ActivityFindMyFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindMyFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here ties the lookup to activity_find_my_friend.
    return (ActivityFindMyFriendBinding)bind(component, view, R.layout.activity_find_my_friend);
  }
}
