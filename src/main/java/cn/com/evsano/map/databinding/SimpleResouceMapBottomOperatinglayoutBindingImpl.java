/*
 * Binds the map bottom-action layout to its views and has no variables or expressions to apply.
 * The static table assigns each view id a slot, and the constructor lets mapBindings fill those
 * slots before handing the views to the parent constructor. A single dirty-flag word links the
 * calls: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it. Each of
 * these touches the flag only while holding the binding's own lock.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.view.NioCheckedTextView;
import com.nio.pe.niopower.view.NioLevelListButton;

public class SimpleResouceMapBottomOperatinglayoutBindingImpl extends SimpleResouceMapBottomOperatinglayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids take slots 1 to 10. For example, R.id.scan is stored
        // in slot 10 and R.id.message2 in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message2, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.bottom_action_lt, 3);
        sViewsWithIds.put(R.id.leftbt_layout, 4);
        sViewsWithIds.put(R.id.resource_collection, 5);
        sViewsWithIds.put(R.id.commentbt, 6);
        sViewsWithIds.put(R.id.resource_share, 7);
        sViewsWithIds.put(R.id.scan_layout, 8);
        sViewsWithIds.put(R.id.parkinglookbt, 9);
        sViewsWithIds.put(R.id.scan, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public SimpleResouceMapBottomOperatinglayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 11 is the root plus the ten mapped ids. It must stay one above the largest
        // slot in the table, or a newly added id would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SimpleResouceMapBottomOperatinglayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are passed in alphabetical order of their view ids, not in slot order. For
        // example, bottom_action_lt (slot 3) comes first and scan_layout (slot 8) comes last.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (NioCheckedTextView) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (NioLevelListButton) bindings[9]
            , (NioCheckedTextView) bindings[5]
            , (NioCheckedTextView) bindings[7]
            , (NioLevelListButton) bindings[10]
            , (ConstraintLayout) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that the inflated root carried, so the root is not processed as an
        // unbound layout view again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so the first frame runs executeBindings once.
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
            // Nothing is bound, so executing only clears the flag, and hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
