/*
 * Fills the feedback form binding's nine view fields and runs a rebind cycle that touches no
 * views. A static table assigns each view id to a slot in the array that mapBindings fills, and
 * the private constructor casts the slots into the base-class fields in constructor order. The
 * layout declares no variables or observed fields, so the dirty flag has one bit: invalidateAll
 * sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChargingPileFeedbackBindingImpl extends ChargingPileFeedbackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root RelativeLayout. For example, feedback_submit maps to 9, so
        // bindings[9] becomes submitButton, and charging_pile_feedback_grid_image at 7 becomes
        // imageGrid.
        sViewsWithIds.put(cn.com.evsano.map.R.id.navigation_bar, 1);
        sViewsWithIds.put(cn.com.evsano.map.R.id.feedback_container, 2);
        sViewsWithIds.put(cn.com.evsano.map.R.id.feedback_star_container, 3);
        sViewsWithIds.put(cn.com.evsano.map.R.id.rating, 4);
        sViewsWithIds.put(cn.com.evsano.map.R.id.feedback_star_tag_container, 5);
        sViewsWithIds.put(cn.com.evsano.map.R.id.tv_charging_pile_feedback_content, 6);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_pile_feedback_grid_image, 7);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_pile_feedback_bottom, 8);
        sViewsWithIds.put(cn.com.evsano.map.R.id.feedback_submit, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChargingPileFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine mapped views; no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChargingPileFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor: bottomInput, imageGrid,
        // feedbackContainer and the rest, each cast from its table slot.
        super(bindingComponent, root, 0
            , (cn.com.evsano.chargingpile.ui.feedback.BottomInputLayout) bindings[8]
            , (cn.com.evsano.chargingpile.ui.feedback.GridImageListView) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (cn.com.evsano.chargingpile.ui.TagFlowViewWithEqualWidth) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
            , (com.nio.pe.niopower.niopowerlibrary.base.widget.RatingBarView) bindings[4]
            , (android.widget.EditText) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root tag is cleared, setRootTag stores this binding on the root so
        // DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
        // Replaces the all-ones starting flag value with the single bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock serialises access to mDirtyFlags across invalidateAll, hasPendingBindings and
        // executeBindings.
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
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flag so hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
