/*
 * Builds the favorite-item binding by finding five views by id and handing them to the parent
 * constructor. Nothing is bound through expressions, so the state methods all report no work, and
 * an invalidation only schedules the empty executeBindings. The public constructor first gets a
 * six-slot array from mapBindings; the private one casts the slots and tags the root.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code charging_resource_favorite_item_layout.xml} by id; the layout binds no expressions. */
public class ChargingResourceFavoriteItemLayoutBindingImpl extends ChargingResourceFavoriteItemLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slots, 1 through 5 after the root at 0, follow the parent constructor's argument
        // order. Reordering them here without reordering the casts below would give a view to the
        // wrong field or fail the cast.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.delete_button, 2);
        sViewsWithIds.put(R.id.distance_text, 3);
        sViewsWithIds.put(R.id.name_text, 4);
        sViewsWithIds.put(R.id.tags_list, 5);
    }

    public ChargingResourceFavoriteItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ChargingResourceFavoriteItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Lets a later bind on the same root view return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there are no dirty flags to check.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused; returning false tells the caller that this layout has no
        // such variable.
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
