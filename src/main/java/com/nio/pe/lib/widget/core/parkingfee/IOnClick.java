/*
 * Callback that hands the listener an integer code when a click happens.
 */
package com.nio.pe.lib.widget.core.parkingfee;

public interface IOnClick {
    void onClick(int code);
}
