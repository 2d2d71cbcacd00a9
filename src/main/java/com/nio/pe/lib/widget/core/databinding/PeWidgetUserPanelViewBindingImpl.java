/*
 * Implements the user panel binding. mapBindings fills 14 slots: slot 0 is the root
 * ConstraintLayout, and slots 1 to 13 hold the views listed by id in sViewsWithIds. The private
 * constructor casts those slots into the superclass fields. No variable or field is observed, so
 * the only state is one dirty bit: invalidateAll sets it and executeBindings clears it.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public class PeWidgetUserPanelViewBindingImpl extends PeWidgetUserPanelViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts below. For example, R.id.wx_copy is stored at 13, and
        // bindings[13] is passed as the wxCopy TextView. Changing one side alone would mis-wire a
        // field or throw ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_card_panel, 1);
        sViewsWithIds.put(R.id.user_card_panel_content_layout, 2);
        sViewsWithIds.put(R.id.user_message_lt, 3);
        sViewsWithIds.put(R.id.user_title_message, 4);
        sViewsWithIds.put(R.id.user_title_message_more, 5);
        sViewsWithIds.put(R.id.chat, 6);
        sViewsWithIds.put(R.id.im_avatar, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.user_status, 9);
        sViewsWithIds.put(R.id.bottom_info, 10);
        sViewsWithIds.put(R.id.wx_name, 11);
        sViewsWithIds.put(R.id.wx_number, 12);
        sViewsWithIds.put(R.id.wx_copy, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PeWidgetUserPanelViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover the root at index 0 plus the 13 mapped views, whose highest index is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PeWidgetUserPanelViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. This is why bindings[10]
        // (bottomInfo) comes first even though the user card panel sits in slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The root is kept only in this private field. Its tag is cleared, and setRootTag then
        // links the binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit, so hasPendingBindings turns true until executeBindings
                // runs.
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
        // Returns true for any variable id without storing the value.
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
            // Only resets the flag; there are no expressions to evaluate against the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
