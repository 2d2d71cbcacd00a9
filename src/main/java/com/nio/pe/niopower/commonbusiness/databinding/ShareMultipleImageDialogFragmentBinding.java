package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.zhouwei.mzbanner.MZBannerView;

/** The views of {@code share_multiple_image_dialog_fragment.xml}: the poster banner, its loading view and the share row. */
public abstract class ShareMultipleImageDialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MZBannerView<android.graphics.Bitmap> banner;
    @NonNull
    public final NioPowerLoadingView nplLoading;
    @NonNull
    public final TextView wechat;
    @NonNull
    public final TextView wechatTimeline;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView cancel;

    protected ShareMultipleImageDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MZBannerView<android.graphics.Bitmap> banner, NioPowerLoadingView nplLoading, TextView wechat, TextView wechatTimeline, TextView save, TextView cancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.nplLoading = nplLoading;
        this.wechat = wechat;
        this.wechatTimeline = wechatTimeline;
        this.save = save;
        this.cancel = cancel;
    }

    @NonNull
    public static ShareMultipleImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.share_multiple_image_dialog_fragment, root, attachToRoot);
    }

    public static ShareMultipleImageDialogFragmentBinding bind(@NonNull View view) {
        return (ShareMultipleImageDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.share_multiple_image_dialog_fragment);
    }
}
