/*
 * Kotlin extension that opens VideoPlayActivity with this string.
 */
@file:JvmName("VideoPlayActivityKt")

package com.nio.pe.niopower.niopowerlibrary.base.activity

import android.content.Context

fun String.startVideoPlay(context: Context?) {
    VideoPlayActivity.start(context, this)
}
