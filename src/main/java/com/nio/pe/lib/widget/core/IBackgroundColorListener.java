/*
 * Callback through which a caller pushes a background colour as an int.
 */
package com.nio.pe.lib.widget.core;

public interface IBackgroundColorListener {
    void setBackgroundColor(int color);
}
