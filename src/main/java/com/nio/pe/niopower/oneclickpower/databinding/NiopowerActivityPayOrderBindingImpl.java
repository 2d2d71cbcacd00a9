/*
 * Binds the pay-order screen's views to a PayOrderViewModel by showing five of its LiveData values
 * (vehicle model, price notice, order, price description and time remaining) as text in eight
 * TextViews. Setting the view model, or a change in one of the observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * instance lock. It re-reads only the groups whose bits are set, re-registers each LiveData in its
 * slot and writes the values into the views. The constructor ends with invalidateAll so that the
 * first pass fills every bound view.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.oneclickpower.BR;
import com.nio.pe.niopower.oneclickpower.R;

/**
 * The seven dirty bits are listed in the flag mapping at the end of the class. Bits 0x1 to 0x10
 * follow the five LiveData slots, 0x20 follows the view model, and 0x40 has no property and stands
 * for a full invalidate.
 */
public class NiopowerActivityPayOrderBindingImpl extends NiopowerActivityPayOrderBinding {

    /**
     * Null because this layout binds no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 to 29 of the bindings array; these views are located by id but
        // receive no values from executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 9);
        sViewsWithIds.put(R.id.constraintLayout, 10);
        sViewsWithIds.put(R.id.iv_image, 11);
        sViewsWithIds.put(R.id.textView8, 12);
        sViewsWithIds.put(R.id.imageView6, 13);
        sViewsWithIds.put(R.id.textView31, 14);
        sViewsWithIds.put(R.id.relativeLayout, 15);
        sViewsWithIds.put(R.id.textView5, 16);
        sViewsWithIds.put(R.id.tv_cancel_order, 17);
        sViewsWithIds.put(R.id.view_line1, 18);
        sViewsWithIds.put(R.id.cl_order_info, 19);
        sViewsWithIds.put(R.id.tv_resource_type_label2, 20);
        sViewsWithIds.put(R.id.textView182, 21);
        sViewsWithIds.put(R.id.textView162, 22);
        sViewsWithIds.put(R.id.textView142, 23);
        sViewsWithIds.put(R.id.tv_vehicle_location_label2, 24);
        sViewsWithIds.put(R.id.textView92, 25);
        sViewsWithIds.put(R.id.view_line3, 26);
        sViewsWithIds.put(R.id.price_and_order, 27);
        sViewsWithIds.put(R.id.tv_pay, 28);
        sViewsWithIds.put(R.id.npl_loading, 29);
    }

    public NiopowerActivityPayOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the bindings array length: slot 0 holds the root, slots 1 to 8 hold the views that
        // executeBindings writes, and slots 9 to 29 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private NiopowerActivityPayOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots and matches local field ids 0 to 4 used by
        // onFieldChange and updateLiveDataRegistration. The arguments must stay in the superclass
        // constructor's order, and each cast throws at runtime if the view in that slot has
        // another type.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[9]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[26]
            );
        // The nine views cleared here fill slots 0 to 8, which are absent from sViewsWithIds, so
        // mapBindings finds them through their binding tags. Clearing the tags keeps those markers
        // from staying on the views after mapping.
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.amountView.setTag(null);
        this.labelView.setTag(null);
        this.textView20.setTag(null);
        this.textView22.setTag(null);
        this.textView24.setTag(null);
        this.textView32.setTag(null);
        this.textView25.setTag(null);
        // Records this binding on the root view so that the binding can be found again from that
        // view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x40 and schedules the first
        // pass, which then reads every group because each mask in executeBindings includes 0x40.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x40 alone is enough because every group mask contains it, so any
     * bits that were already pending are still covered by the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, meaning executeBindings has not yet consumed the
     * latest changes. Nested bindings need no check because sIncludes is null.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
     * A value that is not a PayOrderViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.nio.pe.niopower.oneclickpower.viewmodel.PayOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x20 and requests a rebind. Null is allowed: the next pass
     * then registers null in all five slots and sets every bound text to null.
     */
    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.oneclickpower.viewmodel.PayOrderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when the LiveData registered in slot localFieldId changes. The slot numbers match
     * those passed to updateLiveDataRegistration in executeBindings, and an unknown slot returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOrder((androidx.lifecycle.LiveData<com.nio.pe.niopower.coremodel.order.OneClickPowerOrder>) object, fieldId);
            case 3 :
                return onChangeViewModelTertiaryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelQuaternaryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId equal to BR._all marks bit 0x1, and the boolean result tells the caller
     * whether a rebind is needed. The four handlers below follow the same pattern with bits 0x2,
     * 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelPrimaryText(androidx.lifecycle.LiveData<java.lang.String> ViewModelPrimaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrder(androidx.lifecycle.LiveData<com.nio.pe.niopower.coremodel.order.OneClickPowerOrder> ViewModelOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTertiaryText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTertiaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuaternaryText(androidx.lifecycle.LiveData<java.lang.String> ViewModelQuaternaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so any change that arrives during the pass
     * sets fresh bits for the next pass instead of being lost. The values are then read and the
     * views written outside the lock.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a view whose group is read but whose chain has a null
        // link receives null text instead of an old value.
        java.lang.String viewModelPriceDescription = null;
        java.lang.String viewModelOrderPickupInfoPoiName = null;
        java.lang.String viewModelOrderVehiclePlateNumber = null;
        java.lang.String viewModelV = null;
        java.lang.String viewModelPayMode = null;
        java.lang.String viewModelOrderContactTel = null;
        java.lang.String viewModelOrderServiceOptionTypeDescription = null;
        java.lang.String viewModelQuaternaryTextValue = null;
        com.nio.pe.niopower.coremodel.order.OneClickPowerOrder.PickupInfo viewModelOrderPickupInfo = null;
        com.nio.pe.niopower.coremodel.vehicle.Vehicle viewModelOrderVehicle = null;
        com.nio.pe.niopower.coremodel.order.OneClickPowerOrder viewModelOrderValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSecondaryText = null;
        androidx.lifecycle.LiveData<com.nio.pe.niopower.coremodel.order.OneClickPowerOrder> viewModelOrder = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTertiaryText = null;
        com.nio.pe.niopower.oneclickpower.viewmodel.PayOrderViewModel viewModel = this.viewModel;
        com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption.ServiceOptionType viewModelOrderServiceOptionType = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQuaternaryText = null;

        // 0x7f is the union of all seven bits. For example, a priceNotice change leaves only 0x2
        // set: of the five blocks below only the 0x62 one runs, and textView32 is the only view
        // written.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x61 = vehicleModel (0x1) | viewModel (0x20) | full invalidate (0x40). The other
            // groups follow the same pattern with their own low bit.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.vehicleModel
                    viewModelPrimaryText = viewModel.getVehicleModel();
                }
                // Registering on every pass moves the slot's observer to whichever LiveData the
                // view model now returns; passing null removes the observer from slot 0.
                updateLiveDataRegistration(0, viewModelPrimaryText);


                // viewModelV carries vehicleModel's value, despite its name. It stays null when the
                // view model or its LiveData is null.
                if (viewModelPrimaryText != null) {
                    // read viewModel.vehicleModel.getValue()
                    viewModelV = viewModelPrimaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.priceNotice
                    viewModelSecondaryText = viewModel.getPriceNotice();
                }
                updateLiveDataRegistration(1, viewModelSecondaryText);


                // viewModelPayMode carries priceNotice's value.
                if (viewModelSecondaryText != null) {
                    // read viewModel.priceNotice.getValue()
                    viewModelPayMode = viewModelSecondaryText.getValue();
                }
            }
            // Runs for an order change (0x4) and also for a new view model or full invalidate,
            // because one order value feeds four views.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.order
                    viewModelOrder = viewModel.getOrder();
                }
                // Slot 2 observes only the order LiveData itself, so a later change inside the
                // order object does not trigger a rebind until the LiveData emits again.
                updateLiveDataRegistration(2, viewModelOrder);


                if (viewModelOrder != null) {
                    // read viewModel.order.getValue()
                    viewModelOrderValue = viewModelOrder.getValue();
                }


                // A null order value, pickup info, vehicle or service option type stops the chain
                // at that point and leaves the dependent texts null instead of throwing.
                if (viewModelOrderValue != null) {
                    // read viewModel.order.getValue().getPickupInfo()
                    viewModelOrderPickupInfo = viewModelOrderValue.getPickupInfo();
                    // read viewModel.order.getValue().getVehicle()
                    viewModelOrderVehicle = viewModelOrderValue.getVehicle();
                    // read viewModel.order.getValue().getContactTel()
                    viewModelOrderContactTel = viewModelOrderValue.getContactTel();
                    // read viewModel.order.getValue().getServiceOptionType()
                    viewModelOrderServiceOptionType = viewModelOrderValue.getServiceOptionType();
                }


                if (viewModelOrderPickupInfo != null) {
                    // read viewModel.order.getValue().getPickupInfo().getPoiName()
                    viewModelOrderPickupInfoPoiName = viewModelOrderPickupInfo.getPoiName();
                }
                if (viewModelOrderVehicle != null) {
                    // read viewModel.order.getValue().getVehicle().getPlateNumber()
                    viewModelOrderVehiclePlateNumber = viewModelOrderVehicle.getPlateNumber();
                }
                if (viewModelOrderServiceOptionType != null) {
                    // read viewModel.order.getValue().getServiceOptionType().getDescription()
                    viewModelOrderServiceOptionTypeDescription = viewModelOrderServiceOptionType.getDescription();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.priceDescription
                    viewModelTertiaryText = viewModel.getPriceDescription();
                }
                updateLiveDataRegistration(3, viewModelTertiaryText);


                // viewModelPriceDescription carries priceDescription's value.
                if (viewModelTertiaryText != null) {
                    // read viewModel.priceDescription.getValue()
                    viewModelPriceDescription = viewModelTertiaryText.getValue();
                }
            }
            // The value read here becomes titleView's text, despite the view's name.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeRemainingDescription
                    viewModelQuaternaryText = viewModel.getTimeRemainingDescription();
                }
                updateLiveDataRegistration(4, viewModelQuaternaryText);


                if (viewModelQuaternaryText != null) {
                    // read viewModel.timeRemainingDescription.getValue()
                    viewModelQuaternaryTextValue = viewModelQuaternaryText.getValue();
                }
            }
        }
        // All views are written after all reads, using the same masks, so each view changes only
        // when its own bit, the view model bit or the invalidate bit is set.
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelQuaternaryTextValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, viewModelPriceDescription);
        }
        // One order change rewrites four views at once: labelView, textView22, textView24 and
        // textView25.
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelOrderPickupInfoPoiName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView22, viewModelOrderVehiclePlateNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView24, viewModelOrderContactTel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView25, viewModelOrderServiceOptionTypeDescription);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView20, viewModelV);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView32, viewModelPayMode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.vehicleModel
        flag 1 (0x2L): viewModel.priceNotice
        flag 2 (0x4L): viewModel.order
        flag 3 (0x8L): viewModel.priceDescription
        flag 4 (0x10L): viewModel.timeRemainingDescription
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
