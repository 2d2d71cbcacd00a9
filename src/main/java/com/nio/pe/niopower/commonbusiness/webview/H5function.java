/*
 * Process-wide holder for one CustomerServiceByChargeHelp reference, reached through the INSTANCE
 * singleton. Those observers store themselves on ON_START and clear the slot on ON_DESTROY only if
 * they still hold it.
 */
package com.nio.pe.niopower.commonbusiness.webview;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class H5function {

    private H5function() {}

    @Nullable
    private static CustomerServiceByChargeHelp openNewWebViewPage = null;

    @Nullable
    public final CustomerServiceByChargeHelp getOpenNewWebViewPage() {
        return openNewWebViewPage;
    }

    public final void setOpenNewWebViewPage(@Nullable CustomerServiceByChargeHelp customerServiceByChargeHelp) {
        openNewWebViewPage = customerServiceByChargeHelp;
    }

    /**
     * 单例实例
     */
    @NotNull
    public static final H5function INSTANCE = new H5function();
}
