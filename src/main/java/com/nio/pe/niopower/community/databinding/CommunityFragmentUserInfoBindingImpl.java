/*
 * Binds a UserInfoViewModel to the user-info fragment layout through dirty bits that are collected
 * first and applied later. The constructor captures the views and marks all state dirty.
 * setViewModel and four LiveData slot callbacks set bits and request a rebind. executeBindings
 * takes and clears the bits, reads the post count, follower count, following count and user
 * summary from the model, re-registers those LiveData observers, and writes the avatar URL, texts
 * and two visibility flags. The mask is always touched under the instance lock.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

public class CommunityFragmentUserInfoBindingImpl extends CommunityFragmentUserInfoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // R.id.app_bar through R.id.loading are found by id and take bindings slots 7 to 17. The views
    // at indexes 0 to 6 are found by tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 7);
    sViewsWithIds.put(R.id.user_info, 8);
    sViewsWithIds.put(R.id.following, 9);
    sViewsWithIds.put(R.id.follower_label, 10);
    sViewsWithIds.put(R.id.fragment_container, 11);
    sViewsWithIds.put(R.id.navigation_bar, 12);
    sViewsWithIds.put(R.id.follow_unfollow, 13);
    sViewsWithIds.put(R.id.tvChat, 14);
    sViewsWithIds.put(R.id.tvFollow, 15);
    sViewsWithIds.put(R.id.tvBlacklist, 16);
    sViewsWithIds.put(R.id.loading, 17);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * This view has no public field. It shows the post count text and has its visibility driven by
   * the blacklist relation.
   */
  @NonNull
  private final android.widget.TextView mboundView6;

  public CommunityFragmentUserInfoBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 18-element array covers indexes 0 to 17, which is one entry per tagged or id-mapped
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private CommunityFragmentUserInfoBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of LiveData observer slots, matching cases 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
    );
    // Each view located by binding tag has its tag cleared once a field holds it.
    this.avatarView.setTag(null);
    this.followingText.setTag(null);
    this.followerCountText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.nicknameText.setTag(null);
    this.followActionText.setTag(null);
    setRootTag(root);
    // This replaces the all-ones starting mask with 0x20, which every group mask in
    // executeBindings includes, so the first pass fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // BR.E is the only variable id this layout accepts; any other returns false and is ignored.
    if (BR.E == variableId) {
      setViewModel((com.nio.pe.niopower.community.viewmodel.UserInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.nio.pe.niopower.community.viewmodel.UserInfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x10 is in every group mask, so a new model re-reads all four LiveData properties and
      // moves the observer slots onto them.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.E);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot index passed to updateLiveDataRegistration in executeBindings.
    // Each case sets one bit only when fieldId equals BR.a.
    switch (localFieldId) {
      case 0:
        return onSummaryTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1:
        return onFollowingChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2:
        return onFollowersChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 3:
        return onSummaryChanged((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary>) object, fieldId);
    }
    return false;
  }

  /**
   * Slot 0 holds the LiveData from getPostCountText, and bit 0x1 drives the text of mboundView6.
   */
  private boolean onSummaryTextChanged(
      androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPostCountText, int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 holds the LiveData from getFollowerCount, and bit 0x2 drives followerCountText.
   */
  private boolean onFollowingChanged(
      androidx.lifecycle.LiveData<java.lang.String> ViewModelFollowerCountText, int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2 holds the LiveData from getFollowingCount, and bit 0x4 drives followingText.
   */
  private boolean onFollowersChanged(
      androidx.lifecycle.LiveData<java.lang.String> ViewModelFollowingCountText, int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 3 holds the user-summary LiveData, and bit 0x8 drives the avatar, the nickname and both
   * blacklist-based visibility flags.
   */
  private boolean onSummaryChanged(
      androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary> ViewModelUserSummary,
      int fieldId) {
    if (fieldId == BR.a) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The mask is copied and zeroed in one locked step, so changes during the pass set fresh bits
    // and trigger another pass. Locals keep their null, 0 or false defaults for groups that are
    // not dirty or when the model is null.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPostCountText = null;
    java.lang.String viewModelUserSummaryAccountHead = null;
    int viewModelUserSummaryBlacklistRelation = 0;
    java.lang.String viewModelFollowerCountText = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelFollowerCountText1 = null;
    java.lang.String viewModelFollowingCountText = null;
    com.nio.pe.niopower.community.viewmodel.UserInfoViewModel viewModel = mViewModel;
    com.nio.pe.niopower.coremodel.community.CommunityUserSummary viewModelUserSummary = null;
    boolean viewModelUserSummaryBlacklistRelationInt0 = false;
    androidx.lifecycle.LiveData<java.lang.String> viewModelFollowingCountText1 = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelPostCountText1 = null;
    androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary> viewModelUserSummary1 = null;
    java.lang.String viewModelUserSummaryAccountNickName = null;
    com.nio.pe.niopower.coremodel.community.CommunityUser viewModelUserSummaryAccount = null;

    // 0x3f is the union of all six bits, 0x1 through 0x20. Each group mask below is its own bit
    // plus 0x30.
    if ((dirtyFlags & 0x3fL) != 0) {


      // For example, a lone follower change gives 0x2 & 0x31 = 0, so this group is skipped; after
      // invalidateAll, 0x20 & 0x31 = 0x20 and it runs.
      if ((dirtyFlags & 0x31L) != 0) {
        // read viewModelPostCountText
        viewModelPostCountText1 = ((viewModel != null) ? viewModel.getPostCountText() : null);
        updateLiveDataRegistration(0, viewModelPostCountText1);


        // read viewModelPostCountText.getValue()
        viewModelPostCountText = ((viewModelPostCountText1 != null) ? viewModelPostCountText1.getValue() : null);
      }
      if ((dirtyFlags & 0x32L) != 0) {
        // read viewModelFollowerCountText
        viewModelFollowerCountText1 = ((viewModel != null) ? viewModel.getFollowerCount() : null);
        updateLiveDataRegistration(1, viewModelFollowerCountText1);


        // read viewModelFollowerCountText.getValue()
        viewModelFollowerCountText = ((viewModelFollowerCountText1 != null) ? viewModelFollowerCountText1.getValue() : null);
      }
      if ((dirtyFlags & 0x34L) != 0) {
        // read viewModelFollowingCountText
        viewModelFollowingCountText1 = ((viewModel != null) ? viewModel.getFollowingCount() : null);
        updateLiveDataRegistration(2, viewModelFollowingCountText1);


        // read viewModelFollowingCountText.getValue()
        viewModelFollowingCountText = ((viewModelFollowingCountText1 != null) ? viewModelFollowingCountText1.getValue() : null);
      }
      if ((dirtyFlags & 0x38L) != 0) {
        // read viewModelUserSummary
        viewModelUserSummary1 = ((viewModel != null) ? viewModel.getUserSummary() : null);
        // Slot 3 is pointed at the current summary LiveData before its value is read. A null
        // model, LiveData or value leaves the summary null.
        updateLiveDataRegistration(3, viewModelUserSummary1);


        // read viewModelUserSummary.getValue()
        viewModelUserSummary = ((viewModelUserSummary1 != null) ? viewModelUserSummary1.getValue() : null);


        // With no summary the relation stays 0, so the check that follows gives true. A relation
        // of 0 gives true and any other value, such as 1, gives false.
        if (viewModelUserSummary != null) {
          // read viewModelUserSummary.getAccount()
          viewModelUserSummaryAccount = viewModelUserSummary.getAccount();
          // read viewModelUserSummary.getBlacklistRelation()
          viewModelUserSummaryBlacklistRelation = viewModelUserSummary.getBlacklistRelation();
        }

        // read viewModelUserSummary.getBlacklistRelation() == 0
        viewModelUserSummaryBlacklistRelationInt0 = (viewModelUserSummaryBlacklistRelation) == (0);

        // A summary with no account leaves the avatar URL and the nickname null, and those nulls
        // are written to the views.
        if (viewModelUserSummaryAccount != null) {
          // read viewModelUserSummary.getAccount().getAvatar()
          viewModelUserSummaryAccountHead = viewModelUserSummaryAccount.getAvatar();
          // read viewModelUserSummary.getAccount().getNickName()
          viewModelUserSummaryAccountNickName = viewModelUserSummaryAccount.getNickName();
        }
      }
    }
    // The 0x38 group sets the avatar URL and the nickname, and passes the blacklist check to
    // BindingAdapterHelper.setViewVisible for both mboundView6 and followActionText.
    if ((dirtyFlags & 0x38L) != 0) {

      this.avatarView.setUrl(viewModelUserSummaryAccountHead);
      com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewVisible(this.mboundView6, viewModelUserSummaryBlacklistRelationInt0);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, viewModelUserSummaryAccountNickName);
      com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewVisible(this.followActionText, viewModelUserSummaryBlacklistRelationInt0);
    }
    // followerCountText shows the value from getFollowerCount, and followingText below shows the
    // value from getFollowingCount.
    if ((dirtyFlags & 0x32L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followerCountText, viewModelFollowerCountText);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followingText, viewModelFollowingCountText);
    }
    // mboundView6 takes its text from this 0x31 group and its visibility flag from the 0x38 group,
    // so each can update without the other.
    if ((dirtyFlags & 0x31L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPostCountText);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      0x1L: viewModel.postCountText
      0x2L: viewModel.followerCountText
      0x4L: viewModel.followingCountText
      0x8L: viewModel.userSummary
      0x10L: viewModel
      0x20L: invalidate all
    flag mapping end*/
}
