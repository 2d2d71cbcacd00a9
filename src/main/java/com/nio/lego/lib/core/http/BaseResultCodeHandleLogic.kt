/*
 * Keeps one eagerly created shared instance that stores a single optional BaseResultCodeHandler,
 * which callers register through setHandler and read back through getHandler.
 */
package com.nio.lego.lib.core.http

/**
 * Singleton holder for the globally registered [BaseResultCodeHandler].
 */
class BaseResultCodeHandleLogic private constructor() {

    /**
     * Stays null until setHandler is called, and passing null clears it again.
     */
    private var handler: BaseResultCodeHandler? = null

    companion object {
        /**
         * The private constructor makes this the only instance.
         */
        private val instance: BaseResultCodeHandleLogic = BaseResultCodeHandleLogic()

        @JvmStatic
        fun getInstance(): BaseResultCodeHandleLogic {
            return instance
        }

    }

    fun getHandler(): BaseResultCodeHandler? {
        return handler
    }

    fun setHandler(handler: BaseResultCodeHandler?) {
        this.handler = handler
    }

}
