/*
 * Lists the action kinds passed to onActionClick; STOP is the only constant.
 */
package com.nio.pe.lib.charging.ui;

public enum ACTIONTYPE {
    STOP
}
