/*
 * Connects the invoice application form's views to an InvoiceViewModel in both directions.
 * Thirteen LiveData properties of the view model are observed as local fields 0 to 12. A change to
 * one sets bit 1<<id in mDirtyFlags and requests a rebind; executeBindings then takes and clears
 * those bits and writes only the affected values into views. In the other direction, the
 * InverseBindingListener fields copy text edits and the radio-group choice back into the view
 * model's MutableLiveData. Bit 0x2000 marks a new view model and bit 0x4000 a full refresh; either
 * one rereads every property, but only 0x4000 also attaches the listeners.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.BR;
import com.nio.pe.niopower.commonbusiness.R;

public class ApplyinvoicefragmentBindingImpl extends ApplyinvoicefragmentBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Layout id to slot index in the 33-slot bindings array. Every index here must match the cast
     * of the same slot in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 17 to 32 hold views that are found by id and have no bound expression. Lower slots
        // hold the root and the views that expressions write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_type, 17);
        sViewsWithIds.put(R.id.enterprise, 18);
        sViewsWithIds.put(R.id.individual, 19);
        sViewsWithIds.put(R.id.invoice_name, 20);
        sViewsWithIds.put(R.id.invoice_name_label, 21);
        sViewsWithIds.put(R.id.invoice_number_label, 22);
        sViewsWithIds.put(R.id.invoice_amount, 23);
        sViewsWithIds.put(R.id.separator_line, 24);
        sViewsWithIds.put(R.id.contact_name_label, 25);
        sViewsWithIds.put(R.id.phone_number_label, 26);
        sViewsWithIds.put(R.id.region_label, 27);
        sViewsWithIds.put(R.id.address_label, 28);
        sViewsWithIds.put(R.id.email_label, 29);
        sViewsWithIds.put(R.id.button_layout, 30);
        sViewsWithIds.put(R.id.bottom, 31);
        sViewsWithIds.put(R.id.success_layout, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Has no public field and only displays viewModel.districtText; it has no listener writing
     * back.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Two-way bound to viewModel.taxCode through mboundView5androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView5;
    /**
     * Two-way bound to viewModel.name through mboundView8androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView8;
    // listeners
    private androidx.databinding.InverseBindingListener addressEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies addressEdit's current text into viewModel.address on each text change. It is
        // attached only when executeBindings sees bit 0x4000.
        @Override
        public void onChange() {
            // Inverse of viewModel.address.getValue()
            //         is viewModel.address.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressEdit);
            // viewModel.address
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel viewModel = mViewModel;
            // viewModel.address != null
            boolean viewModelAddressJavaLangObjectNull = false;



            // mViewModel was read once into a local, so the null test and the getAddress call see
            // the same instance even if setViewModel runs meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Each call fetches the LiveData again rather than keeping it, so swapping the
                // view model redirects edits at once.
                viewModelAddress = viewModel.getAddress();

                // With no view model or a null address LiveData, the typed text is dropped and the
                // view model is left unchanged.
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {




                    // setValue reaches the observer registered under field 8, which sets bit
                    // 0x100, and the next pass writes this same string back into addressEdit.
                    viewModelAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies amountEdit's text into viewModel.phoneNumber, the same property that executeBindings
     * shows in amountEdit under bit 0x6004. Edits go nowhere while the view model or that LiveData
     * is null.
     */
    private androidx.databinding.InverseBindingListener amountEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountEdit);
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;
            // viewModel
            com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {


                    viewModelPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies remarkEdit's text into viewModel.title. The same view also takes its hint from
     * viewModel.titleHint, and that value is only read, never written back.
     */
    private androidx.databinding.InverseBindingListener remarkEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title.getValue()
            //         is viewModel.title.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarkEdit);
            // viewModel
            com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel viewModel = mViewModel;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.title
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitle = viewModel.getTitle();

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {


                    viewModelTitle.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies emailEdit's text into viewModel.email. Edits are discarded when either the view model
     * or its email LiveData is null.
     */
    private androidx.databinding.InverseBindingListener emailEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEdit);
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel viewModel = mViewModel;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {


                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the id of the checked radio button into viewModel.titleTypeId whenever
     * typeRadioGroup's checked state changes.
     */
    private androidx.databinding.InverseBindingListener typeRadioGroupCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.titleTypeId.getValue()
            //         is viewModel.titleTypeId.setValue((int) callbackArg_0)
            int callbackArg_0 = typeRadioGroup.getCheckedRadioButtonId();
            // viewModel.titleTypeId
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTitleTypeId = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel viewModel = mViewModel;
            // viewModel.titleTypeId != null
            boolean viewModelTitleTypeIdJavaLangObjectNull = false;


            // getCheckedRadioButtonId returns -1 when no button is checked, so -1 is stored in
            // that case.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTitleTypeId = viewModel.getTitleTypeId();

                viewModelTitleTypeIdJavaLangObjectNull = (viewModelTitleTypeId) != (null);
                if (viewModelTitleTypeIdJavaLangObjectNull) {




                    // The int is boxed into an Integer for the LiveData. executeBindings unboxes
                    // it again with safeUnbox, so a null value comes back as 0.
                    viewModelTitleTypeId.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView5's text into viewModel.taxCode, which executeBindings also writes into
     * this view when bit 0x800 is set.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.taxCode.getValue()
            //         is viewModel.taxCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // viewModel
            com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel viewModel = mViewModel;
            // viewModel.taxCode != null
            boolean viewModelTaxCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.taxCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTaxCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTaxCode = viewModel.getTaxCode();

                viewModelTaxCodeJavaLangObjectNull = (viewModelTaxCode) != (null);
                if (viewModelTaxCodeJavaLangObjectNull) {


                    viewModelTaxCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView8's text into viewModel.name, which executeBindings also writes into this
     * view when bit 0x20 is set.
     */
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel viewModel = mViewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {



                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree from root and fills an array of 33 slots, using
     * sViewsWithIds for slots 17 to 32.
     */
    public ApplyinvoicefragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Takes apart the bindings array into typed views. Index order must stay in step with
     * sViewsWithIds and the layout, or a cast fails.
     */
    private ApplyinvoicefragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the count of observed local fields, ids 0 to 12, which onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 13
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceListView) bindings[23]
            , (com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceMoreInfoView) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[24]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[32])
            );
        // Clears the tags that mapBindings used to locate bound views, so those views carry no
        // leftover tag.
        this.topLayout.setTag(null);
        this.addressEdit.setTag(null);
        this.middleLayout.setTag(null);
        this.amountEdit.setTag(null);
        this.remarkEdit.setTag(null);
        this.bottomLayout.setTag(null);
        this.emailEdit.setTag(null);
        this.moreInfoView.setTag(null);
        this.businessLayout.setTag(null);
        this.typeRadioGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.sectionText.setTag(null);
        this.extraLayout.setTag(null);
        this.actionLayout.setTag(null);
        // Lets the stubbed layout, once inflated, be tied to this binding, so its own bindings run
        // at the end of executeBindings.
        this.viewStub.setContainingBinding(this);
        // Marks the root view as owned by this binding.
        setRootTag(root);
        // Resets the starting all-ones mask to 0x4000 alone, so the first pass both reads every
        // property and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, drops any pending bits. 0x4000 is part of every mask tested
                // in executeBindings, so no work is lost.
                mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that executeBindings uses to take and clear it.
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
        // Only BR.viewModel is accepted. Any other id returns false and leaves state untouched,
        // while a non-InvoiceViewModel value for this id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel ViewModel) {
        // The field is assigned outside the lock; executeBindings copies it into a local once per
        // pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 is in every per-property mask, so the next pass rereads and re-registers
            // all 13 LiveData of the new model. It does not reattach listeners, because that needs
            // 0x4000.
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding's own viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration, so case N handles the
        // LiveData registered under N. For example, email is 0 and titleTypeId is 12.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsBusiness((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsElectronic((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTitleHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsPaper((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelInvoiceTypeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelDistrictText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelTaxCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelTitleTypeId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // Unknown ids report no change, so no rebind follows.
        return false;
    }
    /**
     * Like every handler below, it sets the single bit 1<<id for its field, here 0x1. It returns
     * true only for BR._all, which is how a LiveData change is reported.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * isBusiness sets 0x2, and executeBindings turns its Boolean into the visibility of
     * moreInfoView and businessLayout.
     */
    private boolean onChangeViewModelIsBusiness(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsBusiness, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsElectronic(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsElectronic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleHint(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitleHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPaper(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPaper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInvoiceTypeTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceTypeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistrictText(androidx.lifecycle.LiveData<java.lang.String> ViewModelDistrictText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTaxCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTaxCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 sits in mask 0x7000, which also holds 0x2000 and 0x4000, so the radio group is
     * refreshed on a title type change, a new view model or a full refresh.
     */
    private boolean onChangeViewModelTitleTypeId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTitleTypeId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the pending bits and zeroes the field under the lock. Changes arriving during this
        // pass set fresh bits and cause another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGetValue = null;
        int viewModelIsBusinessViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsBusiness = null;
        // Read once, so every property in this pass comes from the same view model instance even
        // if setViewModel runs concurrently.
        com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsBusinessGetValue = null;
        boolean safeUnboxViewModelIsBusinessGetValue = false;
        java.lang.String viewModelPhoneNumberGetValue = null;
        int viewModelIsElectronicViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleHint = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsElectronic = null;
        java.lang.String viewModelTitleHintGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPaper = null;
        int viewModelIsPaperViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsPaperGetValue = null;
        boolean safeUnboxViewModelIsPaperGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        int viewModelTitleTypeIdGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInvoiceTypeTitle = null;
        java.lang.Boolean viewModelIsElectronicGetValue = null;
        boolean safeUnboxViewModelIsElectronicGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAddressGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelDistrictTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDistrictText = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTaxCode = null;
        java.lang.String viewModelInvoiceTypeTitleGetValue = null;
        java.lang.String viewModelTaxCodeGetValue = null;
        java.lang.Integer viewModelTitleTypeIdGetValueJavaLangInteger = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTitleTypeId = null;

        // 0x7fff covers bits 0 to 14, meaning the thirteen fields, the view model and full
        // refresh. Without any of them, no property is read.
        if ((dirtyFlags & 0x7fffL) != 0) {



                // Each mask is the field's bit plus 0x2000 and 0x4000. For example, 0x6001 lets
                // the email block run for an email change, a new view model or a full refresh.
                if ((dirtyFlags & 0x6001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        // Moves the field-0 observer onto the current email LiveData. A null value
                        // drops the observer, so an old view model stops triggering rebinds.
                        updateLiveDataRegistration(0, viewModelEmail);


                        // A null LiveData leaves the text null, and the later setText then puts
                        // null text into emailEdit.
                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailGetValue = viewModelEmail.getValue();
                        }
                }
                // isBusiness is read-only LiveData, so nothing writes back into it from the views.
                if ((dirtyFlags & 0x6002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isBusiness
                            viewModelIsBusiness = viewModel.isBusiness();
                        }
                        updateLiveDataRegistration(1, viewModelIsBusiness);


                        if (viewModelIsBusiness != null) {
                            // read viewModel.isBusiness.getValue()
                            viewModelIsBusinessGetValue = viewModelIsBusiness.getValue();
                        }


                        // read safeUnbox(viewModel.isBusiness.getValue())
                        safeUnboxViewModelIsBusinessGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBusinessGetValue);
                        if((dirtyFlags & 0x6002L) != 0) {
                            if(safeUnboxViewModelIsBusinessGetValue) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                        // read viewModel.isBusiness.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsBusinessViewVISIBLEViewGONE = ((safeUnboxViewModelIsBusinessGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // phoneNumber's value is the text later set on amountEdit.
                if ((dirtyFlags & 0x6004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phoneNumber
                            viewModelPhoneNumber = viewModel.getPhoneNumber();
                        }
                        updateLiveDataRegistration(2, viewModelPhoneNumber);


                        if (viewModelPhoneNumber != null) {
                            // read viewModel.phoneNumber.getValue()
                            viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                        }
                }
                // isElectronic drives only bottomLayout; false or null gives GONE.
                if ((dirtyFlags & 0x6008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isElectronic
                            viewModelIsElectronic = viewModel.isElectronic();
                        }
                        updateLiveDataRegistration(3, viewModelIsElectronic);


                        if (viewModelIsElectronic != null) {
                            // read viewModel.isElectronic.getValue()
                            viewModelIsElectronicGetValue = viewModelIsElectronic.getValue();
                        }


                        // read safeUnbox(viewModel.isElectronic.getValue())
                        safeUnboxViewModelIsElectronicGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsElectronicGetValue);
                        if((dirtyFlags & 0x6008L) != 0) {
                            if(safeUnboxViewModelIsElectronicGetValue) {
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                            }
                        }
                        // read (viewModel.isElectronic.getValue()) ? (View.VISIBLE) : (View.GONE)
                        viewModelIsElectronicViewVISIBLEViewGONE = ((safeUnboxViewModelIsElectronicGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // titleHint feeds the hint of remarkEdit, separately from its text.
                if ((dirtyFlags & 0x6010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleHint
                            viewModelTitleHint = viewModel.getTitleHint();
                        }
                        updateLiveDataRegistration(4, viewModelTitleHint);


                        if (viewModelTitleHint != null) {
                            // read viewModel.titleHint.getValue()
                            viewModelTitleHintGetValue = viewModelTitleHint.getValue();
                        }
                }
                if ((dirtyFlags & 0x6020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                        updateLiveDataRegistration(5, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.getValue()
                            viewModelNameGetValue = viewModelName.getValue();
                        }
                }
                // isPaper drives the visibility of four views, topLayout, middleLayout,
                // extraLayout and actionLayout, all at once.
                if ((dirtyFlags & 0x6040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isPaper
                            viewModelIsPaper = viewModel.isPaper();
                        }
                        updateLiveDataRegistration(6, viewModelIsPaper);


                        if (viewModelIsPaper != null) {
                            // read viewModel.isPaper.getValue()
                            viewModelIsPaperGetValue = viewModelIsPaper.getValue();
                        }


                        // read safeUnbox(viewModel.isPaper.getValue())
                        safeUnboxViewModelIsPaperGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPaperGetValue);
                        if((dirtyFlags & 0x6040L) != 0) {
                            if(safeUnboxViewModelIsPaperGetValue) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }
                        // read viewModel.isPaper.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsPaperViewVISIBLEViewGONE = ((safeUnboxViewModelIsPaperGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // invoiceTypeTitle is shown in sectionText.
                if ((dirtyFlags & 0x6080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.invoiceTypeTitle
                            viewModelInvoiceTypeTitle = viewModel.getInvoiceTypeTitle();
                        }
                        updateLiveDataRegistration(7, viewModelInvoiceTypeTitle);


                        if (viewModelInvoiceTypeTitle != null) {
                            // read viewModel.invoiceTypeTitle.getValue()
                            viewModelInvoiceTypeTitleGetValue = viewModelInvoiceTypeTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x6100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.address
                            viewModelAddress = viewModel.getAddress();
                        }
                        updateLiveDataRegistration(8, viewModelAddress);


                        if (viewModelAddress != null) {
                            // read viewModel.address.getValue()
                            viewModelAddressGetValue = viewModelAddress.getValue();
                        }
                }
                // title is the text of remarkEdit, which remarkEditandroidTextAttrChanged writes
                // back.
                if ((dirtyFlags & 0x6200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateLiveDataRegistration(9, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGetValue = viewModelTitle.getValue();
                        }
                }
                // districtText is shown in mboundView12.
                if ((dirtyFlags & 0x6400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.districtText
                            viewModelDistrictText = viewModel.getDistrictText();
                        }
                        updateLiveDataRegistration(10, viewModelDistrictText);


                        if (viewModelDistrictText != null) {
                            // read viewModel.districtText.getValue()
                            viewModelDistrictTextGetValue = viewModelDistrictText.getValue();
                        }
                }
                if ((dirtyFlags & 0x6800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.taxCode
                            viewModelTaxCode = viewModel.getTaxCode();
                        }
                        updateLiveDataRegistration(11, viewModelTaxCode);


                        if (viewModelTaxCode != null) {
                            // read viewModel.taxCode.getValue()
                            viewModelTaxCodeGetValue = viewModelTaxCode.getValue();
                        }
                }
                // titleTypeId holds the id of the radio button to check in typeRadioGroup.
                if ((dirtyFlags & 0x7000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleTypeId
                            viewModelTitleTypeId = viewModel.getTitleTypeId();
                        }
                        updateLiveDataRegistration(12, viewModelTitleTypeId);


                        if (viewModelTitleTypeId != null) {
                            // read viewModel.titleTypeId.getValue()
                            viewModelTitleTypeIdGetValueJavaLangInteger = viewModelTitleTypeId.getValue();
                        }


                        // read safeUnbox(viewModel.titleTypeId.getValue())
                        viewModelTitleTypeIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleTypeIdGetValueJavaLangInteger);
                }
        }
        // Each view write below uses the same mask as the read block above it, so a value is only
        // applied when it was freshly read in this pass.
        if ((dirtyFlags & 0x6040L) != 0) {

                this.topLayout.setVisibility(viewModelIsPaperViewVISIBLEViewGONE);
                this.middleLayout.setVisibility(viewModelIsPaperViewVISIBLEViewGONE);
                this.extraLayout.setVisibility(viewModelIsPaperViewVISIBLEViewGONE);
                this.actionLayout.setVisibility(viewModelIsPaperViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, viewModelAddressGetValue);
        }
        // Only a full refresh, bit 0x4000, attaches the listeners. setViewModel alone does not,
        // but the listeners read mViewModel on every call, so they already follow a new model.
        if ((dirtyFlags & 0x4000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, null, null, null, addressEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEdit, null, null, null, amountEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkEdit, null, null, null, remarkEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, emailEditandroidTextAttrChanged);
            // Leaves the checked-change callback null and passes only the inverse listener that
            // updates titleTypeId.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.typeRadioGroup, null, typeRadioGroupCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, null, null, null, mboundView8androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountEdit, viewModelPhoneNumberGetValue);
        }
        // The hint and the text of remarkEdit come from different properties, under bits 0x10 and
        // 0x200, and refresh independently.
        if ((dirtyFlags & 0x6010L) != 0) {

            this.remarkEdit.setHint(viewModelTitleHintGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            this.bottomLayout.setVisibility(viewModelIsElectronicViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // moreInfoView and businessLayout share one visibility value and always show or hide
            // together.
            this.moreInfoView.setVisibility(viewModelIsBusinessViewVISIBLEViewGONE);
            this.businessLayout.setVisibility(viewModelIsBusinessViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            // viewModelTitleTypeIdGetValue is 0 when titleTypeId is null or the view model is
            // missing.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.typeRadioGroup, viewModelTitleTypeIdGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelDistrictTextGetValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTaxCodeGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionText, viewModelInvoiceTypeTitleGetValue);
        }
        // The stub's binding exists only after inflation. Until then there is nothing to run, and
        // afterwards it runs in the same pass as this binding.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.isBusiness
        flag 2 (0x4L): viewModel.phoneNumber
        flag 3 (0x8L): viewModel.isElectronic
        flag 4 (0x10L): viewModel.titleHint
        flag 5 (0x20L): viewModel.name
        flag 6 (0x40L): viewModel.isPaper
        flag 7 (0x80L): viewModel.invoiceTypeTitle
        flag 8 (0x100L): viewModel.address
        flag 9 (0x200L): viewModel.title
        flag 10 (0x400L): viewModel.districtText
        flag 11 (0x800L): viewModel.taxCode
        flag 12 (0x1000L): viewModel.titleTypeId
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
        flag 15 (0x8000L): viewModel.isPaper.getValue() ? View.VISIBLE : View.GONE, false branch
        flag 16 (0x10000L): viewModel.isPaper.getValue() ? View.VISIBLE : View.GONE, true branch
        flag 17 (0x20000L): viewModel.isBusiness.getValue() ? View.VISIBLE : View.GONE, false branch
        flag 18 (0x40000L): viewModel.isBusiness.getValue() ? View.VISIBLE : View.GONE, true branch
        flag 19 (0x80000L): viewModel.isElectronic.getValue() ? View.VISIBLE : View.GONE, false branch
        flag 20 (0x100000L): viewModel.isElectronic.getValue() ? View.VISIBLE : View.GONE, true branch
    flag mapping end*/
}
