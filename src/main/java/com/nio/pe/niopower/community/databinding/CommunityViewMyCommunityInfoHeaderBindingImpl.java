/*
 * Keeps the header views in step with a MyCommunityInfoViewModel by recording changed inputs in
 * the bit mask mDirtyFlags and refreshing only the views that depend on them. Bit 0x1 marks the
 * postCount LiveData, 0x2 myName, 0x4 userSummary, 0x8 a new view model and 0x10 a full
 * invalidation. setViewModel, invalidateAll and the LiveData callbacks routed through
 * onFieldChange set bits, and executeBindings takes them and clears them. On each rebind every
 * LiveData is registered again under a fixed slot (0, 1 or 2) that matches the case numbers in
 * onFieldChange, so a later value change comes back as the right bit.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

public class CommunityViewMyCommunityInfoHeaderBindingImpl extends CommunityViewMyCommunityInfoHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that carry no binding expression to the fixed slots 6 to 9 of the
   * bindings array. The casts in the private constructor depend on these slot numbers.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.user_info, 6);
    sViewsWithIds.put(R.id.following, 7);
    sViewsWithIds.put(R.id.follower_label, 8);
    sViewsWithIds.put(R.id.post_count_label, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Post-count text view in slot 5. The parent class has no field for it, so only executeBindings
   * here sets its text.
   */
  @NonNull
  private final android.widget.TextView mboundView5;

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x10, which
   * still falls inside every mask in executeBindings, so the first rebind fills all the views.
   */
  private long mDirtyFlags = -1L;

  public CommunityViewMyCommunityInfoHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for ten slots, matching the indices 0 to 9 that the private constructor below reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private CommunityViewMyCommunityInfoHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots, one for each LiveData that executeBindings registers. The array
    // indices follow the parent constructor's parameter order: avatar 1, following count 3,
    // follower count 4, name 2, and the user info layout 6. A view of a different type at an index
    // fails the cast.
    super(bindingComponent, root, 3
        , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        );
    // Clears the tag of each bound view once mapBindings has read it.
    this.avatarView.setTag(null);
    this.followerCountView.setTag(null);
    this.followingCountView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.nameView.setTag(null);
    // Stores this binding on the root view, so a later bind of the same view can look it up.
    setRootTag(root);
    // Schedules the first rebind. No view shows model data until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask instead of ORing into it. 0x10 alone matches every group mask, so all
        // views refresh.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * Returns true while any bit is set, that is, from a change until the executeBindings that
   * clears the mask.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns false for any id other than BR.viewModel. A value of the wrong class throws
   * ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.nio.pe.niopower.community.viewmodel.MyCommunityInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.nio.pe.niopower.community.viewmodel.MyCommunityInfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 falls inside every group mask (0x19, 0x1a and 0x1c), so a new model causes all three
      // LiveData to be read and registered again.
      mDirtyFlags |= 0x8L;
    }
    // Notifies listeners of this binding's own viewModel property, separately from the view
    // refresh requested on the next line.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot given to updateLiveDataRegistration: 0 is post count, 1 is name and 2
   * is user summary. Any other slot changes nothing and returns false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onPostCountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onMyNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onUserSummaryChanged((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary>) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1 only when fieldId is BR._all and returns true, which lets the base class request
   * a rebind; other field ids are ignored. The next two handlers follow the same rule for bits 0x2
   * and 0x4.
   */
  private boolean onPostCountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPostCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onMyNameChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelMyName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onUserSummaryChanged(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary> ViewModelUserSummary, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the mask under the lock. A change that arrives while the views are being
    // updated then sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelUserSummaryFollowerCountJavaLangString = null;
    java.lang.String viewModelPostCount = null;
    com.nio.pe.niopower.coremodel.community.CommunityUserSummary viewModelUserSummary = null;
    com.nio.pe.niopower.coremodel.community.CommunityUser viewModelUserSummaryAccount = null;
    androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary> viewModelUserSummaryJavaLangObjectNullableViewModelUserSummary = null;
    java.lang.String viewModelUserSummaryAccountAvatar = null;
    java.lang.String viewModelMyName = null;
    java.lang.String viewModelUserSummaryFollowingCountJavaLangString = null;
    int viewModelUserSummaryFollowingCount = 0;
    com.nio.pe.niopower.community.viewmodel.MyCommunityInfoViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostCountJavaLangObjectNullableViewModelPostCount = null;
    int viewModelUserSummaryFollowerCount = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelMyNameJavaLangObjectNullableViewModelMyName = null;

    // 0x1f covers all five bits, so any set flag enters this block. The nested masks below choose
    // which groups run.
    if ((dirtyFlags & 0x1fL) != 0) {


      // The post-count group runs on its own bit 0x1 or on 0x8 or 0x10. For example, a new myName
      // value leaves only 0x2 set; 0x2 & 0x19 is 0, so this group is skipped.
      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {
            // read viewModel.postCount
            viewModelPostCountJavaLangObjectNullableViewModelPostCount = viewModel.getPostCount();
          }
        // Runs even when the model is null. Registering null drops the listener on whatever
        // LiveData slot 0 held before, so an old model's updates stop reaching this binding.
        updateLiveDataRegistration(0, viewModelPostCountJavaLangObjectNullableViewModelPostCount);


        if (viewModelPostCountJavaLangObjectNullableViewModelPostCount != null) {
          // read viewModel.postCount.getValue()
          viewModelPostCount = viewModelPostCountJavaLangObjectNullableViewModelPostCount.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
            // read viewModel.myName
            viewModelMyNameJavaLangObjectNullableViewModelMyName = viewModel.getMyName();
          }
        updateLiveDataRegistration(1, viewModelMyNameJavaLangObjectNullableViewModelMyName);


        if (viewModelMyNameJavaLangObjectNullableViewModelMyName != null) {
          // read viewModel.myName.getValue()
          viewModelMyName = viewModelMyNameJavaLangObjectNullableViewModelMyName.getValue();
        }
      }
      // The user-summary group runs on bit 0x4, 0x8 or 0x10, and it feeds the avatar and both
      // count views.
      if ((dirtyFlags & 0x1cL) != 0) {

          if (viewModel != null) {
            // read viewModel.userSummary
            viewModelUserSummaryJavaLangObjectNullableViewModelUserSummary = viewModel.getUserSummary();
          }
        updateLiveDataRegistration(2, viewModelUserSummaryJavaLangObjectNullableViewModelUserSummary);


        if (viewModelUserSummaryJavaLangObjectNullableViewModelUserSummary != null) {
          // read viewModel.userSummary.getValue()
          viewModelUserSummary = viewModelUserSummaryJavaLangObjectNullableViewModelUserSummary.getValue();
        }


        // When there is no summary, both counts stay 0, so the count views show "0" instead of
        // empty text, and the avatar receives a null url.
        if (viewModelUserSummary != null) {
          // read viewModel.userSummary.account
          viewModelUserSummaryAccount = viewModelUserSummary.getAccount();
          // read viewModel.userSummary.followingCount
          viewModelUserSummaryFollowingCount = viewModelUserSummary.getFollowingCount();
          // read viewModel.userSummary.followerCount
          viewModelUserSummaryFollowerCount = viewModelUserSummary.getFollowerCount();
        }


        if (viewModelUserSummaryAccount != null) {
          // read viewModel.userSummary.account.avatar
          viewModelUserSummaryAccountAvatar = viewModelUserSummaryAccount.getAvatar();
        }
        // read String.valueOf(viewModel.userSummary.followerCount)
        viewModelUserSummaryFollowerCountJavaLangString = java.lang.String.valueOf(viewModelUserSummaryFollowerCount);
        // read String.valueOf(viewModel.userSummary.followingCount)
        viewModelUserSummaryFollowingCountJavaLangString = java.lang.String.valueOf(viewModelUserSummaryFollowingCount);
      }
    }
    // Each view write repeats its group's mask, so a view is touched only when its inputs were
    // read above.
    if ((dirtyFlags & 0x1cL) != 0) {
      this.avatarView.setUrl(viewModelUserSummaryAccountAvatar);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followerCountView, viewModelUserSummaryFollowerCountJavaLangString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followingCountView, viewModelUserSummaryFollowingCountJavaLangString);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPostCount);
    }
    // The name shown here comes from the myName LiveData, not from the summary's account.
    if ((dirtyFlags & 0x1aL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelMyName);
    }
  }

}
