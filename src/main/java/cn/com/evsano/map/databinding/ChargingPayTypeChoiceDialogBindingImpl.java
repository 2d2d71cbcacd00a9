/*
 * Concrete binding for the pay-type dialog. It maps the root to slot 0 and the one id-bearing
 * RecyclerView to slot 1, and keeps the root as a private field. Its rebinding cycle only sets and
 * clears a single flag bit, because the layout binds no data.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ChargingPayTypeChoiceDialogBindingImpl extends ChargingPayTypeChoiceDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A single id entry at slot 1, plus slot 0 for the root, gives a bindings array of size 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_recycler_view, 1);
    }
    /**
     * The root NestedScrollView; the parent class exposes no field for it.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ChargingPayTypeChoiceDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChargingPayTypeChoiceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Its tag is cleared once it has been found, before setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses, so plain assignment suffices.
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
        // There are no variables to store; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is no data to push, so clearing the flag is all a pass does.
            mDirtyFlags = 0;
        }
    }
    /**
     * invalidateAll in the constructor body overwrites this value, because the body runs after
     * this initializer.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
