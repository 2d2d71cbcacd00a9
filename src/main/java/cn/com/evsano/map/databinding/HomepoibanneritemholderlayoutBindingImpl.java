/*
 * Gives the one id, text, slot 1. The public constructor walks the view tree into a two-slot
 * array, and the private constructor casts slot 1 to the parent's text field. The data-related
 * overrides all return false, and the binding step does nothing.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code homepoibanneritemholderlayout.xml} by id; the layout binds no expressions. */
public class HomepoibanneritemholderlayoutBindingImpl extends HomepoibanneritemholderlayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so one id here gives the two-slot array below.
        sViewsWithIds.put(R.id.text, 1);
    }

    public HomepoibanneritemholderlayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 2 is the root plus the single mapped id. No included layouts are mapped, hence
        // the null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HomepoibanneritemholderlayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests a rebind that runs the empty executeBindings and so leaves the text unchanged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No expression exists that could be waiting to bind.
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
