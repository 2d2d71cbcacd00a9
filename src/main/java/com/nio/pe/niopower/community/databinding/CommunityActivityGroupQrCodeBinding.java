/*
 * Declares the view references and the bindable GroupQRCodeViewModel for the group QR code layout,
 * together with static factories that inflate that layout or bind an existing view. Concrete
 * subclasses fill the view fields once through the constructor and implement setViewModel. Every
 * factory overload funnels into the base class's inflateInternal or bind, using the default
 * binding component unless one is given.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.GroupQRCodeViewModel;

public abstract class CommunityActivityGroupQrCodeBinding extends ViewDataBinding {

    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView avatarImage;
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.image.SquareImageView qrCodeImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout backgroundLayout;
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView loadingView;
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar;
    @NonNull
    public final TextView shareButton;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final TextView groupNameText;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel. It stays null until a
     * view model is set.
     */
    @Bindable
    public GroupQRCodeViewModel viewModel;


    /**
     * _localFieldCount is passed to the base class as the number of observable fields the subclass
     * will track. Each view reference is assigned exactly once here and never changes.
     */
    public CommunityActivityGroupQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView avatarImage, com.nio.pe.niopower.niopowerlibrary.image.SquareImageView qrCodeImage
        , androidx.constraintlayout.widget.ConstraintLayout backgroundLayout
        , com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView loadingView
        , com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar
        , TextView shareButton, TextView noticeText, TextView groupNameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.qrCodeImage = qrCodeImage;
        this.backgroundLayout = backgroundLayout;
        this.loadingView = loadingView;
        this.navigationBar = navigationBar;
        this.shareButton = shareButton;
        this.noticeText = noticeText;
        this.groupNameText = groupNameText;
    }

    /**
     * Implementations store the model, mark the binding dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable GroupQRCodeViewModel viewModel);

    @Nullable
    public GroupQRCodeViewModel getViewModel() {
        return viewModel;
    }


    /**
     * Goes through the component overload with the default binding component.
     */
    @NonNull
    public static CommunityActivityGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommunityActivityGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommunityActivityGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the group QR code layout resource. attachToRoot decides whether the new view is
        // added to root.
        return androidx.databinding.ViewDataBinding.<CommunityActivityGroupQrCodeBinding>inflateInternal(inflater, R.layout.community_activity_group_qr_code, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommunityActivityGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the caller must add the returned binding's
        // root view to a parent itself.
        return androidx.databinding.ViewDataBinding.<CommunityActivityGroupQrCodeBinding>inflateInternal(inflater, R.layout.community_activity_group_qr_code, null, false, component);
    }


    /**
     * Wraps a view already inflated from the group QR code layout, using the default binding
     * component.
     */
    public static CommunityActivityGroupQrCodeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunityActivityGroupQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is looked up by layout id and then cast, so the view must come from this
        // layout for the cast to succeed.
        return (CommunityActivityGroupQrCodeBinding)bind(component, view, R.layout.community_activity_group_qr_code);
    }


}
