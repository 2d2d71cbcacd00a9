/*
 * Lets the user add a new TelegraphBean or edit and save one passed in the launch intent. A null
 * bean means add mode and a non-null bean means update mode; that choice sets the title, the
 * initial state of the save button and the request type. The edit view's state listener turns the
 * save button on and off. Saving sends the bean to PayV2Vm.editTelegraphInfo and observes the
 * result. On success the saved bean goes back to the caller with RESULT_OK and the screen
 * finishes; on failure a toast shows the error.
 */
package com.nio.paymentv2.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import com.nio.paymentsdk.Constant
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.ui.activity.BasePayActivity
import com.nio.paymentv2.R
import com.nio.paymentv2.databinding.ActivityTelegraphV2InfoBinding
import com.nio.paymentv2.ui.view.UserTelegraphV2EditInfoView
import com.nio.paymentv2.ui.vm.PayV2Vm

/**
 * Screen for adding or editing and saving one TelegraphBean.
 */
class TelegraphV2InfoActivity : BasePayActivity<ActivityTelegraphV2InfoBinding>() {
    private var inputLimit = 16

    /**
     * Built lazily and resolved on the first getViewModel call, so it is first created when the
     * user saves. It uses this activity's ViewModelStore, default factory and default creation
     * extras, because the extras producer is given null.
     */
    private val viewModel: Lazy<PayV2Vm> = ViewModelLazy(
        PayV2Vm::class,
        TelegraphV2InfoViewModelStoreProducer(this),
        TelegraphV2InfoViewModelFactory(this),
        TelegraphV2InfoCreationExtrasProducer(null, this)
    )

    /**
     * Set only by initData from the intent extra. Its nullness chooses the title, the initial
     * save-button state and whether saveInfo sends an add or an update.
     */
    private  var telegraphBean: TelegraphBean? = null

    public override fun getViewBinding(layoutInflater: LayoutInflater, bundle: Bundle?): ActivityTelegraphV2InfoBinding {
        return ActivityTelegraphV2InfoBinding.inflate(layoutInflater)
    }

    public override fun onCreated(bundle: Bundle?) {
        // Must run first, because the title, setView and setBtnEnable below all read
        // telegraphBean.
        initData()
        v.titleText.setText(if (telegraphBean == null) R.string.nio_pay_telegraph_add else R.string.nio_pay_telegraph_my_account)
        v.closeButton.setOnClickListener { onBackClick(this, it) }
        v.saveButton.setOnClickListener { onSubmitClick(this, it) }
        // From here on the edit view decides whether saving is allowed, and it can override the
        // initial state set below.
        v.editInfoView.mListener = object : UserTelegraphV2EditInfoView.OnStateChangeListener {
            override fun onStateChanged(enabled: Boolean) = setBtnEnable(enabled)
        }
        v.editInfoView.setView(telegraphBean)
        // In add mode saving starts disabled until the edit view reports a valid state. In edit
        // mode the existing data can be saved at once.
        setBtnEnable(telegraphBean != null)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        init {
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
        fun onBackClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2InfoActivity,
            view: android.view.View
        ) {
            // Closes through the default back behaviour without calling setResult. The caller
            // therefore gets RESULT_CANCELED and does not reload.
            activity.onBackPressed()
        }
        @JvmStatic
        fun onSubmitClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2InfoActivity,
            view: android.view.View
        ) {
            activity.saveInfo()
        }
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

    private fun initData() {
        // Returns null when the extra is absent. For example, TelegraphV2ListActivity.onAddClick
        // puts only the code key, which leaves this screen in add mode.
        telegraphBean = intent.getParcelableExtra(Constant.TELEGRAPH_BEAN)
    }
    private fun saveInfo() {
        // Copied into a local val so the null check and the reads below smart-cast against one
        // stable reference.
        val current = telegraphBean
        // The view returns a new bean built from its inputs. In update mode the original id and
        // default flag are copied onto it, so the request targets the same record and keeps its
        // default flag.
        val bean = v.editInfoView.getTelegraphBean().apply {
            if (current != null) {
                id = current.id
                default = current.default
            }
        }
        // A bean passed in by TelegraphV2ListActivity.edit gives TELEGRAPH_CODE_UPDATE; no bean
        // gives TELEGRAPH_CODE_ADD.
        val type = if (current == null) Constant.TELEGRAPH_CODE_ADD else Constant.TELEGRAPH_CODE_UPDATE
        // There are two failure routes. The lambda gets a Throwable and shows its message or the
        // generic text. A result entry whose isSuccess is false shows resultDesc first, then
        // message, then the generic text.
        getViewModel().editTelegraphInfo(bean, type) { saveFail(it.message ?: Constant.DESCRIPTION_ERROR_FAIL) }
            .observe(this) { entry ->
                if (entry.isSuccess) saveSuccess(bean) else saveFail(entry.resultDesc ?: entry.message ?: Constant.DESCRIPTION_ERROR_FAIL)
            }
    }
    private fun saveFail(
        msg: kotlin.String
    ) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
    private fun saveSuccess(
        telegraphBean: com.nio.paymentsdk.bean.TelegraphBean
    ) {
        // The caller sees RESULT_OK with the request code it used. TelegraphV2ListActivity reloads
        // its whole list on this result rather than reading the bean.
        setResult(RESULT_OK, Intent().putExtra(Constant.TELEGRAPH_BEAN, telegraphBean))
        finish()
    }
    private fun getViewModel(): com.nio.paymentv2.ui.vm.PayV2Vm {
        return viewModel.value
    }
    private fun setBtnEnable(
        isEnable: kotlin.Boolean
    ) {
        // Called both from the edit view's listener and once from onCreated, so the most recent
        // call wins.
        v.saveButton.isEnabled = isEnable
    }
}
