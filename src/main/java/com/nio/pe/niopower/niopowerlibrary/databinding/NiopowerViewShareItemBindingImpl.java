/*
 * Concrete binding for the share item layout, which has no variables. It maps the container, image
 * and text into three slots once in the constructor and then requests a first bind.
 * executeBindings has no expressions to apply and only resets mDirtyFlags, which is what
 * hasPendingBindings checks.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.niopowerlibrary.R;

public class NiopowerViewShareItemBindingImpl extends NiopowerViewShareItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The image goes to slot 1 and the text to slot 2; slot 0 is the root, which becomes the
        // container.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.text, 2);
    }

    private long mDirtyFlags = -1;

    public NiopowerViewShareItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NiopowerViewShareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is passed as the container field, so this class keeps no separate root
        // field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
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
        // No observable fields are tracked, so any change report is refused.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting under the lock lets hasPendingBindings report false once the first bind has
        // run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
