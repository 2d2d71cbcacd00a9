/*
 * Binds the edit-profile layout to typed fields. inflate loads R.layout.activity_edit_profile and
 * passes the root to bind. bind looks up each required child by id beneath that root and hands the
 * results to the private constructor. The root itself must be a ProfileEditView, because bind
 * casts it directly and stores it both as the value getRoot returns and as rootLayout. If any
 * child is not found, bind stops at the first miss and throws a NullPointerException naming that
 * id's resource, so the constructor is only reached with every view present.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.view.ProfileEditView;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

/**
 * Holds one reference per view, and each field is assigned once in the constructor.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it with its concrete ProfileEditView type.
   */
  @NonNull
  private final ProfileEditView rootView;

  @NonNull
  public final ProfileEditView rootLayout;

  @NonNull
  public final RelativeLayout ivProfileLayout;

  @NonNull
  public final AvatarImageView ivProfilePicture;

  @NonNull
  public final TextView nickNameTip;

  @NonNull
  public final NioPowerLoadingView nplLoading;

  @NonNull
  public final ImageView profileBirthdayNavigator;

  @NonNull
  public final CommonNavigationBarView profileNavigationBar;

  @NonNull
  public final ImageView profileNickNameNavigator;

  @NonNull
  public final FrameLayout profileOptionContent;

  @NonNull
  public final RelativeLayout profileOptionContentGroup;

  @NonNull
  public final ImageView profilePermanentResidenceNavigator;

  @NonNull
  public final ImageView profilePictureNavigator;

  @NonNull
  public final TextView profilePictureTip;

  @NonNull
  public final LinearLayout profileSexSelectorFemale;

  @NonNull
  public final LinearLayout profileSexSelectorMale;

  @NonNull
  public final TextView profileUserBindingPhone;

  @NonNull
  public final TextView tvBirthdayResidence;

  @NonNull
  public final TextView tvProfileNickName;

  @NonNull
  public final TextView tvProfilePermanentResidence;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found.
   */
  private ActivityEditProfileBinding(@NonNull ProfileEditView rootView, @NonNull ProfileEditView rootLayout,
      @NonNull RelativeLayout ivProfileLayout, @NonNull AvatarImageView ivProfilePicture,
      @NonNull TextView nickNameTip, @NonNull NioPowerLoadingView nplLoading,
      @NonNull ImageView profileBirthdayNavigator, @NonNull CommonNavigationBarView profileNavigationBar,
      @NonNull ImageView profileNickNameNavigator, @NonNull FrameLayout profileOptionContent,
      @NonNull RelativeLayout profileOptionContentGroup,
      @NonNull ImageView profilePermanentResidenceNavigator, @NonNull ImageView profilePictureNavigator,
      @NonNull TextView profilePictureTip, @NonNull LinearLayout profileSexSelectorFemale,
      @NonNull LinearLayout profileSexSelectorMale, @NonNull TextView profileUserBindingPhone,
      @NonNull TextView tvBirthdayResidence, @NonNull TextView tvProfileNickName,
      @NonNull TextView tvProfilePermanentResidence) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivProfileLayout = ivProfileLayout;
    this.ivProfilePicture = ivProfilePicture;
    this.nickNameTip = nickNameTip;
    this.nplLoading = nplLoading;
    this.profileBirthdayNavigator = profileBirthdayNavigator;
    this.profileNavigationBar = profileNavigationBar;
    this.profileNickNameNavigator = profileNickNameNavigator;
    this.profileOptionContent = profileOptionContent;
    this.profileOptionContentGroup = profileOptionContentGroup;
    this.profilePermanentResidenceNavigator = profilePermanentResidenceNavigator;
    this.profilePictureNavigator = profilePictureNavigator;
    this.profilePictureTip = profilePictureTip;
    this.profileSexSelectorFemale = profileSexSelectorFemale;
    this.profileSexSelectorMale = profileSexSelectorMale;
    this.profileUserBindingPhone = profileUserBindingPhone;
    this.tvBirthdayResidence = tvBirthdayResidence;
    this.tvProfileNickName = tvProfileNickName;
    this.tvProfilePermanentResidence = tvProfilePermanentResidence;
  }

  @Override
  @NonNull
  public ProfileEditView getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be the top view of this layout or a view with the same children; a
   * root that is not a ProfileEditView fails with ClassCastException before any child lookup.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // break missingId jumps past the constructor call to the error path while id still holds the
    // id that failed. For example, if profile_option_content is absent, the seven lookups before
    // it succeed, the eighth returns null, and the exception names profile_option_content.
    missingId: {
      // The cast runs first, so a wrong root type surfaces as ClassCastException rather than as
      // the missing-view error.
      ProfileEditView rootLayout = (ProfileEditView) rootView;

      // Lookups search only descendants of rootView, and their order decides which id is reported
      // when several are missing.
      id = R.id.iv_profile_layout;
      RelativeLayout ivProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileLayout == null) {
        break missingId;
      }

      id = R.id.iv_profile_picture;
      AvatarImageView ivProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.nick_name_tip;
      TextView nickNameTip = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTip == null) {
        break missingId;
      }

      id = R.id.npl_loading;
      NioPowerLoadingView nplLoading = ViewBindings.findChildViewById(rootView, id);
      if (nplLoading == null) {
        break missingId;
      }

      id = R.id.profile_birthday_navigator;
      ImageView profileBirthdayNavigator = ViewBindings.findChildViewById(rootView, id);
      if (profileBirthdayNavigator == null) {
        break missingId;
      }

      id = R.id.profile_navigation_bar;
      CommonNavigationBarView profileNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (profileNavigationBar == null) {
        break missingId;
      }

      id = R.id.profile_nick_name_navigator;
      ImageView profileNickNameNavigator = ViewBindings.findChildViewById(rootView, id);
      if (profileNickNameNavigator == null) {
        break missingId;
      }

      id = R.id.profile_option_content;
      FrameLayout profileOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionContent == null) {
        break missingId;
      }

      id = R.id.profile_option_content_group;
      RelativeLayout profileOptionContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionContentGroup == null) {
        break missingId;
      }

      id = R.id.profile_permanent_residence_navigator;
      ImageView profilePermanentResidenceNavigator = ViewBindings.findChildViewById(rootView, id);
      if (profilePermanentResidenceNavigator == null) {
        break missingId;
      }

      id = R.id.profile_picture_navigator;
      ImageView profilePictureNavigator = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureNavigator == null) {
        break missingId;
      }

      id = R.id.profile_picture_tip;
      TextView profilePictureTip = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureTip == null) {
        break missingId;
      }

      id = R.id.profile_sex_selector_female;
      LinearLayout profileSexSelectorFemale = ViewBindings.findChildViewById(rootView, id);
      if (profileSexSelectorFemale == null) {
        break missingId;
      }

      id = R.id.profile_sex_selector_male;
      LinearLayout profileSexSelectorMale = ViewBindings.findChildViewById(rootView, id);
      if (profileSexSelectorMale == null) {
        break missingId;
      }

      id = R.id.profile_user_binding_phone;
      TextView profileUserBindingPhone = ViewBindings.findChildViewById(rootView, id);
      if (profileUserBindingPhone == null) {
        break missingId;
      }

      id = R.id.tv_birthday_residence;
      TextView tvBirthdayResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayResidence == null) {
        break missingId;
      }

      id = R.id.tv_profile_nick_name;
      TextView tvProfileNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNickName == null) {
        break missingId;
      }

      id = R.id.tv_profile_permanent_residence;
      TextView tvProfilePermanentResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePermanentResidence == null) {
        break missingId;
      }

      // Reached only if all eighteen lookups succeeded; rootView is passed twice, once as the
      // private root and once as rootLayout.
      return new ActivityEditProfileBinding((ProfileEditView) rootView, rootLayout, ivProfileLayout,
          ivProfilePicture, nickNameTip, nplLoading, profileBirthdayNavigator, profileNavigationBar,
          profileNickNameNavigator, profileOptionContent, profileOptionContentGroup,
          profilePermanentResidenceNavigator, profilePictureNavigator, profilePictureTip,
          profileSexSelectorFemale, profileSexSelectorMale, profileUserBindingPhone,
          tvBirthdayResidence, tvProfileNickName, tvProfilePermanentResidence);
    }
    // Runs only after a break, so id is the failed lookup's id; getResourceName turns that number
    // into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false and then adds the view by hand, so the view passed
    // to bind is always the layout root and not the parent. Calling with attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
