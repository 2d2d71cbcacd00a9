/*
 * Builds the search fragment binding in one walk of its view tree. The walk fills six slots: the
 * root, the two containers that host includes, the nested bindings of those included layouts, and
 * the empty view found by id. It then clears the marker tags and registers the nested bindings as
 * its children. No variables or observables are declared, so the update hooks do nothing.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code charging_pile_poi_search_fragment.xml} by id; the layout binds no expressions. */
public class ChargingPilePoiSearchFragmentBindingImpl extends ChargingPilePoiSearchFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // 6 must equal the slot count passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The view in slot 1, the default scroll container, hosts one include of the default
        // layout, whose binding goes to slot 2.
        sIncludes.setIncludes(1, new String[] {"charging_pile_poi_search_fragment_default_layout"}, new int[] {2}, new int[] {R.layout.charging_pile_poi_search_fragment_default_layout});
        // Slot 3, the result container, hosts the result layout's include, whose binding goes to
        // slot 4.
        sIncludes.setIncludes(3, new String[] {"charging_pile_poi_search_fragment_result_layout"}, new int[] {4}, new int[] {R.layout.charging_pile_poi_search_fragment_result_layout});
        sViewsWithIds = new SparseIntArray();
        // Only the empty view is found by id. Slots 1 and 3 are not in this table; they are found
        // by their view tags, which is why those tags are cleared in the constructor.
        sViewsWithIds.put(R.id.empty_view, 5);
    }

    public ChargingPilePoiSearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, two containers, two nested bindings and the empty view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChargingPilePoiSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (ChargingPilePoiSearchFragmentDefaultLayoutBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (ChargingPilePoiSearchFragmentResultLayoutBinding) bindings[4]
            , (android.view.View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Clears the tags that marked the two containers for the walk, as was done for the root.
        this.defaultScrollView.setTag(null);
        this.resultView.setTag(null);
        setRootTag(root);
        // Marks both nested bindings as contained in this one, so a rebind request from either is
        // forwarded to this binding.
        setContainedBinding(this.defaultLayout);
        setContainedBinding(this.resultLayout);
        // Schedules a later run of executeBindings, which is empty here.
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
