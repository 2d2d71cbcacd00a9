/*
 * Holds the concrete binding for pe_tips_view_item, which has no variables and no expressions. The
 * constructor fills five slots, with the root found by its tag and four children found by id,
 * passes them to the parent type and requests one pass. That pass only clears the flags.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.lib.widget.core.R;

public class PeTipsViewItemBindingImpl extends PeTipsViewItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewIdToIndex;
    static {
        // Maps the four child ids to slots 1 to 4; slot 0, the root LinearLayout, is found through
        // its binding tag instead.
        sViewIdToIndex = new android.util.SparseIntArray();
        sViewIdToIndex.put(R.id.tip_icon, 1);
        sViewIdToIndex.put(R.id.tip_desc, 2);
        sViewIdToIndex.put(R.id.tip_sub_desc, 3);
        sViewIdToIndex.put(R.id.tip_select, 4);
    }

    public PeTipsViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIdToIndex));
    }
    private PeTipsViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, not slot order: the TextView in slot 2 comes
        // before the ImageView in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only the root carries a binding tag, so only its tag is cleared; the children were found
        // by id and keep their own tags.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit marks a full refresh, since there is no variable to track.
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
        // Returns true for any id without storing it, since no variable exists.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to apply, a pass only clears the pending flag.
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
