/*
 * Implements the invoice detail binding. It locates the layout's views, watches thirteen LiveData
 * values of InvoiceDetailFragmentViewModel and copies them into text views or row visibility.
 * Every trigger only ORs a bit into mDirtyFlags and asks for a rebind: setViewModel sets 0x2000,
 * invalidateAll sets 0x4000, and each LiveData change sets its own bit, from 0x1 to 0x1000,
 * through onFieldChange. executeBindings then takes and clears those bits under the object's lock.
 * It re-reads just the LiveData whose own bit or a shared bit is set, re-registers observers for
 * them and writes the matching views.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.BR;
import com.nio.pe.niopower.commonbusiness.R;

/**
 * Concrete type behind InvoicedetailfragmentBinding; built with the inflated root view and the
 * component, it supplies the views to the base constructor and holds the dirty-bit state.
 */
public class InvoicedetailfragmentBindingImpl extends InvoicedetailfragmentBinding {

    /**
     * The layout maps no included layouts, so this stays null when passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * mapBindings puts the view with each listed id into the given slot of the bindings array.
     * Slots 1 to 17 hold the views that executeBindings writes and slot 0 the root. Slots 18 to 29
     * are filled from this table and are only exposed as fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_type, 18);
        sViewsWithIds.put(R.id.title_name, 19);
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
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * These views are written by executeBindings but, unlike the base class fields, are not
     * exposed to callers.
     */
    @NonNull
    private final android.widget.TextView phoneNumberView;
    @NonNull
    private final android.widget.TextView provinceCityDistrictView;
    @NonNull
    private final android.widget.TextView addressView;
    @NonNull
    private final android.widget.TextView emailAddressView;
    @NonNull
    private final android.widget.TextView invoiceTitleView;
    @NonNull
    private final android.widget.TextView invoiceTaxCodeView;
    @NonNull
    private final android.widget.TextView userNameView;

    /**
     * mapBindings walks the hierarchy under root and returns an array of 30 slots, one per index
     * used in sViewsWithIds and in the casts below.
     */
    public InvoicedetailfragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the array as a parameter so it can be computed inside the this(...) call, before any
     * field is assigned.
     */
    private InvoicedetailfragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 matches the LiveData slots 0 to 12 used by updateLiveDataRegistration and
        // onFieldChange. Each cast must match the view type found at that slot, or it throws
        // ClassCastException.
        super(bindingComponent, root, 13
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceListView) bindings[23]
            , (com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceMoreInfoView) bindings[7]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tag of every view in slots 0 to 17 once it has been mapped; the views in
        // slots 18 to 29 are left as they are.
        this.companyRow.setTag(null);
        this.invoiceNameRow.setTag(null);
        this.phoneRow.setTag(null);
        this.moreInfoView.setTag(null);
        this.moreInfoRow.setTag(null);
        this.invoiceTypeValue.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneNumberView = (android.widget.TextView) bindings[11];
        this.phoneNumberView.setTag(null);
        this.provinceCityDistrictView = (android.widget.TextView) bindings[13];
        this.provinceCityDistrictView.setTag(null);
        this.addressView = (android.widget.TextView) bindings[15];
        this.addressView.setTag(null);
        this.emailAddressView = (android.widget.TextView) bindings[17];
        this.emailAddressView.setTag(null);
        this.invoiceTitleView = (android.widget.TextView) bindings[4];
        this.invoiceTitleView.setTag(null);
        this.invoiceTaxCodeView = (android.widget.TextView) bindings[6];
        this.invoiceTaxCodeView.setTag(null);
        this.userNameView = (android.widget.TextView) bindings[9];
        this.userNameView.setTag(null);
        this.emailValue.setTag(null);
        this.amountValue.setTag(null);
        this.regionRow.setTag(null);
        this.addressRow.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just the invalidateAll bit, so
        // the first pass reads every value even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is part of every mask tested in executeBindings (0x6001, 0x6002 up to
                // 0x7000), so the next pass re-reads and rewrites everything. Plain assignment
                // drops bits already pending, which this bit covers anyway.
                mDirtyFlags = 0x4000L;
        }
        // Called after the flag is set under the lock, so the pass it schedules sees the new bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is judged from mDirtyFlags alone: true from construction until the
            // first executeBindings clears the flags, and again after any trigger.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns true only for BR.viewModel, the layout's single variable; any other id is ignored
     * and returns false. A non-null object of another type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceDetailFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceDetailFragmentViewModel ViewModel) {
        // Stored before the flag is set, so the pass that follows reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2000 is in every mask, so a new model makes the next pass fetch all thirteen
            // LiveData again and move each observer from the old model's LiveData to the new
            // one's.
            mDirtyFlags |= 0x2000L;
        }
        // Tells listeners attached to this binding that viewModel changed; this is separate from
        // updating the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches by the slot number given to updateLiveDataRegistration in executeBindings, so
     * case n must handle the LiveData registered at slot n; unknown slots return false. A true
     * result makes the base class request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInvoiceTitleTypeIsBusinessChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onPhoneNumberChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onInvoiceTypeIsElectronicChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onInvoiceDetailTitleNoticeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onUserNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onInvoiceTypeIsPagerChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onAddressChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onInvoiceTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onProvinceCityDistrictChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onInvoiceTaxCodeChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onInvoiceDetailTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onInvoiceTitleTypeStrChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onEmailAddressChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all. Only then is bit 0x1 set and true returned,
     * leading to a pass that recomputes the visibility of moreInfoView and moreInfoRow.
     */
    private boolean onInvoiceTitleTypeIsBusinessChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInvoiceTitleTypeIsBusiness, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2: the next pass re-reads PhoneNumber and rewrites phoneNumberView only.
     */
    private boolean onPhoneNumberChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4: the next pass recomputes phoneRow's visibility.
     */
    private boolean onInvoiceTypeIsElectronicChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInvoiceTypeIsElectronic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8: the next pass refreshes amountValue's text.
     */
    private boolean onInvoiceDetailTitleNoticeChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceDetailTitleNotice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10: the next pass refreshes userNameView.
     */
    private boolean onUserNameChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20: the next pass recomputes the visibility of companyRow, invoiceNameRow, regionRow
     * and addressRow.
     */
    private boolean onInvoiceTypeIsPagerChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInvoiceTypeIsPager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40: the next pass refreshes addressView.
     */
    private boolean onAddressChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80: the next pass refreshes invoiceTitleView.
     */
    private boolean onInvoiceTitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100: the next pass refreshes provinceCityDistrictView.
     */
    private boolean onProvinceCityDistrictChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelProvinceCityDistrict, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200: the next pass refreshes invoiceTaxCodeView.
     */
    private boolean onInvoiceTaxCodeChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceTaxCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400: the next pass refreshes emailValue.
     */
    private boolean onInvoiceDetailTitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceDetailTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800: the next pass refreshes invoiceTypeValue.
     */
    private boolean onInvoiceTitleTypeStrChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceTitleTypeStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000: the next pass refreshes emailAddressView.
     */
    private boolean onEmailAddressChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelEmailAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs a binding pass in two halves. First it snapshots the dirty bits, and for each LiveData
     * whose bit or a shared bit is set it fetches the LiveData from the view model, registers it
     * in its slot and reads its current value. Then it pushes those values into the views whose
     * masks match. Locals not read keep their defaults, but each view is written only under the
     * same mask as its read, so a default never reaches a view that was not refreshed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while the views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model or a null LiveData these stay null or false, which yields null text
        // and, for the booleans, View.GONE.
        boolean viewModelInvoiceTitleTypeIsBusinessGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInvoiceTitleTypeIsBusiness = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceDetailFragmentViewModel ViewModel = mViewModel;
        boolean viewModelInvoiceTypeIsElectronicGetValueBoolean = false;
        java.lang.String viewModelInvoiceDetailTitleNoticeGetValue = null;
        boolean viewModelInvoiceTypeIsPagerGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInvoiceTypeIsElectronic = null;
        java.lang.String viewModelAddressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelAddress = null;
        java.lang.String viewModelInvoiceTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelPhoneNumber = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceDetailTitleNotice = null;
        java.lang.String viewModelProvinceCityDistrictGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceTaxCode = null;
        java.lang.String viewModelInvoiceTaxCodeGetValue = null;
        java.lang.String viewModelInvoiceTitleTypeStrGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInvoiceTypeIsPager = null;
        java.lang.String viewModelInvoiceDetailTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceDetailTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelUserName = null;
        java.lang.String viewModelUserNameGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelProvinceCityDistrict = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelInvoiceTitleTypeStr = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelEmailAddress = null;
        int viewModelInvoiceTitleTypeIsBusinessGetViewGONEViewVISIBLE = 0;
        int viewModelInvoiceTypeIsPagerGetViewGONEViewVISIBLE = 0;
        int viewModelInvoiceTypeIsElectronicGetViewGONEViewVISIBLE = 0;
        java.lang.String viewModelEmailAddressGetValue = null;

        // 0x7fff covers bits 0 to 14, every trigger that this class records in mDirtyFlags.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // 0x6001 is bit 0 plus the view model bit (0x2000) and the invalidateAll bit (0x4000);
            // each later block follows the same pattern with its own bit. For example, a
            // PhoneNumber change sets only 0x2, so of all the blocks only the 0x6002 read and
            // phoneNumberView's setText run.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.InvoiceTitleTypeIsBusiness
                        ViewModelInvoiceTitleTypeIsBusiness = ViewModel.getInvoiceTitleTypeisBusiness();
                    }
                    // Registers this LiveData in slot 0, replacing whatever was observed there
                    // before. A null LiveData removes the old observer, so a cleared or replaced
                    // view model stops driving these views.
                    updateLiveDataRegistration(0, ViewModelInvoiceTitleTypeIsBusiness);


                    // safeUnbox turns a null Boolean into false, so a LiveData with no value hides
                    // the rows just as false does.
                    if (ViewModelInvoiceTitleTypeIsBusiness != null) {
                        // read viewModel.InvoiceTitleTypeIsBusiness.getValue()
                        viewModelInvoiceTitleTypeIsBusinessGetValueBoolean = ViewDataBinding.safeUnbox(ViewModelInvoiceTitleTypeIsBusiness.getValue());
                    }
                // Converts the boolean to a visibility: 0 is View.VISIBLE and 8 is View.GONE, so
                // moreInfoView and moreInfoRow are hidden unless the value is true.
                if((dirtyFlags & 0x6001L) != 0) {
                    if(viewModelInvoiceTitleTypeIsBusinessGetValueBoolean) {
                            dirtyFlags |= 0x40000L;
                                viewModelInvoiceTitleTypeIsBusinessGetViewGONEViewVISIBLE = 0;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                                viewModelInvoiceTitleTypeIsBusinessGetViewGONEViewVISIBLE = 8;
                    }
                }
            }

            if ((dirtyFlags & 0x6002L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.PhoneNumber
                        ViewModelPhoneNumber = ViewModel.getPhoneNumber();
                    }
                    // Slot 1; the string value, null included, goes straight to phoneNumberView.
                    updateLiveDataRegistration(1, ViewModelPhoneNumber);


                    if (ViewModelPhoneNumber != null) {
                        // read viewModel.PhoneNumber.getValue()
                        viewModelPhoneNumberGetValue = ViewModelPhoneNumber.getValue();
                    }
            }

            if ((dirtyFlags & 0x6004L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.InvoiceTypeIsElectronic
                        ViewModelInvoiceTypeIsElectronic = ViewModel.getInvoiceTypeisElectronic();
                    }
                    updateLiveDataRegistration(2, ViewModelInvoiceTypeIsElectronic);


                    if (ViewModelInvoiceTypeIsElectronic != null) {
                        // read viewModel.InvoiceTypeIsElectronic.getValue()
                        viewModelInvoiceTypeIsElectronicGetValueBoolean = ViewDataBinding.safeUnbox(ViewModelInvoiceTypeIsElectronic.getValue());
                    }
                // true gives 0 (View.VISIBLE) for phoneRow; false or no value gives 8 (View.GONE).
                if((dirtyFlags & 0x6004L) != 0) {
                    if(viewModelInvoiceTypeIsElectronicGetValueBoolean) {
                            dirtyFlags |= 0x100000L;
                                viewModelInvoiceTypeIsElectronicGetViewGONEViewVISIBLE = 0;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                                viewModelInvoiceTypeIsElectronicGetViewGONEViewVISIBLE = 8;
                    }
                }
            }

            if ((dirtyFlags & 0x6008L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.InvoiceDetailTitleNotice
                        ViewModelInvoiceDetailTitleNotice = ViewModel.getInvoiceDetailTitleNotice();
                    }
                    updateLiveDataRegistration(3, ViewModelInvoiceDetailTitleNotice);


                    if (ViewModelInvoiceDetailTitleNotice != null) {
                        // read viewModel.InvoiceDetailTitleNotice.getValue()
                        viewModelInvoiceDetailTitleNoticeGetValue = ViewModelInvoiceDetailTitleNotice.getValue();
                    }
            }

            if ((dirtyFlags & 0x6010L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.UserName
                        ViewModelUserName = ViewModel.getUserName();
                    }
                    updateLiveDataRegistration(4, ViewModelUserName);


                    if (ViewModelUserName != null) {
                        // read viewModel.UserName.getValue()
                        viewModelUserNameGetValue1 = ViewModelUserName.getValue();
                    }
            }

            if ((dirtyFlags & 0x6020L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.InvoiceTypeIsPager
                        ViewModelInvoiceTypeIsPager = ViewModel.getInvoiceTypeisPager();
                    }
                    updateLiveDataRegistration(5, ViewModelInvoiceTypeIsPager);


                    if (ViewModelInvoiceTypeIsPager != null) {
                        // read viewModel.InvoiceTypeIsPager.getValue()
                        viewModelInvoiceTypeIsPagerGetValueBoolean = ViewDataBinding.safeUnbox(ViewModelInvoiceTypeIsPager.getValue());
                    }
                // Same conversion for InvoiceTypeIsPager, whose result drives four rows.
                if((dirtyFlags & 0x6020L) != 0) {
                    if(viewModelInvoiceTypeIsPagerGetValueBoolean) {
                            dirtyFlags |= 0x10000L;
                                viewModelInvoiceTypeIsPagerGetViewGONEViewVISIBLE = 0;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                                viewModelInvoiceTypeIsPagerGetViewGONEViewVISIBLE = 8;
                    }
                }
            }

            if ((dirtyFlags & 0x6040L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.Address
                        ViewModelAddress = ViewModel.getAddress();
                    }
                    updateLiveDataRegistration(6, ViewModelAddress);


                    if (ViewModelAddress != null) {
                        // read viewModel.Address.getValue()
                        viewModelAddressGetValue = ViewModelAddress.getValue();
                    }
            }

            if ((dirtyFlags & 0x6080L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.InvoiceTitle
                        ViewModelInvoiceTitle = ViewModel.getInvoicetitle();
                    }
                    updateLiveDataRegistration(7, ViewModelInvoiceTitle);


                    if (ViewModelInvoiceTitle != null) {
                        // read viewModel.InvoiceTitle.getValue()
                        viewModelInvoiceTitleGetValue = ViewModelInvoiceTitle.getValue();
                    }
            }

            if ((dirtyFlags & 0x6100L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.ProvinceCityDistrict
                        ViewModelProvinceCityDistrict = ViewModel.getProvinceCityDistrictStr();
                    }
                    updateLiveDataRegistration(8, ViewModelProvinceCityDistrict);


                    if (ViewModelProvinceCityDistrict != null) {
                        // read viewModel.ProvinceCityDistrict.getValue()
                        viewModelProvinceCityDistrictGetValue = ViewModelProvinceCityDistrict.getValue();
                    }
            }

            if ((dirtyFlags & 0x6200L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.InvoiceTaxCode
                        ViewModelInvoiceTaxCode = ViewModel.getInvoicetaxCode();
                    }
                    updateLiveDataRegistration(9, ViewModelInvoiceTaxCode);


                    if (ViewModelInvoiceTaxCode != null) {
                        // read viewModel.InvoiceTaxCode.getValue()
                        viewModelInvoiceTaxCodeGetValue = ViewModelInvoiceTaxCode.getValue();
                    }
            }

            if ((dirtyFlags & 0x6400L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.InvoiceDetailTitle
                        ViewModelInvoiceDetailTitle = ViewModel.getInvoiceDetailTitle();
                    }
                    updateLiveDataRegistration(10, ViewModelInvoiceDetailTitle);


                    if (ViewModelInvoiceDetailTitle != null) {
                        // read viewModel.InvoiceDetailTitle.getValue()
                        viewModelInvoiceDetailTitleGetValue = ViewModelInvoiceDetailTitle.getValue();
                    }
            }

            if ((dirtyFlags & 0x6800L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.InvoiceTitleTypeStr
                        ViewModelInvoiceTitleTypeStr = ViewModel.getInvoiceTitleTypestr();
                    }
                    updateLiveDataRegistration(11, ViewModelInvoiceTitleTypeStr);


                    if (ViewModelInvoiceTitleTypeStr != null) {
                        // read viewModel.InvoiceTitleTypeStr.getValue()
                        viewModelInvoiceTitleTypeStrGetValue = ViewModelInvoiceTitleTypeStr.getValue();
                    }
            }

            // 0x7000 is bit 12 (0x1000) plus the two shared bits.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.EmailAddress
                        ViewModelEmailAddress = ViewModel.getEmailAddres();
                    }
                    updateLiveDataRegistration(12, ViewModelEmailAddress);


                    if (ViewModelEmailAddress != null) {
                        // read viewModel.EmailAddress.getValue()
                        viewModelEmailAddressGetValue = ViewModelEmailAddress.getValue();
                    }
            }
        }

        // All writes come after all reads, each guarded by the same mask as the read that produced
        // its value.
        if ((dirtyFlags & 0x6001L) != 0) {

            // One computed value drives both views, so they show or hide together.
            this.moreInfoView.setVisibility(viewModelInvoiceTitleTypeIsBusinessGetViewGONEViewVISIBLE);
            this.moreInfoRow.setVisibility(viewModelInvoiceTitleTypeIsBusinessGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            this.phoneRow.setVisibility(viewModelInvoiceTypeIsElectronicGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so a pass
            // with the same string does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceTypeValue, viewModelInvoiceTitleTypeStrGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // InvoiceTypeIsPager sets companyRow, invoiceNameRow and regionRow here, and
            // addressRow in the second 0x6020 block further down.
            this.companyRow.setVisibility(viewModelInvoiceTypeIsPagerGetViewGONEViewVISIBLE);
            this.invoiceNameRow.setVisibility(viewModelInvoiceTypeIsPagerGetViewGONEViewVISIBLE);
            this.regionRow.setVisibility(viewModelInvoiceTypeIsPagerGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberView, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.provinceCityDistrictView, viewModelProvinceCityDistrictGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, viewModelAddressGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.addressRow.setVisibility(viewModelInvoiceTypeIsPagerGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailAddressView, viewModelEmailAddressGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceTitleView, viewModelInvoiceTitleGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceTaxCodeView, viewModelInvoiceTaxCodeGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, viewModelUserNameGetValue1);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // emailValue receives the InvoiceDetailTitle value, and amountValue below receives
            // InvoiceDetailTitleNotice.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailValue, viewModelInvoiceDetailTitleGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountValue, viewModelInvoiceDetailTitleNoticeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.InvoiceTitleTypeIsBusiness
        flag 1 (0x2L): ViewModel.PhoneNumber
        flag 2 (0x4L): ViewModel.InvoiceTypeIsElectronic
        flag 3 (0x8L): ViewModel.InvoiceDetailTitleNotice
        flag 4 (0x10L): ViewModel.UserName
        flag 5 (0x20L): ViewModel.InvoiceTypeIsPager
        flag 6 (0x40L): ViewModel.Address
        flag 7 (0x80L): ViewModel.InvoiceTitle
        flag 8 (0x100L): ViewModel.ProvinceCityDistrict
        flag 9 (0x200L): ViewModel.InvoiceTaxCode
        flag 10 (0x400L): ViewModel.InvoiceDetailTitle
        flag 11 (0x800L): ViewModel.InvoiceTitleTypeStr
        flag 12 (0x1000L): ViewModel.EmailAddress
        flag 13 (0x2000L): ViewModel
        flag 14 (0x4000L): invalidateAll
        flag 15 (0x8000L): viewModel.InvoiceTypeIsPager.getValue() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.InvoiceTypeIsPager.getValue() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.InvoiceTitleTypeIsBusiness.getValue() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.InvoiceTitleTypeIsBusiness.getValue() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.InvoiceTypeIsElectronic.getValue() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.InvoiceTypeIsElectronic.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
