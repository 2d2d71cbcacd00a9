/*
 * Callback that receives an integer input type reported by the editor.
 */
package com.nio.pe.niopower.commonbusiness.topicEdit;

public interface IClusterInput {
    void onClusterInput(int inputType);
}
