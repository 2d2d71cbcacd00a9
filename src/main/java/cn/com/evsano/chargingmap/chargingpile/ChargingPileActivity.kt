package cn.com.evsano.chargingmap.chargingpile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Hosts ChargingPileFragmentKt for one charging order or one pile. The order ("order") or pile
 * ("spot") comes with the intent; an order id alone ("orderId", from the shortcut and the deep
 * link) or a pile's ids (ChargingPileInitEntity) are loaded first.
 */
@Route(path = "/chargingmap/charging_pile")
class ChargingPileActivity : TransBaseActivity() {

    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) {
            return
        }
        val order = intent.getSerializableExtra(KEY_ORDER) as? ChargingOrder
        val pile = intent.getSerializableExtra(KEY_SPOT) as? ChargingPileInfo
        val entity = intent.getSerializableExtra(KEY_INIT) as? ChargingPileInitEntity
        val orderId = intent.getStringExtra(KEY_ORDER_ID) ?: intent.data?.getQueryParameter(KEY_ORDER_ID)
        when {
            order != null -> showFragment(ChargingPileFragmentKt.newInstances(order))
            pile != null -> showFragment(ChargingPileFragmentKt.newInstances(pile))
            entity != null -> load(PEApi.getChargingCommondReadyInfo(entity.stationId, entity.spotId), entity.tip) {
                ChargingPileFragmentKt.newInstances(it)
            }
            !orderId.isNullOrEmpty() -> load(PEApi.getOrder(orderId), null) {
                ChargingPileFragmentKt.newInstances(it)
            }
            else -> finish()
        }
    }

    private fun <T : Any> load(
        source: Observable<com.nio.pe.niopower.coremodel.network.BaseResponse<T>>,
        failTip: String?,
        fragment: (T) -> Fragment
    ) {
        loading = source.compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe({ showFragment(fragment(it)) }, {
                if (!failTip.isNullOrEmpty()) {
                    ToastUtil.showToast(failTip)
                }
                finish()
            })
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commitAllowingStateLoss()
    }

    // The fragment starts its pages (add a car, the car list, prepay) from this activity, whose
    // results it reads.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(android.R.id.content)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val KEY_ORDER = "order"
        private const val KEY_SPOT = "spot"
        private const val KEY_INIT = "init"
        private const val KEY_ORDER_ID = "orderId"

        /**
         * Opens the screen for a charging order. Callers may pass the application context, so the
         * screen starts in a new task.
         */
        @JvmStatic
        fun start(context: Context?, order: ChargingOrder?) {
            context ?: return
            context.startActivity(
                Intent(context, ChargingPileActivity::class.java)
                    .putExtra(KEY_ORDER, order)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        @JvmStatic
        fun start(context: Context?, pile: ChargingPileInfo?) {
            context ?: return
            context.startActivity(
                Intent(context, ChargingPileActivity::class.java)
                    .putExtra(KEY_SPOT, pile)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * Opens a pile on top of the caller, in the caller's task.
         */
        @JvmStatic
        fun startNotSingleTaskActivity(context: Context, pile: ChargingPileInfo?) {
            context.startActivity(Intent(context, ChargingPileActivity::class.java).putExtra(KEY_SPOT, pile))
        }

        @JvmStatic
        fun newInstance(context: Context?, entity: ChargingPileInitEntity) {
            context ?: return
            context.startActivity(Intent(context, ChargingPileActivity::class.java).putExtra(KEY_INIT, entity))
        }
    }
}
