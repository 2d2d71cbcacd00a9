/*
 * Holds typed references to the views of the member header layout so callers avoid repeated
 * lookups by id. The inflate overloads inflate the layout and then delegate to bind, and bind can
 * also be called directly on a view that is already inflated. bind resolves each of the eleven
 * required children by id. Only when all of them are found does it build an instance through the
 * private constructor; otherwise it throws. The root must be a FrameLayout because bind casts it,
 * and getRoot returns that same view.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;
import com.nio.pe.niopower.kts.widget.shape.ShapeTextView;
import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public final class MemberActivityMemberKtHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is assigned once by the constructor from a lookup that already
   * succeeded in bind, so none is null once an instance exists.
   */
  @NonNull
  public final AvatarImageView aiAvatar;

  @NonNull
  public final ConstraintLayout clMemberInfo;

  @NonNull
  public final ConstraintLayout clNonMemberInfo;

  @NonNull
  public final GlideImageView givMemberIcon;

  @NonNull
  public final TextView tvMemberExpire;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvNonMemberExpire;

  @NonNull
  public final TextView tvNonMemberTitle;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final ShapeTextView tvRules;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument
   * exists beneath the root.
   */
  private MemberActivityMemberKtHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImageView aiAvatar, @NonNull ConstraintLayout clMemberInfo,
      @NonNull ConstraintLayout clNonMemberInfo, @NonNull GlideImageView givMemberIcon,
      @NonNull TextView tvMemberExpire, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvNonMemberExpire, @NonNull TextView tvNonMemberTitle,
      @NonNull TextView tvRenew, @NonNull ShapeTextView tvRules, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.aiAvatar = aiAvatar;
    this.clMemberInfo = clMemberInfo;
    this.clNonMemberInfo = clNonMemberInfo;
    this.givMemberIcon = givMemberIcon;
    this.tvMemberExpire = tvMemberExpire;
    this.tvMemberTitle = tvMemberTitle;
    this.tvNonMemberExpire = tvNonMemberExpire;
    this.tvNonMemberTitle = tvNonMemberTitle;
    this.tvRenew = tvRenew;
    this.tvRules = tvRules;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityMemberKtHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityMemberKtHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always deferred and done by hand below; when attachToParent is true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.member_activity_member_kt_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static MemberActivityMemberKtHeaderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path while id
    // still holds the id that failed. For example, if every lookup before tvRenew succeeds and
    // tvRenew is absent, id equals R.id.tvRenew when the block is left.
    missingId: {
      id = R.id.aiAvatar;
      AvatarImageView aiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aiAvatar == null) {
        break missingId;
      }

      id = R.id.clMemberInfo;
      ConstraintLayout clMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMemberInfo == null) {
        break missingId;
      }

      id = R.id.clNonMemberInfo;
      ConstraintLayout clNonMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (clNonMemberInfo == null) {
        break missingId;
      }

      id = R.id.givMemberIcon;
      GlideImageView givMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (givMemberIcon == null) {
        break missingId;
      }

      id = R.id.tvMemberExpire;
      TextView tvMemberExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberExpire == null) {
        break missingId;
      }

      id = R.id.tvMemberTitle;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tvNonMemberExpire;
      TextView tvNonMemberExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvNonMemberExpire == null) {
        break missingId;
      }

      id = R.id.tvNonMemberTitle;
      TextView tvNonMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNonMemberTitle == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvRules;
      ShapeTextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new MemberActivityMemberKtHeaderBinding((FrameLayout) rootView, aiAvatar,
          clMemberInfo, clNonMemberInfo, givMemberIcon, tvMemberExpire, tvMemberTitle,
          tvNonMemberExpire, tvNonMemberTitle, tvRenew, tvRules, tvUserName);
    }
    // getResourceName gives the qualified form package:id/entry, so the message names the exact id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
