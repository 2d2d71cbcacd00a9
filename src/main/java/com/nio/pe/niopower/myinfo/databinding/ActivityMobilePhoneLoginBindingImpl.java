/*
 * Connects the phone-login view model to its views through dirty-flag bits and LiveData
 * observation. Setting the view model sets a bit in mDirtyFlags and requests a rebind, and a
 * change in phoneNumber, loadingState or canLogin sets that field's bit. executeBindings takes and
 * clears the flags under the instance lock, re-reads and re-registers only the affected LiveData,
 * and pushes the values into phoneInput, agreeRadio and loginButton. In the other direction,
 * phoneInputListener writes edited text back into viewModel.phoneNumber. The constructor maps
 * views by index and calls invalidateAll so the first bind does everything.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nio.pe.niopower.myinfo.BR;
import com.nio.pe.niopower.myinfo.R;

public class ActivityMobilePhoneLoginBindingImpl extends ActivityMobilePhoneLoginBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives each listed id its index in the bindings array that the private constructor reads. For
    // example, agreement_layout becomes index 9 and is passed as agreementLayout. Indexes 0 to 3
    // are not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigation_bar, 4);
    sViewsWithIds.put(R.id.mobile_phone_view_layout, 5);
    sViewsWithIds.put(R.id.textView, 6);
    sViewsWithIds.put(R.id.textView2, 7);
    sViewsWithIds.put(R.id.line, 8);
    sViewsWithIds.put(R.id.agreement_layout, 9);
    sViewsWithIds.put(R.id.agreement_text, 10);
    sViewsWithIds.put(R.id.privacy_agreement, 11);
    sViewsWithIds.put(R.id.user_agreement, 12);
    sViewsWithIds.put(R.id.fragment_container, 13);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener phoneInputListener = new InverseBindingListener() {
    // Runs when phoneInput's text changes, through the watcher installed in executeBindings. It
    // copies the text into viewModel.phoneNumber and does nothing if the model or its LiveData is
    // null.
    @Override
    public void onChange() {
      // Inverse of viewModel.phoneNumber
      String phoneInputTextString = TextViewBindingAdapter.getTextString(phoneInput);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.phoneNumber != null
      boolean viewModelPhoneNumberJavaLangObjectNull = false;
      // viewModel.phoneNumber
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
      // viewModel
      com.nio.pe.niopower.myinfo.viewmodel.MobilePhoneLoginViewModel viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelPhoneNumber = viewModel.getPhoneNumber();

        viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
        if (viewModelPhoneNumberJavaLangObjectNull) {
          // LiveData.setValue must run on the main thread. The observed LiveData then reports the
          // change, which sets bit 0x1 and schedules the same text back onto phoneInput.
          viewModelPhoneNumber.setValue(((java.lang.String) phoneInputTextString));
        }
      }
    }
  };

  /**
   * Bits: 0x1 phoneNumber changed, 0x2 loadingState, 0x4 canLogin, 0x8 view model replaced, 0x10
   * full invalidation, which also installs the text watcher. The field starts at -1 (all bits)
   * until the constructor's invalidateAll sets it to 0x10.
   */
  private long mDirtyFlags = -1L;

  public ActivityMobilePhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 14 views into an array indexed 0 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityMobilePhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed LiveData slots and matches ids 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.Button) bindings[2]
        , (android.widget.RadioButton) bindings[3]
        , (androidx.fragment.app.FragmentContainerView) bindings[13]
        , (android.view.View) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[12]
        );
    this.loginButton.setTag(null);
    this.agreeRadio.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.phoneInput.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings installs the text watcher and reads all
    // three LiveData values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, because 0x10 alone matches every mask in executeBindings.
        mDirtyFlags = 0x10L;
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
    // Only the viewModel variable id is handled; any other id changes nothing and returns false.
    if (BR.viewModel == variableId) {
      setViewModel((com.nio.pe.niopower.myinfo.viewmodel.MobilePhoneLoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.nio.pe.niopower.myinfo.viewmodel.MobilePhoneLoginViewModel ViewModel) {
    // The model is stored before the flag is set, so the next executeBindings reads the new model;
    // bit 0x8 makes all three LiveData be re-read and re-registered from it.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 phoneNumber, 1 loadingState,
    // 2 canLogin.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelCanLogin((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
    // Only whole-value changes (BR._all) mark the binding dirty, and returning true reports that
    // the change was handled.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCanLogin(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCanLogin, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared in one locked step, so changes that arrive during the
      // bind set fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPhoneNumberGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
    java.lang.Boolean viewModelLoadingStateGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingState = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGet = false;
    com.nio.pe.niopower.myinfo.viewmodel.MobilePhoneLoginViewModel viewModel = mViewModel;
    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCanLogin = null;
    java.lang.Boolean viewModelCanLoginGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanLoginGet = false;

    // 0x1f covers every bit. Each inner mask is the field's own bit plus 0x8 and 0x10; for
    // example, 0x1a = 0x10 | 0x8 | 0x2, so a loadingState change alone re-reads only loadingState.
    if ((dirtyFlags & 0x1fL) != 0) {

      if ((dirtyFlags & 0x19L) != 0) {

            // read viewModel.getPhoneNumber()
            if ((viewModel) != (null)) {
              viewModelPhoneNumber = viewModel.getPhoneNumber();
            }
            // Also called with null, so slot 0 always tracks the current LiveData, or nothing when
            // the model or its field is null.
            updateLiveDataRegistration(0, viewModelPhoneNumber);

            if((viewModelPhoneNumber) != null) {
              // read viewModel.getPhoneNumber().getValue()
              viewModelPhoneNumberGet = viewModelPhoneNumber.getValue();
            }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

            // read viewModel.getLoadingState()
            if ((viewModel) != (null)) {
              viewModelLoadingState = viewModel.getLoadingState();
            }
            updateLiveDataRegistration(1, viewModelLoadingState);

            if((viewModelLoadingState) != null) {
              // read viewModel.getLoadingState().getValue()
              viewModelLoadingStateGet = viewModelLoadingState.getValue();
            }

            // safeUnbox turns a null Boolean into false, so an unset loadingState leaves
            // agreeRadio unchecked.
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateGet);
      }
      if ((dirtyFlags & 0x1cL) != 0) {

            // read viewModel.getCanLogin()
            if ((viewModel) != (null)) {
              viewModelCanLogin = viewModel.getCanLogin();
            }
            updateLiveDataRegistration(2, viewModelCanLogin);

            if((viewModelCanLogin) != null) {
              // read viewModel.getCanLogin().getValue()
              viewModelCanLoginGet = viewModelCanLogin.getValue();
            }

            androidxDatabindingViewDataBindingSafeUnboxViewModelCanLoginGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanLoginGet);
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // The button is enabled only when canLogin holds true; a null value or a missing model
      // disables it.
      this.loginButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCanLoginGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // agreeRadio's checked state follows loadingState.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.agreeRadio, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingStateGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // Runs when phoneNumber or the model changed, or after a full invalidation.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneNumberGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Installed only when bit 0x10 is set, so the watcher is attached once per invalidateAll and
      // not on every text change.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInputListener);
    }
  }
}
