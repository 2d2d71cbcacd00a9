/*
 * Binds the charging_pile_poi_search_user_item layout to typed fields. The static table assigns
 * each id-bearing child a slot, the public constructor has mapBindings fill an array with those
 * slots, and the private constructor passes slots 1 and 2 to the base class and keeps slot 0 as
 * the private root. A long of dirty flags, read and written only under the instance lock, records
 * whether a rebind is pending. invalidateAll sets it and requests a rebind; executeBindings clears
 * it and touches no view.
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

import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;

public class ChargingPilePoiSearchUserItemBindingImpl extends ChargingPilePoiSearchUserItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slots in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.im_avatar fills bindings[1], which becomes imAvatar, and
        // R.id.user_name fills bindings[2], which becomes userName.
        sViewsWithIds.put(R.id.im_avatar, 1);
        sViewsWithIds.put(R.id.user_name, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ChargingPilePoiSearchUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The size 3 covers the root in slot 0 plus the two mapped ids, so it must stay at least
        // one more than the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChargingPilePoiSearchUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GlideImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has placed it in slot 0, before setRootTag
        // links this binding to the root.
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
