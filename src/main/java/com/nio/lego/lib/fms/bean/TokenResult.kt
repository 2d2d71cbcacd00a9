package com.nio.lego.lib.fms.bean

/**
 * token is where to upload; resultPath and previewUrl are for reading back.
 */
class TokenResult(
    val token: String,      //上传地址
    val resultPath: String, //获取原图地址
    val previewUrl: String  //获取预览图地址
)
