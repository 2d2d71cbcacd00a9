/*
 * Concrete binding for the search activity layout that finds its views through a fixed id-to-slot
 * table and hands them to the parent constructor. It keeps a single dirty flag. No variables or
 * observable fields are bound, so a rebind pass only clears that flag. The public constructor must
 * run mapBindings first, because the private one reads the resulting array by slot number.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public class CommonPoisearchActivityBindingImpl extends CommonPoisearchActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, and the seven listed ids take slots 1 to 7, so mapBindings
        // is asked for an array of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poi_search_bar, 1);
        sViewsWithIds.put(R.id.search_header, 2);
        sViewsWithIds.put(R.id.iv_poi_search_location, 3);
        sViewsWithIds.put(R.id.et_poi_search_key, 4);
        sViewsWithIds.put(R.id.iv_poi_search_key_clear, 5);
        sViewsWithIds.put(R.id.tv_poi_search_cancel, 6);
        sViewsWithIds.put(R.id.fragmentContainer, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1L has every bit set, so hasPendingBindings reports true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public CommonPoisearchActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommonPoisearchActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field expects. For example, the view with id
        // et_poi_search_key lands in bindings[4] and becomes searchKeyInput. If an index in
        // sViewsWithIds changes without the matching cast, a type mismatch throws
        // ClassCastException and a same-type mismatch binds the wrong view. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so it can
        // later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. It asks ViewDataBinding to schedule a rebind pass, which later
        // reaches executeBindings.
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
            // Nothing is stored, and true is returned for any id and value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, because the local field count is 0, so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated. The pass only marks the binding clean, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
