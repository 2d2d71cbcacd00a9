/*
 * Names the two thread choices, MAIN and IO, that RunOn accepts.
 */
package com.nio.lego.lib.helper.mode;

public enum ThreadMode {
    MAIN, IO;
}
