package com.nio.lego.widget.web.bridge.bean

/**
 * The page's safe-area insets (status bar on top, navigation bar at the bottom).
 */
class SafeAreaInsets {
    var top: Int = 0
    var bottom: Int = 0
    var left: Int = 0
    var right: Int = 0
}
