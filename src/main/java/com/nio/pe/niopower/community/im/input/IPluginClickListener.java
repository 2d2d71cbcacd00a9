/*
 * Callback for a plugin cell tap, given the module and its index.
 */
package com.nio.pe.niopower.community.im.input;

public interface IPluginClickListener {
    void onClick(IPluginModule module, int position);
}
