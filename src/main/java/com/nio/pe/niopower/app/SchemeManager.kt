/*
 * Turns an incoming deep link or launcher-shortcut intent into a launch of the matching screen.
 * handleSchemeIntent strips the query from the intent's data URI, looks up the rest in routes, and
 * forwards the full URI to the mapped activity. handleShortcutIntent picks its target from the
 * "page_flag" extra instead. Both check up to ten running tasks for one whose root is
 * MainActivity, and start MainActivity first when none is found. The scheme path keeps the calling
 * activity open only when MainActivity already runs, while the shortcut path always finishes the
 * caller.
 */
package com.nio.pe.niopower.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity
import cn.com.evsano.chargingmap.ui.ChargingMapFakePowerDetailActivity
import cn.com.evsano.chargingmap.ui.ChargingMapResourceDetailActivityKt
import cn.com.evsano.chargingmap.ui.common.ChooseNaviActivity
import cn.com.evsano.chargingpile.LocationActivity
import cn.com.evsano.chargingpile.PowerSwapOrderDetailActivity
import cn.com.evsano.chargingpile.ui.ChargerCommentActivity
import cn.com.evsano.chargingpile.ui.ReportVirtualChargerActivity
import cn.com.evsano.chargingpile.ui.charging.chargingsgc.ChargingSGCActitity
import cn.com.evsano.link.CaptureCustomActivity
import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy
import com.nio.pe.niopower.chargingmap.guidebook.GuideBookDetailActivity
import com.nio.pe.niopower.chargingmap.routeplan.RoutePlanningActivity
import com.nio.pe.niopower.commonbusiness.share.SchemeShareImageActivity
import com.nio.pe.niopower.community.im.GroupChatHomePageActivity
import com.nio.pe.niopower.community.view.PostDetailActivity
import com.nio.pe.niopower.community.view.feed.TopicDetailActivity
import com.nio.pe.niopower.myinfo.view.AutoPaySettingActivity
import com.nio.pe.niopower.view.MainActivity

object SchemeManager {

    /**
     * Passed to startActivityForResult only on the scheme path when MainActivity's task already
     * exists, so the caller's onActivityResult sees 1000.
     */
    val requestCode = 1000
    /**
     * Keys are whole route strings without the query, and lookup is by exact match, so a trailing
     * slash or different case misses. Several keys share one activity, and the target receives the
     * full URI as its data.
     */
    val routes: MutableMap<String, Class<*>> = linkedMapOf(
        "sa969f63e8" to MainActivity::class.java,
        "niopower://chargemap/home" to MainActivity::class.java,
        "niopower://webview" to MainActivity::class.java,
        "niopower://peservice/sourcebook" to GuideBookDetailActivity::class.java,
        "niopower://chargemap/psclonedetail" to ChargingMapFakePowerDetailActivity::class.java,
        "niopower://sgc/charging_sgc" to ChargingSGCActitity::class.java,
        "niopower://service/charge_route_planning" to RoutePlanningActivity::class.java,
        "niopower://peservice/routplanpgc" to RoutePlanningActivity::class.java,
        "niopower://service/store_map" to LocationActivity::class.java,
        "niopower://chargemap/orderdetail" to ChargingPileActivity::class.java,
        "niopower://pemap_charge_station/comment_list" to ChargerCommentActivity::class.java,
        "niopower://service/power_swap_charge/order" to PowerSwapOrderDetailActivity::class.java,
        "niopower://pemappowerswap/orderdetail" to PowerSwapOrderDetailActivity::class.java,
        "niopower://chargemap/mapnav" to ChooseNaviActivity::class.java,
        "niopower://service/charge_map_virtualspot" to ReportVirtualChargerActivity::class.java,
        "niopower://community/topic" to TopicDetailActivity::class.java,
        "niopower://conversation/group_homepage" to GroupChatHomePageActivity::class.java,
        "niopower://community/postdetail" to PostDetailActivity::class.java,
        "niopower://autopay/setting" to AutoPaySettingActivity::class.java,
        "niopower://chargemap/sourcedetail" to ChargingMapResourceDetailActivityKt::class.java,
        "niopower://peservice/shareposter" to SchemeShareImageActivity::class.java,
    )

    /**
     * 处理scheme中间页转发的外部唤醒，调起我们对应的activity
     * @param activity Activity
     * @param intent Intent?
     * @return Boolean 是否已处理
     */
    fun handleSchemeIntent(activity: Activity, intent: Intent?): Boolean {
        // Returning false for a missing intent or data lets the caller handle the launch its own
        // way.
        intent ?: return false
        intent.data ?: return false  //外部唤醒携带的宿主路由传入的data
        try {
            intent.data?.apply {
                val scheme = scheme
                val authority = host
                val path = path
                //去除参数
                val route = toString().split("?").getOrElse(0) { "" }
                if (route.isEmpty()) return false

                // An unknown route gives null here, which ends the call with false.
                val clazz = if (routes.containsKey(route)) routes[route] else null  //要跳转的activity
                val realIntent = if (clazz == null) null else Intent(activity, clazz)  //要跳转的intent
                if (realIntent == null) return false
                // The whole URI, query included, is handed over so the target can read its
                // parameters from the intent data.
                realIntent.data = this  //保存参数
                val resolveIntent = Intent()
                // Resolving MainActivity by name yields its ComponentName. If it cannot be
                // resolved, isExist stays false and MainActivity is started anyway.
                resolveIntent.setClassName(activity.packageName, "com.nio.pe.niopower.view.MainActivity")
                val resolveInfo = resolveIntent.resolveActivity(activity.packageManager)
                var isExist = false
                resolveInfo?.run {
                    val activityManager: ActivityManager = activity.getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
                    val runningTaskInfoList: List<ActivityManager.RunningTaskInfo> =
                        AMPrivacy.getRunningTasks(activityManager, 10)
                    for (taskInfo in runningTaskInfoList) {
                        // baseActivity is the root of the task, so a match means a task started by
                        // MainActivity is still alive.
                        if (taskInfo.baseActivity?.className == this.className) {
                            isExist = true
                            break
                        }
                    }
                }
                // MainActivity is started before the target so the target lands above it in the
                // back stack, then this forwarding activity finishes.
                if (!isExist) { //MainActivity不存在
                    val baseIntent = Intent(activity, MainActivity::class.java)
                    activity.startActivity(baseIntent)
                    activity.startActivity(realIntent)
                    activity.finish()
                } else {
                    // The caller is not finished here and stays below the target to receive its
                    // result.
                    activity.startActivityForResult(realIntent, requestCode)
                }

                // This return inside the inline apply block exits handleSchemeIntent itself.
                return true
            }
        } catch (ex: Throwable) {
            // 忽略异常，视为未处理
        }
        // Reached only when the block above threw.
        return false
    }

    /**
     * 处理动态快捷方式
     *
     * @param activity Activity
     * @return Boolean
     */
    fun handleShortcutIntent(activity: Activity): Boolean {
        // Reads markers from the activity's own launch intent; only "shortcuts" equal to "clicked"
        // is acted on.
        var shortCutIntent: Intent? = null
        val intent = activity.intent
        if (intent != null) {
            val shortcuts = intent.getStringExtra("shortcuts")
            if ("clicked" == shortcuts) {
                // A missing or unknown page_flag leaves shortCutIntent null, and the call returns
                // false.
                when (intent.getStringExtra("page_flag")) {
                    "route_planning" -> {
                        shortCutIntent = Intent(activity, RoutePlanningActivity::class.java)
                    }
                    "capture" -> {
                        shortCutIntent = Intent(activity, CaptureCustomActivity::class.java)
                    }
                    "charging_order" -> {
                        shortCutIntent = Intent(activity, ChargingPileActivity::class.java)
                        // Copies orderId across; it is null when the shortcut carried none.
                        shortCutIntent.putExtra("orderId", intent.getStringExtra("orderId"))
                    }
                }
                // The new intent never has these two extras, so both keys on the launch intent are
                // overwritten with null, and a later call with the same intent no longer sees
                // "clicked".
                shortCutIntent?.let {
                    intent.putExtra("shortcuts", it.getStringExtra("shortcuts"))
                    intent.putExtra("page_flag", it.getStringExtra("page_flag"))
                }
            }
        }
        shortCutIntent ?: return false
        val resolveIntent = Intent()
        resolveIntent.setClassName(activity.packageName, "com.nio.pe.niopower.view.MainActivity")
        val resolveInfo = resolveIntent.resolveActivity(activity.packageManager)
        var isExist = false
        resolveInfo?.run {
            val activityManager: ActivityManager = activity.getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
            val runningTaskInfoList: List<ActivityManager.RunningTaskInfo> =
                AMPrivacy.getRunningTasks(activityManager, 10)
            for (taskInfo in runningTaskInfoList) {
                if (taskInfo.baseActivity?.className == this.className) {
                    isExist = true
                    break
                }
            }
        }
        // Unlike the scheme path, the target is started with startActivity whether or not
        // MainActivity exists, and the caller is always finished.
        if (!isExist) { // MainActivity不存在
            val baseIntent = Intent(activity, MainActivity::class.java)
            activity.startActivity(baseIntent)
        }
        activity.startActivity(shortCutIntent)
        activity.finish()
        return true
    }

    private fun handleIntent(pendingIntent: android.content.Intent) {

    }

}
