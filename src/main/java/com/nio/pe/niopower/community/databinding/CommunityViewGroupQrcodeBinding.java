/*
 * Declares the typed handles for the community_view_group_qrcode layout: a group avatar, a square
 * image for the QR code, the group name and the generation time, plus the root container. Static
 * inflate and bind overloads all resolve to ViewDataBinding with this layout id, the shorter ones
 * using the default component. There are no variables, so callers fill the images and texts
 * through the public fields.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

/**
 * Unlike the other bindings here, the root container rootLayout is public in this base class.
 */
public abstract class CommunityViewGroupQrcodeBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImageView avatarView;
    @NonNull
    public final SquareImageView qrCodeImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView generateTimeText;
    @NonNull
    public final TextView groupNameText;

    /**
     * The subclass passes views in this parameter order, which differs from their index order in
     * the layout.
     */
    public CommunityViewGroupQrcodeBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final AvatarImageView avatarView,
        final SquareImageView qrCodeImage, final ConstraintLayout rootLayout,
        final TextView generateTimeText, final TextView groupNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.qrCodeImage = qrCodeImage;
        this.rootLayout = rootLayout;
        this.generateTimeText = generateTimeText;
        this.groupNameText = groupNameText;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the inflated view to root, false only borrows
     * its layout parameters.
     */
    @NonNull
    public static CommunityViewGroupQrcodeBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityViewGroupQrcodeBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates community_view_group_qrcode through the given component.
        return ViewDataBinding.<CommunityViewGroupQrcodeBinding>inflateInternal(inflater, R.layout.community_view_group_qrcode, root, attachToRoot, component);
    }

    @NonNull
    public static CommunityViewGroupQrcodeBinding inflate(@NonNull final LayoutInflater inflater) {
        // The returned view has no parent and must be attached by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommunityViewGroupQrcodeBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final Object component) {
        // A null parent means no container layout parameters are applied.
        return ViewDataBinding.<CommunityViewGroupQrcodeBinding>inflateInternal(inflater, R.layout.community_view_group_qrcode, null, false, component);
    }

    public static CommunityViewGroupQrcodeBinding bind(@NonNull final View view) {
        // Attaches to an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityViewGroupQrcodeBinding bind(@NonNull final View view,
        @Nullable final Object component) {
        // The cast assumes a view from community_view_group_qrcode.
        return (CommunityViewGroupQrcodeBinding)bind(component, view, R.layout.community_view_group_qrcode);
    }
}
