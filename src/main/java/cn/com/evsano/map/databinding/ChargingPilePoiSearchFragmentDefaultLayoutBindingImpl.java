/*
 * Builds the default search layout's binding in one walk of its view tree. Seven views are found
 * by id into slots 1 to 7, and the history layout included under the root becomes a nested binding
 * in slot 8. The nested binding is then registered as a child. No variables or observables are
 * declared, so the update hooks report nothing.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code charging_pile_poi_search_fragment_default_layout.xml} by id; the layout binds no expressions. */
public class ChargingPilePoiSearchFragmentDefaultLayoutBindingImpl extends ChargingPilePoiSearchFragmentDefaultLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // 9 must equal the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Slot 0, the root itself, hosts the history include, so the history layout sits directly
        // under the root and its binding lands in slot 8.
        sIncludes.setIncludes(0, new String[] {"charging_pile_poi_search_fragment_default_layout_historylayout"}, new int[] {8}, new int[] {R.layout.charging_pile_poi_search_fragment_default_layout_historylayout});
        // The seven ids fill slots 1 to 7 in the parent constructor's order: each group view
        // followed by its RecyclerView, then the history group.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot_search_group, 1);
        sViewsWithIds.put(R.id.hot_search_recycler_view, 2);
        sViewsWithIds.put(R.id.collection_group, 3);
        sViewsWithIds.put(R.id.collection_recycler_view, 4);
        sViewsWithIds.put(R.id.topic_group, 5);
        sViewsWithIds.put(R.id.topic_recycler_view, 6);
        sViewsWithIds.put(R.id.history_group, 7);
    }

    public ChargingPilePoiSearchFragmentDefaultLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, seven views by id and the nested history binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChargingPilePoiSearchFragmentDefaultLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[7]
            , (ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Only the root's tag is cleared, because every other view here is found by id rather than
        // by tag.
        setRootTag(root);
        // Marks the history binding as contained in this one, so a rebind request from it is
        // forwarded here.
        setContainedBinding(this.cardHistoryLayout);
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
        // Returns false for every id; this binding takes no variables.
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
