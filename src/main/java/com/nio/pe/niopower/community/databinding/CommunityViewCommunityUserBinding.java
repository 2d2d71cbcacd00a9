/*
 * Declares the typed handles for the community_view_community_user layout, an avatar, a name text
 * and a follow text, together with the static ways to obtain a binding for it. Each inflate
 * overload and each bind overload reaches ViewDataBinding with this layout id; the one-argument
 * forms fill in the default binding component. There are no variables, so callers set the views'
 * content themselves through the public fields.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

/**
 * Exposes only views; the root container is held privately by the subclass.
 */
public abstract class CommunityViewCommunityUserBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImageView avatarView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView followButton;

    /**
     * The subclass must pass the avatar, name and follow views in this parameter order.
     */
    public CommunityViewCommunityUserBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
        final AvatarImageView avatarView, final TextView nameText, final TextView followButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.followButton = followButton;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the new view to root, false only takes layout
     * parameters from it.
     */
    @NonNull
    public static CommunityViewCommunityUserBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityViewCommunityUserBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates community_view_community_user through the given component; the layout id is
        // fixed here.
        return ViewDataBinding.<CommunityViewCommunityUserBinding>inflateInternal(inflater, R.layout.community_view_community_user, root, attachToRoot, component);
    }

    @NonNull
    public static CommunityViewCommunityUserBinding inflate(@NonNull final LayoutInflater inflater) {
        // The result is detached, with no parent to take layout parameters from.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityViewCommunityUserBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final Object component) {
        // No parent is given, so the root view is returned unattached.
        return ViewDataBinding.<CommunityViewCommunityUserBinding>inflateInternal(inflater, R.layout.community_view_community_user, null, false, component);
    }

    public static CommunityViewCommunityUserBinding bind(@NonNull final View view) {
        // Attaches to a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityViewCommunityUserBinding bind(@NonNull final View view,
        @Nullable final Object component) {
        // The cast assumes the view came from community_view_community_user.
        return (CommunityViewCommunityUserBinding)bind(component, view, R.layout.community_view_community_user);
    }
}
