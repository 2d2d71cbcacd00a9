/*
 * Concrete binding for the filter item layout. mapBindings fills a 4-slot array: slot 0 holds the
 * root found by its tag, and slots 1 to 3 hold the two text views and the tag flow view found by
 * id. These views are passed to the parent constructor. Like the filter container binding, it has
 * no variables or observed fields, so its dirty flag only switches between 1 and 0 and
 * executeBindings changes no view.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

public class ViewMapResourceFilterItemBindingImpl extends ViewMapResourceFilterItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The type description is mapped to slot 1, the operation text to slot 2 and the tag flow
        // container to slot 3, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.filter_type_desc, 1);
        sViewsWithIds.put(R.id.operation, 2);
        sViewsWithIds.put(R.id.filter_type_container, 3);
    }

    public ViewMapResourceFilterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed because index 3 is the highest one used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMapResourceFilterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (cn.com.evsano.chargingpile.ui.TagFlowView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root is cleared, because it is the only view located by its tag.
        this.filterRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit used, and any nonzero value makes hasPendingBindings
                // report true.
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
            // Clearing the flag is the whole pass, since nothing is bound to these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
