/*
 * File extensions that make sure a directory exists and open a file in another app.
 */
package com.nio.lego.widget.core.ext

import android.content.Context

import com.nio.lego.lib.core.utils.OpenExternalSoftWareUtil
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.utils.LgToastUtils

import java.io.File

/**
 * 确保文件夹存在
 */
fun File.ensureDirExists(): Boolean {
    if (this.exists().not()) {
        // mkdirs also creates any missing parent directories, and its result is returned as the
        // success flag.
        return this.mkdirs()
    }
    // A path that already exists returns true without any further check.
    return true
}

fun File.openWithExternalApp(
    context: Context
) {
    OpenExternalSoftWareUtil.open(
        context,
        this
    ) {
        // The lambda given to open shows a toast with the lg_widget_core_no_software string.
        LgToastUtils.showText(context.getString(R.string.lg_widget_core_no_software))
    }
}
