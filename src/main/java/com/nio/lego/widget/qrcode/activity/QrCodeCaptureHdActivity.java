/*
 * Inherits all behavior from QrCodeCaptureActivity, adding no members of its own.
 */
package com.nio.lego.widget.qrcode.activity;

public class QrCodeCaptureHdActivity extends QrCodeCaptureActivity {
}
