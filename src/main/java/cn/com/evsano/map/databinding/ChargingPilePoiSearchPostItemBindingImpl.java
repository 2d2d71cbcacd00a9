/*
 * Attaches the inflated post-item layout to its binding. The views are found by id, and the
 * abstract parent stores them in its final fields. The layout has no variables or expressions, so
 * after construction the binding never reports pending work and a rebind changes no view. The
 * public constructor asks mapBindings for a six-slot array and passes it to the private
 * constructor, which casts each slot in id order.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code charging_pile_poi_search_post_item.xml} by id; the layout binds no expressions. */
public class ChargingPilePoiSearchPostItemBindingImpl extends ChargingPilePoiSearchPostItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is given its slot in the bindings array. Slot 0 is kept for the root, so the ids
        // take slots 1 through 5, and mapBindings must be asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.click_view, 1);
        sViewsWithIds.put(R.id.im_avatar, 2);
        sViewsWithIds.put(R.id.images, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.user_name, 5);
    }

    public ChargingPilePoiSearchPostItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ChargingPilePoiSearchPostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match both the view types in the layout and the parent constructor's
        // argument order; a mismatch fails with a ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // the same view returns it instead of creating another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Nothing is bound, so this only schedules a call to the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
