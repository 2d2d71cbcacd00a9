package cn.com.evsano.chargingpile.manager;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface BannerViewHolderListener {
    /**
     * Called when a bound banner's close button is tapped, with that close view; the view is not
     * null.
     */
    void onViewBound(@NotNull View view);
}
