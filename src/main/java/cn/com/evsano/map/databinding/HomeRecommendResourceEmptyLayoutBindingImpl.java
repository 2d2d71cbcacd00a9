/*
 * Assigns the ids empty_container, title_text_view and empty_button to slots 1 to 3. A single walk
 * of the view tree fills a four-slot array, and the private constructor casts slots 1 to 3 into
 * the parent's fields. The overrides for variables and field changes all report false, and
 * executeBindings does nothing.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code home_recommend_resource_empty_layout.xml} by id; the layout binds no expressions. */
public class HomeRecommendResourceEmptyLayoutBindingImpl extends HomeRecommendResourceEmptyLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices cast below; title_text_view, at 2, becomes
        // titleTextView.
        sViewsWithIds.put(R.id.empty_container, 1);
        sViewsWithIds.put(R.id.title_text_view, 2);
        sViewsWithIds.put(R.id.empty_button, 3);
    }

    public HomeRecommendResourceEmptyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 for the root and one for each of the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HomeRecommendResourceEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root so a lookup from that view returns it.
        setRootTag(root);
        // Schedules a rebind through requestRebind; because executeBindings is empty, no view
        // changes.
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
        // Returning false reports that the layout declares no variable with this id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed object exists whose change could mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
