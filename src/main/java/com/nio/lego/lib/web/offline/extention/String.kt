/*
 * Turns a path string into a File, returning null for an empty string.
 */
package com.nio.lego.lib.web.offline.extention

import java.io.File

fun String.toFileOrNull(): File? {
    if (this.isEmpty()) {
        return null
    }
    return File(this)
}
