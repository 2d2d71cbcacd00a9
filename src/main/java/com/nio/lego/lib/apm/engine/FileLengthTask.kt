/*
 * Carries a source plus page and enabled settings, set through chainable setters, and hands itself
 * to the engine for sync, async or APM length lookups.
 */
package com.nio.lego.lib.apm.engine

class FileLengthTask(val engine: FileLengthEngine, val source: String) {
    var page: String = ""
    var enabled = true

    fun queryLength() = engine.resolveLength(this)

    fun queryLengthAsync(onResult: (Long?) -> Unit) = engine.getLengthAsync(this, onResult)

    fun startWithCallback(invoke: ((Long?) -> Unit)? = null) = engine.getLengthByApm(this, invoke)

    /**
     * Returns this so calls chain, as in task.withPage(p).withEnabled(false).queryLength().
     */
    fun withPage(page: String): FileLengthTask {
        this.page = page
        return this
    }

    fun withEnabled(enabled: Boolean): FileLengthTask {
        this.enabled = enabled
        return this
    }
}
