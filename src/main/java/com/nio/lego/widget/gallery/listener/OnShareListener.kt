package com.nio.lego.widget.gallery.listener

/**
 * 预览页分享入口的监听，由 [com.nio.lego.widget.gallery.LgGallery.setOnShareListener] 注册。
 */
interface OnShareListener
