/*
 * Locates the group QR code view's four children by id and its root container, passes all five to
 * the base class and tracks a single dirty bit. No view is written during a rebind, so
 * executeBindings only clears the bit and hasPendingBindings is true just until it does.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public class CommunityViewGroupQrcodeBindingImpl extends CommunityViewGroupQrcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes 1 to 4 must match the casts in the constructor: 1 avatar, 2 name, 3 QR image, 4
        // generation time.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_group_avatar, 1);
        sViewsWithIds.put(R.id.tv_group_name, 2);
        sViewsWithIds.put(R.id.iv_group_qr_code, 3);
        sViewsWithIds.put(R.id.tv_group_generate_time, 4);
    }


    public CommunityViewGroupQrcodeBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills 5 slots, the root container at index 0 and the four ids after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommunityViewGroupQrcodeBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings
            ) {
        // 0 observer slots; the casts map index 3 to qrCodeImage and index 2 to groupNameText to
        // fit the base parameter order.
        super(bindingComponent, root, 0
            , (AvatarImageView) bindings[1]
            , (SquareImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // The root's tag is reset once located; the children, found by id, keep theirs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass only after the base fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so one bit marks the binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the all-ones starting value until a pass clears it.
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
        // No source is observed, so nothing is reported as changed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the pending bit is cleared, since no view depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
