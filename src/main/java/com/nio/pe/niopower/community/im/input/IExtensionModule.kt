package com.nio.pe.niopower.community.im.input

/** A module of the chat input: the plugins it adds and its attach/detach hooks. */
interface IExtensionModule {
    fun getPluginModules(): List<IPluginModule>?

    fun onInit(containerId: String?)

    fun onAttachedToExtension(extension: InputExtension)

    fun onDetachedFromExtension()
}
