/*
 * Binds a ParkingFeeDeductVehicleConfirmViewModel to the confirm screen. Five LiveData values from
 * the model drive the confirm button's enabled state, the deduct note's visibility and text, the
 * status container's visibility and the plate number text. Each LiveData is watched in its own
 * local slot, 0 to 4, and a change sets one bit in mDirtyFlags; setViewModel sets 0x20 and
 * invalidateAll sets 0x40. executeBindings takes a snapshot of the flags under the lock and clears
 * them. It then re-reads only the sources whose bits are set, re-registers their observers, and
 * writes to the views whose masks match.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.com.evsano.chargingpile.data.model.ChargingPileInfo;
import cn.com.evsano.chargingpile.data.model.ParkingFeeDeductInfo;
import cn.com.evsano.chargingpile.viewmodel.ParkingFeeDeductVehicleConfirmViewModel;
import cn.com.evsano.map.BR;
import cn.com.evsano.map.R;

public class ChargingPileActivityParkingFeeDuductVehicleConfirmBindingImpl extends ChargingPileActivityParkingFeeDuductVehicleConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 go to the root and the four views that receive bound values, so the id-only
        // views start at slot 5 and the array holds 14 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.no_nio_deduct_label, 7);
        sViewsWithIds.put(R.id.view_deduct_detail, 8);
        sViewsWithIds.put(R.id.deduct_info_barrier, 9);
        sViewsWithIds.put(R.id.plate_number_container, 10);
        sViewsWithIds.put(R.id.right_icon, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.park_info_hint, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChargingPileActivityParkingFeeDuductVehicleConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChargingPileActivityParkingFeeDuductVehicleConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observed LiveData; deductNoteText, statusContainer,
        // plateNumberText and confirmButton come from slots 1 to 4.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.view.View) bindings[12]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // The bound views have their tags cleared once they've been found, and setRootTag then
        // records this binding on the root.
        this.confirmButton.setTag(null);
        this.deductNoteText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusContainer.setTag(null);
        this.plateNumberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests, so a full invalidation
                // refreshes all five sources and all five view writes, even though it replaces the
                // flags rather than ORing into them.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the variable id BR.E is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (BR.E == variableId) {
            setViewModel((cn.com.evsano.chargingpile.viewmodel.ParkingFeeDeductVehicleConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.evsano.chargingpile.viewmodel.ParkingFeeDeductVehicleConfirmViewModel ViewModel) {
        // The field is written before the bit is set, so a pass that sees 0x20 reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every per-source mask, so a new model re-reads all five LiveData and
            // re-registers the observers on the new instances.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of property BR.E, then asks for a pass.
        notifyPropertyChanged(BR.E);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so each
        // case must match that slot; for example, slot 3 is the vehicle number.
        switch (localFieldId) {
            case 0 :
                return onDeductVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChargingInfoChanged((androidx.lifecycle.MutableLiveData<cn.com.evsano.chargingpile.data.model.ChargingPileInfo>) object, fieldId);
            case 2 :
                return onConfirmEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onPlateNumberChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onStatusVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 covers deductNoteText's visibility, read from getNioNoticeVisibility.
     */
    private boolean onDeductVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOwnBrandNoticeVisibility, int fieldId) {
        // Only notifications with field id BR.a set the bit. Returning true lets the base class
        // schedule a rebind, and returning false ignores the notification.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 covers the deduct note text, read through getChargingPileInfo.
     */
    private boolean onChargingInfoChanged(androidx.lifecycle.MutableLiveData<cn.com.evsano.chargingpile.data.model.ChargingPileInfo> ViewModelChargingPileInfo, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 covers the confirm button's enabled state.
     */
    private boolean onConfirmEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConfirmEnable, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 covers the plate number text.
     */
    private boolean onPlateNumberChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVehicleNumber, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 covers the status container's visibility, read from getNonNioNoticeVisibility.
     */
    private boolean onStatusVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOtherBrandNoticeVisibility, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Defaults used when the model or a source is null: 0 for the visibilities, null for the
        // texts, false for enabled.
        int ViewModelOwnBrandNoticeVisibilityGetValue = 0;
        java.lang.String ViewModelVehicleNumberGetValue = null;
        java.lang.String ViewModelChargingPileInfoParkingFeeDeductInfoDeductNote = null;
        int ViewModelOtherBrandNoticeVisibilityGetValue = 0;
        boolean ViewModelConfirmEnableGetValue = false;
        LiveData<java.lang.Integer> ViewModelOwnBrandNoticeVisibility = null;
        ChargingPileInfo ViewModelChargingPileInfoGetValue = null;
        LiveData<ChargingPileInfo> ViewModelChargingPileInfo = null;
        LiveData<java.lang.String> ViewModelVehicleNumber = null;
        LiveData<java.lang.Integer> ViewModelOtherBrandNoticeVisibility = null;
        LiveData<java.lang.Boolean> ViewModelConfirmEnable = null;
        ParkingFeeDeductInfo ViewModelChargingPileInfoParkingFeeDeductInfo = null;

        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingFeeDeductVehicleConfirmViewModel viewModel = mViewModel;
        // 0x7f is the union of all seven bits; with none set, nothing is read, and none of the
        // view masks below can match either.
        if ((dirtyFlags & 0x7fL) != 0) {

                // Mask 0x61 is the own-brand source (0x1), the model (0x20) and invalidation
                // (0x40). For example, a notification on slot 0 sets only 0x1, so only this block
                // and the visibility write below run.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            ViewModelOwnBrandNoticeVisibility = viewModel.getNioNoticeVisibility();
                        }
                        // Ties slot 0 to the LiveData just read, so later changes to it reach
                        // onFieldChange as case 0.
                        updateLiveDataRegistration(0, ViewModelOwnBrandNoticeVisibility);

                        // safeUnbox turns a null value into 0, which View.setVisibility treats as
                        // VISIBLE.
                        ViewModelOwnBrandNoticeVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelOwnBrandNoticeVisibility != null ? ViewModelOwnBrandNoticeVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            ViewModelChargingPileInfo = viewModel.getChargingPileInfo();
                        }
                        updateLiveDataRegistration(1, ViewModelChargingPileInfo);

                        // Walks from the LiveData to ChargingPileInfo, then ParkingFeeDeductInfo,
                        // then the deduct note, stopping at the first null, so the text stays null
                        // if any link is missing.
                        if (ViewModelChargingPileInfo != null) {
                            ViewModelChargingPileInfoGetValue = ViewModelChargingPileInfo.getValue();
                        }
                        if (ViewModelChargingPileInfoGetValue != null) {
                            ViewModelChargingPileInfoParkingFeeDeductInfo = ViewModelChargingPileInfoGetValue.getParkingFeeDeductInfo();
                        }
                        if (ViewModelChargingPileInfoParkingFeeDeductInfo != null) {
                            ViewModelChargingPileInfoParkingFeeDeductInfoDeductNote = ViewModelChargingPileInfoParkingFeeDeductInfo.getDeductNote();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            ViewModelConfirmEnable = viewModel.getConfirmEnable();
                        }
                        updateLiveDataRegistration(2, ViewModelConfirmEnable);

                        // A missing source or a null value unboxes to false, which leaves the
                        // confirm button disabled.
                        ViewModelConfirmEnableGetValue = ViewDataBinding.safeUnbox(ViewModelConfirmEnable != null ? ViewModelConfirmEnable.getValue() : null);
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            ViewModelVehicleNumber = viewModel.getVehicleNumber();
                        }
                        updateLiveDataRegistration(3, ViewModelVehicleNumber);

                        // The plate text stays null when the LiveData or its value is null.
                        if (ViewModelVehicleNumber != null) {
                            ViewModelVehicleNumberGetValue = ViewModelVehicleNumber.getValue();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            ViewModelOtherBrandNoticeVisibility = viewModel.getNonNioNoticeVisibility();
                        }
                        updateLiveDataRegistration(4, ViewModelOtherBrandNoticeVisibility);

                        // As with slot 0, a null value becomes 0, that is, visible.
                        ViewModelOtherBrandNoticeVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelOtherBrandNoticeVisibility != null ? ViewModelOtherBrandNoticeVisibility.getValue() : null);
                }
        }
        // View writes use the same masks as the reads, so each view is touched only when its
        // source, the model or a full invalidation changed. Example: setViewModel sets 0x20, and
        // 0x20 & 0x64 is non-zero, so the enabled state is reapplied.
        if ((dirtyFlags & 0x64L) != 0) {
            this.confirmButton.setEnabled(ViewModelConfirmEnableGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.deductNoteText.setVisibility(ViewModelOwnBrandNoticeVisibilityGetValue);
        }
        // deductNoteText gets its visibility and its text from two different sources, under the
        // separate masks 0x61 and 0x62.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.deductNoteText, ViewModelChargingPileInfoParkingFeeDeductInfoDeductNote);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.statusContainer.setVisibility(ViewModelOtherBrandNoticeVisibilityGetValue);
        }
        // TextViewBindingAdapter.setText skips the write when the new text equals the current one.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.plateNumberText, ViewModelVehicleNumberGetValue);
        }
    }
    /**
     * invalidateAll's 0x40 in the constructor body replaces this all-ones start, because the body
     * runs after this initializer.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
