/*
 * Receives a click identified by an integer index.
 */
package com.nio.pe.niopower.niopowerlibrary.popupWindow;

public interface IOnClick {
    void onClick(int index);
}
