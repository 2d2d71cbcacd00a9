package com.nio.pe.niopower.commonbusiness.webview;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Holds the single H5function slot from ON_START to ON_DESTROY; the most recently started instance
 * wins, and destroy clears the slot only if this instance still holds it.
 */
public abstract class CustomerServiceByChargeHelp implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void addopenNewWebViewPage() {
        H5function.INSTANCE.setOpenNewWebViewPage(this);
     }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void removeopenNewWebViewPage() {
        if (H5function.INSTANCE.getOpenNewWebViewPage() == this) {
            H5function.INSTANCE.setOpenNewWebViewPage(null);
        }
    }


    public abstract void customerServiceByChargeHelpIml();


}
