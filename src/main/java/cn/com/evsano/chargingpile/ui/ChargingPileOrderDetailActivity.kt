/*
 * Shows the detail of a charging order passed in the launching Intent, choosing one of two
 * fragments by the order's isNewChargingOrderView flag and adding it to R.id.content. onCreate
 * sets the layout, registers a lifecycle observer whose callback calls toWebim, then runs
 * initViews before initFragment, because both add methods change mNavigationBarView. The companion
 * builds the launching Intent with KEY_ORDER and KEY_FROMCHARGING, and opens this screen only for
 * orders whose status is set and is not "charging". Activity results are passed on to the fragment
 * held in mFragment.
 */
package cn.com.evsano.chargingpile.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment

import cn.com.evsano.chargingmap.chargingpile.ChargingFragmentNotification
import cn.com.evsano.chargingmap.chargingpile.ChargingPileNewOrderDetailFragment
import cn.com.evsano.chargingmap.chargingpile.ChargingPileOrderDetailFragment
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.map.R

import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.commonbusiness.webview.CustomerServiceByChargeHelp
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView

class ChargingPileOrderDetailActivity : TransBaseActivity(), ChargingFragmentNotification {
    /**
     * Tags used to look up a fragment that is already attached, so a second copy is not added when
     * the activity is recreated.
     */
    private val orderFragmentTag = "cn.com.evsano.chargingmap.chargingpile.ChargingPileOrderDetailFragment"
    private val newOrderFragmentTag = "cn.com.evsano.chargingmap.chargingpile.ChargingPileNewOrderDetailFragment"

    private lateinit var mNavigationBarView: CommonNavigationBarView

    private var order: ChargingOrder? = null
    /**
     * Assigned only when this activity creates the fragment. It stays null when a fragment with
     * the same tag already exists.
     */
    var mFragment: Fragment? = null

    override fun sentNotification(value: Boolean) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to the hosted fragment. Nothing happens when mFragment is
        // null.
        mFragment?.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charging_order_layout)
        // The observer's callback opens the customer-service chat through toWebim.
        lifecycle.addObserver(object : CustomerServiceByChargeHelp() {
            override fun customerServiceByChargeHelpIml() {
                toWebim()
            }
        })
        // This order is required. The add methods read the lateinit mNavigationBarView and would
        // throw if initViews had not assigned it first.
        initViews()
        initFragment()
    }

    private fun initFragment() {
        val intent = intent
        // If the extra is missing or is not a ChargingOrder, no fragment is added.
        val serializableExtra = intent.getSerializableExtra(KEY_ORDER)
        if (serializableExtra != null && serializableExtra is ChargingOrder) {
            if (serializableExtra.isNewChargingOrderView) {
                addNewOrderFragmentView(serializableExtra)
            } else {
                addOrderFragmentView(serializableExtra)
            }
        }
    }

    private fun initViews() {
        // Throws ClassCastException if the header view is not a CommonNavigationBarView.
        mNavigationBarView = findViewById<View>(R.id.header) as CommonNavigationBarView
        mNavigationBarView.setLineVisibility(false)
        mNavigationBarView.setBackListener { onBackPressed() }
        mNavigationBarView.setTitle("服务小结")
        mNavigationBarView.setOptText("帮助")
        mNavigationBarView.setOptTextVisibility(true)
        // The help button opens the web chat. Each status is only logged.
        mNavigationBarView.setOptTextListener { _ ->
            WebimBridgeIntent.toWebim(this, this) { status ->
                when (status) {
                    WebimBridgeIntent.Status.SUCCESS -> Log.d("老订单帮助", "SUCCESS")
                    WebimBridgeIntent.Status.ERROR -> Log.d("老订单帮助", "ERROR")
                    WebimBridgeIntent.Status.LOGIN -> Log.d("老订单帮助", "LOGIN")
                    else -> {}
                }
            }
        }
    }

    fun addNewOrderFragmentView(orderdata: ChargingOrder) {
        // The new-order fragment hides the activity's bar. The older layout shows it.
        mNavigationBarView.visibility = View.GONE
        order = orderdata
        val intent = intent
        // Defaults to false when the launching Intent has no such extra.
        val fromCharging = intent.getBooleanExtra(KEY_FROMCHARGING, false)
        val existingFragment = supportFragmentManager.findFragmentByTag(newOrderFragmentTag)
        // After a configuration change, the fragment manager restores the tagged fragment. In that
        // case the add is skipped.
        if (existingFragment == null) {
            val fragment = ChargingPileNewOrderDetailFragment.newInstance(orderdata, fromCharging)
            mFragment = fragment
            if (fragment != null) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.add(R.id.content, fragment, newOrderFragmentTag)
                // commit is asynchronous, so the fragment is attached after this method returns.
                beginTransaction.commit()
            }
        }
    }

    fun addOrderFragmentView(orderdata: ChargingOrder) {
        // The bar stays visible here, giving the older layout its title and help button.
        mNavigationBarView.visibility = View.VISIBLE
        order = orderdata
        val intent = intent
        val fromCharging = intent.getBooleanExtra(KEY_FROMCHARGING, false)
        val existingFragment = supportFragmentManager.findFragmentByTag(orderFragmentTag)
        if (existingFragment == null) {
            val fragment = ChargingPileOrderDetailFragment.newInstance(orderdata, fromCharging)
            mFragment = fragment
            if (fragment != null) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.add(R.id.content, fragment, orderFragmentTag)
                beginTransaction.commit()
            }
        }
    }

    companion object {
        const val KEY_ORDER = "order"
        const val KEY_FROMCHARGING = "fromcharging"

        @JvmStatic
        fun isOrderDetail(order: ChargingOrder?): Boolean {
            // For example, status "charging" gives false, and any other non-null string gives
            // true. A null order or a null status also gives false.
            if (order?.status != null) {
                return order.status != "charging"
            }
            return false
        }

        @JvmStatic
        fun openChargingPileOrderDetailActivity(activity: Activity, order: ChargingOrder?, fromCharging: Boolean = false): Boolean {
            // When the check fails, nothing is started and the caller's activity stays open.
            if (isOrderDetail(order)) {
                startnewandfinshcurrent(activity, order, fromCharging)
                activity.finish()
                return true
            }
            return false
        }

        @JvmStatic
        fun startnewandfinshcurrent(context: Activity, order: ChargingOrder?, fromCharging: Boolean = false) {
            val intent = Intent(context, ChargingPileOrderDetailActivity::class.java)
            // initFragment reads this back with getSerializableExtra. A null order therefore leads
            // to an empty screen.
            intent.putExtra(KEY_ORDER, order)
            intent.putExtra(KEY_FROMCHARGING, fromCharging)
            context.startActivity(intent)
            // Passing 0 and 0 removes the transition animation between the two activities.
            context.overridePendingTransition(0, 0)
            context.finish()
        }
    }

    /**
     * Reached from the lifecycle observer's callback. The outcome is logged under the tag
     * "h5bridge".
     */
    fun toWebim(){
        WebimBridgeIntent.toWebim(this, this) { status ->
            when (status) {
                WebimBridgeIntent.Status.SUCCESS -> Log.d("h5bridge", "SUCCESS")
                WebimBridgeIntent.Status.ERROR -> Log.d("h5bridge", "ERROR")
                WebimBridgeIntent.Status.LOGIN -> Log.d("h5bridge", "LOGIN")
                else -> {}
            }
        }
    }
}
