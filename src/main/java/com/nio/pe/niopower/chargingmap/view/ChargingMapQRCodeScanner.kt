/*
 * Subclasses the default QR code scanner, overriding nothing.
 */
package com.nio.pe.niopower.chargingmap.view

import cn.com.evsano.link.IQRCodeScanner

class ChargingMapQRCodeScanner : IQRCodeScanner.DefaultQRCodeScanner() {
}
