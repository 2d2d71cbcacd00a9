/*
 * Drives the verification code screen from four LiveData values on the view model: a phone number,
 * a countdown text, the entered code and a countingDown flag. The text typed into the EditText
 * also flows back the other way. Each LiveData is registered as a numbered local field, and its
 * change callback sets the matching bit in mDirtyFlags; setViewModel sets 0x10 and invalidateAll
 * sets 0x20. executeBindings takes and clears the bits under the lock, rereads only the LiveData
 * whose mask contains a set bit, and updates only the views that depend on it. Typing in codeInput
 * fires codeInputandroidTextAttrChanged, which writes the text into the view model's verification
 * code LiveData.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.BR;
import com.nio.pe.niopower.myinfo.R;

public class ActivityVerifyVerificationCodeBindingImpl extends ActivityVerifyVerificationCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids here fill slots 5–11 of the bindings array. Slots 0–4 are the five bound views whose
        // tags the constructor clears: the root, the phone number TextView, errorText,
        // actionButton and codeInput.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 5);
        sViewsWithIds.put(R.id.npl_loading, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.textView6, 9);
        sViewsWithIds.put(R.id.verificationCode, 10);
        sViewsWithIds.put(R.id.line, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Inverse binding for codeInput. It reads the current text and stores it in the view model's
     * verification code LiveData, and drops the text if the view model or that LiveData is null.
     * It is attached only in the invalidateAll pass of executeBindings.
     */
    private androidx.databinding.InverseBindingListener codeInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.getValue()
            //         is viewModel.verificationCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeInput);
            // viewModel.verificationCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerificationCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel viewModel = mViewModel;
            // viewModel.verificationCode != null
            boolean viewModelVerificationCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerificationCode = viewModel.getVerificationCode();

                viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
                if (viewModelVerificationCodeJavaLangObjectNull) {




                    // Setting the value sets bit 0x4 through local field 2, so executeBindings
                    // writes the same text back into codeInput. The adapter's setText returns
                    // without changing the view when the text equals what is already shown, which
                    // ends that round trip.
                    viewModelVerificationCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityVerifyVerificationCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each index 0–11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyVerificationCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one for each LiveData registered in executeBindings under indices 0–3.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[11]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[5]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the tags on the bound views after mapBindings has used them to locate the views.
        this.actionButton.setTag(null);
        this.codeInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Sets the invalidateAll bit so the first pass binds every view and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask in executeBindings, so it reruns all blocks. It is
                // also the only bit that installs the text watcher.
                mDirtyFlags = 0x20L;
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
        // Only BR.E is accepted; any other id leaves the binding unchanged and returns false.
        if (BR.E == variableId) {
            setViewModel((com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in masks 0x31, 0x38, 0x34 and 0x32 but not in the watcher mask 0x20. A new
            // model therefore rereads all four LiveData without reinstalling the watcher.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.E);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the indices passed to updateLiveDataRegistration: 0 is the phone
        // number, 1 the countdown text, 2 the verification code and 3 countingDown. These set bits
        // 0x1, 0x2, 0x4 and 0x8 in that order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelThirdText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstText, int fieldId) {
        // Only fieldId BR.a marks the bit and returns true; the other three handlers below use the
        // same check.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondText, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdText, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVerificationCodeGetValue = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        java.lang.String viewModelSecondTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerificationCode = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelEnabled = null;
        boolean viewModelEnabledGetValueJavaLangBooleanFalse = false;

        // 0x31 is the phone number bit plus the view model and invalidateAll bits. The other three
        // masks follow the same pattern with 0x8, 0x4 and 0x2.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                // Registering null when the view model is null stops observation of any previous
                // model's LiveData.
                updateLiveDataRegistration(0, viewModelPhoneNumber);
                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                }
        }
        // Reads countingDown and its negation. safeUnbox turns null into false, so a null value
        // gives errorText true while actionButton receives null.
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.countingDown
                    viewModelEnabled = viewModel.getCountingDown();
                }
                updateLiveDataRegistration(3, viewModelEnabled);
                if (viewModelEnabled != null) {
                    // read viewModel.countingDown.getValue()
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }


                // read !viewModel.countingDown.getValue(), null counting as false
                viewModelEnabledGetValueJavaLangBooleanFalse = !ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.verificationCode
                    viewModelVerificationCode = viewModel.getVerificationCode();
                }
                updateLiveDataRegistration(2, viewModelVerificationCode);
                if (viewModelVerificationCode != null) {
                    // read viewModel.verificationCode.getValue()
                    viewModelVerificationCodeGetValue = viewModelVerificationCode.getValue();
                }
        }
        // Example: a countdown text change sets only 0x2. That matches 0x32 but none of 0x31, 0x38
        // or 0x34, so only errorText's text is rewritten.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.countdownText
                    viewModelSecondText = viewModel.getCountdownText();
                }
                updateLiveDataRegistration(1, viewModelSecondText);
                if (viewModelSecondText != null) {
                    // read viewModel.countdownText.getValue()
                    viewModelSecondTextGetValue = viewModelSecondText.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // actionButton gets the raw Boolean and errorText gets its negation, so for a non-null
            // value exactly one of the two receives true.
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewHidden(this.actionButton, viewModelEnabledGetValue);
            com.nio.pe.niopower.commonbusiness.bindingadapter.BindingAdapterHelper.setViewHidden(this.errorText, viewModelEnabledGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs whenever the code LiveData changes, including changes that came from typing
            // through the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelVerificationCodeGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Passes null for the three plain callbacks, so only the inverse listener reacts to
            // text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // mboundView1 has no public field; it shows the phone number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // errorText also receives the hidden flag above; here it gets the countdown text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelSecondTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneNumber
        flag 1 (0x2L): viewModel.countdownText
        flag 2 (0x4L): viewModel.verificationCode
        flag 3 (0x8L): viewModel.countingDown
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
