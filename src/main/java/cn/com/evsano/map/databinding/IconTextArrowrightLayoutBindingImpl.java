/*
 * Assigns the ids arrow, ellipsis, icon, subtitle and title to slots 1 to 5. The public
 * constructor walks the view tree once into a six-slot array, and the private constructor casts
 * slots 1 to 5 into the parent's fields. The overrides for variables, field changes and pending
 * bindings all report false, and executeBindings is empty.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code icon_text_arrowright_layout.xml} by id; the layout binds no expressions. */
public class IconTextArrowrightLayoutBindingImpl extends IconTextArrowrightLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These numbers are the indices cast below: arrow at 1 becomes the arrow field and title
        // at 5 the title field. The two ImageView slots, 1 and 3, must stay in line with the
        // parent's parameter order.
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.ellipsis, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.title, 5);
    }

    public IconTextArrowrightLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root plus the five ids. No included layouts are mapped, hence
        // the null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private IconTextArrowrightLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Stores the binding on the root view so it can be found from that view later.
        setRootTag(root);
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
        // The layout defines no variables, so every id is refused with false.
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
