/*
 * Builds the video record screen's binding from an inflated tree. The static table gives sixteen
 * view ids slots 1 to 16, mapBindings fills seventeen slots with the root frame layout at slot 0,
 * and the private constructor casts slots 1 to 16 into the base fields. Several casts are to
 * custom view types, so the layout must put those types under those ids. The layout has no
 * variables and no observed fields, so executeBindings only clears the dirty flags.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

/** Fills the base fields from the layout's id-to-slot table. */
public class CommunityActivityVideoRecordBindingImpl extends CommunityActivityVideoRecordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits are set at creation. The constructor's invalidateAll narrows this to one bit, and the
   * first executeBindings clears it, so hasPendingBindings then returns false.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.control_layout, 1);
    sViewsWithIds.put(R.id.filter_panel, 2);
    sViewsWithIds.put(R.id.switch_camera, 3);
    sViewsWithIds.put(R.id.record_close, 4);
    sViewsWithIds.put(R.id.record_light_control, 5);
    sViewsWithIds.put(R.id.thumbnail_image, 6);
    sViewsWithIds.put(R.id.record_btn, 7);
    sViewsWithIds.put(R.id.record_next, 8);
    sViewsWithIds.put(R.id.countdown_layout, 9);
    sViewsWithIds.put(R.id.tools_layout, 10);
    sViewsWithIds.put(R.id.progress_layout, 11);
    sViewsWithIds.put(R.id.preview_container, 12);
    sViewsWithIds.put(R.id.duration_text, 13);
    sViewsWithIds.put(R.id.record_layout, 14);
    sViewsWithIds.put(R.id.bottom_layout, 15);
    sViewsWithIds.put(R.id.cloud_video_view, 16);
  }

  public CommunityActivityVideoRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots: slot 0 for the root plus the sixteen ids put in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private CommunityActivityVideoRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type at that id in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.nio.pe.niopower.community.article.fragment.video.FilterSettingPannel) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.gcssloop.widget.RCImageView) bindings[6]
        , (com.nio.pe.niopower.community.article.fragment.video.RecordBtn) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[16]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id; this binding takes no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
