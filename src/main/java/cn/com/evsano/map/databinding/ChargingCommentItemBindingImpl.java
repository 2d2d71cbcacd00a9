/*
 * Concrete binding for charging_comment_item. The constructor maps the inflated tree once into a
 * 26-slot array and casts each slot into the abstract parent's fields. sViewsWithIds assigns slots
 * 1 to 25 by view id, and slot 0 is the ChargingCommentItemView root found through its layout tag.
 * With no variables or observable fields, binding work reduces to a single dirty bit that
 * invalidateAll sets, executeBindings clears, and hasPendingBindings reads.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public class ChargingCommentItemBindingImpl extends ChargingCommentItemBinding  {

    /**
     * No included layouts, so no nested bindings are created during mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 25 are assigned here; adding the root at slot 0 gives the 26 passed to
        // mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_avatar, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar_medal, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.ll_user_label, 5);
        sViewsWithIds.put(R.id.tv_post_time, 6);
        sViewsWithIds.put(R.id.rl_rating, 7);
        sViewsWithIds.put(R.id.rating_bar_view_rating, 8);
        sViewsWithIds.put(R.id.iv_high_quality_comment, 9);
        sViewsWithIds.put(R.id.tv_comment_text, 10);
        sViewsWithIds.put(R.id.image_list_view_comment_image, 11);
        sViewsWithIds.put(R.id.iv_image1, 12);
        sViewsWithIds.put(R.id.iv_image2, 13);
        sViewsWithIds.put(R.id.rl_image3, 14);
        sViewsWithIds.put(R.id.iv_image3, 15);
        sViewsWithIds.put(R.id.tv_image_count, 16);
        sViewsWithIds.put(R.id.power_and_vehicle_model, 17);
        sViewsWithIds.put(R.id.tv_charging_power, 18);
        sViewsWithIds.put(R.id.tv_vehicle_model, 19);
        sViewsWithIds.put(R.id.tv_del_comment, 20);
        sViewsWithIds.put(R.id.ll_support, 21);
        sViewsWithIds.put(R.id.tv_support_count, 22);
        sViewsWithIds.put(R.id.iv_support, 23);
        sViewsWithIds.put(R.id.rv_reply, 24);
        sViewsWithIds.put(R.id.bottomline, 25);
    }

    public ChargingCommentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and places each view whose id is in sViewsWithIds
        // at its slot; ids not found leave the slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ChargingCommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: slot 25
        // (bottomline) becomes bottomLine first, slot 0 becomes commentItemView, and slot 11
        // becomes commentImageListView. A wrong pairing shows up as a ClassCastException or a view
        // in the wrong field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[25]
            , (cn.com.evsano.chargingpile.ui.ChargingCommentItemView) bindings[0]
            , (cn.com.evsano.chargingpile.ui.common.ChargingCommentImageListView) bindings[11]
            , (cn.com.evsano.chargingpile.ui.common.GlideImageView) bindings[2]
            , (cn.com.evsano.chargingpile.ui.common.GlideImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (cn.com.evsano.chargingpile.ui.common.GlideImageView) bindings[12]
            , (cn.com.evsano.chargingpile.ui.common.GlideImageView) bindings[13]
            , (cn.com.evsano.chargingpile.ui.common.GlideImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.nio.pe.niopower.niopowerlibrary.base.widget.RatingBarView) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the layout tag that identified the root during mapping.
        this.commentItemView.setTag(null);
        // Saves this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Sets the dirty bit and schedules the first bindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag because the layout has nothing else to track.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidateAll until the next executeBindings resets the flags to 0.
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
        // No observed fields exist, so no change notification ever asks for a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so a pass only resets the flags under the lock shared with
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
