/*
 * Exposes one long value under the name permission flags; both methods read and write the cache
 * duration on PermissionConstants.INSTANCE, so setting one changes what the other reports.
 */
package com.nio.lego.widget.core.cn.permission;

import com.nio.lego.widget.core.permission.PermissionConstants;

import org.jetbrains.annotations.NotNull;

public final class PermissionConfig {

    @NotNull
    public static final PermissionConfig INSTANCE = new PermissionConfig();

    private PermissionConfig() {
    }

    public final long getPermissionFlags() {
        return PermissionConstants.INSTANCE.getCacheDuration();
    }

    public final void setPermissionFlags(long compositeFlags) {
        PermissionConstants.INSTANCE.setCacheDuration(compositeFlags);
    }

}
