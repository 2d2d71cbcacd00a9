/*
 * Connects the web fragment layout to its root RelativeLayout and four views found by id, with no
 * variables or observed fields. mapBindings fills a five-slot array, and the private constructor
 * hands each slot to the parent's matching field. Construction ends by clearing the root's tag,
 * attaching this binding to the root and marking it dirty. executeBindings only clears the flags,
 * since no view takes bound values.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nio.lego.widget.web.webview.DWebView;
import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.webview.EmptyLayout;
import com.nio.pe.niopower.commonbusiness.webview.VerticalSwipeRefreshLayout;

public class CommonbusinessWebFragmentCommWebviewBindingImpl extends CommonbusinessWebFragmentCommWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots read by the private constructor: mSwipeRefresh is 1, fl_content is 2 and becomes
        // flContent, mWebView is 3 and emptyLayout is 4; slot 0 is the root, which becomes
        // rootLayout.
        sViewsWithIds.put(R.id.mSwipeRefresh, 1);
        sViewsWithIds.put(R.id.fl_content, 2);
        sViewsWithIds.put(R.id.mWebView, 3);
        sViewsWithIds.put(R.id.emptyLayout, 4);
    }

    public CommonbusinessWebFragmentCommWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonbusinessWebFragmentCommWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmptyLayout) bindings[4]
            , (FrameLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (VerticalSwipeRefreshLayout) bindings[1]
            , (DWebView) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value keeps hasPendingBindings true until
                // executeBindings resets it.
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
        boolean variableSet = true;
            // Accepts any id and ignores the value, because this binding has no variables.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
