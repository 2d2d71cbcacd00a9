/*
 * Connects the vehicle edit layout to a VehicleEditView.VehicleInfo. Model and plate number are
 * bound both ways, while the province description only flows from the object to the view.
 * setVehicleInfo and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then copies and clears those bits under the lock and pushes the three getter values into the
 * text fields; on a full rebind it also attaches text watchers. Those watchers drive the two
 * inverse listeners, which read edited text back into whatever object mVehicleInfo holds at that
 * moment.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.niopowerlibrary.BR;
import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.vehicle.VehicleEditView;

public class NiopowerVehicleEditViewBindingImpl extends NiopowerVehicleEditViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.province, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 is the model field: getModel writes it, and firstEditTextListener reads it back.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * Slot 2 shows the province description. It has no inverse listener, so typing here never
     * reaches the object.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener firstEditTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vehicleInfo.model
            String firstEditTextmodel = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            VehicleEditView.VehicleInfo vehicleInfo = mVehicleInfo;
            boolean vehicleInfoJavaLangObjectNull = false;

            vehicleInfoJavaLangObjectNull = (vehicleInfo) != (null);
            if (vehicleInfoJavaLangObjectNull) {
                vehicleInfo.setModel(((java.lang.String) (firstEditTextmodel)));
            }
        }
    };
    /**
     * Same pattern for seamlessCode: its text goes to setPlateNumber on the current vehicle info,
     * or nowhere when that is null.
     */
    private androidx.databinding.InverseBindingListener secondEditTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vehicleInfo.plateNumber
            String secondEditTextplateNumber = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(seamlessCode);
            // localize variables for thread safety
            VehicleEditView.VehicleInfo vehicleInfo = mVehicleInfo;
            boolean vehicleInfoJavaLangObjectNull = false;

            vehicleInfoJavaLangObjectNull = (vehicleInfo) != (null);
            if (vehicleInfoJavaLangObjectNull) {
                vehicleInfo.setPlateNumber(((java.lang.String) (secondEditTextplateNumber)));
            }
        }
    };

    // bit 0x1: vehicleInfo changed, bit 0x2: everything needs rebinding
    private long mDirtyFlags = -1;

    /**
     * Collects the five bindable views under root, then passes them to the private constructor.
     */
    public NiopowerVehicleEditViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[3] becomes seamlessCode and bindings[4] the province layout in the base class, and
     * slots 0 to 2 are kept here. invalidateAll at the end queues the first full bind.
     */
    private NiopowerVehicleEditViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.seamlessCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x2 alone is enough, because every mask tested in
                // executeBindings includes 0x2.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the vehicleInfo id is accepted; any other id changes nothing and returns false.
        if (BR.B == variableId) {
            setVehicleInfo((VehicleEditView.VehicleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicleInfo(@Nullable VehicleEditView.VehicleInfo VehicleInfo) {
        // Stores the reference as given. Bit 0x1 only refreshes the three texts on the next bind
        // and does not reattach watchers; a null argument sets all three fields from null values.
        this.mVehicleInfo = VehicleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.B);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so no observable fields are tracked and
        // every call reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // Copying and resetting inside the lock means a change that arrives during the bind sets
        // fresh bits and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehicleInfoModel = null;
        java.lang.String vehicleInfoProvinceDescription = null;
        java.lang.String vehicleInfoPlateNumber = null;
        // localize variables for thread safety
        VehicleEditView.VehicleInfo vehicleInfo = mVehicleInfo;

        // For example, after setVehicleInfo the flags are 0x1, and 0x1 & 0x3 is nonzero, so values
        // are read. With a null vehicleInfo the three locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vehicleInfo != null) {
                // read vehicleInfo.provinceDescription
                vehicleInfoProvinceDescription = vehicleInfo.getProvinceDescription();
                // read vehicleInfo.model
                vehicleInfoModel = vehicleInfo.getModel();
                // read vehicleInfo.plateNumber
                vehicleInfoPlateNumber = vehicleInfo.getPlateNumber();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vehicleInfoModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vehicleInfoProvinceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seamlessCode, vehicleInfoPlateNumber);
        }
        // Only a full rebind installs the watchers that feed the inverse listeners. After a plain
        // vehicleInfo change, 0x1 & 0x2 is 0, so this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstEditTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.seamlessCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondEditTextListener);
        }
    }
}
