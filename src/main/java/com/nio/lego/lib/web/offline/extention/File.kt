/*
 * Helpers that create a missing directory or file and return false when creation fails or the path
 * already holds the other kind.
 */
package com.nio.lego.lib.web.offline.extention

import java.io.File

fun File.ensureDirectory(): Boolean {
    if (!exists()) {
        return mkdirs()
    }
    return isDirectory()
}

fun File.ensureFile(): Boolean {
    if (!exists()) {
        if (!parentFile.ensureDirectory()) {
            return false
        }
        return createNewFile()
    }
    return isFile()
}
