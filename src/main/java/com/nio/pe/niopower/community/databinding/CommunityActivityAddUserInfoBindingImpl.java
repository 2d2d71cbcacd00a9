/*
 * Concrete binding for the add-user-info layout that copies view-model values into the views and
 * writes nickname edits back. Pending work is kept as bits in mDirtyFlags: 0x1 nickname LiveData,
 * 0x2 avatar LiveData, 0x4 view model replaced, 0x8 full refresh. setViewModel, the LiveData
 * callbacks routed through onFieldChange, and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * inputs are dirty. It registers the nickname and avatar LiveData in local slots 0 and 1 while
 * binding, so the observed sources follow whichever view model is current.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.AddUserInfoViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public class CommunityActivityAddUserInfoBindingImpl extends CommunityActivityAddUserInfoBinding {

    /**
     * Null because the layout binds no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to their index in the bindings array from
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();


        // Indices 5 to 8 come after the tagged bound views at 0 to 4, which is why mapBindings is
        // sized 9.
        sViewsWithIds.put(R.id.navigation_bar, 5);
        sViewsWithIds.put(R.id.content_scroll, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.loading, 8);
    }


    // Two-way binding: pushes the edited nickname back into the view model
    private InverseBindingListener nicknameInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs from the text watcher installed in executeBindings on each edit. It reads the
        // EditText's text and sets it on the nickname LiveData, and does nothing when there is no
        // view model or no LiveData. setValue then fires onNicknameChanged and a rebind that
        // writes the same text back; TextViewBindingAdapter.setText leaves the view alone when the
        // content is unchanged.
        @Override
        public void onChange() {

            String nicknameInputTextVal = TextViewBindingAdapter.getTextString(nicknameInput);

            // Reads the field once so the null check and the use see the same model.
            AddUserInfoViewModel viewModel = mViewModel;

            if ((viewModel != null)) {


                MutableLiveData<String> nicknameData = viewModel.getNicknameData();

                if ((nicknameData) != null) {

                    nicknameData.setValue(
                            nicknameInputTextVal
                    );
                }
            }
        }
    };


    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and fills a 9-slot array by binding tag and by the
     * ids in sViewsWithIds.
     */
    public CommunityActivityAddUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        9,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private CommunityActivityAddUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of observed slots: 0 for nickname and 1 for avatar. Index 0 of
        // the array is the root layout, passed as formLayout.
        super(
                bindingComponent,
                root,
                2,

                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (AvatarImageView) bindings[2],
                (NioPowerLoadingView) bindings[8],
                (EditText) bindings[3],
                (CommonNavigationBarView) bindings[5],
                (TextView) bindings[7]

        );
        // Clears the tags mapBindings used to locate the bound views, so they are not left on the
        // views.
        this.formLayout.setTag(null);
        this.hintText.setTag(null);
        this.saveButton.setTag(null);
        this.avatarImage.setTag(null);
        this.nicknameInput.setTag(null);

        // Stores this binding on the root so a later bind(view) on the same root finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is contained in every mask tested in executeBindings, so a full refresh updates
            // all views. It is also the only bit that installs the text watcher.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value means a change has been recorded that executeBindings has not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false so generic callers can tell
        // the variable is not in this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AddUserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddUserInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The masks 0xd, 0xc and 0xe each contain 0x4, so a new model refreshes every
            // model-derived view and moves both LiveData registrations to the new model's
            // instances.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any slot other than 0 or 1
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onNicknameChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onAvatarUrlChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onNicknameChanged(MutableLiveData<String> CommunityActivityAddUserInfoViewModelNickname, int fieldId) {
        // LiveData changes arrive as BR._all. Returning true tells the base class to schedule a
        // rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAvatarUrlChanged(MutableLiveData<String> CommunityActivityAddUserInfoViewModelAvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock means changes arriving during this pass
        // set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remarkString = null;
        java.lang.String nicknameGet = null;
        int placeholderResIdGet = 0;
        java.lang.String avatarUrlGet = null;
        AddUserInfoViewModel viewModel = mViewModel;
        java.lang.String saveTextString = null;
        java.lang.String introGet = null;
        java.lang.String hintTextString = null;

        // 0xf covers all four bits, so a call with nothing dirty skips every read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8. A nickname post sets only 0x1; since 0x1 & 0xc and 0x1 &
            // 0xe are both 0, only nicknameInput is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    LiveData nicknameData = null;
                    if (viewModel != null) {
                        // read viewModel.nickname
                        nicknameData = viewModel.getNicknameData();
                    }
                    // Registering null empties slot 0, so a dropped view model's LiveData stops
                    // being observed.
                    updateLiveDataRegistration(0, nicknameData);


                    if (nicknameData != null) {
                        // read viewModel.nickname.getValue()
                        nicknameGet = (String) nicknameData.getValue();
                    }
            }
            // 0xc is 0x4 and 0x8: remark, placeholder and intro are plain getters that nothing
            // observes, so they refresh only when the model is replaced or on a full refresh. With
            // no model the placeholder id stays 0.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark
                        remarkString = viewModel.getRemark();
                        // read viewModel.placeholderResId
                        placeholderResIdGet = viewModel.getPlaceholderResId();
                        // read viewModel.intro
                        introGet = viewModel.getIntro();
                    }


                    // read ("保存并继续") + (viewModel.remark)
                    saveTextString = "保存并继续" + remarkString;
                    // read ("选择个性头像与昵称，") + (viewModel.intro)
                    hintTextString = "选择个性头像与昵称，" + introGet;
            }
            // 0xe is 0x2, 0x4 and 0x8, so an avatar post refreshes only the image URL.
            if ((dirtyFlags & 0xeL) != 0) {

                    LiveData avatarData = null;
                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        avatarData = viewModel.getAvatarData();
                    }
                    updateLiveDataRegistration(1, avatarData);


                    if (avatarData != null) {
                        // read viewModel.avatarUrl.getValue()
                        avatarUrlGet = (String) avatarData.getValue();
                    }
            }
        }
        // All values are read before any view is written, and each write uses the same mask as the
        // read that produced its value.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.hintText, hintTextString);
            TextViewBindingAdapter.setText(this.saveButton, saveTextString);
            this.avatarImage.setDrawable(placeholderResIdGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.avatarImage.setUrl(avatarUrlGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.nicknameInput, nicknameGet);
        }
        // The watcher is installed only on a full refresh, after construction or invalidateAll,
        // not on every rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.nicknameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nicknameInputandroidTextAttrChanged);
        }
    }

}
