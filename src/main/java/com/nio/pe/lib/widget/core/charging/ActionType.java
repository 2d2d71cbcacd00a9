/*
 * Action kinds returned as primary and secondary actions by PeChargingReadyViewUIData.
 */
package com.nio.pe.lib.widget.core.charging;

public enum ActionType {
    UNLOCK,
    STARTCHARGING,
    OPENWX,
    PREPAYSTARTCHARGING,
    PAYTYPECHOICECHARGING,
    DISCHARGE
}
