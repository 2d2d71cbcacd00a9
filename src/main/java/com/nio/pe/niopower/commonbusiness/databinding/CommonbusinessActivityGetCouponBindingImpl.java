/*
 * Connects the coupon input to the view model: a text watcher added in the constructor copies
 * every finished edit into couponCodeLiveData, and setVariable and setViewModel route the
 * viewModel variable into the base class field. No binding expressions run, so rebinds and field
 * changes do no work, and the watcher is the only link between the input and the view model.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nio.pe.niopower.commonbusiness.BR;
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.GetCouponViewModel;

/**
 * Writes what is typed into the code input back to viewModel.couponCodeLiveData.
 */
public class CommonbusinessActivityGetCouponBindingImpl extends CommonbusinessActivityGetCouponBinding {
    public CommonbusinessActivityGetCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields means no observable is tracked, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        couponCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field at edit time, so edits made before a view model is set, or after
                // it is set to null, are dropped.
                GetCouponViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getCouponCodeLiveData().setValue(s.toString());
                }
            }
        });
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted; any other id returns false to tell the caller the
        // variable is not in this layout.
        if (BR.viewModel == variableId) {
            setViewModel((GetCouponViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GetCouponViewModel viewModel) {
        this.mViewModel = viewModel;
        // Tells listeners of the bindable viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
