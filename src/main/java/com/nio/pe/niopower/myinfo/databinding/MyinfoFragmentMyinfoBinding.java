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

/**
 * Holds the views of myinfo_fragment_myinfo that have ids, plus the view model variable. A
 * subclass supplies setViewModel and the actual bindings, and this class only stores references.
 */
public abstract class MyinfoFragmentMyinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessToMore1;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView medalLabel;

  @NonNull
  public final TextView medalName;

  @NonNull
  public final LinearLayout medalsLayout;

  @NonNull
  public final ConstraintLayout myCardLayout;

  @NonNull
  public final ConstraintLayout myRecommendedLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView online;

  @NonNull
  public final TextView payment;

  @NonNull
  public final TextView refund;

  @NonNull
  public final Guideline refundLeft;

  @NonNull
  public final Guideline refundRight;

  @NonNull
  public final Guideline refundTop;

  @NonNull
  public final Guideline refundYixuanche;

  @NonNull
  public final ImageView refundYixuancheIcon;

  @NonNull
  public final ImageView refundYunliuliang;

  @NonNull
  public final LinearLayout services;

  @NonNull
  public final Barrier services1;

  @NonNull
  public final GlideImageView servicesBackground;

  @NonNull
  public final MemberNoticeView servicesNoticeContent;

  @NonNull
  public final TextView servicesNoticeTitle;

  @NonNull
  public final MZBannerView servicesView;

  @NonNull
  public final ConstraintLayout setting;

  @NonNull
  public final CommonNavigationBarView settingNavigation;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final ConstraintLayout share;

  @NonNull
  public final ConstraintLayout shareCharge;

  @NonNull
  public final ImageView shareChargeIcons;

  @NonNull
  public final View shareChargeLine;

  @NonNull
  public final ImageView shareIcon1;

  @NonNull
  public final ImageView shareIcon2;

  @NonNull
  public final ConstraintLayout shareQuotation;

  @NonNull
  public final TextView shareQuotationDesc;

  @NonNull
  public final TextView shareQuotationTitle;

  @NonNull
  public final LinearLayout skylines;

  @NonNull
  public final ConstraintLayout skylinesAdd;

  @NonNull
  public final LinearLayout skylinesFirst;

  @NonNull
  public final LinearLayout skylinesSecond;

  @NonNull
  public final TextView skylinesSum;

  @NonNull
  public final ConstraintLayout skylinesSumLayout;

  @NonNull
  public final TextView skylinesTitle;

  @NonNull
  public final ConstraintLayout skylinesTitleLayout;

  @NonNull
  public final ImageView skylinesTitleLeft;

  @NonNull
  public final TextView stocksTxt;

  @NonNull
  public final View stocksUnderline;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  /**
   * Written by the subclass's setViewModel and null until then.
   */
  @Bindable
  public MyInfoViewModel mViewModel;

  /**
   * Parameters must stay in the order the subclass passes them. Several share a type, so a swap
   * still compiles but wires the wrong view to a field. _localFieldCount is the number of
   * observable fields the binding tracks.
   */
  public MyinfoFragmentMyinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessToMore1, AvatarImageView avatarImage, Barrier barrierTop, TextView descText,
      ConstraintLayout headerLayout, TextView medalLabel, TextView medalName,
      LinearLayout medalsLayout, ConstraintLayout myCardLayout,
      ConstraintLayout myRecommendedLayout, TextView nameText, TextView online, TextView payment,
      TextView refund, Guideline refundLeft, Guideline refundRight, Guideline refundTop,
      Guideline refundYixuanche, ImageView refundYixuancheIcon, ImageView refundYunliuliang,
      LinearLayout services, Barrier services1, GlideImageView servicesBackground,
      MemberNoticeView servicesNoticeContent, TextView servicesNoticeTitle,
      MZBannerView servicesView, ConstraintLayout setting,
      CommonNavigationBarView settingNavigation, TextView settingTitle,
      ConstraintLayout share, ConstraintLayout shareCharge, ImageView shareChargeIcons,
      View shareChargeLine, ImageView shareIcon1, ImageView shareIcon2,
      ConstraintLayout shareQuotation, TextView shareQuotationDesc, TextView shareQuotationTitle,
      LinearLayout skylines, ConstraintLayout skylinesAdd, LinearLayout skylinesFirst,
      LinearLayout skylinesSecond, TextView skylinesSum, ConstraintLayout skylinesSumLayout,
      TextView skylinesTitle, ConstraintLayout skylinesTitleLayout, ImageView skylinesTitleLeft,
      TextView stocksTxt, View stocksUnderline, TextView text, TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessToMore1 = accessToMore1;
    this.avatarImage = avatarImage;
    this.barrierTop = barrierTop;
    this.descText = descText;
    this.headerLayout = headerLayout;
    this.medalLabel = medalLabel;
    this.medalName = medalName;
    this.medalsLayout = medalsLayout;
    this.myCardLayout = myCardLayout;
    this.myRecommendedLayout = myRecommendedLayout;
    this.nameText = nameText;
    this.online = online;
    this.payment = payment;
    this.refund = refund;
    this.refundLeft = refundLeft;
    this.refundRight = refundRight;
    this.refundTop = refundTop;
    this.refundYixuanche = refundYixuanche;
    this.refundYixuancheIcon = refundYixuancheIcon;
    this.refundYunliuliang = refundYunliuliang;
    this.services = services;
    this.services1 = services1;
    this.servicesBackground = servicesBackground;
    this.servicesNoticeContent = servicesNoticeContent;
    this.servicesNoticeTitle = servicesNoticeTitle;
    this.servicesView = servicesView;
    this.setting = setting;
    this.settingNavigation = settingNavigation;
    this.settingTitle = settingTitle;
    this.share = share;
    this.shareCharge = shareCharge;
    this.shareChargeIcons = shareChargeIcons;
    this.shareChargeLine = shareChargeLine;
    this.shareIcon1 = shareIcon1;
    this.shareIcon2 = shareIcon2;
    this.shareQuotation = shareQuotation;
    this.shareQuotationDesc = shareQuotationDesc;
    this.shareQuotationTitle = shareQuotationTitle;
    this.skylines = skylines;
    this.skylinesAdd = skylinesAdd;
    this.skylinesFirst = skylinesFirst;
    this.skylinesSecond = skylinesSecond;
    this.skylinesSum = skylinesSum;
    this.skylinesSumLayout = skylinesSumLayout;
    this.skylinesTitle = skylinesTitle;
    this.skylinesTitleLayout = skylinesTitleLayout;
    this.skylinesTitleLeft = skylinesTitleLeft;
    this.stocksTxt = stocksTxt;
    this.stocksUnderline = stocksUnderline;
    this.text = text;
    this.text2 = text2;
  }

  public abstract void setViewModel(@Nullable MyInfoViewModel viewModel);

  @Nullable
  public MyInfoViewModel getViewModel() {
    // Returns null before a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static MyinfoFragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyinfoFragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout params, and when attachToRoot is true the
    // inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyinfoFragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here. The component is typed Object and passed on as is.
    return ViewDataBinding.<MyinfoFragmentMyinfoBinding>inflateInternal(inflater, R.layout.myinfo_fragment_myinfo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyinfoFragmentMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout_ attributes are not turned into LayoutParams, so the
    // caller must supply them when adding the view.
    return ViewDataBinding.<MyinfoFragmentMyinfoBinding>inflateInternal(inflater, R.layout.myinfo_fragment_myinfo, null, false, component);
  }

  /**
   * view must be the root of an inflated myinfo_fragment_myinfo layout. Use this when the view was
   * inflated without data binding.
   */
  public static MyinfoFragmentMyinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyinfoFragmentMyinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to myinfo_fragment_myinfo, so the cast holds only for views of
    // that layout.
    return (MyinfoFragmentMyinfoBinding)bind(component, view, R.layout.myinfo_fragment_myinfo);
  }
}
