/*
 * Binds a MyCommunityInfoViewModel's three LiveData sources (name, post count, user summary) to
 * the avatar and four text views of the my-info layout. Each source has its own dirty bit, and
 * changing the view model or invalidating everything sets a bit that every group mask also
 * includes. Setters and LiveData callbacks only set bits and request a rebind. executeBindings
 * then takes and clears the bits in one step, re-reads only the groups whose masks match,
 * re-registers those LiveData observers, and pushes the values into the views.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.MyCommunityInfoViewModel;

public class CommunityFragmentMyInfoBindingImpl extends CommunityFragmentMyInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view that has an id but no expression a fixed slot from 6 to 15. Slots 0 to 5
        // hold the root and the five views that carry expressions, and mapBindings locates those
        // by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.user_info, 7);
        sViewsWithIds.put(R.id.following, 8);
        sViewsWithIds.put(R.id.follower_label, 9);
        sViewsWithIds.put(R.id.post_count_label, 10);
        sViewsWithIds.put(R.id.fragment_container, 11);
        sViewsWithIds.put(R.id.navigation_bar, 12);
        sViewsWithIds.put(R.id.follow_unfollow, 13);
        sViewsWithIds.put(R.id.create_post, 14);
        sViewsWithIds.put(R.id.loading, 15);
    }
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommunityFragmentMyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, one more than the highest index used (15).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CommunityFragmentMyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, matching the ids 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange. Each cast below fails with
        // ClassCastException if the view at that slot has another type.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the tags by which mapBindings found the expression-bearing views, so they carry
        // no binding marker after setup.
        this.avatarImage.setTag(null);
        this.levelText.setTag(null);
        this.postCountText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the views show empty text and zero counts even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due. There are no included layouts to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MyCommunityInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyCommunityInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSummarySubtitleString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserSummary((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the name group (0x1) only when fieldId equals BR.applet. Returning true tells the
     * caller a rebind is needed.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR.applet) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummarySubtitleString(androidx.lifecycle.MutableLiveData<java.lang.String> SummarySubtitleString, int fieldId) {
        if (fieldId == BR.applet) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects the avatar and both count texts.
     */
    private boolean onChangeViewModelUserSummary(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary> ViewModelUserSummary, int fieldId) {
        if (fieldId == BR.applet) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> summarySubtitleString = null;
        java.lang.String viewModelUserSummaryPostInfoPostCountIntJavaLangStringViewModelUserSummaryAccountAvatar = null;
        com.nio.pe.niopower.coremodel.community.CommunityUserSummary viewModelUserSummaryPostInfo = null;
        androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUserSummary> viewModelUserSummary = null;
        java.lang.String viewModelTitleGetValue = null;
        int viewModelUserSummaryPostInfoFollowerCount = 0;
        com.nio.pe.niopower.coremodel.community.CommunityUser viewModelUserSummaryAccount = null;
        java.lang.String viewModelUserSummaryPostInfoFollowerCountInt = null;
        com.nio.pe.niopower.community.viewmodel.MyCommunityInfoViewModel viewModel = mViewModel;
        int viewModelUserSummaryPostInfoFollowing = 0;
        java.lang.String viewModelUserSummaryPostInfoFollowingToString = null;
        java.lang.String summarySubtitleStringGetValue = null;

        // 0x1f is the union of all five bits, and each inner mask is one source bit plus 0x8 and
        // 0x10. Example: a name change alone leaves 0x1, which matches only 0x19, so only
        // titleText is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getMyName();
                    }
                // Points slot 0 at the current name LiveData, so later changes to it reach
                // onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        summarySubtitleString = viewModel.getPostCount();
                    }
                updateLiveDataRegistration(1, summarySubtitleString);


                if (summarySubtitleString != null) {
                    summarySubtitleStringGetValue = summarySubtitleString.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelUserSummary = viewModel.getUserSummary();
                    }
                updateLiveDataRegistration(2, viewModelUserSummary);


                if (viewModelUserSummary != null) {
                    viewModelUserSummaryPostInfo = viewModelUserSummary.getValue();
                }


                // A null summary leaves both counts at 0 and the account null. The texts then read
                // "0" and the avatar URL is null.
                if (viewModelUserSummaryPostInfo != null) {
                    viewModelUserSummaryAccount = viewModelUserSummaryPostInfo.getAccount();
                    viewModelUserSummaryPostInfoFollowing = viewModelUserSummaryPostInfo.getFollowingCount();
                    viewModelUserSummaryPostInfoFollowerCount = viewModelUserSummaryPostInfo.getFollowerCount();
                }
                // String.valueOf turns the int counts into text; for example, a following count of
                // 12 becomes "12".
                viewModelUserSummaryPostInfoFollowingToString = java.lang.String.valueOf(viewModelUserSummaryPostInfoFollowing);
                viewModelUserSummaryPostInfoFollowerCountInt = java.lang.String.valueOf(viewModelUserSummaryPostInfoFollowerCount);


                if (viewModelUserSummaryAccount != null) {
                    viewModelUserSummaryPostInfoPostCountIntJavaLangStringViewModelUserSummaryAccountAvatar = viewModelUserSummaryAccount.getAvatar();
                }
            }
        }
        // levelText receives the following count and postCountText the follower count. The avatar
        // URL comes from the summary's account.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.avatarImage.setUrl(viewModelUserSummaryPostInfoPostCountIntJavaLangStringViewModelUserSummaryAccountAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, viewModelUserSummaryPostInfoFollowingToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postCountText, viewModelUserSummaryPostInfoFollowerCountInt);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // mboundView5 shows the post-count LiveData value, which is null when no view model is
            // set or the LiveData holds no value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, summarySubtitleStringGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
    }
    // dirty flag: 0x1 name, 0x2 post count, 0x4 user summary, 0x8 view model, 0x10 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
