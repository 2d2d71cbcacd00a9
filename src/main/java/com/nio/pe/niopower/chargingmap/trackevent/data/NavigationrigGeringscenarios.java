/*
 * Enumerates three navigation list or card scenarios, each carrying a fixed lowercase name string
 * that getNamestr returns unchanged.
 */
package com.nio.pe.niopower.chargingmap.trackevent.data;

import org.jetbrains.annotations.NotNull;

public enum NavigationrigGeringscenarios {
    HOMELIST("homelist"), RECOMENDLIST("recomendlist"),RESCARD("rescard");
    @NotNull
    private final String namestr;
    NavigationrigGeringscenarios(String namestr) {
        this.namestr=namestr;
    }

    @NotNull
    public final String getNamestr() {
        return namestr;
    }
}
