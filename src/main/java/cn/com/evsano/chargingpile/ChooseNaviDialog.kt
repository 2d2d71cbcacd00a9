/*
 * Shows a bottom sheet listing map apps that can navigate to a destination, then launches the
 * chosen app with a route built from a NaviParaOption. showDialog creates one provider per
 * supported app and keeps those whose launcher activity resolves. If none resolves, it uses a
 * single EmptyMapNaviProvider entry instead. The init block adds a divider and a button per
 * provider; a click dismisses the sheet, starts the provider's app-specific intent, records the
 * provider on the option's event, then invokes the callback. The NaviProvider subclasses differ
 * only in how buildIntent encodes the start, end and waypoints into a URI.
 */
package cn.com.evsano.chargingpile

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.com.evsano.chargingpile.data.model.NaviParaOption
import cn.com.evsano.map.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.JsonUtils
import com.nio.pe.niopower.coremodel.ext.urlEncode
import com.nio.pe.niopower.kts.exts.global.getAppName
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlin.math.roundToInt

/**
 * The constructor is private, so instances come only from showDialog, which always passes a
 * non-empty provider list. callback may be null and is always null for the fallback entry.
 */
class ChooseNaviDialog private constructor(
    context: Context,
    private val option: NaviParaOption,
    private val providers: List<NaviProvider>,
    private val callback: ((NaviProvider) -> Unit)?
) : BottomSheetDialog(context) {

    companion object {

        /**
         * Shows the installed map apps; falls back to a single entry leading to the
         * Baidu Map download page when none of them is installed.
         */
        @JvmStatic
        fun showDialog(context: Context, naviOption: NaviParaOption, callback: ((NaviProvider) -> Unit)? = null) {
            // filter keeps the declaration order, so buttons appear in this order. takeIf turns an
            // empty list into null, so the elvis branch builds the fallback dialog and drops the
            // caller's callback.
            val dialog = listOf(
                BDMapNaviProvider(),
                AMapNaviProvider(),
                TencentMapNaviProvider()
            ).filter {
                it.isAvailable()
            }.takeIf {
                it.isNotEmpty()
            }?.let {
                ChooseNaviDialog(context, naviOption, providers = it, callback)
            } ?: ChooseNaviDialog(
                context,
                naviOption,
                providers = listOf(EmptyMapNaviProvider()),
                null
            )
            dialog.show()
        }

    }

    init {
        // The content view must be set before the findViewById calls below, which are
        // force-unwrapped and throw if the layout lacks these ids.
        setContentView(R.layout.dialog_choose_navi)
        this.setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.navi_cancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.navaddress)!!.text = option.endItem.name
        // Views are appended in pairs, so n providers give 2n children: divider 0, button 0,
        // divider 1, button 1, and so on.
        findViewById<ViewGroup>(R.id.navi_group)!!.run {
            // Each provider gets a divider line followed by its button.
            providers.forEach { provider ->
                View(context).apply {
                    // The ARGB literal is beyond Int range, so it is written as a Long; toInt
                    // keeps the low 32 bits as the color.
                    setBackgroundColor(0xffe5e5ea.toInt())
                }.let {
                    // Sizes are converted with the system display metrics, not the context's. At
                    // density 2.0 the divider is 1dp, or 2px, high with 25dp, or 50px, margins on
                    // the left and right.
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            1f,
                            Resources.getSystem().displayMetrics
                        ).roundToInt()
                    )
                    lp.setMargins(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            25f,
                            Resources.getSystem().displayMetrics
                        )
                            .roundToInt(),
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            25f,
                            Resources.getSystem().displayMetrics
                        )
                            .roundToInt(),
                        0
                    )
                    addView(it, lp)
                }
                AppCompatTextView(context).apply {
                    setTextColor(0xff333333.toInt())
                    gravity = Gravity.CENTER
                    // Applies 15dp of padding to all four sides, which is 30px at density 2.0.
                    val padding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        15f,
                        Resources.getSystem().displayMetrics
                    ).roundToInt()
                    setPadding(padding, padding, padding, padding)
                    setBackgroundResource(R.drawable.navi_btn_bg)
                    // Text size uses DIP units, so unlike SP it does not follow the user's
                    // font-scale setting.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    text = provider.getLabel()
                    setOnClickListener {
                        // The sheet is dismissed first. The event and callback run even when
                        // startNavi launched nothing, because startNavi returns no result.
                        dismiss()
                        provider.startNavi(context, option)
                        option.event?.let {
                            it.set("navSoftware", provider.eventName)
                            it.sendEvent()
                        }
                        callback?.invoke(provider)
                    }
                }.let {
                    addView(it, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                }
            }
        }
    }

    /**
     * Each subclass targets one app: packageName selects it, and eventName is both the value sent
     * with the click event and the fallback label.
     */
    abstract class NaviProvider(
        val packageName: String,
        val eventName: String
    ) {

        // Launcher entry of the map app, null when the app is not installed.
        private val resolveInfo: ResolveInfo? = AppContext.getApp().packageManager
            .queryIntentActivities(Intent(Intent.ACTION_MAIN).apply {
                // Restricting MAIN/LAUNCHER to packageName matches only if that app has a launcher
                // activity, and the first match is kept. The query runs once, at construction, so
                // availability reflects install state at that moment.
                addCategory(Intent.CATEGORY_LAUNCHER)
                setPackage(packageName)
            }, 0).getOrNull(0)

        fun getLabel(): CharSequence {
            // Uses the installed app's own label when it resolved, otherwise eventName.
            return resolveInfo?.loadLabel(AppContext.getApp().packageManager) ?: eventName
        }

        /**
         * This is open so EmptyMapNaviProvider can report itself available without an installed
         * app.
         */
        open fun isAvailable() = resolveInfo != null

        fun startNavi(context: Context, naviOption: NaviParaOption) {
            // Availability is checked again so nothing is launched for an unresolved app. Any
            // exception from startActivity is caught and ignored, so no error reaches the dialog.
            if (isAvailable()) {
                try {
                    context.startActivity(buildIntent(naviOption))
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Each subclass encodes endItem, the optional startItem and the optional wayPointsItem in
         * its own URI format.
         */
        abstract fun buildIntent(params: NaviParaOption): Intent

    }

    class TencentMapNaviProvider : NaviProvider("com.tencent.map", "腾讯地图") {

        override fun buildIntent(params: NaviParaOption): Intent {
            val uri = StringBuilder()
            // The destination name is URL-encoded, and coordinates are appended as
            // latitude,longitude.
            uri.append("qqmap://map/routeplan?type=drive")
            uri.append("&to=").append(params.endItem.name.urlEncode())
            uri.append("&tocoord=").append(params.endItem.point.latitude).append(",")
                .append(params.endItem.point.longitude)
            // The from and fromcoord parameters are omitted when startItem is null.
            if (params.startItem != null) {
                uri.append("&from=").append(params.startItem.name.urlEncode())
                uri.append("&fromcoord=").append(params.startItem.point.latitude).append(",")
                    .append(params.startItem.point.longitude)
            }
            // For items A(1.0,2.0) and B(3.0,4.0) this yields
            // &passes=name:A;coord:1.0,2.0;|name:B;coord:3.0,4.0. A null or empty list adds
            // nothing.
            params.wayPointsItem?.takeIf { it.isNotEmpty() }?.run {
                uri.append("&passes=")
                this.forEachIndexed { index, item ->
                    if (index > 0) {
                        uri.append(";|")
                    }
                    uri.append("name:").append(item.name.urlEncode())
                        .append(";coord:").append(item.point.latitude)
                        .append(",").append(item.point.longitude)
                }
            }

            // Only data is set, so the activity is resolved by the URI scheme, not by package.
            return Intent().apply {
                data = Uri.parse(uri.toString())
            }
        }

    }

    class AMapNaviProvider : NaviProvider("com.autonavi.minimap", "高德地图") {

        // Appends "&name=" followed by the transformed items joined with "|".
        private inline fun <T> StringBuilder.appendList(
            list: List<T>,
            name: String,
            transform: (T) -> String
        ) {
            // For [A(1.0,2.0), B(3.0,4.0)] with name vialats, the output is &vialats=1.0|3.0. An
            // empty list would leave just "&vialats=", but callers pass only non-empty lists.
            this.append("&$name=")
            list.forEachIndexed { index, item ->
                if (index > 0) {
                    this.append("|")
                }
                this.append(transform(item))
            }
        }

        override fun buildIntent(params: NaviParaOption): Intent {
            val uri = StringBuilder()
            uri.append("amapuri://route/plan/?dev=0&t=0")
            // sourceApplication carries this app's name, URL-encoded.
            uri.append("&sourceApplication=").append(getAppName().urlEncode())
            uri.append("&dname=").append(params.endItem.name.urlEncode())
            uri.append("&dlat=").append(params.endItem.point.latitude)
            uri.append("&dlon=").append(params.endItem.point.longitude)
            if (params.startItem != null) {
                uri.append("&sname=").append(params.startItem.name.urlEncode())
                uri.append("&slat=").append(params.startItem.point.latitude)
                uri.append("&slon=").append(params.startItem.point.longitude)
            }
            // The three via parameters are parallel lists from the same list, so index i names the
            // same waypoint in each.
            params.wayPointsItem?.takeIf { it.isNotEmpty() }?.let { list ->
                uri.appendList(list, "vialats") { it.point.latitude.toString() }
                uri.appendList(list, "vialons") { it.point.longitude.toString() }
                uri.appendList(list, "vianames") { it.name.urlEncode() }
            }
            // Unlike the other providers, this intent is pinned to the package, with the VIEW
            // action and DEFAULT category set explicitly.
            return Intent().setPackage("com.autonavi.minimap")
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .apply {
                    data = Uri.parse(uri.toString())
                }

        }

    }

    class BDMapNaviProvider : NaviProvider("com.baidu.BaiduMap", "百度地图") {

        /**
         * Produces latlng:lat,lng|name:encodedName; only the name is URL-encoded.
         */
        private fun LatLng.formatLatLngName(name: String): String {
            return "latlng:" + this.latitude + "," + this.longitude + "|name:" + name.urlEncode()
        }

        override fun buildIntent(params: NaviParaOption): Intent {
            val uri = StringBuilder()
            // coord_type declares the coordinates as gcj02, and the point values are passed
            // unconverted.
            uri.append("baidumap://map/direction?coord_type=gcj02")
            uri.append("&src=").append("YOUR_BAIDU_MAP_SRC")

            uri.append("&destination=")
                .append(params.endItem.point.formatLatLngName(params.endItem.name))
            if (params.startItem != null) {
                uri.append("&origin=")
                    .append(params.startItem.point.formatLatLngName(params.startItem.name))
            }
            params.wayPointsItem?.takeIf {
                it.isNotEmpty()
            }?.let { list ->
                uri.append("&viaPoints=").append(with(JsonUtils) {
                    toJson(
                        hashMapOf(
                            "viaPoints" to list.map {
                                hashMapOf(
                                    "name" to it.name.urlEncode(),
                                    "lat" to it.point.latitude,
                                    "lng" to it.point.longitude
                                )
                            }
                        )
                    )
                })
            }

            return Intent().apply {
                data = Uri.parse(uri.toString())
            }
        }


    }

    // Always offered; opens the Baidu Map download page in the browser.
    class EmptyMapNaviProvider : NaviProvider("com.baidu.BaiduMap", "百度地图（安装）") {

        /**
         * Always true, so the fallback is never filtered out and startNavi always launches it. Its
         * label falls back to eventName whenever the package does not resolve.
         */
        override fun isAvailable() = true

        override fun buildIntent(params: NaviParaOption): Intent {
            // params is ignored. FLAG_ACTIVITY_NEW_TASK lets the browser intent start from a
            // context that is not an Activity.
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://map.baidu.com/zt/qudao/appjumppage/html/home.html")
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    }

}
