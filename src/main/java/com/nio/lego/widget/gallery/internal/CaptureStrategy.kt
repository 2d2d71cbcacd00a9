package com.nio.lego.widget.gallery.internal

/**
 * 拍照存储策略：是否存到公共目录，以及文件提供者的 authority。
 */
class CaptureStrategy @JvmOverloads constructor(
    val isPublic: Boolean,
    val authority: String,
    val directory: String? = null,
)
