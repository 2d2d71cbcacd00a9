/*
 * Holds process-wide settings for file-length sampling: an on/off switch, the engine that reports
 * lengths, a size limit and a logger. The setters return the object itself so calls can be
 * chained. FileLengthEngine checks isEnabled before reporting through getEngine.
 */
package com.nio.lego.lib.apm

import android.net.Uri
import com.nio.lego.lib.apm.engine.FileLengthApmEngine
import com.nio.lego.lib.apm.engine.VideoLengthApmEngine
import com.nio.lego.lib.bocote.LgLog
import com.nio.lego.lib.bocote.printer.AndroidPrinter

object LgFileApm {
    private val logger = LgLog.getLogger("").addPrinter(AndroidPrinter())
    private var engine: FileLengthApmEngine = VideoLengthApmEngine()
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes, which fits in Int before it is widened to Long.
     */
    private var sizeLimit: Long = 500 * 1024 * 1024  //采样文件大小限制 500MB
    /**
     * Off by default, so nothing is reported until setEnabled(true) is called.
     */
    private var enabled = false

    //检察对象文件是目标文件
    fun isTargetFile(uri: Uri): Boolean {
        val path: String = uri.path ?: return false
        return (
            path.endsWith("", true)
            ) || (
                path.endsWith("", true)
            ) || (
                path.endsWith("", true)
            )
    }

    fun getLogger(): LgLog {
        return logger
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getEngine(): FileLengthApmEngine {
        return engine
    }

    fun getSizeLimit(): Long {
        return sizeLimit
    }

    fun setEnabled(enabled: Boolean): LgFileApm {
        this.enabled = enabled
        return this
    }

    fun setEngine(engine: FileLengthApmEngine): LgFileApm {
        this.engine = engine
        return this
    }

    fun setSizeLimit(sizeLimit: Long): LgFileApm {
        this.sizeLimit = sizeLimit
        return this
    }

}
