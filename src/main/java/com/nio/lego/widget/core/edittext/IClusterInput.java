/*
 * A callback interface with one method, which receives an int type code.
 */
package com.nio.lego.widget.core.edittext;

public interface IClusterInput {

    void onClusterInput(int type);
}
