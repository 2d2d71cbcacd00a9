/*
 * Connects the charging dialog layout to a data-binding object that has no variables. The public
 * constructor has mapBindings walk the root view and fill a 28-slot array: slot 0 is the root
 * LinearLayout, and slots 1 to 27 are the views listed by id in sViewsWithIds. The private
 * constructor casts each slot and passes it to the superclass. A single dirty bit records whether
 * a rebind is pending. invalidateAll sets the bit and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public class PeWidgetChargingDialogBindingImpl extends PeWidgetChargingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Each slot must match the cast in
        // the private constructor. For example, R.id.btn_loadding goes to slot 7, and bindings[7]
        // is cast to ProgressBar. Renumbering an entry here without editing that cast would hand
        // the wrong view to a field or throw ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.sub_title, 3);
        sViewsWithIds.put(R.id.custom_content_dialog_container, 4);
        sViewsWithIds.put(R.id.charging_await_info, 5);
        sViewsWithIds.put(R.id.charging_bg, 6);
        sViewsWithIds.put(R.id.btn_loadding, 7);
        sViewsWithIds.put(R.id.charging_error_info, 8);
        sViewsWithIds.put(R.id.tv_error_solution, 9);
        sViewsWithIds.put(R.id.error_image_icon, 10);
        sViewsWithIds.put(R.id.error_info_key_text_layout, 11);
        sViewsWithIds.put(R.id.llResName, 12);
        sViewsWithIds.put(R.id.tvResName, 13);
        sViewsWithIds.put(R.id.llDeviceId, 14);
        sViewsWithIds.put(R.id.tvDeviceId, 15);
        sViewsWithIds.put(R.id.llChargingId, 16);
        sViewsWithIds.put(R.id.tvChargingId, 17);
        sViewsWithIds.put(R.id.llOrderNo, 18);
        sViewsWithIds.put(R.id.tvOrderNo, 19);
        sViewsWithIds.put(R.id.llErrorCode, 20);
        sViewsWithIds.put(R.id.tvErrorCode, 21);
        sViewsWithIds.put(R.id.time_desc, 22);
        sViewsWithIds.put(R.id.recyclerview, 23);
        sViewsWithIds.put(R.id.time_sub_desc, 24);
        sViewsWithIds.put(R.id.group_btn, 25);
        sViewsWithIds.put(R.id.cancel, 26);
        sViewsWithIds.put(R.id.help, 27);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PeWidgetChargingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 28 slots: slot 0 for the root plus the 27 id entries, whose largest
        // index is 27. A smaller size would leave no room for the highest mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PeWidgetChargingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, since nothing here is observed. The
        // remaining arguments follow the superclass parameter order, not the slot order. This is
        // why bindings[7] comes first and bindings[26] second.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.Button) bindings[26]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Button) bindings[27]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag records this binding on the root
        // view. The binding can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs on the next scheduled pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this class uses. The field starts at all ones, so
                // hasPendingBindings already reports true before this first call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as a pending binding. Once executeBindings has stored 0, this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and reports it as set, but stores nothing.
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
            // Only resets the dirty bits; there are no expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
