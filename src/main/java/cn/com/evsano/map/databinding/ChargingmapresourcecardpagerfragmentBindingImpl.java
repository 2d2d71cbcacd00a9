/*
 * Builds the resource card pager binding, including three card layouts nested inside an inner
 * ConstraintLayout. Each nested card has its own binding. This class observes each one as a local
 * field, marks a dirty bit when a card reports a change, and forwards invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner to all three. The class has no
 * variables of its own, so a rebind only clears its flags and then runs any pending work in the
 * nested cards.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public class ChargingmapresourcecardpagerfragmentBindingImpl extends ChargingmapresourcecardpagerfragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total: root 0, inner container 1, the three included cards 2 to 4, and the
        // ids 5 to 8 below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The first argument, 1, means the three layouts are included inside the view at slot 1.
        // Their bindings fill slots 2, 3 and 4 in the listed order: charger station, powerswap,
        // powerswap clone.
        sIncludes.setIncludes(1, 
            new String[] {"chargingmap_view_charger_station_card", "chargingmap_view_powerswap_card", "chargingmap_view_powerswap_clone_card"},
            new int[] {2, 3, 4},
            new int[] {cn.com.evsano.map.R.layout.chargingmap_view_charger_station_card,
                cn.com.evsano.map.R.layout.chargingmap_view_powerswap_card,
                cn.com.evsano.map.R.layout.chargingmap_view_powerswap_clone_card});
        sViewsWithIds = new SparseIntArray();
        // The ids continue after the include slots. For example, mapView is slot 5 and iv_back is
        // slot 6.
        sViewsWithIds.put(R.id.mapView, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.maplayout_bottom, 7);
        sViewsWithIds.put(R.id.loading, 8);
    }
    /**
     * Bit use: 0x1 marks the clone card changed, 0x2 the powerswap card, 0x4 the charger station
     * card, and 0x8 is set by invalidateAll. Starting at -1 sets all of them.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView1;

    public ChargingmapresourcecardpagerfragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 must equal the size given to IncludedLayouts so that include slots 2 to 4 and id slots
        // 5 to 8 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChargingmapresourcecardpagerfragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one for each nested card binding.
        // onFieldChange receives ids 0 to 2 for them.
        super(bindingComponent, root, 3
            , (ChargingmapViewChargerStationCardBinding) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[6]
            , (NioPowerLoadingView) bindings[8]
            , (TextureMapView) bindings[5]
            , (View) bindings[7]
            , (ChargingmapViewPowerswapCardBinding) bindings[3]
            , (ChargingmapViewPowerswapCloneCardBinding) bindings[4]
            );
        // Registers each nested card as contained by this binding. The same call follows for
        // powerswapCard and powerswapCloneCard.
        setContainedBinding(this.chargerStationCard);
        this.rootLayout.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.powerswapCard);
        setContainedBinding(this.powerswapCloneCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds, so any earlier card bits are dropped in favour of
                // 0x8.
                mDirtyFlags = 0x8L;
        }
        // The nested cards are invalidated too, so a full rebind also refreshes every card.
        chargerStationCard.invalidateAll();
        powerswapCard.invalidateAll();
        powerswapCloneCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the own flags first. Any single card with pending work also makes the whole
        // binding pending.
        if (chargerStationCard.hasPendingBindings()) {
            return true;
        }
        if (powerswapCard.hasPendingBindings()) {
            return true;
        }
        if (powerswapCloneCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are assigned in reverse of the include order. For example, id 0 is the clone
        // card and sets 0x1, and id 2 is the charger station card and sets 0x4. Unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView12((ChargingmapViewPowerswapCloneCardBinding) object, fieldId);
            case 1 :
                return onChangeMboundView13((ChargingmapViewPowerswapCardBinding) object, fieldId);
            case 2 :
                return onChangeMboundView11((ChargingmapViewChargerStationCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMboundView12(ChargingmapViewPowerswapCloneCardBinding MboundView12, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView13(ChargingmapViewPowerswapCardBinding MboundView13, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView11(ChargingmapViewChargerStationCardBinding MboundView11, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the cards run. A change reported while the
            // cards run therefore sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the nested cards in include order. Each one does work only if it has pending
        // bindings.
        executeBindingsOn(chargerStationCard);
        executeBindingsOn(powerswapCard);
        executeBindingsOn(powerswapCloneCard);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to all three cards, so every nested binding observes with this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        chargerStationCard.setLifecycleOwner(lifecycleOwner);
        powerswapCard.setLifecycleOwner(lifecycleOwner);
        powerswapCloneCard.setLifecycleOwner(lifecycleOwner);
    }
}
