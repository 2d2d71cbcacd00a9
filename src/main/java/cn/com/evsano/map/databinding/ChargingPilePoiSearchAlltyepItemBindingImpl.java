/*
 * Builds the binding for the alltyep item layout by walking its view tree once. The walk puts the
 * root and each view whose id is in sViewsWithIds into a numbered slot, and the slots go to the
 * parent constructor. The layout declares no variables or observables, so every update hook
 * reports nothing to do.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code charging_pile_poi_search_alltyep_item.xml} by id; the layout binds no expressions. */
public class ChargingPilePoiSearchAlltyepItemBindingImpl extends ChargingPilePoiSearchAlltyepItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; these ids fill slots 1 to 3, matching the order of the parent
        // constructor's view parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.more_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public ChargingPilePoiSearchAlltyepItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, the root plus three views; null means the layout includes no other
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ChargingPilePoiSearchAlltyepItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules a later run of executeBindings, which does nothing here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so no variable can be set on this binding.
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
