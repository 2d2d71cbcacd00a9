/*
 * Callback for a banner tap that receives both the tapped view and the BannerActivityModel it
 * shows.
 */
package com.nio.pe.niopower.niopowerlibrary.share;

import android.view.View;

import com.nio.pe.niopower.coremodel.banner.BannerActivityModel;

import org.jetbrains.annotations.NotNull;

public interface BannerViewHolderListener {
    /**
     * @param view 当前点击的banner
     */
    void onBannerClick(@NotNull View view, @NotNull BannerActivityModel bannerActivityModel);
}
