package com.nio.lego.mix.container;

import android.app.Activity;

/**
 * The page that hosts mixed web content and runs its bridges.
 */
public interface MixContainer {
    Activity getActivity();

    /**
     * The page object of the container, for bridges that drive its UI.
     */
    Object getPage();
}
