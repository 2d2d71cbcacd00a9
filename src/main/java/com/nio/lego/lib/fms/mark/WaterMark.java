/*
 * Enumerates three watermark options, among them a NULL constant and a DATE constant.
 */
package com.nio.lego.lib.fms.mark;

public enum WaterMark {
    NULL,
    NIO_SERVICE,
    DATE
}
