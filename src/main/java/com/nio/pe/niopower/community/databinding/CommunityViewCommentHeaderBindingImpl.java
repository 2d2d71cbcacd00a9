/*
 * Fills the comment header from a CommentDetailViewModel: the comment's content, the poster's
 * avatar and nickname, and two more texts taken from the commentPostTime and replyCount LiveData.
 * Changes are tracked as bits in mDirtyFlags; setViewModel, invalidateAll and the three LiveData
 * handlers set bits and ask for a rebind. executeBindings takes and clears the bits under the
 * lock, re-reads only the sources whose bits are set and writes the matching views. Each LiveData
 * is registered again in a fixed observer slot (0, 1 or 2) on every pass, which is how
 * onFieldChange tells the sources apart.
 */
package com.nio.pe.niopower.community.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.nio.pe.niopower.community.BR;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.CommentDetailViewModel;
import com.nio.pe.niopower.coremodel.community.Comment;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public class CommunityViewCommentHeaderBindingImpl extends CommunityViewCommentHeaderBinding {

    /**
     * No layouts are included; sViewsWithIds maps the ids of the three views that executeBindings
     * never writes to indexes 6 to 8 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentf, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.all_reply, 8);
    }
    // views
    @NonNull
    private final TextView titleText;
    /**
     * titleText (index 3) and subtitleText (index 5) live only in this class; executeBindings
     * writes them from commentPostTime and replyCount respectively.
     */
    @NonNull
    private final TextView subtitleText;


    /**
     * mapBindings walks the root view into an array of 9 slots, indexes 0 to 8, which the private
     * constructor then unpacks by position.
     */
    public CommunityViewCommentHeaderBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommunityViewCommentHeaderBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings
            ) {
        // The 3 is the number of LiveData observer slots used by updateLiveDataRegistration and
        // onFieldChange. The casts fix which index feeds which base field, for example index 8
        // (R.id.all_reply) becomes allReplyButton and index 2 becomes nickNameText, so any index
        // change must be matched here.
        super(bindingComponent, root, 3
            , (TextView) bindings[8]
            , (AvatarImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[2]
            );
        // Resets the tags of the views located through their layout tags; the views found by id
        // alone, indexes 6 to 8, are left as they are.
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.nickNameText.setTag(null);
        // setRootTag links the root view to this binding so a later bind on the same view finds
        // it; invalidateAll comes last because it schedules the first pass, which reads every
        // field assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4 in the mapping below and is part of every mask tested in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c), so this one bit forces a full re-read
                // and plain assignment is enough.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value the field starts with, means a change has
            // not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CommentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final CommentDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks in executeBindings, so a new model makes every source
            // be read from it and re-registered, replacing the observers held on the previous
            // model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Listeners on this binding's viewModel property are told before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is comment2, 1 is
        // commentPostTime, 2 is replyCount. Returning true means a bit was set and a rebind is
        // wanted.
        switch (localFieldId) {
            case 0 :
                return onCommentChanged((MutableLiveData<Comment>) object, fieldId);
            case 1 :
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onCommentChanged(MutableLiveData<Comment> CommentField, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks the comment dirty; bit 0x1 makes just the comment
            // branch of executeBindings run again, and any other field id returns false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<String> TitleField, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 limits the next pass to the post time read and the titleText write.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubtitleChanged(LiveData<String> SubtitleField, int fieldId) {
        switch (fieldId) {
            // Bit 0x4 limits the next pass to the reply count read and the subtitleText write.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock before any view work, so a change
        // arriving during this pass sets fresh bits and causes another rebind instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nio.pe.niopower.coremodel.community.Comment comment = null;
        java.lang.String textViewTextComment2getValueGetContent = null;
        com.nio.pe.niopower.coremodel.community.Poster commentGetPoster = null;
        com.nio.pe.niopower.community.viewmodel.CommentDetailViewModel viewModel = mViewModel;
        java.lang.String commentPosterNickName = null;
        androidx.lifecycle.MutableLiveData<com.nio.pe.niopower.coremodel.community.Comment> comment2 = null;
        androidx.lifecycle.LiveData<java.lang.String> title = null;
        java.lang.String textViewTextTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> subtitle = null;
        java.lang.String textViewTextSubtitleGetValue = null;
        java.lang.String commentPosterAvatar = null;

        // 0x1f is the union of all five flags; with none of them set, no source is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x1 (comment2) | 0x8 (viewModel) | 0x10 (invalidateAll). Example: a comment2
            // change leaves dirtyFlags at 0x1; 0x1 & 0x19 is 0x1 so this branch runs, while 0x1 &
            // 0x1a and 0x1 & 0x1c are 0, so the other two sources are neither read nor written.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comment2
                        comment2 = viewModel.getComment2();
                    }
                // Registration runs even when comment2 is null, which drops any observer still
                // held in slot 0 from an earlier model.
                updateLiveDataRegistration(0, comment2);


                if (comment2 != null) {
                    // read viewModel.comment2.getValue()
                    comment = comment2.getValue();
                }


                // Each step is null-checked, so a missing model, LiveData value, comment or poster
                // leaves the later strings null and the views below receive null.
                if (comment != null) {
                    // read viewModel.comment2.getValue().content
                    textViewTextComment2getValueGetContent = comment.getContent();
                    // read viewModel.comment2.getValue().poster
                    commentGetPoster = comment.getPoster();
                }


                if (commentGetPoster != null) {
                    // read viewModel.comment2.getValue().poster.avatar
                    commentPosterAvatar = commentGetPoster.getAvatar();
                    // read viewModel.comment2.getValue().poster.nickName
                    commentPosterNickName = commentGetPoster.getNickName();
                }
            }
            // 0x1a = 0x2 (commentPostTime) | 0x8 | 0x10; slot 1 observes the post time, and its
            // current value later goes to titleText.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commentPostTime
                        title = viewModel.getCommentPostTime();
                    }
                updateLiveDataRegistration(1, title);


                if (title != null) {
                    // read viewModel.commentPostTime.getValue()
                    textViewTextTitleGetValue = title.getValue();
                }
            }
            // 0x1c = 0x4 (replyCount) | 0x8 | 0x10; slot 2 observes the reply count, and its
            // current value later goes to subtitleText.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getReplyCount()
                        subtitle = viewModel.getReplyCount();
                    }
                updateLiveDataRegistration(2, subtitle);


                if (subtitle != null) {
                    // read viewModel.getReplyCount().getValue()
                    textViewTextSubtitleGetValue = subtitle.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Views are written under the same masks as the reads above, so a view is only written
            // when the value it shows was recomputed in this pass.
            this.avatarView.setUrl(commentPosterAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, textViewTextComment2getValueGetContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, commentPosterNickName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, textViewTextTitleGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, textViewTextSubtitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.comment2
        flag 1 (0x2L): viewModel.commentPostTime
        flag 2 (0x4L): viewModel.replyCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
