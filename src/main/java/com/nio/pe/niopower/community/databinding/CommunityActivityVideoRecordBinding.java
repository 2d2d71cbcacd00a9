/*
 * Gives typed access to the sixteen views of community_activity_video_record. Among them are a
 * FilterSettingPannel, a RecordBtn, an RCImageView and a TXCloudVideoView from the Tencent rtmp UI
 * package. The binding declares no variables and no view model, so it only holds view references.
 * Instances come from the static inflate and bind methods; overloads without a component forward
 * with DataBindingUtil.getDefaultComponent(). All of them end in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id, while the subclass finds the views and passes them
 * to the constructor.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gcssloop.widget.RCImageView;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.fragment.video.FilterSettingPannel;
import com.nio.pe.niopower.community.article.fragment.video.RecordBtn;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class CommunityActivityVideoRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlLayout;

  /**
   * Kept as its own type from the module's video fragment package, so callers reach its methods
   * without casting.
   */
  @NonNull
  public final FilterSettingPannel filterPanel;

  @NonNull
  public final Button switchCamera;

  @NonNull
  public final ImageView recordClose;

  @NonNull
  public final ImageView recordLightControl;

  /**
   * This image view comes from the com.gcssloop.widget package, not from the platform.
   */
  @NonNull
  public final RCImageView thumbnailImage;

  /**
   * Custom view type from the same package as filterPanel, exposed directly so its own methods are
   * callable.
   */
  @NonNull
  public final RecordBtn recordBtn;

  @NonNull
  public final ImageView recordNext;

  @NonNull
  public final RelativeLayout countdownLayout;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final RelativeLayout recordLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Video view from the com.tencent.rtmp.ui package, held like any other view reference here.
   */
  @NonNull
  public final TXCloudVideoView cloudVideoView;

  /**
   * The subclass must pass all sixteen views in exactly this order. Several share a type (three
   * ImageViews, three LinearLayouts and three RelativeLayouts), so swapping two of them would
   * compile and bind the wrong view.
   */
  public CommunityActivityVideoRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout controlLayout, FilterSettingPannel filterPanel,
      Button switchCamera, ImageView recordClose, ImageView recordLightControl,
      RCImageView thumbnailImage, RecordBtn recordBtn, ImageView recordNext,
      RelativeLayout countdownLayout, LinearLayout toolsLayout, RelativeLayout progressLayout,
      FrameLayout previewContainer, TextView durationText, RelativeLayout recordLayout,
      LinearLayout bottomLayout, TXCloudVideoView cloudVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlLayout = controlLayout;
    this.filterPanel = filterPanel;
    this.switchCamera = switchCamera;
    this.recordClose = recordClose;
    this.recordLightControl = recordLightControl;
    this.thumbnailImage = thumbnailImage;
    this.recordBtn = recordBtn;
    this.recordNext = recordNext;
    this.countdownLayout = countdownLayout;
    this.toolsLayout = toolsLayout;
    this.progressLayout = progressLayout;
    this.previewContainer = previewContainer;
    this.durationText = durationText;
    this.recordLayout = recordLayout;
    this.bottomLayout = bottomLayout;
    this.cloudVideoView = cloudVideoView;
  }

  @NonNull
  public static CommunityActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root unattached for the caller to
    // place.
    return ViewDataBinding.<CommunityActivityVideoRecordBinding>inflateInternal(inflater, R.layout.community_activity_video_record, null, false, component);
  }

  @NonNull
  public static CommunityActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the tree to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<CommunityActivityVideoRecordBinding>inflateInternal(inflater, R.layout.community_activity_video_record, root, attachToRoot, component);
  }

  public static CommunityActivityVideoRecordBinding bind(@NonNull View view) {
    // Binds a tree already inflated from community_activity_video_record, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityVideoRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityActivityVideoRecordBinding)bind(component, view, R.layout.community_activity_video_record);
  }
}
