/*
 * Abstract binding for the community_activity_comment_detail layout. It exposes nine views
 * (loading, deleted-comment and no-data states, navigation bar, reply list, comment area and
 * title) as final fields and holds the bound CommentDetailViewModel. The static inflate overloads
 * that take no component pass DataBindingUtil's default component on to deprecated overloads.
 * Those call inflateInternal with this layout id and cast the result. The bind overloads look up
 * the binding for a view already inflated from this layout. A subclass implements setViewModel,
 * and getViewModel returns the current mViewModel, which is null until one is set.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.CommentDetailViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.NioPowerNoDataView;

public abstract class CommunityActivityCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final NioPowerNoDataView mainCommentDeletedView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final SquareImageView noDataImage;

  @NonNull
  public final ConstraintLayout noDataContainer;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ConstraintLayout postCommentLayout;

  @NonNull
  public final RecyclerView replyRecyclerView;

  @NonNull
  public final TextView titleText;

  @Bindable
  public CommentDetailViewModel mViewModel;

  /**
   * Parameters are positional and in a different order from the fields. Swapping two of the same
   * type (the ConstraintLayouts or the TextViews) compiles but binds the wrong views.
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  public CommunityActivityCommentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NioPowerLoadingView loadingView,
      NioPowerNoDataView mainCommentDeletedView, CommonNavigationBarView navigationBar,
      SquareImageView noDataImage, ConstraintLayout noDataContainer, TextView noDataText,
      ConstraintLayout postCommentLayout, RecyclerView replyRecyclerView, TextView titleText) {
    super(_bindingComponent,_root, _localFieldCount);
		this.loadingView=loadingView;
		this.mainCommentDeletedView=mainCommentDeletedView;
		this.navigationBar=navigationBar;
		this.noDataImage=noDataImage;
		this.noDataContainer=noDataContainer;
		this.noDataText=noDataText;
		this.postCommentLayout=postCommentLayout;
		this.replyRecyclerView=replyRecyclerView;
		this.titleText=titleText;
  }

  public abstract void setViewModel(@Nullable CommentDetailViewModel viewModel);

  @Nullable
  public CommentDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated root to root as well as using its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid only while the layout id passed to inflateInternal matches this binding
    // class.
    return (CommunityActivityCommentDetailBinding)ViewDataBinding.<CommunityActivityCommentDetailBinding>inflateInternal(inflater, R.layout.community_activity_comment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root unattached and without parent layout
    // params.
    return (CommunityActivityCommentDetailBinding)ViewDataBinding.<CommunityActivityCommentDetailBinding>inflateInternal(inflater, R.layout.community_activity_comment_detail, null, false, component);
  }

  public static CommunityActivityCommentDetailBinding bind(@NonNull View view) {
    // Uses the default component so adapters registered through DataBindingUtil also apply when
    // binding an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityCommentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind returns the binding for the given view built for this layout
    // id.
    return (CommunityActivityCommentDetailBinding)bind(component, view, R.layout.community_activity_comment_detail);
  }
}
