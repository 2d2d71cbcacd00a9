/*
 * Implements the route-plan header binding. The static block maps layout ids and two includes of
 * the history layout to binding slots, and the constructor hands those slots to the parent's
 * fields. A long bit mask, dirtyFlags, records what must be redrawn: 1 panelOpen, 2 carInfo, 4 and
 * 8 the two included bindings, 16 hintText and 32 everything. Setters and LiveData change
 * callbacks set bits and request a rebind. executeBindings then snapshots and clears the mask,
 * updates only the views whose bits are set, and finally runs the included bindings. Lifecycle
 * owner, invalidation and pending checks are forwarded to both included bindings.
 */
package cn.com.evsano.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.ui.EditTextWithDataView;
import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper;
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo;

public class ChargingMapRoutePlanHeaderViewBindingImpl extends ChargingMapRoutePlanHeaderViewBinding {

    /**
     * Sized 43, the same total passed to mapBindings; slots 10 to 42 come from the id map below,
     * and the lower slots come from the layout's bound views and the two includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(43);
    /**
     * Id names and field names often differ: for example, R.id.toolbar goes to slot 11, which the
     * constructor assigns to back, and R.id.tv_route_location_start goes to slot 13, which becomes
     * startLocation.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every read and write happens inside synchronized (this), so a bit set while executeBindings
     * takes its snapshot is not lost.
     */
    private long dirtyFlags;

    static {
        // The history layout is included twice: in container 1 (binding slot 8) and container 7 (binding slot 9)
        sIncludes.setIncludes(1, new String[]{"charging_pile_poi_search_fragment_default_layout_historylayout"}, new int[]{8}, new int[]{R.layout.charging_pile_poi_search_fragment_default_layout_historylayout});
        sIncludes.setIncludes(7, new String[]{"charging_pile_poi_search_fragment_default_layout_historylayout"}, new int[]{9}, new int[]{R.layout.charging_pile_poi_search_fragment_default_layout_historylayout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.route_header, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.location_group, 12);
        sViewsWithIds.put(R.id.tv_route_location_start, 13);
        sViewsWithIds.put(R.id.route_location_start_divider, 14);
        sViewsWithIds.put(R.id.route_planning_indicator, 15);
        sViewsWithIds.put(R.id.pass_point_container, 16);
        sViewsWithIds.put(R.id.pass_point_desc_container, 17);
        sViewsWithIds.put(R.id.pass_point_desc, 18);
        sViewsWithIds.put(R.id.tv_route_location_terminate, 19);
        sViewsWithIds.put(R.id.iv_add_pass_point, 20);
        sViewsWithIds.put(R.id.location_switch, 21);
        sViewsWithIds.put(R.id.inactive_panel, 22);
        sViewsWithIds.put(R.id.card_hotsearch, 23);
        sViewsWithIds.put(R.id.hotsearchtitle, 24);
        sViewsWithIds.put(R.id.hotRecycleview, 25);
        sViewsWithIds.put(R.id.add_card_title, 26);
        sViewsWithIds.put(R.id.edit_confirm, 27);
        sViewsWithIds.put(R.id.update_card_title, 28);
        sViewsWithIds.put(R.id.update_card, 29);
        sViewsWithIds.put(R.id.update_card_icon, 30);
        sViewsWithIds.put(R.id.card_icon, 31);
        // R.id.route_plan_opt lands in slot 32, which becomes routeSettingLayout.
        sViewsWithIds.put(R.id.route_plan_opt, 32);
        sViewsWithIds.put(R.id.filter_extra_image, 33);
        sViewsWithIds.put(R.id.route_desc, 34);
        sViewsWithIds.put(R.id.card_route, 35);
        sViewsWithIds.put(R.id.search_result_fragment, 36);
        sViewsWithIds.put(R.id.rv_location_search_result_lt, 37);
        sViewsWithIds.put(R.id.history_card_hotsearch, 38);
        sViewsWithIds.put(R.id.history_hotsearchtitle, 39);
        sViewsWithIds.put(R.id.history_hotRecycleview, 40);
        sViewsWithIds.put(R.id.loading_lt, 41);
        sViewsWithIds.put(R.id.loading, 42);
    }

    /**
     * Collects all 43 slots from the view tree in one pass, then delegates to the private
     * constructor that assigns them.
     */
    public ChargingMapRoutePlanHeaderViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 43, sIncludes, sViewsWithIds));
    }

    /**
     * The value 5 is the number of observed local slots. bindings[8] becomes cardHistoryLayout and
     * bindings[9] becomes cardPartHistoryLayout, matching the include setup above.
     */
    private ChargingMapRoutePlanHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is a plain Object cast at run time. A wrong index compiles, but it fails with
        // ClassCastException or binds the wrong view of the same type.
        super(bindingComponent, root, 5, (ConstraintLayout) bindings[2], (TextView) bindings[26], (ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding) bindings[9], (ConstraintLayout) bindings[23], (ImageView) bindings[31], (TextView) bindings[4], (TextView) bindings[5], (ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding) bindings[8], (ImageView) bindings[35], (TextView) bindings[27], (TextView) bindings[6], (ImageView) bindings[33], (ConstraintLayout) bindings[38], (RecyclerView) bindings[40], (TextView) bindings[39], (RecyclerView) bindings[25], (TextView) bindings[24], (NestedScrollView) bindings[22], (ImageView) bindings[20], (com.nio.lego.widget.core.view.LgProgressBar) bindings[42], (ConstraintLayout) bindings[41], (RelativeLayout) bindings[12], (ImageView) bindings[21], (LinearLayout) bindings[16], (TextView) bindings[18], (LinearLayout) bindings[17], (TextView) bindings[34], (LinearLayout) bindings[10], (View) bindings[14], (ConstraintLayout) bindings[32], (RelativeLayout) bindings[0], (ImageView) bindings[15], (LinearLayout) bindings[1], (NestedScrollView) bindings[37], (LinearLayout) bindings[7], (FrameLayout) bindings[36], (ImageView) bindings[11], (EditTextWithDataView) bindings[13], (EditTextWithDataView) bindings[19], (TextView) bindings[29], (ImageView) bindings[30], (ConstraintLayout) bindings[3], (TextView) bindings[28]);
        this.dirtyFlags = -1L;
        // Only views that executeBindings writes to, plus the root and the two include containers,
        // have their tags cleared.
        this.addCardLayout.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.cardPartHistoryLayout);
        this.carModel.setTag(null);
        this.carPlateNumber.setTag(null);
        setContainedBinding(this.cardHistoryLayout);
        this.hintLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.historyHeader.setTag(null);
        this.historyPartContainer.setTag(null);
        this.carInfoLayout.setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Sets bit 32 and invalidates both includes, so the first executeBindings applies every
        // variable and both child layouts.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock; the includes are asked only when none are
        // set, and if either include has pending work the result is true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.cardHistoryLayout.hasPendingBindings() || this.cardPartHistoryLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of the masks 33, 34 and 48 in executeBindings, so setting it forces
            // every view update in one pass.
            this.dirtyFlags = 32L;
        }
        this.cardHistoryLayout.invalidateAll();
        this.cardPartHistoryLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeHintText((LiveData) object, fieldId);
                    }
                    return onChangeSecondIncludedLayout((ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding) object, fieldId);
                }
                return onChangeFirstIncludedLayout((ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding) object, fieldId);
            }
            return onChangeCarInfo((LiveData) object, fieldId);
        }
        return onChangePanelOpen((LiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that LiveData inside both included bindings is observed under the
        // same lifecycle as this binding's own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        this.cardHistoryLayout.setLifecycleOwner(lifecycleOwner);
        this.cardPartHistoryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.panelOpen == variableId) {
            setPanelOpen((LiveData) variable);
            return true;
        } else if (BR.carInfo == variableId) {
            setCarInfo((LiveData) variable);
            return true;
        } else if (BR.hintText != variableId) {
            return false;
        } else {
            setHintText((LiveData) variable);
            return true;
        }
    }

    /**
     * Only the whole-object notification BR._all marks bit 1; any other field id returns false and
     * changes nothing.
     */
    private boolean onChangePanelOpen(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeCarInfo(LiveData<UserCarInfo> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 only makes hasPendingBindings true and schedules a pass; the included views themselves
     * are redrawn by executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeFirstIncludedLayout(ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding binding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Marks bit 16, which executeBindings tests through mask 48.
     */
    private boolean onChangeHintText(LiveData<String> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 8 plays the same role for the other included binding that bit 4 plays for the first.
     */
    private boolean onChangeSecondIncludedLayout(ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding binding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String carModelText;
        String plateNumber;
        int panelOpenShow;
        int panelOpenHide;
        long flags;
        String hint = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads each LiveData field once; a setter called after this point affects only the next
        // pass.
        LiveData<Boolean> liveData = this.panelOpen;
        LiveData<UserCarInfo> liveData2 = this.carInfo;
        LiveData<String> liveData3 = this.hintText;
        // Mask 33 means panelOpen (1) or invalidate-all (32).
        if ((flags & 33) != 0) {
            // A null LiveData or a null value unboxes to false.
            boolean safeUnbox = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            if ((flags & 33) != 0) {
                // These high bits are set only on the local copy and are never written back to
                // dirtyFlags.
                flags |= safeUnbox ? 128L : 64L;
            }
            boolean z = !safeUnbox;
            // Example with panelOpen true: carInfoLayout becomes VISIBLE (0) and addCardLayout
            // becomes GONE (8). With false, the two are reversed.
            panelOpenShow = safeUnbox ? 0 : 8;
            if ((flags & 33) != 0) {
                flags |= z ? 512L : 256L;
            }
            panelOpenHide = z ? 0 : 8;
        } else {
            // These defaults are never applied, because the visibility writes below are guarded by
            // the same mask.
            panelOpenShow = 0;
            panelOpenHide = 0;
        }
        // Mask 34 means carInfo (2) or invalidate-all (32); a null LiveData or a null value leaves
        // all three strings null.
        if ((flags & 34) != 0) {
            UserCarInfo userCarInfo = liveData2 != null ? liveData2.getValue() : null;
            String brand;
            String modelSeries;
            if (userCarInfo != null) {
                modelSeries = userCarInfo.getModelSeries();
                brand = userCarInfo.getBrand();
                plateNumber = userCarInfo.getPlateNumber();
            } else {
                modelSeries = null;
                brand = null;
                plateNumber = null;
            }
            // Example: brand "A" and series "B" give "AB", brand "A" with a null series gives "A",
            // and both null give null, which is passed on as is.
            carModelText = (brand == null && modelSeries == null) ? null : (brand != null ? brand : "") + (modelSeries != null ? modelSeries : "");
        } else {
            carModelText = null;
            plateNumber = null;
        }
        // Mask 48 means hintText (16) or invalidate-all (32); when hintText is null, hint stays
        // null and the label receives null text.
        if ((flags & 48) != 0 && liveData3 != null) {
            hint = liveData3.getValue();
        }
        if ((flags & 33) != 0) {
            this.addCardLayout.setVisibility(panelOpenHide);
            this.carInfoLayout.setVisibility(panelOpenShow);
        }
        if ((flags & 34) != 0) {
            TextViewBindingAdapter.setText(this.carModel, carModelText);
            // The plate text and a fixed fallback string go to
            // BindingAdapterHelper.setTextOrDefault, which decides what is shown.
            BindingAdapterHelper.setTextOrDefault(this.carPlateNumber, plateNumber, "车牌待完善");
        }
        if ((flags & 48) != 0) {
            this.hintLabel.setText(hint);
        }
        // The included bindings run last and on every pass, whatever the bits were;
        // executeBindingsOn lets each one apply its own pending work.
        ViewDataBinding.executeBindingsOn(this.cardHistoryLayout);
        ViewDataBinding.executeBindingsOn(this.cardPartHistoryLayout);
    }

    @Override // cn.com.evsano.map.databinding.ChargingMapRoutePlanHeaderViewBinding
    public void setPanelOpen(@Nullable LiveData<Boolean> panelOpen) {
        updateLiveDataRegistration(0, panelOpen);
        this.panelOpen = panelOpen;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.panelOpen);
        super.requestRebind();
    }

    @Override // cn.com.evsano.map.databinding.ChargingMapRoutePlanHeaderViewBinding
    public void setCarInfo(@Nullable LiveData<UserCarInfo> carInfo) {
        updateLiveDataRegistration(1, carInfo);
        this.carInfo = carInfo;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.carInfo);
        super.requestRebind();
    }

    @Override // cn.com.evsano.map.databinding.ChargingMapRoutePlanHeaderViewBinding
    public void setHintText(@Nullable LiveData<String> hintText) {
        updateLiveDataRegistration(4, hintText);
        this.hintText = hintText;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.hintText);
        super.requestRebind();
    }
}
