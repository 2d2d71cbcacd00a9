/*
 * Fills the private user message screen from a user card panel. The message string goes to a text
 * view that the parent class does not expose, and the whole panel goes to the user panel view.
 * setUserCardPanel raises dirty bit 0x1 and invalidateAll raises 0x2, and either one, caught by
 * the 0x3 mask, makes executeBindings redo both views. The flags are read and cleared together
 * under the object lock, so a change during a pass triggers another pass.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.BR;

public class ChargerStationInfoPrivateUsermessageBindingImpl extends ChargerStationInfoPrivateUsermessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 hold views with no expressions. Slots 1 and 2 are the bound views located
        // by tag, and slot 0 is the root, which is why six slots are mapped.
        sViewsWithIds.put(cn.com.evsano.map.R.id.navigation_bar, 3);
        sViewsWithIds.put(cn.com.evsano.map.R.id.sv_content, 4);
        sViewsWithIds.put(cn.com.evsano.map.R.id.tv_title, 5);
    }
    @NonNull
    private final android.widget.TextView mboundView2;

    public ChargerStationInfoPrivateUsermessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChargerStationInfoPrivateUsermessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[3]
            , (com.nio.pe.lib.widget.core.PeUserPanelView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        // The message view is kept only in this class, because the parent constructor takes no
        // parameter for it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.userPanel.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2, so the first pass writes
        // both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-refresh bit, and executeBindings treats it the same as a panel
                // change.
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
        if (BR.userCardPanel == variableId) {
            // Other ids return false, and a value that is not a panel fails the cast.
            setUserCardPanel((com.nio.pe.lib.widget.core.UserCardPanel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserCardPanel(@Nullable com.nio.pe.lib.widget.core.UserCardPanel UserCardPanel) {
        this.mUserCardPanel = UserCardPanel;
        synchronized(this) {
            // The OR keeps a pending full refresh rather than replacing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userCardPanel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userCardPanelMessage = null;
        com.nio.pe.lib.widget.core.UserCardPanel userCardPanel = mUserCardPanel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null panel the message stays null, so the text view is given null text.
                if (userCardPanel != null) {
                    // read UserCardPanel.message
                    userCardPanelMessage = userCardPanel.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userCardPanelMessage);
            // Receives the panel object itself, null included.
            this.userPanel.setUIData(userCardPanel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UserCardPanel
        flag 1 (0x2L): null
    flag mapping end*/
}
