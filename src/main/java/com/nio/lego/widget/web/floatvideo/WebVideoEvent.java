package com.nio.lego.widget.web.floatvideo;

/**
 * 说明：视频事件
 */
public final class WebVideoEvent {
}
