/*
 * Declares the binding for the my-info fragment layout: one final, non-null reference per view
 * with an id, plus a bindable view-model slot. An implementing subclass supplies setViewModel.
 * Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.myinfo_fragment_myinfo, and the bind overloads attach to an existing tree of that same
 * layout. The short overloads fill in DataBindingUtil.getDefaultComponent(), so a caller that
 * needs a custom component must use the deprecated forms taking a component argument. The view
 * references are assigned once in the constructor and never replaced.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.view.MemberNoticeView;
import com.nio.pe.niopower.myinfo.viewmodel.MyInfoViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;
import com.zhouwei.mzbanner.MZBannerView;

public abstract class MyinfoFragmentMyinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoHintInfo;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final Barrier bannerBarrier;

  @NonNull
  public final TextView chargerVinCardNotify;

  @NonNull
  public final ConstraintLayout collectionBt;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView collectionLabel;

  @NonNull
  public final LinearLayout coupon;

  @NonNull
  public final ConstraintLayout fansBt;

  @NonNull
  public final ConstraintLayout followerBt;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView followerLabel;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView followingLabel;

  @NonNull
  public final Guideline glide1;

  @NonNull
  public final Guideline glide2;

  @NonNull
  public final Guideline glide3;

  @NonNull
  public final Guideline glide4;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ImageView invite;

  @NonNull
  public final LinearLayout mall;

  @NonNull
  public final Barrier memberBarrier;

  @NonNull
  public final GlideImageView backgroundImage;

  @NonNull
  public final MemberNoticeView memberNotice;

  @NonNull
  public final TextView myOrderLabel;

  @NonNull
  public final MZBannerView myinfoBanner;

  @NonNull
  public final ConstraintLayout myinfoItemLayout;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ConstraintLayout orderAndVehicle;

  @NonNull
  public final ConstraintLayout orderContainer;

  @NonNull
  public final ImageView orderIcon;

  /**
   * Like viewEnvSwitch, this is held as a plain View, so callers get no widget-specific methods
   * without a cast.
   */
  @NonNull
  public final View orderVehicleDivider;

  @NonNull
  public final ImageView partnerIcon;

  @NonNull
  public final ImageView partnerRight;

  @NonNull
  public final ConstraintLayout postBt;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final TextView postLabel;

  @NonNull
  public final LinearLayout powerCarBalance;

  @NonNull
  public final ConstraintLayout powerUpPartner;

  @NonNull
  public final LinearLayout recommend;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final TextView walletText;

  @NonNull
  public final ConstraintLayout vehicleContainer;

  @NonNull
  public final ImageView vehicleIcon;

  @NonNull
  public final TextView vehicleLabel;

  @NonNull
  public final View viewEnvSwitch;

  @NonNull
  public final TextView viewOrderLabel;

  @NonNull
  public final TextView footerText2;

  @Bindable
  public MyInfoViewModel mViewModel;

  /**
   * Views arrive in the same order as the fields are declared, and each is stored unchanged in its
   * field. A subclass must pass every view in its exact position. Swapping two arguments of the
   * same type, such as two TextViews, still compiles but wires the wrong views. _localFieldCount
   * goes to ViewDataBinding for its observable-field tracking.
   */
  public MyinfoFragmentMyinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoHintInfo, AvatarImageView avatarImage, Barrier bannerBarrier, TextView chargerVinCardNotify,
      ConstraintLayout collectionBt, TextView levelText, TextView collectionLabel,
      LinearLayout coupon, ConstraintLayout fansBt,
      ConstraintLayout followerBt, TextView labelText1, TextView followerLabel, TextView labelText3,
      TextView followingLabel, Guideline glide1, Guideline glide2, Guideline glide3,
      Guideline glide4, ImageView help, ImageView invite,
      LinearLayout mall, Barrier memberBarrier, GlideImageView backgroundImage,
      MemberNoticeView memberNotice, TextView myOrderLabel,
      MZBannerView myinfoBanner, ConstraintLayout myinfoItemLayout,
      CommonNavigationBarView navigationBar, TextView noticeText,
      ConstraintLayout orderAndVehicle, ConstraintLayout orderContainer, ImageView orderIcon,
      View orderVehicleDivider, ImageView partnerIcon, ImageView partnerRight,
      ConstraintLayout postBt, TextView vipText, TextView postLabel,
      LinearLayout powerCarBalance, ConstraintLayout powerUpPartner, LinearLayout recommend,
      LinearLayout setting, TextView settingText, ConstraintLayout userLayout,
      TextView walletText, ConstraintLayout vehicleContainer, ImageView vehicleIcon,
      TextView vehicleLabel, View viewEnvSwitch, TextView viewOrderLabel, TextView footerText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoHintInfo = autoHintInfo;
    this.avatarImage = avatarImage;
    this.bannerBarrier = bannerBarrier;
    this.chargerVinCardNotify = chargerVinCardNotify;
    this.collectionBt = collectionBt;
    this.levelText = levelText;
    this.collectionLabel = collectionLabel;
    this.coupon = coupon;
    this.fansBt = fansBt;
    this.followerBt = followerBt;
    this.labelText1 = labelText1;
    this.followerLabel = followerLabel;
    this.labelText3 = labelText3;
    this.followingLabel = followingLabel;
    this.glide1 = glide1;
    this.glide2 = glide2;
    this.glide3 = glide3;
    this.glide4 = glide4;
    this.help = help;
    this.invite = invite;
    this.mall = mall;
    this.memberBarrier = memberBarrier;
    this.backgroundImage = backgroundImage;
    this.memberNotice = memberNotice;
    this.myOrderLabel = myOrderLabel;
    this.myinfoBanner = myinfoBanner;
    this.myinfoItemLayout = myinfoItemLayout;
    this.navigationBar = navigationBar;
    this.noticeText = noticeText;
    this.orderAndVehicle = orderAndVehicle;
    this.orderContainer = orderContainer;
    this.orderIcon = orderIcon;
    this.orderVehicleDivider = orderVehicleDivider;
    this.partnerIcon = partnerIcon;
    this.partnerRight = partnerRight;
    this.postBt = postBt;
    this.vipText = vipText;
    this.postLabel = postLabel;
    this.powerCarBalance = powerCarBalance;
    this.powerUpPartner = powerUpPartner;
    this.recommend = recommend;
    this.setting = setting;
    this.settingText = settingText;
    this.userLayout = userLayout;
    this.walletText = walletText;
    this.vehicleContainer = vehicleContainer;
    this.vehicleIcon = vehicleIcon;
    this.vehicleLabel = vehicleLabel;
    this.viewEnvSwitch = viewEnvSwitch;
    this.viewOrderLabel = viewOrderLabel;
    this.footerText2 = footerText2;
  }

  /**
   * Left abstract, so the implementing subclass decides how the model is stored and when views
   * refresh. The annotation allows null.
   */
  public abstract void setViewModel(@Nullable MyInfoViewModel viewModel);

  @Nullable
  public MyInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyinfoFragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyinfoFragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyinfoFragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyinfoFragmentMyinfoBinding>inflateInternal(inflater, R.layout.myinfo_fragment_myinfo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyinfoFragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyinfoFragmentMyinfoBinding>inflateInternal(inflater, R.layout.myinfo_fragment_myinfo, null, false, component);
  }

  /**
   * Wraps a view tree that has already been inflated from this layout, using the default
   * component.
   */
  public static MyinfoFragmentMyinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyinfoFragmentMyinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyinfoFragmentMyinfoBinding)bind(component, view, R.layout.myinfo_fragment_myinfo);
  }
}
