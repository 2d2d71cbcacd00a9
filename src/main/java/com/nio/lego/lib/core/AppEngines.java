/*
 * Static slots for optional engine implementations (permission, location, open interface, image).
 * Callers assign and read these public fields directly. Each starts null, so readers must handle
 * an unset engine. The private constructor leaves the static instance as the only object.
 */
package com.nio.lego.lib.core;

import com.nio.lego.lib.core.location.LocationEngine;
import com.nio.lego.lib.core.open.OpenInterface;
import com.nio.lego.lib.core.permission.PermissionEngine;
import com.nio.lego.lib.image.engine.ImageEngine;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppEngines {
    private AppEngines() {
    }

    @Nullable
    @JvmField
    public static PermissionEngine permissionEngine;
    @Nullable
    @JvmField
    public static LocationEngine locationEngine;
    @Nullable
    @JvmField
    public static OpenInterface openInterface;

    @Nullable
    @JvmField
    public static ImageEngine imageEngine;

    public static final @NotNull AppEngines instance = new AppEngines();

}
