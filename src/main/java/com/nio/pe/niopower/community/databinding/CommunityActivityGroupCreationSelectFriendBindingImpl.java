/*
 * Binds the select-friend group creation layout to its view fields, but no view is driven from
 * data. The constructor maps the inflated tree into a 17-slot array using the id-to-slot table. It
 * hands slots 1 to 16 to the superclass constructor as typed views, keeps slot 0 as the root, and
 * ends by calling invalidateAll. The only state is mDirtyFlags, guarded by synchronizing on the
 * instance: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero. The view model passed in is stored, but nothing here reads it.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.GroupCreationSelectFriendViewModel;

public class CommunityActivityGroupCreationSelectFriendBindingImpl extends CommunityActivityGroupCreationSelectFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers in this table must agree with the indices cast in the private constructor. For
     * example, R.id.cancel_search goes to slot 16, and slot 16 is passed as the first view
     * argument, a TextView. Slot 0 is absent because it holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.friend_container, 1);
        sViewsWithIds.put(R.id.navigation_bar, 2);
        sViewsWithIds.put(R.id.page_title, 3);
        sViewsWithIds.put(R.id.rv_search_friend, 4);
        sViewsWithIds.put(R.id.fake_search_container, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.indexableLayout, 7);
        sViewsWithIds.put(R.id.no_friend_view, 8);
        sViewsWithIds.put(R.id.no_friend, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.real_search_container, 11);
        sViewsWithIds.put(R.id.real_search_input_container, 12);
        sViewsWithIds.put(R.id.real_search_input, 13);
        sViewsWithIds.put(R.id.real_search_icon, 14);
        sViewsWithIds.put(R.id.real_search_input_edittext, 15);
        sViewsWithIds.put(R.id.cancel_search, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommunityActivityGroupCreationSelectFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slot 0 for the root plus the sixteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CommunityActivityGroupCreationSelectFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which matches onFieldChange
        // never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (me.yokeyword.indexablerv.IndexableLayout) bindings[7]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[10]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarViewWithButtonAction) bindings[2]
            , (com.nio.pe.niopower.niopowerlibrary.image.SquareImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x2 before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the id BR.E is accepted; any other id leaves state untouched and returns false.
        if (BR.E == variableId) {
            setViewModel((GroupCreationSelectFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GroupCreationSelectFriendViewModel ViewModel) {
        // This only stores the reference: no dirty bit is set and no rebind is requested.
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a binding pass does here, so hasPendingBindings returns
            // false afterwards until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag; 0x2 marks everything as invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
