/*
 * Builds the static data item's binding by finding its three views by id and passing them to the
 * parent constructor in icon, desc, next_icon order. The layout binds no variables, so every state
 * method reports nothing to do and the rebind requested at construction runs an empty
 * executeBindings.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views (icon, desc, next_icon) of {@code chargingmap_charging_order_static_data_item_view.xml} by id; the layout binds no expressions. */
public class ChargingmapChargingOrderStaticDataItemViewBindingImpl extends ChargingmapChargingOrderStaticDataItemViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must follow the parent constructor's argument order; the root takes slot 0,
        // so four slots are requested.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.next_icon, 3);
    }

    public ChargingmapChargingOrderStaticDataItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ChargingmapChargingOrderStaticDataItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match both the view types in the layout and the parent's parameter types.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view, so bind on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No flags are kept, so there is never pending work to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists in this layout, so every id is refused.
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
