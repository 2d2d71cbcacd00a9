/*
 * Binds a follower-message layout (a refresh container, a list and a loading view under a
 * ConstraintLayout root) to its typed binding, with no variables. The public constructor maps the
 * view tree into a slot array, and the private one casts those slots into the parent's fields. One
 * dirty-flag word, always accessed under the instance lock, records a pending rebind, and
 * executeBindings only clears it.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.R;

public class CommunityFragmentFollowerMessageBindingImpl extends CommunityFragmentFollowerMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // View ids fill slots 1 to 3, and slot 0 holds the root, which is why mapBindings is asked
        // for 4 slots.
        sViewsWithIds.put(R.id.swipe_refresh_fans_message, 1);
        sViewsWithIds.put(R.id.fans_message, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * With all bits set, the binding counts as pending from the start; the constructor's
     * invalidateAll then narrows this to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommunityFragmentFollowerMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommunityFragmentFollowerMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange always
        // returning false. The casts follow the parent's parameter order, using slots 2, 3 and 1,
        // not slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[3]
            , (com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
