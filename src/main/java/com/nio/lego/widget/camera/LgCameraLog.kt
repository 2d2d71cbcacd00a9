/*
 * Holds the camera module's logger, which LgCamera.setLogger replaces when given a non-null one.
 */
package com.nio.lego.widget.camera

import com.nio.lego.lib.bocote.LgLog

internal object LgCameraLog {
    var log: LgLog = LgLog.getLogger("")
}
