/*
 * Binds an OrderDetailViewModel's LiveData values onto the order detail views, using a bitmask of
 * dirty flags so that only changed parts are redone. The constructor maps the layout into a
 * 35-slot array, casts the slots into the base class's view fields and calls invalidateAll to
 * force a full first bind. Each LiveData is observed in one of seven local field slots. A change
 * reaches onFieldChange, sets that slot's bit and requests a rebind; executeBindings then
 * snapshots and clears the mask under the lock, reads the values and writes only the views whose
 * bits are set.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper;
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption;
import com.nio.pe.niopower.coremodel.order.OneClickPowerOrder;
import com.nio.pe.niopower.coremodel.vehicle.Vehicle;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;
import com.nio.pe.niopower.oneclickpower.BR;
import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.viewmodel.OrderDetailViewModel;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public class NiopowerActivityOrderDetailBindingImpl extends NiopowerActivityOrderDetailBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 13 to 34 for views referenced by id only; slots 0 to 12 are the
     * root and the views carrying binding expressions, which are found by tag instead. These slot
     * numbers must match the indexes read in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.navigation_bar, 13);
        sViewsWithIds.put(R.id.sv_container, 14);
        sViewsWithIds.put(R.id.container, 15);
        sViewsWithIds.put(R.id.mapView, 16);
        sViewsWithIds.put(R.id.ll_progress, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
        sViewsWithIds.put(R.id.view7, 19);
        sViewsWithIds.put(R.id.cl_order_info, 20);
        sViewsWithIds.put(R.id.textView10, 21);
        sViewsWithIds.put(R.id.iv_call_fellow, 22);
        sViewsWithIds.put(R.id.view8, 23);
        sViewsWithIds.put(R.id.textView12, 24);
        sViewsWithIds.put(R.id.order, 25);
        sViewsWithIds.put(R.id.tv_resource_type_label, 26);
        sViewsWithIds.put(R.id.textView20, 27);
        sViewsWithIds.put(R.id.textView18, 28);
        sViewsWithIds.put(R.id.textView16, 29);
        sViewsWithIds.put(R.id.textView14, 30);
        sViewsWithIds.put(R.id.tv_vehicle_location_label, 31);
        sViewsWithIds.put(R.id.electronic_fee, 32);
        sViewsWithIds.put(R.id.textView24, 33);
        sViewsWithIds.put(R.id.npl_loading, 34);
    }

    /**
     * Root of the layout at slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public NiopowerActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // 35 is the total slot count: the root, twelve bound views and twenty-two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private NiopowerActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings
    ) {
        // 7 reserves one local field slot per observed LiveData, matching ids 0 to 6 in
        // onFieldChange. The casts depend on slot order, for example slot 2 is the avatar and slot
        // 20 the order info layout, so any layout change that moves ids must be matched here.
        super(bindingComponent, root, 7
                , (AvatarImageView) bindings[2]
                , (ConstraintLayout) bindings[20]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[15]
                , (TextView) bindings[32]
                , (ImageView) bindings[22]
                , (LinearLayout) bindings[17]
                , (TextureMapView) bindings[16]
                , (CommonNavigationBarView) bindings[13]
                , (NioPowerLoadingView) bindings[34]
                , (ConstraintLayout) bindings[25]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[18]
                , (ScrollView) bindings[14]
                , (TextView) bindings[21]
                , (TextView) bindings[3]
                , (TextView) bindings[24]
                , (TextView) bindings[12]
                , (TextView) bindings[30]
                , (TextView) bindings[11]
                , (TextView) bindings[29]
                , (TextView) bindings[10]
                , (TextView) bindings[28]
                , (TextView) bindings[9]
                , (TextView) bindings[27]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[33]
                , (TextView) bindings[7]
                , (TextView) bindings[26]
                , (TextView) bindings[31]
                , (View) bindings[19]
                , (View) bindings[23]
        );
        // Clears the tags that mapBindings used to find the bound views, so they no longer carry
        // binding markers.
        this.avatarView.setTag(null);
        this.hintView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.staffNameView.setTag(null);
        this.poiNameView.setTag(null);
        this.statusTextView.setTag(null);
        this.plateNumberView.setTag(null);
        this.contactView.setTag(null);
        this.orderIdView.setTag(null);
        this.priceView.setTag(null);
        this.timeView.setTag(null);
        this.serviceDescView.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come last, because it schedules the first executeBindings, which reads the view
        // fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than ORing into it; bit 0x100 alone is enough because every
            // update block in executeBindings tests it. This also overwrites the all-ones field
            // initializer during construction.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so this binding's own mask is the only source of
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OrderDetailViewModel viewModel = this.viewModel;
        String viewModelStatusText = null;
        String viewModelPriceText = null;
        OneClickPowerOrder viewModelOrder = null;
        String viewModelTimeText = null;
        Boolean viewModelOrderMoreStep = null;
        String viewModelPriceDescription = null;
        String viewModelAvatar = null;
        String orderOrderId = null;
        String orderContactTel = null;
        String staffInfoName = null;
        String pickupInfoPoiName = null;
        String vehiclePlateNumber = null;
        String serviceOptionTypeDescription = null;
        boolean orderContactTelNull = false;
        boolean staffInfoNameNull = false;

        // 0x1ff covers the seven LiveData bits, the view-model bit 0x80 and the invalidate bit
        // 0x100; the higher bits are only set locally below. Each block tests 0x180 plus its own
        // bit. For example, a status text change (0x1) gives 0x1 & 0x181 != 0 and runs the status
        // block, while 0x1 & 0x184 == 0 skips the order block.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> statusTextData = viewModel != null ? viewModel.getStatusText() : null;
                // Called even when the model is null, so the slot's previous LiveData is
                // unregistered rather than left observed.
                updateLiveDataRegistration(0, statusTextData);
                if (statusTextData != null) {
                    viewModelStatusText = statusTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // Slot 1 observes getPayMoney, and its value is what ends up in priceView.
                LiveData<String> priceTextData = viewModel != null ? viewModel.getPayMoney() : null;
                updateLiveDataRegistration(1, priceTextData);
                if (priceTextData != null) {
                    viewModelPriceText = priceTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<OneClickPowerOrder> orderData = viewModel != null ? viewModel.getOrder() : null;
                updateLiveDataRegistration(2, orderData);
                if (orderData != null) {
                    viewModelOrder = orderData.getValue();
                }

                // Each nested object is null-checked, so a missing order, staff info, pickup info,
                // vehicle or service type leaves its text null instead of throwing.
                OneClickPowerOrder.StaffInfo viewModelOrderStaffInfo = null;
                OneClickPowerOrder.PickupInfo viewModelOrderPickupInfo = null;
                Vehicle viewModelOrderVehicle = null;
                ServiceOption.ServiceOptionType viewModelOrderServiceOptionType = null;
                if (viewModelOrder != null) {
                    orderOrderId = viewModelOrder.getOrderId();
                    viewModelOrderStaffInfo = viewModelOrder.getStaffInfo();
                    viewModelOrderPickupInfo = viewModelOrder.getPickupInfo();
                    viewModelOrderVehicle = viewModelOrder.getVehicle();
                    orderContactTel = viewModelOrder.getContactTel();
                    viewModelOrderServiceOptionType = viewModelOrder.getServiceOptionType();
                }
                if (viewModelOrderStaffInfo != null) {
                    staffInfoName = viewModelOrderStaffInfo.getName();
                }
                if (viewModelOrderPickupInfo != null) {
                    pickupInfoPoiName = viewModelOrderPickupInfo.getPoiName();
                }
                if (viewModelOrderVehicle != null) {
                    vehiclePlateNumber = viewModelOrderVehicle.getPlateNumber();
                }

                // These local bits only record which source feeds the contact view; they are never
                // written back to mDirtyFlags.
                orderContactTelNull = orderContactTel == null;
                if (orderContactTelNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }

                if (viewModelOrderServiceOptionType != null) {
                    serviceOptionTypeDescription = viewModelOrderServiceOptionType.getDescription();
                }

                staffInfoNameNull = staffInfoName == null;
                if (staffInfoNameNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<String> timeTextData = viewModel != null ? viewModel.getTimeText() : null;
                updateLiveDataRegistration(3, timeTextData);
                if (timeTextData != null) {
                    viewModelTimeText = timeTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Boolean> orderMoreStepData = viewModel != null ? viewModel.getOrderMoreStep() : null;
                updateLiveDataRegistration(4, orderMoreStepData);
                if (orderMoreStepData != null) {
                    viewModelOrderMoreStep = orderMoreStepData.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<String> priceDescriptionData = viewModel != null ? viewModel.getPriceDescription() : null;
                updateLiveDataRegistration(5, priceDescriptionData);
                if (priceDescriptionData != null) {
                    viewModelPriceDescription = priceDescriptionData.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<String> avatarData = viewModel != null ? viewModel.getAvatar() : null;
                updateLiveDataRegistration(6, avatarData);
                if (avatarData != null) {
                    viewModelAvatar = avatarData.getValue();
                }
            }
        }

        // contact is only read when the order has no contact phone
        String orderContact = null;
        // 0x400 is set only in the order block when contactTel is null, so getContact is read only
        // then; for example, contactTel null with getContact returning a name shows that name.
        if ((dirtyFlags & 0x400L) != 0 && viewModelOrder != null) {
            orderContact = viewModelOrder.getContact();
        }
        String staffNameText = null;
        if ((dirtyFlags & 0x184L) != 0) {
            // placeholder label when no staff name is known
            staffNameText = staffInfoNameNull ? "\u52a0\u7535\u4e13\u5458" : staffInfoName;
            // A non-null contactTel wins over getContact; for example, contactTel "123" shows
            // "123" whatever getContact holds.
            if (!orderContactTelNull) {
                orderContact = orderContactTel;
            }
        } else {
            // Outside an order update the contact view is not written, so this value goes unused.
            orderContact = null;
        }

        // All six order-derived texts are written together because they all come from the single
        // order LiveData.
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.staffNameView, staffNameText);
            TextViewBindingAdapter.setText(this.poiNameView, pickupInfoPoiName);
            TextViewBindingAdapter.setText(this.plateNumberView, vehiclePlateNumber);
            TextViewBindingAdapter.setText(this.contactView, orderContact);
            TextViewBindingAdapter.setText(this.orderIdView, orderOrderId);
            TextViewBindingAdapter.setText(this.serviceDescView, serviceOptionTypeDescription);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Passes the URL through even when null, as happens after the model is cleared.
            this.avatarView.setUrl(viewModelAvatar);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The Boolean may be null while the LiveData has no value yet, and it is passed on
            // unchanged.
            BindingAdapterHelper.setViewRemoved(this.hintView, viewModelOrderMoreStep);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelPriceDescription);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.statusTextView, viewModelStatusText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, viewModelPriceText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, viewModelTimeText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false, so the
        // caller can tell that nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x80 is part of every block's mask, so a new model makes the next pass re-read
            // and re-register all seven LiveData.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding object itself, which is separate from rebinding the
        // views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; unknown
     * ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPriceText((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelOrder((LiveData<OneClickPowerOrder>) object, fieldId);
            case 3 :
                return onChangeViewModelTimeText((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelOrderMoreStep((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPriceDescription((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelAvatar((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(LiveData<String> ViewModelStatusText, int fieldId) {
        // Only a whole-object change (BR._all) counts; returning true tells the base class to
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceText(LiveData<String> ViewModelPriceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the order block, which refreshes all six order-derived views at once.
     */
    private boolean onChangeViewModelOrder(LiveData<OneClickPowerOrder> ViewModelOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeText(LiveData<String> ViewModelTimeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderMoreStep(LiveData<Boolean> ViewModelOrderMoreStep, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceDescription(LiveData<String> ViewModelPriceDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(LiveData<String> ViewModelAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statusText
        flag 1 (0x2L): viewModel.priceText
        flag 2 (0x4L): viewModel.order
        flag 3 (0x8L): viewModel.timeText
        flag 4 (0x10L): viewModel.orderMoreStep
        flag 5 (0x20L): viewModel.priceDescription
        flag 6 (0x40L): viewModel.avatar
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.order.contactTel != null
        flag 10 (0x400L): viewModel.order.contactTel == null
        flag 11 (0x800L): viewModel.order.staffInfo.name != null
        flag 12 (0x1000L): viewModel.order.staffInfo.name == null
    flag mapping end*/
}
