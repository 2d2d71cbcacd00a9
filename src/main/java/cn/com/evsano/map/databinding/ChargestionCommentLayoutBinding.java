/*
 * Holds typed references to the views of the chargestion_comment_layout layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in one of two ViewDataBinding entry points, both keyed on
 * R.layout.chargestion_comment_layout: inflateInternal for new views and bind for existing ones.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
 * The abstract class only stores references; a concrete subclass finds each view and passes it to
 * the constructor, which assigns every final field once.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout;
import com.nio.pe.niopower.view.NioLevelListButton;

public abstract class ChargestionCommentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chargingMapFeedBackLayout;

  @NonNull
  public final ImageView chargingPileRedFlagImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView evaluationGroup;

  @NonNull
  public final TextView feedbackNoticeText;

  @NonNull
  public final NioLevelListButton feedbackText;

  @NonNull
  public final TextView friendsEmptyText;

  @NonNull
  public final LinearLayout contributorLayout;

  @NonNull
  public final LinearLayout contributorContainerLayout;

  @NonNull
  public final LinearLayout otherCommentLayout;

  @NonNull
  public final LinearLayout vehicleOwnerCommentLayout;

  @NonNull
  public final LinearLayout resourceDetailCommentsLayout;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final CommentTabLayout commentTabLayout;

  @NonNull
  public final TextView moreContributorText;

  @NonNull
  public final TextView viewAllCommentText;

  @NonNull
  public final TextView viewAllFeedbackText;

  /**
   * Receives views the subclass has already found. The argument order is fixed by this signature,
   * so a subclass must cast each array slot to the matching parameter type in exactly this order,
   * or a wrong view lands in a field or the cast fails.
   */
  public ChargestionCommentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout chargingMapFeedBackLayout,
      ImageView chargingPileRedFlagImage, ConstraintLayout rootLayout, ImageView emptyImage,
      RelativeLayout emptyLayout, RecyclerView evaluationGroup, TextView feedbackNoticeText,
      NioLevelListButton feedbackText, TextView friendsEmptyText, LinearLayout contributorLayout,
      LinearLayout contributorContainerLayout, LinearLayout otherCommentLayout,
      LinearLayout vehicleOwnerCommentLayout, LinearLayout resourceDetailCommentsLayout,
      RecyclerView commentsList, RecyclerView feedbackList, CommentTabLayout commentTabLayout,
      TextView moreContributorText, TextView viewAllCommentText, TextView viewAllFeedbackText) {
    // _localFieldCount tells the base class how many observable fields to track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.chargingMapFeedBackLayout = chargingMapFeedBackLayout;
    this.chargingPileRedFlagImage = chargingPileRedFlagImage;
    this.rootLayout = rootLayout;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.evaluationGroup = evaluationGroup;
    this.feedbackNoticeText = feedbackNoticeText;
    this.feedbackText = feedbackText;
    this.friendsEmptyText = friendsEmptyText;
    this.contributorLayout = contributorLayout;
    this.contributorContainerLayout = contributorContainerLayout;
    this.otherCommentLayout = otherCommentLayout;
    this.vehicleOwnerCommentLayout = vehicleOwnerCommentLayout;
    this.resourceDetailCommentsLayout = resourceDetailCommentsLayout;
    this.commentsList = commentsList;
    this.feedbackList = feedbackList;
    this.commentTabLayout = commentTabLayout;
    this.moreContributorText = moreContributorText;
    this.viewAllCommentText = viewAllCommentText;
    this.viewAllFeedbackText = viewAllFeedbackText;
  }

  @NonNull
  public static ChargestionCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargestionCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; when attachToRoot is true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargestionCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the given inflater and returns the binding built
    // for that layout id, so the type parameter must match the class made for
    // chargestion_comment_layout.
    return ViewDataBinding.<ChargestionCommentLayoutBinding>inflateInternal(inflater, R.layout.chargestion_comment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChargestionCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form, fixed to no parent and attachToRoot false.
    return ViewDataBinding.<ChargestionCommentLayoutBinding>inflateInternal(inflater, R.layout.chargestion_comment_layout, null, false, component);
  }

  public static ChargestionCommentLayoutBinding bind(@NonNull View view) {
    // Used when the view was inflated elsewhere, for example in a list item holder, and only the
    // typed references are needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargestionCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, picks which binding class is built, so view must be the root of
    // a chargestion_comment_layout inflation.
    return (ChargestionCommentLayoutBinding)bind(component, view, R.layout.chargestion_comment_layout);
  }
}
