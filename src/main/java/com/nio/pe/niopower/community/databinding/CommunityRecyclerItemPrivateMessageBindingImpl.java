/*
 * Concrete binding for the private-message row, whose root is a swipe-menu layout rather than a
 * ConstraintLayout. At construction it collects the root and ten id-carrying views into an
 * eleven-slot array and passes them to the parent constructor. A single dirty flag under the
 * object lock marks a pending rebind, and executeBindings only clears it, since the layout has no
 * variables or observed fields.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public class CommunityRecyclerItemPrivateMessageBindingImpl extends CommunityRecyclerItemPrivateMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots used by mapBindings: content_container 1, avatar 2, badge 3, no_push_badge 4, name
        // 5, draft 6, content 7, time 8, group_mute 9, delete 10; the root takes 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.badge, 3);
        sViewsWithIds.put(R.id.no_push_badge, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.draft, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.group_mute, 9);
        sViewsWithIds.put(R.id.delete, 10);
    }
    // views
    @NonNull
    private final com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout mboundView0;

    public CommunityRecyclerItemPrivateMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommunityRecyclerItemPrivateMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, so slots are read as 2, 3, 7, 1, 10, 6,
        // 9, 5, 4, 8. For example, contentContainer is slot 1 but the fourth argument, and delete
        // is slot 10 but the fifth; the casts must match the parent parameter types in this order.
        super(bindingComponent, root, 0
            , (com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // The root is held as the swipe-menu layout type, so inflating this binding on a layout
        // with a different root class would fail this cast.
        this.mboundView0 = (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout) bindings[0];
        // Clears the layout's tag on the root; setRootTag then associates this binding with it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules the first rebind.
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
        // True only while a rebind is still pending.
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
            // Nothing is stored for any id, and the result is always true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, this only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
