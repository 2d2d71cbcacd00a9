/*
 * Concrete binding for the group member selection layout that only resolves and stores its views.
 * Nothing is read from the view model, so no field is observed and executeBindings only clears the
 * dirty mask. The constructor maps the fifteen-entry bindings array into the base class fields and
 * keeps the root ConstraintLayout separately. It then calls invalidateAll, which sets bit 0x2 and
 * schedules one bind that does no view work.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;

public class CommunityActivityGroupMemberSelectionBindingImpl extends CommunityActivityGroupMemberSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every index from 1 to 14 is looked up by view id; index 0 is the root view and is not
     * listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.friend_container, 1);
        sViewsWithIds.put(R.id.navigation_bar, 2);
        sViewsWithIds.put(R.id.fake_search_container, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.indexableLayout, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.no_friend_view, 7);
        sViewsWithIds.put(R.id.no_friend, 8);
        sViewsWithIds.put(R.id.real_search_container, 9);
        sViewsWithIds.put(R.id.real_search_input_container, 10);
        sViewsWithIds.put(R.id.real_search_input, 11);
        sViewsWithIds.put(R.id.real_search_icon, 12);
        sViewsWithIds.put(R.id.real_search_input_edittext, 13);
        sViewsWithIds.put(R.id.cancel_search, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommunityActivityGroupMemberSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, covering indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CommunityActivityGroupMemberSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since no observable is registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (me.yokeyword.indexablerv.IndexableLayout) bindings[5]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[6]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[2]
            , (com.nio.pe.niopower.niopowerlibrary.image.SquareImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[4]
            );
        // The root is kept in its own field because the base class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial mask, so hasPendingBindings reports true until
                // the next executeBindings clears it.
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
        // Any id other than BR.E returns false, meaning this layout has no such variable.
        if (BR.E == variableId) {
            setViewModel((com.nio.pe.niopower.community.im.viewmodel.GroupMemberSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.community.im.viewmodel.GroupMemberSelectionViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, since no view
        // reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound in this layout, only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones at first; invalidateAll in the constructor replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
