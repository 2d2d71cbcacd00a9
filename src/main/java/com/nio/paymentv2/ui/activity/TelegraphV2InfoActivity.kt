package com.nio.paymentv2.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.ui.activity.BasePayActivity
import com.nio.paymentv2.databinding.ActivityTelegraphV2InfoBinding
import com.nio.paymentv2.ui.vm.PayV2Vm

/**
 * Screen for editing and saving one TelegraphBean. Its members are external, so their bodies are
 * native code rather than Kotlin.
 */
class TelegraphV2InfoActivity : BasePayActivity<ActivityTelegraphV2InfoBinding>() {
    /**
     * Defaults to 16. It is a var, so it may be reassigned after construction.
     */
    private var inputLimit = 16

    /**
     * Nothing is created here. The three producers run only when value is first read, and the
     * extras producer is passed null.
     */
    private val viewModel: Lazy<PayV2Vm> = ViewModelLazy(
        PayV2Vm::class,
        TelegraphV2InfoViewModelStoreProducer(this),
        TelegraphV2InfoViewModelFactory(this),
        TelegraphV2InfoCreationExtrasProducer(null, this)
    )

    /**
     * Null until a bean is set, so every reader must handle null.
     */
    private  var telegraphBean: TelegraphBean? = null

    public override external fun getViewBinding(layoutInflater: LayoutInflater, bundle: Bundle?): ActivityTelegraphV2InfoBinding

    public override external fun onCreated(bundle: Bundle?)

    external override fun onBackPressed()

    companion object {
        init {
            // Runs once when the class is initialized, before any external member of this class
            // can run.
            shellsuperv.vmppro.init(607)
            shellsuperv.vmppro.init(606)
            shellsuperv.vmppro.init(605)
            shellsuperv.vmppro.init(604)
            shellsuperv.vmppro.init(603)
            shellsuperv.vmppro.init(602)
            shellsuperv.vmppro.init(601)
            shellsuperv.vmppro.init(600)
            shellsuperv.vmppro.init(599)
            shellsuperv.vmppro.init(598)
            shellsuperv.vmppro.init(597)
            shellsuperv.vmppro.init(596)
            shellsuperv.vmppro.init(595)
            shellsuperv.vmppro.init(594)
            shellsuperv.vmppro.init(593)
            shellsuperv.vmppro.init(592)
            shellsuperv.vmppro.init(591)
            shellsuperv.vmppro.init(590)
            shellsuperv.vmppro.init(589)
        }

        @JvmStatic
        external fun onBackClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2InfoActivity,
            view: android.view.View
        )
        @JvmStatic
        external fun onSubmitClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2InfoActivity,
            view: android.view.View
        )
        @JvmStatic
        external fun onEditClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2InfoActivity,
            view: android.view.View
        )
        @JvmStatic
        private external fun onCancelClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2InfoActivity,
            view: android.view.View
        )
        @JvmStatic
        private external fun onConfirmClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2InfoActivity,
            view: android.view.View
        )
        @JvmStatic
        private external fun onRetryClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2InfoActivity,
            view: View
        )
    }

    private external fun initData()
    private external fun saveInfo()
    private external fun saveFail(
        msg: kotlin.String
    )
    private external fun saveSuccess(
        telegraphBean: com.nio.paymentsdk.bean.TelegraphBean
    )
    private external fun getViewModel(): com.nio.paymentv2.ui.vm.PayV2Vm
    private external fun setBtnEnable(
        isEnable: kotlin.Boolean
    )
}
