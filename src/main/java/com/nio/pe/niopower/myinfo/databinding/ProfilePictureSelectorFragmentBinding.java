/*
 * Binds the profile_picture_selector_fragment layout: bucket list and media list RecyclerViews, a
 * bottom bar with an OK button and a selection tip, a top line, and an included action bar exposed
 * as its own ProfilePictureSelectorActionbarBinding. inflate inflates detached, attaches to the
 * parent only when asked, and then calls bind. bind resolves the views by id in a fixed order,
 * binds the included top layout with ProfilePictureSelectorActionbarBinding.bind, and constructs
 * the binding only after every lookup succeeds; the first missing id is reported as a
 * NullPointerException.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.myinfo.R;

public final class ProfilePictureSelectorFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bucketLayout;

  @NonNull
  public final RecyclerView bucketRecyclerView;

  @NonNull
  public final RelativeLayout mediaBottomLayout;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView selectionTipText;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  /**
   * Reach the action bar's views through this nested binding; they are not separate fields of this
   * class.
   */
  @NonNull
  public final ProfilePictureSelectorActionbarBinding topLayoutBinding;

  @NonNull
  public final View topLine;

  private ProfilePictureSelectorFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bucketLayout, @NonNull RecyclerView bucketRecyclerView,
      @NonNull RelativeLayout mediaBottomLayout, @NonNull TextView okButton,
      @NonNull TextView selectionTipText, @NonNull RecyclerView mediaRecyclerView,
      @NonNull ProfilePictureSelectorActionbarBinding topLayoutBinding, @NonNull View topLine) {
    this.rootView = rootView;
    this.bucketLayout = bucketLayout;
    this.bucketRecyclerView = bucketRecyclerView;
    this.mediaBottomLayout = mediaBottomLayout;
    this.okButton = okButton;
    this.selectionTipText = selectionTipText;
    this.mediaRecyclerView = mediaRecyclerView;
    this.topLayoutBinding = topLayoutBinding;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePictureSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePictureSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout params and returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.profile_picture_selector_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePictureSelectorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the first view that was not found.
    missingId: {
      id = R.id.gallery_bucket_layout;
      RelativeLayout bucketLayout = ViewBindings.findChildViewById(rootView, id);
      if (bucketLayout == null) {
        break missingId;
      }

      id = R.id.gallery_bucket_recycler_view;
      RecyclerView bucketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bucketRecyclerView == null) {
        break missingId;
      }

      id = R.id.gallery_media_bottom_layout;
      RelativeLayout mediaBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaBottomLayout == null) {
        break missingId;
      }

      id = R.id.gallery_media_bottom_ok_btn;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.gallery_media_bottom_sel_tip;
      TextView selectionTipText = ViewBindings.findChildViewById(rootView, id);
      if (selectionTipText == null) {
        break missingId;
      }

      id = R.id.gallery_media_recycler_view;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.gallery_media_top_layout;
      // The include is looked up as a plain View first, so a missing include is reported under
      // gallery_media_top_layout like any other view.
      View topLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutView == null) {
        break missingId;
      }
      // Any missing view inside the include throws from the nested bind, with that inner view's id
      // in the message, before gallery_media_top_line is checked.
      ProfilePictureSelectorActionbarBinding topLayoutBinding = ProfilePictureSelectorActionbarBinding.bind(topLayoutView);

      id = R.id.gallery_media_top_line;
      // Typed as a plain View because only its presence and visibility-level behaviour are used
      // here, with no subclass methods needed.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ProfilePictureSelectorFragmentBinding((RelativeLayout) rootView, bucketLayout,
          bucketRecyclerView, mediaBottomLayout, okButton, selectionTipText, mediaRecyclerView,
          topLayoutBinding, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id that was not found in this
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
