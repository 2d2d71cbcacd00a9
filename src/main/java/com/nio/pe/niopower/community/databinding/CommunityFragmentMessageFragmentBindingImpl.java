/*
 * Binds the message-fragment layout, which has nine mapped views and no variables, to its typed
 * binding. The public constructor maps the tree into nine slots, and the private one hands them to
 * the parent in field order. A dirty-flag word, accessed under the instance lock, records a
 * pending rebind, which executeBindings clears without updating any view.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.R;

public class CommunityFragmentMessageFragmentBindingImpl extends CommunityFragmentMessageFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 8, and slot 0 is the root, which gives the 9 passed to mapBindings.
        sViewsWithIds.put(R.id.navigation_bar, 1);
        sViewsWithIds.put(R.id.topfragment, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.xiangneng_chart_panel, 4);
        sViewsWithIds.put(R.id.input_panel, 5);
        sViewsWithIds.put(R.id.ll_unread_message, 6);
        sViewsWithIds.put(R.id.tv_unread_message_count, 7);
        sViewsWithIds.put(R.id.npl_loading, 8);
    }
    /**
     * All bits start set; the constructor's invalidateAll narrows this to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommunityFragmentMessageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommunityFragmentMessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, the input panel is slot 5 but the
        // first view argument, and the root in slot 0 becomes rootLayout.
        super(bindingComponent, root, 0
            , (com.nio.pe.niopower.community.im.input.InputExtension) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView) bindings[1]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.nio.pe.niopower.community.im.input.ChartPanelView) bindings[4]
            );
        // There is no separate root field here: the root's tag is cleared through rootLayout
        // before setRootTag tags it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id, and no value is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
