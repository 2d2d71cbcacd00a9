/*
 * Declares the typed view fields and the factory methods for the group detail layout, and leaves
 * the binding logic to a subclass. Each inflate overload ends in inflateInternal with
 * R.layout.community_activity_group_detail. Each bind overload ends in ViewDataBinding's bind with
 * the same layout id, and the overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The subclass constructor supplies every view to this
 * constructor, which stores them in final fields. The subclass also implements setViewModel, which
 * writes the bindable viewModel field that getViewModel returns.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.SwitchButton;
import com.nio.pe.niopower.community.im.viewmodel.GroupDetailViewModel;
import com.nio.pe.niopower.community.view.NioGridView;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

import io.github.armcha.autolink.AutoLinkTextView;

public abstract class CommunityActivityGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupAliasLeftTitle;

  @NonNull
  public final TextView groupNickName;

  @NonNull
  public final Button groupDismiss;

  @NonNull
  public final TextView groupHomepageLeftTitle;

  @NonNull
  public final NioPowerLoadingView groupLoadingView;

  @NonNull
  public final TextView groupMangerLeftTitle;

  @NonNull
  public final TextView memberCount;

  /**
   * Typed as AutoLinkTextView rather than a plain TextView, so that library's own API is reachable
   * through this field.
   */
  @NonNull
  public final AutoLinkTextView groupNoticeContent;

  @NonNull
  public final TextView groupNoteLeftTitle;

  /**
   * Declared as a TextView, not an EditText, so only TextView methods are reachable through this
   * field despite its name.
   */
  @NonNull
  public final TextView groupNoteEditText;

  @NonNull
  public final RelativeLayout groupPage;

  @NonNull
  public final TextView groupQrCodeLeftTitle;

  @NonNull
  public final Button quitGroupButton;

  @NonNull
  public final NioGridView groupGridView;

  @NonNull
  public final ImageView groupReportIcon;

  @NonNull
  public final LinearLayout groupAliasLayout;

  @NonNull
  public final LinearLayout groupHomepageLayout;

  @NonNull
  public final LinearLayout groupManageLayout;

  @NonNull
  public final LinearLayout groupNoteLayout;

  @NonNull
  public final LinearLayout groupQrCodeLayout;

  @NonNull
  public final LinearLayout groupReportLayout;

  @NonNull
  public final ImageView moreAliasIcon;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final LinearLayout reportAbuseLayout;

  /**
   * The group detail implementation passes slot 21 to groupMessageTopSwitch and slot 20 to
   * groupNotificationSwitch; mixing them up would swap the two switches silently.
   */
  @NonNull
  public final SwitchButton groupMessageTopSwitch;

  @NonNull
  public final SwitchButton groupNotificationSwitch;

  @NonNull
  public final TextView groupReportText;

  /**
   * The field is public and writable, but assigning it directly skips the dirty-bit and rebind
   * work the subclass does in setViewModel, so the views would not refresh.
   */
  @Bindable
  public GroupDetailViewModel viewModel;

  public CommunityActivityGroupDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView groupAliasLeftTitle, TextView groupNickName, Button groupDismiss,
      TextView groupHomepageLeftTitle, NioPowerLoadingView groupLoadingView,
      TextView groupMangerLeftTitle, TextView memberCount, AutoLinkTextView groupNoticeContent,
      TextView groupNoteLeftTitle, TextView groupNoteEditText, RelativeLayout groupPage,
      TextView groupQrCodeLeftTitle, Button quitGroupButton, NioGridView groupGridView,
      ImageView groupReportIcon, LinearLayout groupAliasLayout, LinearLayout groupHomepageLayout,
      LinearLayout groupManageLayout, LinearLayout groupNoteLayout, LinearLayout groupQrCodeLayout,
      LinearLayout groupReportLayout, ImageView moreAliasIcon, CommonNavigationBarView navigationBar,
      LinearLayout reportAbuseLayout, SwitchButton groupMessageTopSwitch,
      SwitchButton groupNotificationSwitch, TextView groupReportText) {
    // _localFieldCount tells ViewDataBinding how many observable sources the subclass may
    // register. The group detail implementation passes 9, one for each LiveData index from 0 to 8.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupAliasLeftTitle = groupAliasLeftTitle;
    this.groupNickName = groupNickName;
    this.groupDismiss = groupDismiss;
    this.groupHomepageLeftTitle = groupHomepageLeftTitle;
    this.groupLoadingView = groupLoadingView;
    this.groupMangerLeftTitle = groupMangerLeftTitle;
    this.memberCount = memberCount;
    this.groupNoticeContent = groupNoticeContent;
    this.groupNoteLeftTitle = groupNoteLeftTitle;
    this.groupNoteEditText = groupNoteEditText;
    this.groupPage = groupPage;
    this.groupQrCodeLeftTitle = groupQrCodeLeftTitle;
    this.quitGroupButton = quitGroupButton;
    this.groupGridView = groupGridView;
    this.groupReportIcon = groupReportIcon;
    this.groupAliasLayout = groupAliasLayout;
    this.groupHomepageLayout = groupHomepageLayout;
    this.groupManageLayout = groupManageLayout;
    this.groupNoteLayout = groupNoteLayout;
    this.groupQrCodeLayout = groupQrCodeLayout;
    this.groupReportLayout = groupReportLayout;
    this.moreAliasIcon = moreAliasIcon;
    this.navigationBar = navigationBar;
    this.reportAbuseLayout = reportAbuseLayout;
    this.groupMessageTopSwitch = groupMessageTopSwitch;
    this.groupNotificationSwitch = groupNotificationSwitch;
    this.groupReportText = groupReportText;
  }

  /**
   * Implementations must store the argument in viewModel. The group detail implementation also
   * marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable GroupDetailViewModel viewModel);

  @Nullable
  public GroupDetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CommunityActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere until the caller adds
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root and the binding for that tree
    // is returned.
    return ViewDataBinding.<CommunityActivityGroupDetailBinding>inflateInternal(inflater, R.layout.community_activity_group_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommunityActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityActivityGroupDetailBinding>inflateInternal(inflater, R.layout.community_activity_group_detail, null, false, component);
  }

  public static CommunityActivityGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityGroupDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should come from community_activity_group_detail, because the layout id passed here
    // selects which binding is built for it before the cast.
    return (CommunityActivityGroupDetailBinding)bind(component, view, R.layout.community_activity_group_detail);
  }
}
