/*
 * Supplies the default input plugins and tracks which EditText the module is attached to. onInit
 * must run first, because attach and detach dereference the stack with !!.
 */
package com.nio.pe.niopower.community.im.input

import android.widget.EditText
import com.nio.pe.niopower.community.im.input.plugin.CaptureImagePlugin
import com.nio.pe.niopower.community.im.input.plugin.ImagePlugin
import com.nio.pe.niopower.community.im.input.plugin.PoiPlugin
import com.nio.pe.niopower.community.im.input.plugin.VoucherPlugin
import java.util.ArrayList
import java.util.Stack

class DefaultExtensionModule : IExtensionModule {

    private var mEditText: EditText? = null

    private var stack: Stack<EditText?>? = null

    /**
     * Builds a new list on each call, in the order image, capture, POI, voucher.
     */
    override fun getPluginModules(): List<IPluginModule> {
        val moduleList: MutableList<IPluginModule> = ArrayList()
        val imagePlugin: IPluginModule = ImagePlugin()
        val captureImagePlugin = CaptureImagePlugin()
        moduleList.add(imagePlugin)
        moduleList.add(captureImagePlugin)
        moduleList.add(PoiPlugin())
        moduleList.add(VoucherPlugin())
        return moduleList
    }

    override fun onInit(containerId: String?) {
        stack = Stack()
    }

    override fun onAttachedToExtension(extension: InputExtension) {
        mEditText = extension.inputEditText
        // Nested attachments stack up. The newest extension's EditText becomes current.
        stack!!.push(mEditText)
    }

    override fun onDetachedFromExtension() {
        // Detaching pops the current EditText and restores the previous one, or null. Detaching
        // with an empty stack does nothing.
        if (stack!!.size > 0) {
            stack!!.pop()
            mEditText = if (stack!!.size > 0) stack!!.peek() else null
        }
    }
}
