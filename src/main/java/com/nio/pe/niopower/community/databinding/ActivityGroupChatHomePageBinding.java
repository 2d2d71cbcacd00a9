/*
 * Declares the typed handle for the group-chat home page layout: one final field for each view
 * with an id, plus a bindable ViewModel slot that getViewModel reads back. The inflate overloads
 * inflate R.layout.activity_group_chat_home_page through inflateInternal. The bind overloads
 * instead wrap a view already inflated from that layout. Overloads without a component pass the
 * default one. The abstract setViewModel is implemented by the subclass, which stores the model,
 * marks it dirty and requests a rebind, so the model should be supplied through setViewModel after
 * the binding is obtained.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.GroupChatHomePageActivity;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.NioPowerNoDataView;

import io.github.armcha.autolink.AutoLinkTextView;

public abstract class ActivityGroupChatHomePageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView bottomButtonText;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final ImageView groupImage;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final NioPowerNoDataView noDataView;

  @NonNull
  public final RecyclerView memberRecyclerView;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final TextView groupTitleText;

  @NonNull
  public final AutoLinkTextView introduceContentText;

  @NonNull
  public final TextView introduceToggleText;

  @NonNull
  public final AutoLinkTextView introduceMeasureText;

  @NonNull
  public final TextView groupNameText;

  /**
   * Holds the model last passed to setViewModel. The field is public, but assigning it directly
   * skips the dirty-flag update and rebind that setViewModel performs, so the bound texts would
   * not refresh.
   */
  @Bindable
  public GroupChatHomePageActivity.ViewModel mViewModel;

  /**
   * Receives every view already resolved by the subclass, in this exact parameter order, together
   * with the number of observed local fields the subclass tracks. The superclass uses that count
   * to size its observer slots.
   */
  public ActivityGroupChatHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, TextView bottomButtonText, ConstraintLayout centerLayout,
      ImageView groupImage, View dividerLine, NioPowerLoadingView loadingView,
      CommonNavigationBarView navigationBar, NioPowerNoDataView noDataView,
      RecyclerView memberRecyclerView, NestedScrollView scrollLayout, TextView memberCountText,
      TextView groupTitleText, AutoLinkTextView introduceContentText,
      TextView introduceToggleText, AutoLinkTextView introduceMeasureText,
      TextView groupNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomButtonText = bottomButtonText;
    this.centerLayout = centerLayout;
    this.groupImage = groupImage;
    this.dividerLine = dividerLine;
    this.loadingView = loadingView;
    this.navigationBar = navigationBar;
    this.noDataView = noDataView;
    this.memberRecyclerView = memberRecyclerView;
    this.scrollLayout = scrollLayout;
    this.memberCountText = memberCountText;
    this.groupTitleText = groupTitleText;
    this.introduceContentText = introduceContentText;
    this.introduceToggleText = introduceToggleText;
    this.introduceMeasureText = introduceMeasureText;
    this.groupNameText = groupNameText;
  }

  /**
   * The implementation also marks the binding dirty and requests a rebind. Null is accepted; the
   * next binding pass then shows a member count of "0".
   */
  public abstract void setViewModel(@Nullable GroupChatHomePageActivity.ViewModel viewModel);

  @Nullable
  public GroupChatHomePageActivity.ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates a fresh, unattached layout with the default component, the same as passing a null
   * parent and attachToRoot false.
   */
  @NonNull
  public static ActivityGroupChatHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * hierarchy is also added to it.
   */
  @NonNull
  public static ActivityGroupChatHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in one of the two inflateInternal calls, which inflate this layout
   * and return the binding attached to it.
   */
  @NonNull
  @Deprecated
  public static ActivityGroupChatHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupChatHomePageBinding>inflateInternal(inflater, R.layout.activity_group_chat_home_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupChatHomePageBinding>inflateInternal(inflater, R.layout.activity_group_chat_home_page, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from this layout instead of inflating a new one, using
   * the default component.
   */
  public static ActivityGroupChatHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupChatHomePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupChatHomePageBinding)bind(component, view, R.layout.activity_group_chat_home_page);
  }
}
