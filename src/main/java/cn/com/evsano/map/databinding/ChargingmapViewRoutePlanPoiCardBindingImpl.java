/*
 * Exposes the POI card layout of route planning as typed view fields. A static table maps view ids
 * to slots in the array that mapBindings fills from the inflated tree. The private constructor
 * passes those slots to the superclass in its parameter order. One dirty bit records whether a
 * rebind is pending. The layout has no variables or observed fields, so executeBindings only
 * clears that bit.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.lib.widget.core.PeBottomSheetCardLayout;

public class ChargingmapViewRoutePlanPoiCardBindingImpl extends ChargingmapViewRoutePlanPoiCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 is the root card, so the ids start
        // at 1 and mapBindings is asked for 10 slots: the root plus nine ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.layout_center, 3);
        sViewsWithIds.put(R.id.poi_name, 4);
        sViewsWithIds.put(R.id.poi_address, 5);
        sViewsWithIds.put(R.id.poi_navi, 6);
        sViewsWithIds.put(R.id.poi_navi_distance, 7);
        sViewsWithIds.put(R.id.layout_bottom, 8);
        sViewsWithIds.put(R.id.layout_follow, 9);
    }
    /**
     * Starting at -1 sets every bit, so the binding counts as pending even before the
     * constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ChargingmapViewRoutePlanPoiCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChargingmapViewRoutePlanPoiCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no local fields are observed, which is why onFieldChange never has work
        // to do. Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (PeBottomSheetCardLayout) bindings[0]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            );
        this.card.setTag(null);
        // Stores this binding on the root view so that later lookups from the view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all read or write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, yet nothing is stored, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the pending bit. Afterwards
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
