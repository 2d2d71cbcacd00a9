/*
 * Builds the video cutter binding by mapping a RelativeLayout root and thirteen views with ids
 * into a fourteen-slot array in one pass. It then passes the views to the parent constructor in
 * that constructor's parameter order. No variables or observable fields are bound, so the dirty
 * flag only tracks a pending rebind. invalidateAll sets it in the constructor and schedules
 * executeBindings, which clears it, and hasPendingBindings reports whether that has happened yet.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.niopower.community.R;

public class LiteavActivityVideoCutterBindingImpl extends LiteavActivityVideoCutterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each value is the view's slot in the mapped array, with 0 reserved for the root, giving
        // the 14 slots requested below. For example, R.id.progress_container maps to 9, so
        // bindings[9] is cast to ConstraintLayout and becomes progressContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_palyer, 1);
        sViewsWithIds.put(R.id.mask, 2);
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
        sViewsWithIds.put(R.id.tv_choose_duration, 6);
        sViewsWithIds.put(R.id.video_edit_progress_view, 7);
        sViewsWithIds.put(R.id.beauty_pannel, 8);
        sViewsWithIds.put(R.id.progress_container, 9);
        sViewsWithIds.put(R.id.generating, 10);
        sViewsWithIds.put(R.id.progress_desc, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.cancel_generate, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LiteavActivityVideoCutterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LiteavActivityVideoCutterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical parameter order, so the indexes jump
        // around: beautyPannel takes slot 8 first, and layoutPalyer takes slot 1 sixth.
        super(bindingComponent, root, 0
                , (com.nio.pe.niopower.community.article.fragment.video.FilterSettingPannel) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (com.nio.pe.niopower.community.article.fragment.video.FixedSizeVideoEditView) bindings[7]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on root, so the view
        // can lead back to its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
