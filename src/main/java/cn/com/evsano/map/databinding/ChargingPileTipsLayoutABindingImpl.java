/*
 * Binds the charging_pile_tips_layout_a layout. The root ConstraintLayout is exposed publicly as
 * rootLayout, and the icon and text children fill slots 1 and 2 through the id table. mapBindings
 * builds the three-slot array, and the private constructor passes all three slots to the base
 * class. Dirty flags under the instance lock mark a pending rebind. invalidateAll sets them and
 * requests one, and executeBindings only clears them.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ChargingPileTipsLayoutABindingImpl extends ChargingPileTipsLayoutABinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slots in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.icon fills bindings[1] and R.id.text fills bindings[2]; slot 0 is reserved for the
        // root.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.text, 2);
    }

    private long mDirtyFlags = -1L;

    public ChargingPileTipsLayoutABindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChargingPileTipsLayoutABindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the equipment item binding, the root in bindings[0] is passed up as the public
        // rootLayout instead of being kept in a private field.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root's plain tag is cleared after mapping placed it in slot 0, and before setRootTag
        // attaches this binding.
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
