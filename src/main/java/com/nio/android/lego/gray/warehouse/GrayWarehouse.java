/*
 * Process-wide store holding a current level, which starts at GrayLevel.ZERO's value, plus two
 * ConcurrentHashMaps of GrayMeta keyed by string and four LinkedLists of names. Every field is
 * static, so INSTANCE and each getter expose the same live collections, and callers read and
 * change them in place rather than through copies.
 */
package com.nio.android.lego.gray.warehouse;

import com.nio.android.lego.gray.enums.GrayLevel;
import com.nio.android.lego.gray.model.GrayMeta;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class GrayWarehouse {
    @NotNull
    public static final GrayWarehouse INSTANCE = new GrayWarehouse();
    private static int level;
    @NotNull
    private static final ConcurrentHashMap<String, GrayMeta> grayMetas;
    @NotNull
    private static final List<String> nativeNames;
    @NotNull
    private static final List<String> webNames;
    @NotNull
    private static final List<String> pendingNames;
    @NotNull
    private static final List<String> blockedNames;
    @NotNull
    private static final ConcurrentHashMap<String, GrayMeta> webGrayMetas;

    /**
     * The constructor reads no fields: INSTANCE is built before the static block assigns them, so
     * touching a field here would see null or 0.
     */
    private GrayWarehouse() {

    }
    @NotNull
    public final List<String> getPendingNames() {
        return pendingNames;
    }
    @NotNull
    public final List<String> getBlockedNames() {
        return blockedNames;
    }
    @NotNull
    public final List<String> getNativeNames() {
        return nativeNames;
    }
    @NotNull

    public final List<String> getWebNames() {
        return webNames;
    }
    @NotNull
    public final ConcurrentHashMap<String, GrayMeta> getWebGrayMetas() {
        return webGrayMetas;
    }
    // 当前级别
    public final int getLevel() {
        return level;
    }

    /**
     * No range check is made: any int is stored and later returned by getLevel.
     */
    public final void setLevel(int level) {
        GrayWarehouse.level = level;
    }
    @NotNull
    public final ConcurrentHashMap<String, GrayMeta> getGrayMetas() {
        return grayMetas;
    }

    static {
        level = GrayLevel.ZERO.getValue();
        grayMetas = new ConcurrentHashMap<>();
        nativeNames = new LinkedList<>();
        webNames = new LinkedList<>();
        pendingNames = new LinkedList<>();
        blockedNames = new LinkedList<>();
        webGrayMetas = new ConcurrentHashMap<>();
    }
}
