/*
 * Concrete binding for the login layout that two-way binds the two text fields to LiveData on
 * LoginViewModel and routes the verify button to its checkAccount method. Model and LiveData
 * changes set bits in mDirtyFlags and lead to a rebind request. executeBindings then reads the
 * flags once, re-observes the affected LiveData and pushes the values into the views. Typing flows
 * back the other way through the two InverseBindingListeners, which write the text into the same
 * LiveData. phoneEdit is paired with passwordInput, and codeEdit with accountInput.
 */
package com.nio.pe.niopower.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.nio.pe.niopower.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills; slot 0 is the root,
        // and slots 1 to 3 are absent here because those views carry binding expressions and are
        // found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar, 4);
        sViewsWithIds.put(R.id.login_main_holder_top, 5);
        sViewsWithIds.put(R.id.login_main_login_delete_button, 6);
        sViewsWithIds.put(R.id.login_main_login_phone_botton_line, 7);
        sViewsWithIds.put(R.id.login_main_verify_code_line_container, 8);
        sViewsWithIds.put(R.id.login_main_login_layout, 9);
        sViewsWithIds.put(R.id.login_main_login_button, 10);
        sViewsWithIds.put(R.id.login_main_privacy_container, 11);
        sViewsWithIds.put(R.id.login_main_privacy_text, 12);
        sViewsWithIds.put(R.id.login_main_third_container, 13);
        sViewsWithIds.put(R.id.login_main_wechat_login_button, 14);
        sViewsWithIds.put(R.id.login_main_weibo_login_button, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and attached to verifyButton on the first
     * full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Runs when phoneEdit's text changes and copies it into loginViewModel.passwordInput; with no
     * model, or a null LiveData, the typed text is dropped.
     */
    private androidx.databinding.InverseBindingListener phoneEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginViewModel.passwordInput.getValue()
            //         is loginViewModel.passwordInput.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // localize variables for thread safety
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.passwordInput != null
            boolean loginViewModelPasswordInputJavaLangObjectNull = false;
            // loginViewModel
            com.nio.pe.niopower.viewmodel.LoginViewModel loginViewModel = mLoginViewModel;
            // loginViewModel.passwordInput
            androidx.lifecycle.MutableLiveData<java.lang.String> loginViewModelPasswordInput = null;



            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelPasswordInput = loginViewModel.passwordInput;

                loginViewModelPasswordInputJavaLangObjectNull = (loginViewModelPasswordInput) != (null);
                if (loginViewModelPasswordInputJavaLangObjectNull) {




                    // Through the LiveData observer this leads to
                    // onChangeLoginViewModelPasswordInput and a rebind that writes the same text
                    // back; TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged, so the round trip stops there.
                    loginViewModelPasswordInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the phoneEdit listener for codeEdit, writing into loginViewModel.accountInput
     * under the same null checks.
     */
    private androidx.databinding.InverseBindingListener codeEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginViewModel.accountInput.getValue()
            //         is loginViewModel.accountInput.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
            // localize variables for thread safety
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel
            com.nio.pe.niopower.viewmodel.LoginViewModel loginViewModel = mLoginViewModel;
            // loginViewModel.accountInput
            androidx.lifecycle.MutableLiveData<java.lang.String> loginViewModelAccountInput = null;
            // loginViewModel.accountInput != null
            boolean loginViewModelAccountInputJavaLangObjectNull = false;



            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {


                loginViewModelAccountInput = loginViewModel.accountInput;

                loginViewModelAccountInputJavaLangObjectNull = (loginViewModelAccountInput) != (null);
                if (loginViewModelAccountInputJavaLangObjectNull) {




                    loginViewModelAccountInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 means accountInput changed, 0x2 passwordInput changed, 0x4 the model was
     * replaced and 0x8 a full rebind. The starting -1 marks everything dirty until the
     * constructor's invalidateAll sets the flags to 0x8. Guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot for each index from 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: 0 for accountInput and 1 for passwordInput,
        // matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[4]
            );
        // Clears the layout tags through which mapBindings located these views.
        this.verifyButton.setTag(null);
        this.phoneEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup from the root returns it.
        setRootTag(root);

        mCallback1 = new com.nio.pe.niopower.generated.callback.OnClickListener(this, 1);
        // Queues the first executeBindings, which installs the click and text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x8 falls inside both the 0xd
                // and 0xe masks, so this one bit refreshes both fields and also reinstalls the
                // listeners.
                mDirtyFlags = 0x8L;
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
        // Only variable id 30 is handled here, routed to setLoginViewModel; any other id returns
        // false, telling the caller the layout has no such variable.
        if (30 == variableId) {
            setLoginViewModel((com.nio.pe.niopower.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable com.nio.pe.niopower.viewmodel.LoginViewModel LoginViewModel) {
        // The field is assigned before the flag is set, so a rebind that sees 0x4 reads the new
        // model.
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        // 0x4 is in both masks, so swapping the model re-registers both LiveData observers and
        // rewrites both fields.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true lets the
        // base class request a rebind, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModelAccountInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoginViewModelPasswordInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelAccountInput(androidx.lifecycle.MutableLiveData<java.lang.String> LoginViewModelAccountInput, int fieldId) {
        // Only fieldId 0, the value the LiveData observer reports, sets bit 0x1; anything else
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginViewModelPasswordInput(androidx.lifecycle.MutableLiveData<java.lang.String> LoginViewModelPasswordInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while the views
        // are being updated sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginViewModelAccountInputGetValue = null;
        com.nio.pe.niopower.viewmodel.LoginViewModel loginViewModel = mLoginViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> loginViewModelPasswordInput = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> loginViewModelAccountInput = null;
        java.lang.String loginViewModelPasswordInputGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1|0x4|0x8: the account field is reread only when its LiveData, the
                // model or everything changed. For example, a passwordInput change leaves the
                // flags at 0x2, and 0x2 & 0xd is 0, so codeEdit is not touched.
                if ((dirtyFlags & 0xdL) != 0) {

                            if (loginViewModel != null) {
                                // read loginViewModel.accountInput
                                loginViewModelAccountInput = loginViewModel.accountInput;
                            }
                            // Runs even when the LiveData is null, so a removed model or field
                            // drops the previous observer instead of leaving it attached.
                            updateLiveDataRegistration(0, loginViewModelAccountInput);


                            if (loginViewModelAccountInput != null) {
                                // read loginViewModel.accountInput.getValue()
                                loginViewModelAccountInputGetValue = loginViewModelAccountInput.getValue();
                            }
                }
                // 0xe is 0x2|0x4|0x8, the same rule applied to passwordInput in slot 1.
                if ((dirtyFlags & 0xeL) != 0) {

                            if (loginViewModel != null) {
                                // read loginViewModel.passwordInput
                                loginViewModelPasswordInput = loginViewModel.passwordInput;
                            }
                            updateLiveDataRegistration(1, loginViewModelPasswordInput);


                            if (loginViewModelPasswordInput != null) {
                                // read loginViewModel.passwordInput.getValue()
                                loginViewModelPasswordInputGetValue = loginViewModelPasswordInput.getValue();
                            }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners are installed only on a full rebind, which the constructor guarantees,
            // because they do not change with the data.
            this.verifyButton.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)phoneEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)codeEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null model or null value leaves the text variable null, and that null is passed on
            // to the view as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, loginViewModelPasswordInputGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under the same 0xd mask used for reading, so codeEdit is written only when its
            // value was reread.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, loginViewModelAccountInputGetValue);
        }
    }
    /**
     * sourceId is not checked because mCallback1, with id 1, is the only callback; a click with no
     * model set is ignored, and otherwise it calls checkAccount.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // loginViewModel
        com.nio.pe.niopower.viewmodel.LoginViewModel loginViewModel = mLoginViewModel;
        // loginViewModel != null
        boolean loginViewModelJavaLangObjectNull = false;



        loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
        if (loginViewModelJavaLangObjectNull) {


            loginViewModel.checkAccount();
        }
    }

}
