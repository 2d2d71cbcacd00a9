/*
 * Shows a notification text passed in through an Intent extra on a titled screen. start stores the
 * string under keyResourceNotification. initData reads it back and finishes the activity when it
 * is absent. initViews finds the TextView, and onContentLoaded copies the stored text into it, so
 * initData must run before content loads.
 */
package cn.com.evsano.chargingmap.ui

import android.content.Context
import android.content.Intent
import android.widget.TextView
import cn.com.evsano.map.R

class PEChargingResourceNotificationActivity : PEBaseTitleActivity() {

    override fun getInflateLayoutId(): Int {
        return R.layout.activiyt_charging_resource_notification
    }

    override fun onContentLoaded() {
        super.onContentLoaded()
        // The text is set only if initViews found the view.
        notificationView?.let {
            it.text = notificationText
        }
    }

    private var notificationView: TextView? = null

    private var notificationText: String = ""

    override fun initViews() {
        super.initViews()
        notificationView = findViewById(R.id.tv_charging_resource_notification)
    }

    override fun initData() {
        val stringExtra = intent.getStringExtra(keyResourceNotification)
        // A missing extra closes the screen at once, and the return leaves notificationText at its
        // default.
        if (stringExtra == null) {
            finish()
            return
        }
        notificationText = stringExtra
    }

    override fun initNavigationBar() {
        super.initNavigationBar()
        // The base setup runs first so that the bar exists before the fixed title is applied.
        setTitle("临时公告")
    }

    companion object {
        const val keyResourceNotification = "KEY_RESOURCE_NOTIFICATION"

        /**
         * A null context is ignored. A null notification is still started, and initData then
         * finishes the activity.
         */
        fun start(context: Context?, notification: String?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, PEChargingResourceNotificationActivity::class.java)
            intent.putExtra(keyResourceNotification, notification)
            context.startActivity(intent)
        }
    }
}
