/*
 * Locates the user row's views by id, passes them to the base class and keeps a single dirty bit.
 * No variable is stored and no view is written during a rebind, so executeBindings only clears
 * that bit. hasPendingBindings therefore reports true from construction or invalidateAll until the
 * next pass runs.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public class CommunityViewCommunityUserBindingImpl extends CommunityViewCommunityUserBinding {

    /**
     * No layouts are included; the three child views are found through their ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed index in the bindings array; the constructor reads the same
        // indexes, so they must change together.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.follow_unfollow, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;


    /**
     * mapBindings fills 4 slots: index 0 is the root container and 1 to 3 are the ids listed
     * above.
     */
    public CommunityViewCommunityUserBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommunityViewCommunityUserBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings
            ) {
        // 0 observer slots, since no LiveData or observable is watched.
        super(bindingComponent, root, 0
            , (AvatarImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root container is kept in this class only; its tag is reset once the view has been
        // located.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so any invalidation sets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the all-ones starting value, until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on data, so a pass only clears the pending bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
