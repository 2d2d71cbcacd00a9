/*
 * Declares the typed view handles for the community_view_comment_header layout and the static
 * entry points that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in a ViewDataBinding call with this layout id, so the object
 * returned is the binding the data binding library maps to that id. setViewModel is left abstract
 * for the subclass that tracks changes. Callers read the public final views directly and pass a
 * CommentDetailViewModel through setViewModel, which getViewModel then returns.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.CommentDetailViewModel;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityViewCommentHeaderBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImageView avatarView;
    @NonNull
    public final TextView allReplyButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final View dividerLine;
    /**
     * Holds the model last given to setViewModel; the subclass reads this field at the start of
     * executeBindings, so it must be assigned before a rebind is requested.
     */
    @Bindable
    public CommentDetailViewModel mViewModel;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are assigned by name, so their order here need not follow the field order, but a
     * subclass must pass its views in exactly this parameter order.
     */
    public CommunityViewCommentHeaderBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
        final TextView allReplyButton, final AvatarImageView avatarView, final ConstraintLayout rootLayout,
        final TextView contentText, final FrameLayout contentFrame, final View dividerLine,
        final TextView nickNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allReplyButton = allReplyButton;
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.contentFrame = contentFrame;
        this.dividerLine = dividerLine;
        this.nickNameText = nickNameText;
    }

    /**
     * The subclass stores the model in mViewModel and schedules a rebind, so the views change on
     * the next binding pass rather than inside this call.
     */
    public abstract void setViewModel(@Nullable CommentDetailViewModel viewModel);

    @Nullable
    public CommentDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; attachToRoot follows LayoutInflater, so true adds the
     * new view to root and false only uses root for layout parameters.
     */
    @NonNull
    public static CommunityViewCommentHeaderBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityViewCommentHeaderBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        return ViewDataBinding.<CommunityViewCommentHeaderBinding>inflateInternal(inflater, R.layout.community_view_comment_header, root, attachToRoot, component);
    }

    @NonNull
    public static CommunityViewCommentHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and the default component, so the returned root is detached and
        // must be added to a container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityViewCommentHeaderBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final Object component) {
        return ViewDataBinding.<CommunityViewCommentHeaderBinding>inflateInternal(inflater, R.layout.community_view_comment_header, null, false, component);
    }

    /**
     * Attaches to a view that was already inflated, using the default component.
     */
    public static CommunityViewCommentHeaderBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityViewCommentHeaderBinding bind(@NonNull final View view,
        @Nullable final Object component) {
        // The cast assumes the view came from community_view_comment_header; a view from another
        // layout yields a different binding type.
        return (CommunityViewCommentHeaderBinding)bind(component, view, R.layout.community_view_comment_header);
    }
}
