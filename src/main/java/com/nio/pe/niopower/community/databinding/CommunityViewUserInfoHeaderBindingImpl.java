/*
 * Keeps the user info header in step with a UserInfoViewModel through a dirty bit mask and
 * LiveData listeners. Bit 0x1 marks the post-count LiveData, 0x2 follower count, 0x4 following
 * count, 0x8 userSummary, 0x10 a new view model and 0x20 a full invalidation. setViewModel,
 * invalidateAll and onFieldChange set bits, and executeBindings reads them and clears them. Each
 * rebind registers every LiveData again under slots 0 to 3, which match the cases in
 * onFieldChange. Unlike the personal header, the name comes from the summary's account, and the
 * counts arrive as ready-made strings.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

public class CommunityViewUserInfoHeaderBindingImpl extends CommunityViewUserInfoHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Fixes the slots 6 to 9 of the bindings array for views that only need an id. The constructor's
   * casts rely on these numbers.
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
   * Post-count text view in slot 5, written only by executeBindings here.
   */
  @NonNull
  private final android.widget.TextView mboundView5;

  /**
   * All bits start set, and invalidateAll in the constructor then leaves only 0x20, which lies
   * inside every mask below.
   */
  private long mDirtyFlags = -1L;

  public CommunityViewUserInfoHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots, covering indices 0 to 9 as read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private CommunityViewUserInfoHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observable slots, one for each LiveData registered in executeBindings. Array indices
    // map in the parent's parameter order: avatar 1, name 2, following count 3, follower count 4,
    // and layout 6. A different view type at an index fails the cast.
    super(bindingComponent, root, 4
        , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        );
    this.avatarView.setTag(null);
    this.followerCountView.setTag(null);
    this.followingCountView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.nameView.setTag(null);
    // Records this binding on the root view so that a later bind on it can find the binding.
    setRootTag(root);
    // Schedules the first rebind. Until executeBindings runs, the views keep their layout
    // defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the mask with 0x20, which matches all four group masks, so every view
        // refreshes.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * Returns true from the moment any bit is set until executeBindings clears the mask.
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
   * Only BR.viewModel is accepted, and any other id returns false. A value of another class throws
   * ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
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
    synchronized(this) {
      // 0x10 is part of each group mask (0x31, 0x32, 0x34 and 0x38), so a new model re-reads and
      // re-registers all four LiveData.
      mDirtyFlags |= 0x10L;
    }
    // Notifies listeners of the viewModel property itself. The view refresh is requested on the
    // next line.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * The slot numbers here are the ones passed to updateLiveDataRegistration: 0 post count, 1
   * follower count, 2 following count and 3 user summary. An unknown slot returns false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onPostCountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onFollowerCountChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onFollowingCountChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onUserSummaryChanged((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary>) object, fieldId);
    }
    return false;
  }
  /**
   * For BR._all, sets bit 0x1 and returns true so a rebind follows, and ignores other field ids.
   * The three handlers below do the same with 0x2, 0x4 and 0x8.
   */
  private boolean onPostCountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPostCountText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onFollowerCountChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelFollowerCountText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFollowingCountChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelFollowingCountText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onUserSummaryChanged(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary> ViewModelUserSummary, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and resets the mask under the lock. Bits set by a change during this pass survive
    // for the next rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelFollowerCountTextJavaLangString = null;
    java.lang.String viewModelFollowingCountText = null;
    java.lang.String viewModelPostCountText = null;
    com.nio.pe.niopower.coremodel.community.CommunityUserSummary viewModelUserSummary = null;
    com.nio.pe.niopower.coremodel.community.CommunityUser viewModelUserSummaryAccount = null;
    androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary> viewModelUserSummaryJavaLangObjectNullableViewModelUserSummary = null;
    java.lang.String viewModelUserSummaryAccountAvatar = null;
    java.lang.String viewModelUserSummaryAccountNickName = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPostCountTextJavaLangObjectNullableViewModelPostCountText = null;
    com.nio.pe.niopower.community.viewmodel.UserInfoViewModel viewModel = mViewModel;
    java.lang.String viewModelFollowerCountText = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelFollowingCountTextJavaLangObjectNullableViewModelFollowingCountText = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelFollowerCountTextJavaLangObjectNullableViewModelFollowerCountText = null;

    // 0x3f is the union of all six bits, so any pending change enters this block.
    if ((dirtyFlags & 0x3fL) != 0) {


      // The post-count group runs on 0x1, 0x10 or 0x20. For example, a follower-count change alone
      // gives 0x2 & 0x31 = 0, so this group is skipped.
      if ((dirtyFlags & 0x31L) != 0) {

          if (viewModel != null) {
            // read viewModel.postCountText
            viewModelPostCountTextJavaLangObjectNullableViewModelPostCountText = viewModel.getPostCountText();
          }
        // Called even with a null model. Registering null releases the listener held in slot 0, so
        // a replaced model's LiveData no longer triggers rebinds.
        updateLiveDataRegistration(0, viewModelPostCountTextJavaLangObjectNullableViewModelPostCountText);


        if (viewModelPostCountTextJavaLangObjectNullableViewModelPostCountText != null) {
          // read viewModel.postCountText.getValue()
          viewModelPostCountText = viewModelPostCountTextJavaLangObjectNullableViewModelPostCountText.getValue();
        }
      }
      // The follower-count group uses bits 0x2, 0x10 and 0x20. Its value is shown as given, with
      // no number formatting.
      if ((dirtyFlags & 0x32L) != 0) {

          if (viewModel != null) {
            // read viewModel.followerCountText
            viewModelFollowerCountTextJavaLangObjectNullableViewModelFollowerCountText = viewModel.getFollowerCount();
          }
        updateLiveDataRegistration(1, viewModelFollowerCountTextJavaLangObjectNullableViewModelFollowerCountText);


        if (viewModelFollowerCountTextJavaLangObjectNullableViewModelFollowerCountText != null) {
          // read viewModel.followerCountText.getValue()
          viewModelFollowerCountText = viewModelFollowerCountTextJavaLangObjectNullableViewModelFollowerCountText.getValue();
        }
      }
      // The following-count group uses bits 0x4, 0x10 and 0x20.
      if ((dirtyFlags & 0x34L) != 0) {

          if (viewModel != null) {
            // read viewModel.followingCountText
            viewModelFollowingCountTextJavaLangObjectNullableViewModelFollowingCountText = viewModel.getFollowingCount();
          }
        updateLiveDataRegistration(2, viewModelFollowingCountTextJavaLangObjectNullableViewModelFollowingCountText);


        if (viewModelFollowingCountTextJavaLangObjectNullableViewModelFollowingCountText != null) {
          // read viewModel.followingCountText.getValue()
          viewModelFollowingCountText = viewModelFollowingCountTextJavaLangObjectNullableViewModelFollowingCountText.getValue();
        }
      }
      // The user-summary group uses bits 0x8, 0x10 and 0x20. It yields the avatar url and the
      // nickname.
      if ((dirtyFlags & 0x38L) != 0) {

          if (viewModel != null) {
            // read viewModel.userSummary
            viewModelUserSummaryJavaLangObjectNullableViewModelUserSummary = viewModel.getUserSummary();
          }
        updateLiveDataRegistration(3, viewModelUserSummaryJavaLangObjectNullableViewModelUserSummary);


        if (viewModelUserSummaryJavaLangObjectNullableViewModelUserSummary != null) {
          // read viewModel.userSummary.getValue()
          viewModelUserSummary = viewModelUserSummaryJavaLangObjectNullableViewModelUserSummary.getValue();
        }


        // Each link in the chain from summary to account to fields is null-checked. A missing
        // summary or account leaves the name and avatar null instead of throwing.
        if (viewModelUserSummary != null) {
          // read viewModel.userSummary.account
          viewModelUserSummaryAccount = viewModelUserSummary.getAccount();
        }


        if (viewModelUserSummaryAccount != null) {
          // read viewModel.userSummary.account.nickName
          viewModelUserSummaryAccountNickName = viewModelUserSummaryAccount.getNickName();
          // read viewModel.userSummary.account.avatar
          viewModelUserSummaryAccountAvatar = viewModelUserSummaryAccount.getAvatar();
        }
      }
    }
    // The avatar and name are written together because both come from the summary's account.
    if ((dirtyFlags & 0x38L) != 0) {
      this.avatarView.setUrl(viewModelUserSummaryAccountAvatar);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelUserSummaryAccountNickName);
    }
    // A null LiveData value clears the text instead of showing a number.
    if ((dirtyFlags & 0x32L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followerCountView, viewModelFollowerCountText);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followingCountView, viewModelFollowingCountText);
    }
    // The post-count text goes to the slot 5 view, which has no public field.
    if ((dirtyFlags & 0x31L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPostCountText);
    }
  }

}
