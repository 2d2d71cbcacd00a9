/*
 * Concrete binding for the member notice layout that copies three values from
 * MemberNoticeView.Data onto its views. setData stores the data, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * instance lock; if either bit is set, it reads the title, description and description visibility
 * once and writes them to the subtitle, content text and separator. Views without an expression
 * are found by id through sViewsWithIds, and the rest come from fixed slots of the bindings array.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.myinfo.BR;
import com.nio.pe.niopower.myinfo.R;

public class MyinfoViewMemberNoticeBindingImpl extends MyinfoViewMemberNoticeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Sends views found by id to bindings-array slots 4, 5 and 6; slots 0 to 3 hold the views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.member_icon, 4);
        sViewsWithIds.put(R.id.benefit, 5);
        sViewsWithIds.put(R.id.view_benefit, 6);
    }

    public MyinfoViewMemberNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 through 6, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyinfoViewMemberNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 0 container, 1 subtitle, 2 separator, 3 content text, 4 icon, 5 benefit
        // layout, 6 view-benefit text.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.contentText.setTag(null);
        this.separatorView.setTag(null);
        this.noticeContainer.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x2, so the first pass refreshes
        // every bound view even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under
            // BR.data.
            setData((com.nio.pe.niopower.myinfo.view.MemberNoticeView.Data) variable);
        }
        else {
            // Any id other than BR.data is rejected, and returning false tells the caller this
            // binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.nio.pe.niopower.myinfo.view.MemberNoticeView.Data Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies BR.data listeners first; requestRebind only schedules the pass, so the views
        // change later in executeBindings.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing the flags under the lock lets a setData call made during
            // this pass set bit 0x1 again and cause another pass.
            mDirtyFlags = 0;
        }
        java.lang.String tvAndroidTextMemberNoticeDataTitleText = null;
        java.lang.String tvAndroidTextMemberNoticeDataDescriptionText = null;
        // 0 equals View.VISIBLE, so when data is null the content text and the separator both end
        // up visible.
        int androidxDatabindingViewDataBindingSafeUnboxMDataDescriptionVisibility = 0;
        com.nio.pe.niopower.myinfo.view.MemberNoticeView.Data data = mData;

        // Mask 0x3 covers the data bit and the invalidate-all bit: after setData dirtyFlags is 0x1
        // and 0x1 & 0x3 is 1, after invalidateAll it is 0x2 and 0x2 & 0x3 is 2, so either case
        // refreshes the views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the three locals keep their defaults: null title, null
                // description and visibility 0.
                if (data != null) {
                    // read data.titleText
                    tvAndroidTextMemberNoticeDataTitleText = data.getTitle();
                    // read data.descriptionVisibility
                    androidxDatabindingViewDataBindingSafeUnboxMDataDescriptionVisibility = data.getDescriptionVisibility();
                    // read data.descriptionText
                    tvAndroidTextMemberNoticeDataDescriptionText = data.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content text and separator share one visibility value, so hiding the description
            // also hides the separator.
            this.contentText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMDataDescriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, tvAndroidTextMemberNoticeDataDescriptionText);
            this.separatorView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMDataDescriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, tvAndroidTextMemberNoticeDataTitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
