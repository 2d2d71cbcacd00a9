/*
 * Defines two commands, SHOW and HIDE, each carrying a fixed lowercase string that getCmd returns.
 */
package com.nio.lego.widget.suspension.internal;

import org.jetbrains.annotations.NotNull;

public enum Command {
    SHOW("show"), HIDE("hide");

    @NotNull
    private final String cmd;

    Command(String cmd) {
        this.cmd = cmd;
    }

    @NotNull
    public final String getCmd() {
        return this.cmd;
    }

}
