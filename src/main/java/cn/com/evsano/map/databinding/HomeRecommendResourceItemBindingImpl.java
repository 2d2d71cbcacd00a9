/*
 * Maps the item layout's eight ids to slots 1 to 8. The public constructor walks the tree once
 * into a nine-slot array, and the private constructor casts each slot into the parent's fields.
 * The overrides for variables, field changes and pending work all return false, and
 * executeBindings is empty.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code home_recommend_resource_item.xml} by id; the layout binds no expressions. */
public class HomeRecommendResourceItemBindingImpl extends HomeRecommendResourceItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run in the order of the parent constructor's parameters: badge is 1 and title is
        // 8. An added id needs a new slot, a larger array length and a new cast.
        sViewsWithIds.put(R.id.badge, 1);
        sViewsWithIds.put(R.id.detail, 2);
        sViewsWithIds.put(R.id.equipment_list, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.resource_container, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.tips_list, 7);
        sViewsWithIds.put(R.id.title, 8);
    }

    public HomeRecommendResourceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private HomeRecommendResourceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Stores the binding on the root view so the library can look it up from there.
        setRootTag(root);
        // requestRebind schedules the empty executeBindings, so no view is touched.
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
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is watched, since the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
