package com.nio.lego.widget.qrcode;

/**
 * 二维码扫描配置项
 */

public final class LgQrCodeOptions {
}
