/*
 * Shows a row of post-screenshot action buttons over a FragmentActivity and hides it again after a
 * timeout. One screenshot manager per activity is cached by the activity's hash code, and its
 * listener fills and shows the action view. Listening starts in onStart only when the global
 * switch is on and the media-read permission is already granted, and it stops in onStop. Changes
 * to the global switch reach resumed activities through a LiveData. initActions sets the default
 * actions and timeout, so it must run before any initScreenshot call that relies on those
 * defaults.
 */
package com.nio.lego.widget.core.screenshot

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.lib.core.log.CoreLog
import com.nio.lego.lib.core.screenshot.LgScreenshotBean
import com.nio.lego.lib.core.screenshot.LgScreenshotManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.permission.PermissionUtils
import java.util.concurrent.ConcurrentHashMap

internal object LgSnapShotHelper {

    private const val TAG = "LgSnapShotHelper"
    private const val DEFAULT_TIMEOUT_INTERVAL = 3000L
    private const val DEFAULT_ACTION_COUNT = 3
    private var globalShotEnabled = false
    /**
     * Keyed by activity.hashCode(). Entries are added by getScreenshotManager or initScreenshot
     * and removed in onDestroy or by removeScreenshotManager, so both entry points share one
     * manager per activity.
     */
    private val screenshotManagers = ConcurrentHashMap<Int, LgScreenshotManager>()
    private var snapShotActions: List<SnapShotAction> = emptyList()
    private var actionTimeoutInterval = DEFAULT_TIMEOUT_INTERVAL

    @SuppressLint("PrivateApi")
    private fun <T> getWindowViews(field: String): ArrayList<T>? {
        try {
            if (field.isNotEmpty()) {
                val wmgClass = Class.forName("android.view.WindowManagerGlobal")
                val manager = wmgClass.getMethod("getInstance").invoke(null)
                val viewsField = wmgClass.getDeclaredField(field)
                viewsField.isAccessible = true
                return viewsField.get(manager) as ArrayList<T>
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Carries the global switch to every activity set up by initScreenshot. Each observer is bound
     * to its activity's lifecycle.
     */
    private val globalShotLiveData = MutableLiveData<Boolean>()

    /**
     * 检查权限并执行
     * @param activity 当前页面
     * @param function 需要执行的代码
     */
    private fun checkPermissionAndRun(activity: FragmentActivity, function: () -> Unit) {
        // From API 33 on, reading images needs READ_MEDIA_IMAGES; older versions check
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        // Without the permission, function is skipped silently; nothing here asks for it.
        if (PermissionUtils.hasPermission(activity, permission)) {
            function()
        }
    }


    fun isGlobalShotEnabled() = globalShotEnabled

    /**
     * 按页面开关初始化截屏，操作按钮在默认超时时间后隐藏
     */
    fun setScreenshotEnabledWithTimeout(activity: FragmentActivity, enabled: Boolean) {
        // Uses all defaults: actions and timeout come from initActions, and at most three buttons
        // are shown.
        initScreenshot(activity, enabled)
    }

    /**
     * 获取页面截屏管理类
     * @param activity 当前页面
     */
    fun getScreenshotManager(activity: FragmentActivity): LgScreenshotManager? {
        // Creates the manager on the first call for this activity, with long screenshots on, then
        // always returns the cached one.
        if (!screenshotManagers.containsKey(activity.hashCode())) {
            val screenshotManager = LgScreenshotManager.getInstance(activity)
            screenshotManager.longScreenshotEnabled = true
            screenshotManagers[activity.hashCode()] = screenshotManager
        }
        return screenshotManagers[activity.hashCode()]
    }

    /**
     * 判断当前是否有悬浮窗
     * @param activity 当前界面
     * @return true 有悬浮窗
     */
    fun hasOverlappingWindow(activity: Activity?): Boolean {
        var hasOver = false
        activity?.run {
            try {
                val application = window.decorView
                val applicationWindowToken = application.windowToken
                getWindowViews<View>("mViews")?.let { windowViews ->
                    if (windowViews.isNotEmpty()) {
                        // index ends as the last position holding this decor view. mViews and
                        // mParams are parallel lists, so the same index selects the decor's layout
                        // params.
                        var index = -1
                        for (i in 0 until windowViews.size) {
                            if (windowViews[i] === application) {
                                index = i
                            }
                        }
                        if (index != -1) {
                            getWindowViews<WindowManager.LayoutParams>("mParams")?.run {
                                if (isNotEmpty()) {
                                    val applicationParamsToken = get(index).token
                                    // Counts windows whose token is the decor's window token, its
                                    // params token, or null. The activity's own window counts
                                    // once, so with a dialog on the same token the count is 2 and
                                    // the result is true.
                                    hasOver =
                                        map { it.token }.count { windowToken ->
                                            windowToken === applicationWindowToken || windowToken === applicationParamsToken || windowToken == null
                                        } > 1
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A reflection failure leaves hasOver false, so the action view still shows.
                e.printStackTrace()
            }
        }
        return hasOver
    }

    /**
     * 初始化截屏行为
     */
    fun initActions(
        actions: List<SnapShotAction>,
        actionTimeoutInterval: Long = DEFAULT_TIMEOUT_INTERVAL
    ) {
        CoreLog.logger.i(TAG, "initActions: actions = $actions, actionTimeoutInterval=$actionTimeoutInterval")
        // Only later initScreenshot calls see these values, because each call captures its list
        // and timeout when it runs.
        snapShotActions = actions
        this.actionTimeoutInterval = actionTimeoutInterval
    }

    /**
     * 初始化截屏
     * @param enableShot 是否开启截屏 true 开启 false 关闭
     * @param actions 截屏执行动作
     * @param timeoutInterval 超时时间 ms
     */
    @JvmOverloads
    fun initScreenshot(
        activity: FragmentActivity,
        enableShot: Boolean = true,
        actions: List<SnapShotAction>? = null,
        timeoutInterval: Long? = null,
        actionCount: Int = DEFAULT_ACTION_COUNT
    ) {
        val clazzName = activity.javaClass.simpleName
        // When the remote flag is missing, it defaults to true, so screenshots stay enabled.
        if (!LgABTestHelper.getBoolean("nio-app-device", "open_screenshot", true)) {
            CoreLog.logger.w(TAG, "$clazzName: ABTest open_screenshot is false")
            return
        }
        if (!enableShot) {
            CoreLog.logger.w(TAG, "$clazzName: enableShot is false")
            return
        }
        // A null or empty argument falls back to the list from initActions.
        val actionList = if (actions.isNullOrEmpty()) {
            snapShotActions
        } else {
            actions
        }
        //使用初始化的actionTimeoutInterval超时时间
        val timeout = timeoutInterval ?: actionTimeoutInterval
        // With no actions or a non-positive timeout, such as 0, nothing is attached or registered.
        if (actionList.isEmpty()) {
            CoreLog.logger.w(TAG, "$clazzName: action list is empty")
            return
        } else if (timeout <= 0) {
            CoreLog.logger.w(TAG, "$clazzName: timeoutInterval must be greater than 0")
            return
        }
        //加载可操作按钮布局，最多显示actionCount个
        val actionView: LgScreenshotActionView = activity.findViewById(R.id.screenshot_action_view)
            ?: LgScreenshotActionView(activity).apply {
                id = R.id.screenshot_action_view
                attachTo(activity)
                visibility = View.GONE
            }
        with(actionView) {
            // For example, five actions with actionCount 3 keep the first three. Both branches
            // pass a subList view, not a copy.
            setActionList(if (actionList.size > actionCount) {
                actionList.subList(0, actionCount)
            } else {
                actionList.subList(0, actionList.size)
            })
        }
        // Each call gets its own handler and hide task. Removing the task before posting it again
        // restarts the countdown, so the view stays up for the full timeout after the latest
        // screenshot.
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            actionView.visibility = View.GONE
        }

        // Declared as var so onDestroy can null it. The closures below then skip their manager
        // calls through the safe calls.
        var screenshotManager: LgScreenshotManager?
        if (!screenshotManagers.containsKey(activity.hashCode())) {
            screenshotManager = LgScreenshotManager.getInstance(activity)
            screenshotManager.longScreenshotEnabled = true
            screenshotManagers[activity.hashCode()] = screenshotManager
        } else {
            screenshotManager = screenshotManagers[activity.hashCode()]!!
        }

        val screenshotListener = object : LgScreenshotManager.OnScreenShotListener {
            override fun onScreenShot(bean: LgScreenshotBean?) {
                // The bean is stored even when it is null or an overlay blocks showing, so the
                // buttons always act on the latest result.
                actionView.screenshotBean = bean
                //判断是否显示，当前页面是否有悬浮窗，有悬浮窗就不显示
                if (bean != null && !hasOverlappingWindow(activity)) {
                    actionView.show()
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, timeout)
                    CoreLog.logger.i(TAG, "$clazzName: timeoutInterval=$timeout")
                }
            }
        }

        // The listener is registered right away; startShot registers it again before each
        // startListening.
        screenshotManager.setListener(screenshotListener)
        val startShot: () -> Unit = {
            screenshotManager?.setListener(screenshotListener)
            screenshotManager?.startListening()
        }
        //屏幕截图总开关监听
        val globalShotObserver = Observer<Boolean> {
            // Activities that are not resumed ignore the change and pick up the switch in their
            // next onStart.
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                CoreLog.logger.i(TAG, "$clazzName: openGlobalShot value is changed, current value is $it")
                if (it) {
                    checkPermissionAndRun(activity, startShot)
                } else {
                    screenshotManager?.stopListening()
                }
            }
        }

        // Observing with the activity as owner ties delivery to its lifecycle and drops the
        // observer when the activity is destroyed.
        globalShotLiveData.observe(activity, globalShotObserver)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                // Reads the plain field, which is updated at once, rather than the LiveData value,
                // which may still be pending.
                if (!isGlobalShotEnabled()) {
                    return
                }
                checkPermissionAndRun(activity, startShot)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                screenshotManager?.stopListening()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Clears the cache entry and the captured manager, then detaches this observer so
                // it cannot run again.
                screenshotManagers.remove(activity.hashCode())
                screenshotManager = null
                activity.lifecycle.removeObserver(this)
            }
        })
    }

    fun removeScreenshotManager(activity: FragmentActivity) {
        // Only drops the cache entry; a manager that is already listening keeps running until its
        // activity stops.
        screenshotManagers.remove(activity.hashCode())
    }

    fun setGlobalShotEnabled(enable: Boolean) {
        // The field changes synchronously. The LiveData is posted only when its current value
        // differs, and delivery happens later on the main thread.
        globalShotEnabled = enable
        if (globalShotLiveData.value != enable) {
            //刷新全局监听开关
            globalShotLiveData.postValue(enable)
        }
    }
}
