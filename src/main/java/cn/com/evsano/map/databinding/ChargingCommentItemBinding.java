/*
 * Keeps typed references to the 26 views of the charging_comment_item layout and supplies
 * factories that inflate that layout or attach to a view already inflated from it. Every path ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.charging_comment_item, and overloads
 * that omit a component use DataBindingUtil.getDefaultComponent(). The root view is held as
 * commentItemView, typed ChargingCommentItemView, so the layout root must be of that class for the
 * subclass cast to succeed. Field values arrive once through the constructor from the concrete
 * subclass and cannot be replaced afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.ui.ChargingCommentItemView;
import cn.com.evsano.chargingpile.ui.common.ChargingCommentImageListView;
import cn.com.evsano.chargingpile.ui.common.GlideImageView;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.widget.RatingBarView;

/**
 * Its 26 view fields line up one to one with the 26 slots the subclass fills, root included.
 */
public abstract class ChargingCommentItemBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers get only base View methods, such as setVisibility, without a
   * cast.
   */
  @NonNull
  public final View bottomLine;

  /**
   * The layout root, taken from slot 0 in the subclass.
   */
  @NonNull
  public final ChargingCommentItemView commentItemView;

  @NonNull
  public final ChargingCommentImageListView commentImageListView;

  @NonNull
  public final GlideImageView avatarImage;

  @NonNull
  public final GlideImageView avatarMedalImage;

  @NonNull
  public final ImageView highQualityCommentImage;

  /**
   * image1, image2 and image3 are separate fields; image3 also sits inside its own image3Layout
   * container, so hiding that container hides image3 as well.
   */
  @NonNull
  public final GlideImageView image1;

  @NonNull
  public final GlideImageView image2;

  @NonNull
  public final GlideImageView image3;

  @NonNull
  public final ImageView supportImage;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final LinearLayout userLabelLayout;

  @NonNull
  public final RelativeLayout powerAndVehicleModelLayout;

  @NonNull
  public final RatingBarView ratingBarView;

  @NonNull
  public final RelativeLayout image3Layout;

  @NonNull
  public final RelativeLayout ratingLayout;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final RecyclerView replyList;

  @NonNull
  public final TextView chargingPowerText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView deleteCommentText;

  @NonNull
  public final TextView imageCountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView postTimeText;

  @NonNull
  public final TextView supportCountText;

  @NonNull
  public final TextView vehicleModelText;

  /**
   * The argument order is the contract with the subclass; adding or removing a view means changing
   * this signature and the subclass cast list together, in the same positions.
   */
  public ChargingCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, ChargingCommentItemView commentItemView,
      ChargingCommentImageListView commentImageListView, GlideImageView avatarImage,
      GlideImageView avatarMedalImage, ImageView highQualityCommentImage, GlideImageView image1,
      GlideImageView image2, GlideImageView image3, ImageView supportImage,
      LinearLayout supportLayout, LinearLayout userLabelLayout,
      RelativeLayout powerAndVehicleModelLayout, RatingBarView ratingBarView,
      RelativeLayout image3Layout, RelativeLayout ratingLayout, RelativeLayout avatarLayout,
      RecyclerView replyList, TextView chargingPowerText, TextView commentText,
      TextView deleteCommentText, TextView imageCountText, TextView nameText,
      TextView postTimeText, TextView supportCountText, TextView vehicleModelText) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.commentItemView = commentItemView;
    this.commentImageListView = commentImageListView;
    this.avatarImage = avatarImage;
    this.avatarMedalImage = avatarMedalImage;
    this.highQualityCommentImage = highQualityCommentImage;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.supportImage = supportImage;
    this.supportLayout = supportLayout;
    this.userLabelLayout = userLabelLayout;
    this.powerAndVehicleModelLayout = powerAndVehicleModelLayout;
    this.ratingBarView = ratingBarView;
    this.image3Layout = image3Layout;
    this.ratingLayout = ratingLayout;
    this.avatarLayout = avatarLayout;
    this.replyList = replyList;
    this.chargingPowerText = chargingPowerText;
    this.commentText = commentText;
    this.deleteCommentText = deleteCommentText;
    this.imageCountText = imageCountText;
    this.nameText = nameText;
    this.postTimeText = postTimeText;
    this.supportCountText = supportCountText;
    this.vehicleModelText = vehicleModelText;
  }

  @NonNull
  public static ChargingCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root has no container layout params until it is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; a list adapter would
    // typically pass its parent with attachToRoot false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.charging_comment_item and returns the binding built for
    // that id; the type parameter must be the class made for this layout.
    return ViewDataBinding.<ChargingCommentItemBinding>inflateInternal(inflater, R.layout.charging_comment_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChargingCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ChargingCommentItemBinding>inflateInternal(inflater, R.layout.charging_comment_item, null, false, component);
  }

  public static ChargingCommentItemBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from charging_comment_item instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding is created, so view must be the root of a
    // charging_comment_item inflation.
    return (ChargingCommentItemBinding)bind(component, view, R.layout.charging_comment_item);
  }
}
