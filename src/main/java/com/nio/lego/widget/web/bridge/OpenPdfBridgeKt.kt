/*
 * Ensure a directory or file exists, creating missing parents, and report whether the path has the
 * expected kind.
 */
@file:JvmName("OpenPdfBridgeKt")

package com.nio.lego.widget.web.bridge

import java.io.File

fun File.createOrExistsDir(): Boolean {
    return if (exists()) isDirectory else mkdirs()
}


fun File.createOrExistsFile(): Boolean {
    if (exists()) return isFile
    return if (!parentFile.createOrExistsDir()) false else createNewFile()
}
