/*
 * Fills the view fields of ActivityFindMyFriendBinding and stores its view model for
 * activity_find_my_friend. A static table gives each view with an id a slot, mapBindings fills an
 * array from the inflated root, and the constructor hands those slots to the parent's fields.
 * setVariable accepts only the view model id. executeBindings reads no variables, so the dirty
 * flags only record whether a rebind is pending.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.MyFriendViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

import me.yokeyword.indexablerv.IndexableLayout;

public class ActivityFindMyFriendBindingImpl extends ActivityFindMyFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root ConstraintLayout, so the fourteen ids use slots 1 to 14 and
        // mapBindings is asked for an array of 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friend_container, 1);
        sViewsWithIds.put(R.id.navigation_bar, 2);
        sViewsWithIds.put(R.id.fake_search_container, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.indexableLayout, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.no_friend_view, 7);
        sViewsWithIds.put(R.id.no_friend, 8);
        sViewsWithIds.put(R.id.real_search_container, 9);
        sViewsWithIds.put(R.id.real_search_input_container, 10);
        sViewsWithIds.put(R.id.real_search_input, 11);
        sViewsWithIds.put(R.id.real_search_icon, 12);
        sViewsWithIds.put(R.id.real_search_input_edittext, 13);
        sViewsWithIds.put(R.id.cancel_search, 14);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityFindMyFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFindMyFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: for example, slot 14
        // (cancel_search) comes first as cancelSearch, and slot 4 (search) comes last as
        // searchIcon.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (IndexableLayout) bindings[5]
            , (NioPowerLoadingView) bindings[6]
            , (CommonNavigationBarView) bindings[2]
            , (SquareImageView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[10]
            , (EditText) bindings[13]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending flags before requestRebind
                // schedules executeBindings.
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
        // Any other id is rejected with false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((MyFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyFriendViewModel ViewModel) {
        // Sets no dirty flag and requests no rebind, and executeBindings reads no variable, so a
        // new view model changes no view by itself.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
