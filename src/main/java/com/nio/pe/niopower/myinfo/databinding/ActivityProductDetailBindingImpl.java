/*
 * Binds the product detail layout to a view model. The constructor maps the inflated views into an
 * 18-slot array, and every later change is recorded as a bit in mDirtyFlags before a rebind is
 * requested. setViewModel, invalidateAll and the LiveData callback in onChangeProductData each set
 * one bit. executeBindings takes and clears those bits under the lock, rereads the product order
 * from the view model's LiveData and writes six of its string fields into six TextViews.
 * Registering that LiveData as local field 0 in executeBindings is what routes its later value
 * changes back through onFieldChange.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.BR;
import com.nio.pe.niopower.myinfo.R;

public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 7–17 of the bindings array. Slots 0–6 hold the root container and
        // the six views whose text is bound; the constructor clears the tags on those seven views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 7);
        sViewsWithIds.put(R.id.sv_content, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.useable_coupon_container, 10);
        sViewsWithIds.put(R.id.tv_status_title, 11);
        sViewsWithIds.put(R.id.tv_status_line, 12);
        sViewsWithIds.put(R.id.product_image, 13);
        sViewsWithIds.put(R.id.tv_name_line, 14);
        sViewsWithIds.put(R.id.product_id_text, 15);
        sViewsWithIds.put(R.id.product_time_text, 16);
        sViewsWithIds.put(R.id.tv_time_line, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index 0–17 used by the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single LiveData registered
        // as field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ScrollView) bindings[8]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // Clears the tags on the bound views after mapBindings has used them to locate the views.
        this.detailText.setTag(null);
        this.productNameText.setTag(null);
        this.descriptionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionTitle.setTag(null);
        this.specText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets only the invalidateAll bit, replacing the all-ones initial value of mDirtyFlags, so
        // the first pass fills every bound text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.E == variableId) {
            setViewModel((com.nio.pe.niopower.myinfo.viewmodel.ActivityProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.myinfo.viewmodel.ActivityProductDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as changed. executeBindings then registers the
            // LiveData of the new model, or registers null when the model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.E);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the product LiveData registered in executeBindings, is observed; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProductData((androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.myinfo.service.response.ProductHistoryOrderResponse.ProductOrder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductData(androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.myinfo.service.response.ProductHistoryOrderResponse.ProductOrder> ProductData, int fieldId) {
        // Only a change with fieldId BR.a sets bit 0x1 and returns true; any other fieldId is
        // ignored.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the bind sets
        // fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusStrLiveDataProductDataStatusStr = null;
        com.nio.pe.niopower.myinfo.service.response.ProductHistoryOrderResponse.ProductOrder liveDataProductDataValue = null;
        androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.myinfo.service.response.ProductHistoryOrderResponse.ProductOrder> productData = null;
        java.lang.String productPriceStringLiveDataProductData = null;
        java.lang.String productPayStatusStrLiveDataProductData = null;
        com.nio.pe.niopower.myinfo.viewmodel.ActivityProductDetailViewModel viewModel = mViewModel;
        java.lang.String idLiveDataProductData = null;
        java.lang.String productNameLiveDataProductData = null;
        java.lang.String formatCreateTimeLiveDataProductData = null;

        // 0x7 covers all three flags, so any change rereads every field; a new order value sets
        // only 0x1, and 0x1 & 0x7 is non-zero. A null view model or a null value leaves all six
        // strings null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.productData
                    productData = viewModel.getProductOrderLiveData();
                }
                // Called even when productData is null, so a LiveData from a previous view model
                // stops being observed.
                updateLiveDataRegistration(0, productData);
                if (productData != null) {
                    // read viewModel.productData.value
                    liveDataProductDataValue = productData.getValue();
                }


                if (liveDataProductDataValue != null) {
                    // read viewModel.productData.value.statusStr
                    statusStrLiveDataProductDataStatusStr = liveDataProductDataValue.getStatusStr();
                    // read viewModel.productData.value.id
                    idLiveDataProductData = liveDataProductDataValue.getId();
                    // read viewModel.productData.value.productPayStatusStr
                    productPayStatusStrLiveDataProductData = liveDataProductDataValue.getProductPayStatusStr();
                    // read viewModel.productData.value.formatCreateTime
                    formatCreateTimeLiveDataProductData = liveDataProductDataValue.getFormatCreateTime();
                    // read viewModel.productData.value.productPriceString
                    productPriceStringLiveDataProductData = liveDataProductDataValue.getProductPriceString();
                    // read viewModel.productData.value.productName
                    productNameLiveDataProductData = liveDataProductDataValue.getProductName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The id goes to detailText, the product name to productNameText, the price string to
            // descriptionText, the status string to sectionTitle, the formatted create time to
            // specText and the pay status string to titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, idLiveDataProductData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, productNameLiveDataProductData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, productPriceStringLiveDataProductData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, statusStrLiveDataProductDataStatusStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specText, formatCreateTimeLiveDataProductData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, productPayStatusStrLiveDataProductData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.productData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
