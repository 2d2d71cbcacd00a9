package com.nio.lego.lib.image.parser

/**
 * 图片格式，type 为解析结果数组的第 0 项（0 表示未能解析）
 */
enum class ImageType(val type: Int) {
    JPG(1),
    PNG(2),
    GIF(3),
    WEBP(4),
    BMP(5)
}
