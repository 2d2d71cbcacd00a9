/*
 * Declares the home screen's binding as public final references to the header, title, message
 * icon, mute badge, create-post and search icons, tab layout and view pager, plus the bindable
 * MainViewModel. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with the community_fragment_communityhome layout. When no component is given, they use
 * DataBindingUtil's default component. setViewModel is left abstract so the implementing subclass
 * can flag the change and schedule a rebind.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.MainViewModel;
import com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout;

public abstract class CommunityFragmentCommunityhomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView createPost;

  @NonNull
  public final ImageView createPostNotice;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView message;

  @NonNull
  public final TextView muteNewMessageBadge;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final CommentTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the view model last passed to setViewModel. getViewModel returns it as-is, so it can be
   * null before one is set.
   */
  @Bindable
  public MainViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass constructor. _localFieldCount sets how
   * many observed data slots the parent keeps, and the subclass uses those slots for its LiveData
   * registrations.
   */
  public CommunityFragmentCommunityhomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, ImageView createPost, ImageView createPostNotice,
      ConstraintLayout header, ImageView message, TextView muteNewMessageBadge,
      ImageView searchImage, CommentTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.createPost = createPost;
    this.createPostNotice = createPostNotice;
    this.header = header;
    this.message = message;
    this.muteNewMessageBadge = muteNewMessageBadge;
    this.searchImage = searchImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityFragmentCommunityhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root is not attached, since the call chain ends in
    // inflateInternal with a null root and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityFragmentCommunityhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityFragmentCommunityhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentCommunityhomeBinding>inflateInternal(inflater, R.layout.community_fragment_communityhome, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityFragmentCommunityhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentCommunityhomeBinding>inflateInternal(inflater, R.layout.community_fragment_communityhome, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from community_fragment_communityhome, using the
   * default binding component.
   */
  public static CommunityFragmentCommunityhomeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityFragmentCommunityhomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityFragmentCommunityhomeBinding)bind(component, view, R.layout.community_fragment_communityhome);
  }
}
