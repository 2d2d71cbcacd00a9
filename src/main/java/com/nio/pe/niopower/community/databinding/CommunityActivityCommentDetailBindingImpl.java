/*
 * Concrete binding for the comment-detail layout. Its only expression shows the view model's
 * replyPrefix LiveData in an unexposed TextView. mDirtyFlags uses 0x1 for a replyPrefix change,
 * 0x2 for a new view model and 0x4 for a full refresh. setViewModel, the LiveData callback in slot
 * 0 and invalidateAll set bits and request a rebind. executeBindings later takes and clears the
 * bits under the lock, re-registers the current model's LiveData and sets the text.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.CommentDetailViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.NioPowerNoDataView;

public class CommunityActivityCommentDetailBindingImpl extends CommunityActivityCommentDetailBinding {

    /**
     * Null because the layout binds no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views without binding expressions to indices 2 to 10 of the bindings array;
     * indices 0 and 1 hold the tagged root and TextView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();


        sViewsWithIds.put(R.id.navigation_bar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.reply_recyclerview, 4);
        sViewsWithIds.put(R.id.post_comment, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.no_data_container, 7);
        sViewsWithIds.put(R.id.no_data, 8);
        sViewsWithIds.put(R.id.no_data_text, 9);
        sViewsWithIds.put(R.id.main_comment_deleted, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * TextView that shows replyPrefix; it is bound by tag and not exposed as a public field.
     */
    @NonNull
    private final TextView mboundView1;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public CommunityActivityCommentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: two tagged views plus the nine id-mapped ones.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        11,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private CommunityActivityCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the single observed slot, used for the replyPrefix LiveData.
        super(
                bindingComponent,
                root,
                1,
                (NioPowerLoadingView) bindings[6],

                (NioPowerNoDataView) bindings[10],

                (CommonNavigationBarView) bindings[2],

                (SquareImageView) bindings[8],
                (ConstraintLayout) bindings[7],
                (TextView) bindings[9],
                (ConstraintLayout) bindings[5],
                (RecyclerView) bindings[4],
                (TextView) bindings[3]

        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so none are left on them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

        // Stores this binding on the root so bind(view) on the same root returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough because executeBindings tests only the mask 0x7, which contains
            // it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a recorded change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only BR.viewModel and reports false for any other id.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CommentDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 makes the next pass move the slot 0 registration onto the new model's
            // replyPrefix LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the replyPrefix LiveData; the method named onTextChanged handles it, and any
        // other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTextChanged(MutableLiveData<String> CommunityActivityCommentDetailViewModelReplyPrefix, int fieldId) {
        // LiveData changes arrive as BR._all. Returning true lets the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing inside the lock keeps changes that arrive mid-pass for a later
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReplyPrefixGet = null;
        CommentDetailViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any recorded change re-reads replyPrefix and resets the
        // text.
        if ((dirtyFlags & 0x7L) != 0) {


                LiveData replyPrefixData = null;
                if (viewModel != null) {
                    // read viewModel.replyPrefix
                    replyPrefixData = viewModel.getReplyPrefix();
                }
                // Registering null when there is no model empties slot 0 and stops observing the
                // old model's LiveData.
                updateLiveDataRegistration(0, replyPrefixData);


                if (replyPrefixData != null) {
                    // read viewModel.replyPrefix.getValue()
                    viewModelReplyPrefixGet = (String) replyPrefixData.getValue();
                }
        }
        // The text is null when there is no model or the LiveData holds no value.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelReplyPrefixGet);
        }
    }

}
