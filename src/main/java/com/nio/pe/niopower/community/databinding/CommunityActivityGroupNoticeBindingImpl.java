/*
 * Keeps the group notice screen's views in step with a GroupNoticeViewModel that exposes nine
 * LiveData sources, each tracked by one bit of a dirty-flag mask. setViewModel and invalidateAll
 * set bits and ask for a rebind, and onFieldChange sets the bit of whichever observed LiveData
 * reported a change. executeBindings then takes and clears the mask, re-reads only the sources
 * whose own bit (or the view-model or invalidate-all bit) is set, and moves observers onto them.
 * Only after every read does it push the values into the matching views. Every read and write of
 * the mask is done while holding this object's lock.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

public class CommunityActivityGroupNoticeBindingImpl extends CommunityActivityGroupNoticeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids to slots 10 to 13 of the bindings array, so mapBindings finds those views
     * by id; they receive no data and are only passed on to the superclass as references.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.portrait_panel, 10);
        sViewsWithIds.put(R.id.header_view_medal_icon, 11);
        sViewsWithIds.put(R.id.tv_message, 12);
        sViewsWithIds.put(R.id.loadingView, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ScrollView scrollView;

    /**
     * mapBindings walks the root and fills a 14-slot array: slots 0 to 9 hold the views whose tags
     * the private constructor clears, and slots 10 to 13 hold the views found by id through
     * sViewsWithIds.
     */
    public CommunityActivityGroupNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 is the count of local observable fields and matches local ids 0 to 8 used by
     * updateLiveDataRegistration and onFieldChange. The casts fix which slot feeds which field (0
     * root, 1 navigationBar, 2 navigationBarAction, 3 noticeContainer, 4 senderAvatar, 5
     * thirdText, 6 firstText, 7 noticeInput, 8 scrollView, 9 noticeText), so reordering the
     * layout's views means changing these indexes.
     */
    private CommunityActivityGroupNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.EditText) bindings[7]
            , (io.github.armcha.autolink.AutoLinkTextView) bindings[9]
            , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[13]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarViewWithButtonAction) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        // The tags that located these ten views are cleared once mapping is done, which leaves the
        // View tag free for other uses.
        this.noticeInput.setTag(null);
        this.noticeText.setTag(null);
        this.senderAvatar.setTag(null);
        this.noticeContainer.setTag(null);
        // The root and the scroll view have no parameter in the superclass constructor, so this
        // class keeps its own references to them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[8];
        this.scrollView.setTag(null);
        this.navigationBar.setTag(null);
        this.navigationBarAction.setTag(null);
        this.firstText.setTag(null);
        this.thirdText.setTag(null);
        // Records this binding on the root view, so a later bind call on that view can find it.
        setRootTag(root);
        // Called last so the first pass reads every source. It also replaces the all-ones starting
        // value of mDirtyFlags with bit 10 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 10 (0x400) is part of every per-source mask in executeBindings (0x601
                // through 0x700), so this one bit forces every source to be re-read and every view
                // to be rewritten. Overwriting the mask also drops pending per-source bits, which
                // would be redundant.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked, since it has no included layouts whose
        // bindings could also be pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.E so callers can tell the variable was not taken. A
     * value of the wrong type under BR.E fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.E == variableId) {
            setViewModel((com.nio.pe.niopower.community.im.viewmodel.GroupNoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.community.im.viewmodel.GroupNoticeViewModel ViewModel) {
        // The field lives in the superclass. Readers such as executeBindings copy it once per
        // pass, so a swap mid-pass affects only the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 9 (0x200) is part of every per-source mask, so the next pass fetches all nine
            // LiveData from the new model and moves each observer registration over to them.
            mDirtyFlags |= 0x200L;
        }
        // Lets listeners on this binding's own BR.E property learn of the swap; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.E);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was given to updateLiveDataRegistration (0 editUser
        // through 8 groupNotice), and each case routes to a helper that sets bit 1L << id. An
        // unknown id returns false and sets nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEditUser((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUser>) object, fieldId);
            case 1 :
                return onChangeEditAnnouncementVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDisplayVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeEditVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeUpdateTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDisplayHeaderVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeAnnouncementInfoVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeEditHeaderVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeGroupNotice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A change counts only when fieldId equals BR.a; any other id returns false and leaves the
     * mask alone. The eight helpers below follow the same pattern and differ only in their bit:
     * for example, groupNotice at local id 8 sets 0x100. A true result lets the base class
     * schedule a rebind.
     */
    private boolean onChangeEditUser(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUser> ViewModelEditUser, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditAnnouncementVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelEditAnnouncementVisibility, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDisplayVisibility, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelEditVisibility, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdateTime(androidx.lifecycle.LiveData<java.lang.String> ViewModelUpdateTime, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisplayHeaderVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDisplayHeaderVisibility, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnnouncementInfoVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAnnouncementInfoVisibility, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditHeaderVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelEditHeaderVisibility, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroupNotice(androidx.lifecycle.LiveData<java.lang.String> ViewModelGroupNotice, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that lands after the clear sets
        // a fresh bit and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, 0 or false. A read block that is skipped leaves them at those
        // defaults, but each write below is guarded by the same mask as its read, so a default
        // never reaches a view whose source was not read.
        java.lang.String AndroidViewViewModelGroupNoticeGroupNoticeGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelDisplayVisibilityGetValue = 0;
        java.lang.String ViewModelEditUserAvatar = null;
        java.lang.String androidViewViewModelUpdateTimeGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelEditVisibilityGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelAnnouncementInfoVisibilityGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelDisplayHeaderVisibilityGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelEditHeaderVisibilityGetValue = 0;
        com.nio.pe.niopower.coremodel.community.CommunityUser androidViewViewModelEditUserGetValue = null;
        androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.CommunityUser> androidViewViewModelEditUser = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> androidViewViewModelEditAnnouncementVisibility = null;
        java.lang.Boolean androidViewViewModelEditAnnouncementVisibilityGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelEditAnnouncementVisibilityGetValue = false;
        java.lang.String ViewModelEditUserNickName = null;
        com.nio.pe.niopower.community.im.viewmodel.GroupNoticeViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> androidViewViewModelDisplayVisibility = null;
        java.lang.Integer androidViewViewModelDisplayVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> androidViewViewModelEditVisibility = null;
        java.lang.Integer androidViewViewModelEditVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> androidViewViewModelUpdateTime = null;
        androidx.lifecycle.LiveData<java.lang.Integer> androidViewViewModelDisplayHeaderVisibility = null;
        java.lang.Integer androidViewViewModelDisplayHeaderVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> androidViewViewModelAnnouncementInfoVisibility = null;
        java.lang.Integer androidViewViewModelAnnouncementInfoVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> androidViewViewModelEditHeaderVisibility = null;
        java.lang.Integer androidViewViewModelEditHeaderVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> androidViewViewModelGroupNotice = null;

        // 0x7ff covers bits 0 to 10. With no bit set, nothing is read or written.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is 0x400 (invalidate all) or 0x200 (new view model) or 0x1 (editUser changed).
            // Each later block has the same shape with its own low bit, from 0x602 for bit 1 up to
            // 0x700 for bit 8.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.editUser
                        androidViewViewModelEditUser = viewModel.getEditUser();
                    }
                    // Runs even when the view model is null. Passing null drops the observer on
                    // any earlier editUser LiveData, while a non-null value is observed under
                    // local id 0, so its changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, androidViewViewModelEditUser);


                    if (androidViewViewModelEditUser != null) {
                        // read viewModel.editUser.getValue()
                        androidViewViewModelEditUserGetValue = androidViewViewModelEditUser.getValue();
                    }


                    // If the view model, the LiveData or its value is null, avatar and nick name
                    // stay null and the views are then given null.
                    if (androidViewViewModelEditUserGetValue != null) {
                        // read viewModel.editUser.getValue().getAvatar()
                        ViewModelEditUserAvatar = androidViewViewModelEditUserGetValue.getAvatar();
                        // read viewModel.editUser.getValue().getNickName()
                        ViewModelEditUserNickName = androidViewViewModelEditUserGetValue.getNickName();
                    }
            }
            // safeUnbox turns a missing Boolean into false, so with no value the notice input ends
            // up disabled.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editAnnouncementVisibility
                        androidViewViewModelEditAnnouncementVisibility = viewModel.getEditAnnouncementVisibility();
                    }
                    updateLiveDataRegistration(1, androidViewViewModelEditAnnouncementVisibility);


                    if (androidViewViewModelEditAnnouncementVisibility != null) {
                        // read viewModel.editAnnouncementVisibility.getValue()
                        androidViewViewModelEditAnnouncementVisibilityGetValue = androidViewViewModelEditAnnouncementVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editAnnouncementVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelEditAnnouncementVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidViewViewModelEditAnnouncementVisibilityGetValue);
            }
            // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. With no view model
            // or no value, the notice text and the scroll view are therefore shown, not hidden.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayVisibility
                        androidViewViewModelDisplayVisibility = viewModel.getDisplayVisibility();
                    }
                    updateLiveDataRegistration(2, androidViewViewModelDisplayVisibility);


                    if (androidViewViewModelDisplayVisibility != null) {
                        // read viewModel.displayVisibility.getValue()
                        androidViewViewModelDisplayVisibilityGetValue = androidViewViewModelDisplayVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelDisplayVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidViewViewModelDisplayVisibilityGetValue);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editVisibility
                        androidViewViewModelEditVisibility = viewModel.getEditVisibility();
                    }
                    updateLiveDataRegistration(3, androidViewViewModelEditVisibility);


                    if (androidViewViewModelEditVisibility != null) {
                        // read viewModel.editVisibility.getValue()
                        androidViewViewModelEditVisibilityGetValue = androidViewViewModelEditVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelEditVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidViewViewModelEditVisibilityGetValue);
            }
            // updateTime is a String and is passed through without unboxing, so a null value
            // reaches the text adapter as is. groupNotice below is handled the same way.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateTime
                        androidViewViewModelUpdateTime = viewModel.getUpdateTime();
                    }
                    updateLiveDataRegistration(4, androidViewViewModelUpdateTime);


                    if (androidViewViewModelUpdateTime != null) {
                        // read viewModel.updateTime.getValue()
                        androidViewViewModelUpdateTimeGetValue = androidViewViewModelUpdateTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayHeaderVisibility
                        androidViewViewModelDisplayHeaderVisibility = viewModel.getDisplayHeaderVisibility();
                    }
                    updateLiveDataRegistration(5, androidViewViewModelDisplayHeaderVisibility);


                    if (androidViewViewModelDisplayHeaderVisibility != null) {
                        // read viewModel.displayHeaderVisibility.getValue()
                        androidViewViewModelDisplayHeaderVisibilityGetValue = androidViewViewModelDisplayHeaderVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.displayHeaderVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelDisplayHeaderVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidViewViewModelDisplayHeaderVisibilityGetValue);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.announcementInfoVisibility
                        androidViewViewModelAnnouncementInfoVisibility = viewModel.getAnnouncementInfoVisibility();
                    }
                    updateLiveDataRegistration(6, androidViewViewModelAnnouncementInfoVisibility);


                    if (androidViewViewModelAnnouncementInfoVisibility != null) {
                        // read viewModel.announcementInfoVisibility.getValue()
                        androidViewViewModelAnnouncementInfoVisibilityGetValue = androidViewViewModelAnnouncementInfoVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.announcementInfoVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelAnnouncementInfoVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidViewViewModelAnnouncementInfoVisibilityGetValue);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editHeaderVisibility
                        androidViewViewModelEditHeaderVisibility = viewModel.getEditHeaderVisibility();
                    }
                    updateLiveDataRegistration(7, androidViewViewModelEditHeaderVisibility);


                    if (androidViewViewModelEditHeaderVisibility != null) {
                        // read viewModel.editHeaderVisibility.getValue()
                        androidViewViewModelEditHeaderVisibilityGetValue = androidViewViewModelEditHeaderVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editHeaderVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelEditHeaderVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidViewViewModelEditHeaderVisibilityGetValue);
            }
            // 0x700 is 0x400 or 0x200 or 0x100, the groupNotice bit.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupNotice
                        androidViewViewModelGroupNotice = viewModel.getGroupNotice();
                    }
                    updateLiveDataRegistration(8, androidViewViewModelGroupNotice);


                    if (androidViewViewModelGroupNotice != null) {
                        // read viewModel.groupNotice.getValue()
                        AndroidViewViewModelGroupNoticeGroupNoticeGetValue = androidViewViewModelGroupNotice.getValue();
                    }
            }
        }
        // The writes come only after every read, and each uses its read block's mask. For example,
        // if only updateTime changed, dirtyFlags is 0x10, only the 0x610 test passes, and
        // firstText is the one view rewritten.
        if ((dirtyFlags & 0x608L) != 0) {

            this.noticeInput.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelEditVisibilityGetValue);
        }
        // noticeInput draws on three sources: visibility from editVisibility (bit 3), enabled
        // state from editAnnouncementVisibility (bit 1) and text from groupNotice (bit 8). A
        // change to one of them leaves its other two properties untouched.
        if ((dirtyFlags & 0x602L) != 0) {

            this.noticeInput.setEnabled(androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelEditAnnouncementVisibilityGetValue);
        }
        // The same groupNotice string feeds both the editable input and the read-only text.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeInput, AndroidViewViewModelGroupNoticeGroupNoticeGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeText, AndroidViewViewModelGroupNoticeGroupNoticeGetValue);
        }
        // noticeText and scrollView share displayVisibility, so they always switch together.
        if ((dirtyFlags & 0x604L) != 0) {

            this.noticeText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelDisplayVisibilityGetValue);
            this.scrollView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelDisplayVisibilityGetValue);
        }
        // Both views are written from one editUser read, so the avatar URL and the nick name
        // always come from the same user value.
        if ((dirtyFlags & 0x601L) != 0) {

            this.senderAvatar.setUrl(ViewModelEditUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, ViewModelEditUserNickName);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.noticeContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelAnnouncementInfoVisibilityGetValue);
        }
        // navigationBar follows displayHeaderVisibility and navigationBarAction follows
        // editHeaderVisibility. The two are driven separately, so they can be shown or hidden
        // independently.
        if ((dirtyFlags & 0x620L) != 0) {

            this.navigationBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelDisplayHeaderVisibilityGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.navigationBarAction.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAndroidViewViewModelEditHeaderVisibilityGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, androidViewViewModelUpdateTimeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.editUser
        flag 1 (0x2L): viewModel.editAnnouncementVisibility
        flag 2 (0x4L): viewModel.displayVisibility
        flag 3 (0x8L): viewModel.editVisibility
        flag 4 (0x10L): viewModel.updateTime
        flag 5 (0x20L): viewModel.displayHeaderVisibility
        flag 6 (0x40L): viewModel.announcementInfoVisibility
        flag 7 (0x80L): viewModel.editHeaderVisibility
        flag 8 (0x100L): viewModel.groupNotice
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidate all
    flag mapping end*/
}
