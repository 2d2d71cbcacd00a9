/*
 * Concrete binding for chargestion_comment_layout. At construction it walks the inflated view tree
 * once, collects views by id into a 20-slot array, and hands them to the abstract parent.
 * sViewsWithIds maps each view id to its slot, while slot 0 holds the root, which is found through
 * its layout tag rather than an id. The layout declares no variables or observable fields, so the
 * rebind cycle only moves the dirty flag: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ChargestionCommentLayoutBindingImpl extends ChargestionCommentLayoutBinding  {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 1 to 19; with slot 0 for the root that makes the 20 passed to mapBindings.
        // Adding a view id needs a new slot, a larger count and a matching constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_resource_detail_comments, 1);
        sViewsWithIds.put(R.id.tl_comment, 2);
        sViewsWithIds.put(R.id.charging_map_feed_back, 3);
        sViewsWithIds.put(R.id.charging_pile_red_flag, 4);
        sViewsWithIds.put(R.id.feedback_text, 5);
        sViewsWithIds.put(R.id.ll_vehicle_owner_comment, 6);
        sViewsWithIds.put(R.id.evalutaion_group, 7);
        sViewsWithIds.put(R.id.rv_comments, 8);
        sViewsWithIds.put(R.id.tv_view_all_comment, 9);
        sViewsWithIds.put(R.id.ll_other_comment, 10);
        sViewsWithIds.put(R.id.feedback_notice_text, 11);
        sViewsWithIds.put(R.id.rv_feedback, 12);
        sViewsWithIds.put(R.id.tv_view_all_feedback, 13);
        sViewsWithIds.put(R.id.empty_layout, 14);
        sViewsWithIds.put(R.id.empty_img, 15);
        sViewsWithIds.put(R.id.friends_empty_text, 16);
        sViewsWithIds.put(R.id.ll_contributor_container, 17);
        sViewsWithIds.put(R.id.tv_more_contributor, 18);
        sViewsWithIds.put(R.id.ll_contributor, 19);
    }

    public ChargestionCommentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object array indexed by these slots; a slot whose id is not found
        // in the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ChargestionCommentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then casts each slot to its parameter type. The order
        // follows the parent constructor, not slot order: slot 3 (charging_map_feed_back) comes
        // first, and slot 0 becomes rootLayout in third place.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.nio.pe.niopower.view.NioLevelListButton) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the layout tag that mapBindings used to recognise the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty so that a first bindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this returns true from invalidateAll until
            // executeBindings runs.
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
        // With zero local fields nothing is observed, so no field change triggers a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flags, under the same lock
            // that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
