/*
 * Starts navigation to a latitude and longitude sent by the web page. It runs only when both
 * coordinates are present and the web view has an activity, and it first checks which of three map
 * apps are installed. With none installed, it opens the default map directly. Otherwise it shows
 * an option dialog of the installed apps, and the chosen item's code picks the MapUtils opener. No
 * result is sent back to the page.
 */
package com.nio.lego.widget.web.bridge

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.dialog.LgOptionDialog
import com.nio.lego.widget.dialog.data.LgOptionItem
import com.nio.lego.widget.web.bridge.bean.OpenMapNavigationBean
import com.nio.lego.widget.web.bridge.contract.OpenMapContract
import com.nio.lego.widget.web.utils.MapUtils
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "openMap")
class OpenMapBridge : OpenMapContract() {

    override fun onActionImpl(
        webviewJSInject: WebviewJSInject,
        bean: OpenMapNavigationBean
    ) {
        // If either coordinate is null or there is no activity, nothing happens at all.
        if (bean.latitude != null && bean.longitude != null) {
            webviewJSInject.activity?.let {
                // Each item uses the same string as its label and its code, so these strings must
                // match the when branches below exactly.
                val appList = mutableListOf<LgOptionItem>()
                if (MapUtils.isGoogleInstalled(AppContext.getApp())) {
                    appList.add(LgOptionItem("Google", "Google"))
                }
                if (MapUtils.isSygicInstalled(AppContext.getApp())) {
                    appList.add(LgOptionItem("Sygic", "Sygic"))
                }
                if (MapUtils.isWazeInstalled(AppContext.getApp())) {
                    appList.add(LgOptionItem("Waze", "Waze"))
                }
                // Because let is inline, this return leaves onActionImpl itself and skips the
                // dialog.
                if (appList.isEmpty()) {
                    MapUtils.openDefaultMap(it, bean.latitude!!, bean.longitude!!)
                    return
                }

                val dialog = LgOptionDialog(it)
                dialog.setItems(appList)
                // Only the code is used. A code with no matching branch, which these items never
                // produce, does nothing.
                dialog.setItemSelectListener { code, index, item ->
                    when (code) {
                        "Google" -> {
                            MapUtils.openGoogleMap(it, bean.latitude!!, bean.longitude!!)
                        }
                        "Sygic" -> {
                            MapUtils.openSygicMap(it, bean.latitude!!, bean.longitude!!)
                        }
                        "Waze" -> {
                            MapUtils.openWazeMap(it, bean.latitude!!, bean.longitude!!)
                        }
                    }
                    false
                }
                dialog.showFromContext()
            }
        }
    }
}
