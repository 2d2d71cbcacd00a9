/*
 * Declares one callback that reports an input event by integer type.
 */
package com.nio.pe.niopower.community.view;

public interface IClusterInput {
    void onClusterInput(int type);
}
