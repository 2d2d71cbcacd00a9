/*
 * Holds typed references to the 22 views of the myinfo_activity_setting layout: a navigation bar,
 * a title block of texts and an icon, and numbered ConstraintLayout items, icons and texts
 * alongside a LinearLayout list container. The layout declares no binding variables, so the class
 * carries only the view fields and the factories. The static inflate and bind methods pass the
 * layout id and a binding component to the data binding runtime. The runtime then constructs the
 * concrete subclass and supplies every view through the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class MyinfoActivitySettingBinding extends ViewDataBinding {

  /**
   * Every view field is final, set once in the constructor and declared non-null; the numbered
   * names do not form complete sets, for example there is no fifthItem or fifthIcon.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout firstItem;

  @NonNull
  public final ConstraintLayout secondItem;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ConstraintLayout fourthItem;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ConstraintLayout sixthItem;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final ConstraintLayout seventhItem;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  /**
   * Each argument after _localFieldCount is stored in the field of the same name, so passing views
   * out of order would silently swap fields of matching types, such as two TextViews.
   */
  public MyinfoActivitySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView titleText, ImageView titleIcon,
      TextView subtitleText, ConstraintLayout firstItem, ConstraintLayout secondItem,
      TextView thirdText, LinearLayout listContainer, ConstraintLayout fourthItem,
      ImageView fourthIcon, CommonNavigationBarView navigationBar, ImageView firstIcon,
      ImageView secondIcon, TextView fifthText, ImageView thirdIcon, ConstraintLayout sixthItem,
      TextView sixthText, TextView seventhText, ConstraintLayout seventhItem, TextView eighthText,
      TextView ninthText, TextView tenthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.titleIcon = titleIcon;
    this.subtitleText = subtitleText;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdText = thirdText;
    this.listContainer = listContainer;
    this.fourthItem = fourthItem;
    this.fourthIcon = fourthIcon;
    this.navigationBar = navigationBar;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.fifthText = fifthText;
    this.thirdIcon = thirdIcon;
    this.sixthItem = sixthItem;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.seventhItem = seventhItem;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
  }

  @NonNull
  public static MyinfoActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyinfoActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own binding component, which is forwarded unchanged to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static MyinfoActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyinfoActivitySettingBinding>inflateInternal(inflater, R.layout.myinfo_activity_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MyinfoActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyinfoActivitySettingBinding>inflateInternal(inflater, R.layout.myinfo_activity_setting, null, false, component);
  }

  /**
   * Wraps a view that is already the root of this layout; the component overload casts the
   * runtime's result to this type.
   */
  public static MyinfoActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyinfoActivitySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MyinfoActivitySettingBinding)bind(component, view, R.layout.myinfo_activity_setting);
  }
}
