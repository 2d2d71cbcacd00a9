/*
 * Fills the private user chat screen from a user card panel. setUserCardPanel or setVariable
 * stores the panel and raises dirty bit 0x1, while invalidateAll raises 0x2. requestRebind leads
 * to executeBindings, which takes and clears the bits under the object lock. If either bit was
 * set, it reads the panel's contact flag and text once and pushes them to the action button, the
 * notice text and the user panel view. All shared state passes through mDirtyFlags and
 * mUserCardPanel.
 */
package cn.com.evsano.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.evsano.map.BR;

public class ChargerStationInfoPrivateUserchatBindingImpl extends ChargerStationInfoPrivateUserchatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without expressions are listed here, in slots 4 to 7. Slots 1 to 3 hold the
        // views written by executeBindings and are located by their binding tags, and slot 0 is
        // the root. Together that makes the 8 slots mapped.
        sViewsWithIds.put(cn.com.evsano.map.R.id.navigation_bar, 4);
        sViewsWithIds.put(cn.com.evsano.map.R.id.title, 5);
        sViewsWithIds.put(cn.com.evsano.map.R.id.web_help, 6);
        sViewsWithIds.put(cn.com.evsano.map.R.id.bottom_action_lt, 7);
    }

    public ChargerStationInfoPrivateUserchatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChargerStationInfoPrivateUserchatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.nio.pe.niopower.view.NioLevelListButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[4]
            , (com.nio.pe.lib.widget.core.PeUserPanelView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.nio.pe.niopower.niopowerlibrary.base.webview.NioPowerWebView) bindings[6]
            );
        // These four views were located by tag, and clearing the tags here happens before
        // setRootTag marks the root with this binding.
        this.actionButton.setTag(null);
        this.disContactText.setTag(null);
        this.rootLayout.setTag(null);
        this.userPanel.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2, so the first pass refreshes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. It shares the 0x3 mask with the panel bit, so
                // executeBindings redoes every view.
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
        // Only BR.userCardPanel is accepted; any other id returns false and changes nothing. A
        // value of another type fails the cast.
        if (BR.userCardPanel == variableId) {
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
            // The OR keeps a pending full refresh. It is done under the same lock executeBindings
            // holds while taking and clearing the bits.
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
            // Copying and zeroing happen in one locked step. A panel set while the views are being
            // updated therefore raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userCardPanelDisContactDesc = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUserCardPanelContactAvailable = false;
        com.nio.pe.lib.widget.core.UserCardPanel userCardPanel = mUserCardPanel;
        int userCardPanelContactAvailableViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null panel, contactAvailable stays false and the description stays null.
                if (userCardPanel != null) {
                    // read UserCardPanel.contactAvailable
                    androidxDatabindingViewDataBindingSafeUnboxUserCardPanelContactAvailable = userCardPanel.getContactAvailable();
                    // read UserCardPanel.disContactDesc
                    userCardPanelDisContactDesc = userCardPanel.getDisContactDesc();
                }


            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxUserCardPanelContactAvailable) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read UserCardPanel.contactAvailable ? View.GONE : View.VISIBLE
                userCardPanelContactAvailableViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxUserCardPanelContactAvailable) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

                this.actionButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxUserCardPanelContactAvailable);
                // Example: contactAvailable true gives View.GONE, hiding the notice while the
                // action button is enabled. False, including a null panel, gives View.VISIBLE, a
                // disabled button and a null text.
                this.disContactText.setVisibility(userCardPanelContactAvailableViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.disContactText, userCardPanelDisContactDesc);
                // Receives the panel object itself, null included.
                this.userPanel.setUIData(userCardPanel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UserCardPanel
        flag 1 (0x2L): null
        flag 2 (0x4L): UserCardPanel.contactAvailable ? View.GONE : View.VISIBLE
        flag 3 (0x8L): UserCardPanel.contactAvailable ? View.GONE : View.VISIBLE
    flag mapping end*/
}
