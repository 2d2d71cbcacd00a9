package cn.com.evsano.chargingpile.manager;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface BannerViewHolderListener {
    /**
     * Called with a banner's bound view; the view is not null.
     */
    void onViewBound(@NotNull View view);
}
