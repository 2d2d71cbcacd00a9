/*
 * Builds the swap-map bottom-action binding from an inflated view tree. It maps five view ids to
 * slots, passes the views up to the parent's final fields and keeps a dirty flag. The layout binds
 * no variables, so a rebind only resets that flag.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.view.NioCheckedTextView;
import com.nio.pe.niopower.view.NioLevelListButton;

public class SimpleSwapMapBottomOperatinglayoutBindingImpl extends SimpleSwapMapBottomOperatinglayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root. The five ids take slots 1 to 5, so R.id.scan sits in slot 5.
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.bottom_action_lt, 2);
        sViewsWithIds.put(R.id.resource_collection, 3);
        sViewsWithIds.put(R.id.resource_share, 4);
        sViewsWithIds.put(R.id.scan, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public SimpleSwapMapBottomOperatinglayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 6 is the root plus five ids. Adding an id to the table means raising this
        // count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SimpleSwapMapBottomOperatinglayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in alphabetical order of their ids (bottom_action_lt, message,
        // resource_collection, resource_share, scan), which becomes slots 2, 1, 3, 4, 5 in that
        // order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[1]
            , (NioCheckedTextView) bindings[3]
            , (NioCheckedTextView) bindings[4]
            , (NioLevelListButton) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root's inflate-time tag before setRootTag stores this binding on the root, so
        // a later bind call on the same root can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1 rather than all ones, which is the only bit this binding
                // tracks. requestRebind then schedules the pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock as executeBindings means a flag cleared on another
            // thread is seen correctly.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views get values here. Clearing the flag is the whole effect of a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
