/*
 * Fills the comment detail binding's nine view fields and handles its single variable. A static
 * table assigns view ids to slots in the array that mapBindings fills, and the private constructor
 * casts each slot into the matching base-class field. setVariable accepts only BR.viewModel and
 * forwards it to setViewModel, which stores the reference. The dirty flag is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings, which updates no views.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.BR;

public class ChargingPileCommentDetailBindingImpl extends ChargingPileCommentDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root RelativeLayout and the other slots follow this table. For example,
        // R.id.rating maps to 4, so bindings[4] becomes ratingBar, and feedback_container at 2
        // becomes scrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.evsano.map.R.id.navigation_bar, 1);
        sViewsWithIds.put(cn.com.evsano.map.R.id.feedback_container, 2);
        sViewsWithIds.put(cn.com.evsano.map.R.id.feedback_star_container, 3);
        sViewsWithIds.put(cn.com.evsano.map.R.id.rating, 4);
        sViewsWithIds.put(cn.com.evsano.map.R.id.feedback_star_desc, 5);
        sViewsWithIds.put(cn.com.evsano.map.R.id.feedback_star_tag_container, 6);
        sViewsWithIds.put(cn.com.evsano.map.R.id.tv_charging_pile_feedback_content, 7);
        sViewsWithIds.put(cn.com.evsano.map.R.id.imagelist, 8);
        sViewsWithIds.put(cn.com.evsano.map.R.id.charging_pile_feedback_bottom, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChargingPileCommentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChargingPileCommentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.evsano.chargingpile.ui.feedback.BottomInputLayout) bindings[9]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (cn.com.evsano.chargingpile.ui.TagFlowViewWithEqualWidth) bindings[6]
            , (cn.com.evsano.chargingpile.ui.feedback.GridImageListView) bindings[8]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
            , (com.nio.pe.niopower.niopowerlibrary.base.widget.RatingBarView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding there, so
        // DataBindingUtil.getBinding(root) returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (value 2); hasPendingBindings treats any non-zero value as
                // pending.
                mDirtyFlags = 0x2L;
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
        // Any other variable id returns false so the caller knows it was not accepted; a value
        // that is not a CommentDetailViewModel fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.evsano.chargingpile.viewmodel.CommentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.evsano.chargingpile.viewmodel.CommentDetailViewModel ViewModel) {
        // Only stores the reference, which getViewModel returns; it neither changes mDirtyFlags
        // nor schedules a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model never reach this
        // binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions read mViewModel, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
