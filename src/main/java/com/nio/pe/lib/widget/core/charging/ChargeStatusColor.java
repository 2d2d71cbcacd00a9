/*
 * Three status tones that PeChargingReadyViewUIData.getStatusColor reports for a view.
 */
package com.nio.pe.lib.widget.core.charging;

public enum ChargeStatusColor {
    WARRNING,
    HIGHLIGHT,
    NORMAL
}
