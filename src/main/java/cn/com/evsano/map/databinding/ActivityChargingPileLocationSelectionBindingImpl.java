/*
 * Finds the header, map view and request-location view by id, builds the binding for the included
 * search info layout, and passes all four to the base binding. The layout binds no variables or
 * expressions, so the update hooks do nothing.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.evsano.map.R;

/** Maps the views of {@code activity_charging_pile_location_selection.xml} by id; the layout binds no expressions. */
public class ActivityChargingPileLocationSelectionBindingImpl extends ActivityChargingPileLocationSelectionBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized to the five binding slots; setIncludes says that the view in slot 0, the root,
        // holds an include tagged layout_location_searchinfo whose binding goes into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_location_searchinfo"}, new int[] {4}, new int[] {R.layout.layout_location_searchinfo});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.request_location_button2, 3);
    }

    public ActivityChargingPileLocationSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, three ids and the included binding; mapBindings fills slot 4 from
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityChargingPileLocationSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
            , (com.tencent.tencentmap.mapsdk.maps.TextureMapView) bindings[2]
            , (android.view.View) bindings[3]
            , (LayoutLocationSearchinfoBinding) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Makes this binding the container of the included one, so the child's rebind requests are
        // passed to this binding.
        setContainedBinding(this.searchInfoLayout);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No expressions of its own, so this reports none pending.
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
