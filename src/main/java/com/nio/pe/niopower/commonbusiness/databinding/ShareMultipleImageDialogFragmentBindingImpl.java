package com.nio.pe.niopower.commonbusiness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nio.pe.niopower.commonbusiness.R;

/** Maps the views of {@code share_multiple_image_dialog_fragment.xml} by id; the layout binds no expressions. */
public class ShareMultipleImageDialogFragmentBindingImpl extends ShareMultipleImageDialogFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.npl_loading, 2);
        sViewsWithIds.put(R.id.wechat, 3);
        sViewsWithIds.put(R.id.wechat_timeline, 4);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.cancel, 6);
    }

    public ShareMultipleImageDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private ShareMultipleImageDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhouwei.mzbanner.MZBannerView<android.graphics.Bitmap>) bindings[1]
            , (com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
