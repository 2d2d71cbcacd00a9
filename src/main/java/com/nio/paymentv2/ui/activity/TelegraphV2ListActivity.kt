/*
 * Shows the user's TelegraphBean list from PayV2Vm.getTelegraphListInfoV2 in a RecyclerView with
 * pull-to-refresh. Tapping a row returns that bean to the caller and finishes. Add and edit open
 * TelegraphV2InfoActivity for a result, and a RESULT_OK from it reloads the whole list. Delete
 * asks for confirmation, keeps the target in selectedItem, sends a delete request and removes the
 * item locally on success. Every list change goes through setTelegraphList, which rebuilds the
 * adapter and updates the empty text and the add button.
 */
package com.nio.paymentv2.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.paymentsdk.Constant
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.ui.activity.BasePayActivity
import com.nio.paymentsdk.ui.adapter.BaseHolder
import com.nio.paymentv2.R
import com.nio.paymentv2.databinding.ActivityTelegraphV2ListBinding
import com.nio.paymentv2.ui.adapter.TelegraphV2Adapter
import com.nio.paymentv2.ui.vm.PayV2Vm

class TelegraphV2ListActivity : BasePayActivity<ActivityTelegraphV2ListBinding>(), TelegraphV2Adapter.OnClickListener {

    /**
     * Scoped to this activity's own ViewModelStore, so it is a separate PayV2Vm instance from the
     * one on the info screen.
     */
    private val viewModel: Lazy<PayV2Vm> = ViewModelLazy(
        PayV2Vm::class,
        TelegraphV2ListViewModelStoreProducer(this),
        TelegraphV2ListViewModelFactory(this),
        TelegraphV2ListCreationExtrasProducer(null, this)
    )

    /**
     * Replaced with a new instance on every setTelegraphList call.
     */
    private var adapter: TelegraphV2Adapter? = null
    /**
     * Stays null until initView's first setTelegraphList call. deleteSuss removes items from this
     * list in place.
     */
    private var telegraphList: ArrayList<TelegraphBean>? = null

    /**
     * Written by onItemClick and delete. onConfirmDelete reads it when the dialog's positive
     * button is pressed, so delete must set it before the dialog is shown.
     */
    private var selectedItem: TelegraphBean? = null

    /**
     * Only read by updateSubmitBtnStatus; the add button is enabled exactly when this is false.
     */
    private var isEditing: Boolean = false

    public override fun getViewBinding(
        layoutInflater: LayoutInflater,
        bundle: Bundle?
    ): ActivityTelegraphV2ListBinding {
        return ActivityTelegraphV2ListBinding.inflate(layoutInflater)
    }

    public override fun onCreated(bundle: Bundle?) {
        // Runs before initData so the layout manager and listeners exist before loadData's result
        // is rendered. The empty list it sets also shows the empty text while loading.
        initView()
        initData()
    }

    companion object {
        init {
            shellsuperv.vmppro.init(876)
            shellsuperv.vmppro.init(875)
            shellsuperv.vmppro.init(874)
            shellsuperv.vmppro.init(873)
            shellsuperv.vmppro.init(872)
            shellsuperv.vmppro.init(871)
            shellsuperv.vmppro.init(870)
            shellsuperv.vmppro.init(869)
            shellsuperv.vmppro.init(868)
            shellsuperv.vmppro.init(867)
            shellsuperv.vmppro.init(866)
            shellsuperv.vmppro.init(865)
            shellsuperv.vmppro.init(864)
            shellsuperv.vmppro.init(863)
            shellsuperv.vmppro.init(862)
            shellsuperv.vmppro.init(861)
            shellsuperv.vmppro.init(860)
            shellsuperv.vmppro.init(859)
            shellsuperv.vmppro.init(858)
            shellsuperv.vmppro.init(857)
            shellsuperv.vmppro.init(856)
            shellsuperv.vmppro.init(855)
            shellsuperv.vmppro.init(854)
            shellsuperv.vmppro.init(853)
            shellsuperv.vmppro.init(852)
            shellsuperv.vmppro.init(851)
            shellsuperv.vmppro.init(850)
            shellsuperv.vmppro.init(849)
            shellsuperv.vmppro.init(848)
            shellsuperv.vmppro.init(847)
            shellsuperv.vmppro.init(846)
            shellsuperv.vmppro.init(845)
            shellsuperv.vmppro.init(844)
        }

        @JvmStatic
        fun onBackClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity
        ) {
            // No result is set, so the caller receives RESULT_CANCELED.
            activity.onBackPressed()
        }
        @JvmStatic
        external fun onEditClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity,
            view: android.view.View
        )
        @JvmStatic
        fun onAddClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity,
            view: android.view.View
        ) {
            // Only the code key is passed and no bean, so the info screen runs in add mode. It
            // shares REQUEST_CODE with edit, so onActivityResult reloads after either.
            activity.startActivityForResult(
                Intent(activity, TelegraphV2InfoActivity::class.java).putExtra(Constant.TELEGRAPH_CODE_KEY, Constant.TELEGRAPH_CODE_ADD),
                Constant.REQUEST_CODE
            )
        }
        @JvmStatic
        fun refreshList(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity
        ) {
            // Triggered by pull-to-refresh. loadData's observer or showNetError clears the
            // spinner.
            activity.loadData()
        }
        @JvmStatic
        external fun onClearClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity,
            view: android.view.View
        )
        @JvmStatic
        private external fun onDeleteClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity,
            view: android.view.View
        )
        @JvmStatic
        private external fun onCancelClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity,
            view: android.view.View
        )
        @JvmStatic
        private fun onConfirmDelete(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity
        ) {
            // Does nothing when no item was stored.
            activity.selectedItem?.let { activity.deleteRemote(it) }
        }
        @JvmStatic
        private external fun onRetry(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity
        )
        @JvmStatic
        private external fun onSortClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity,
            view: View
        )
    }
    private fun initData() {
        loadData()
    }
    private fun initView() {
        v.recyclerView.layoutManager = LinearLayoutManager(this)
        v.closeButton.setOnClickListener { onBackClick(this) }
        v.addButton.setOnClickListener { onAddClick(this, it) }
        v.refreshLayout.setOnRefreshListener { refreshList(this) }
        // On first creation telegraphList is still null, so an empty list is shown until loadData
        // delivers.
        setTelegraphList(telegraphList ?: arrayListOf())
    }
    override fun onItemClick(
        holder: com.nio.paymentsdk.ui.adapter.BaseHolder,
        telegraphBean: com.nio.paymentsdk.bean.TelegraphBean,
        position: kotlin.Int
    ) {
        selectedItem = telegraphBean
        // Picker behaviour: the tapped bean goes back to the caller under TELEGRAPH_BEAN, the same
        // key the info screen uses.
        setResult(RESULT_OK, Intent().putExtra(Constant.TELEGRAPH_BEAN, telegraphBean))
        finish()
    }
    override fun edit(
        holder: BaseHolder,
        telegraphBean: com.nio.paymentsdk.bean.TelegraphBean,
        position: kotlin.Int
    ) {
        // The bean is passed so TelegraphV2InfoActivity opens in update mode; that screen chooses
        // its mode from whether the bean is present.
        startActivityForResult(
            Intent(this, TelegraphV2InfoActivity::class.java)
                .putExtra(Constant.TELEGRAPH_BEAN, telegraphBean)
                .putExtra(Constant.TELEGRAPH_CODE_KEY, Constant.TELEGRAPH_CODE_UPDATE),
            Constant.REQUEST_CODE
        )
    }
    override fun delete(
        holder: com.nio.paymentsdk.ui.adapter.BaseHolder,
        telegraphBean: com.nio.paymentsdk.bean.TelegraphBean,
        position: kotlin.Int
    ) {
        // Stored before the dialog opens, because the positive button only calls onConfirmDelete,
        // which reads it back from here.
        selectedItem = telegraphBean
        AlertDialog.Builder(this)
            .setMessage(R.string.nio_pay_telegraph_delete_confirm)
            .setNegativeButton(R.string.nio_pay_cancel, null)
            .setPositiveButton(R.string.nio_pay_telegraph_delete) { _, _ -> onConfirmDelete(this) }
            .show()
    }
    private fun deleteRemote(
        itemData: com.nio.paymentsdk.bean.TelegraphBean
    ) {
        // Same error order as saving on the info screen. A Throwable shows its message or the
        // generic text. A failed entry shows resultDesc, then message, then the generic text.
        getViewModel().editTelegraphInfo(itemData, Constant.TELEGRAPH_CODE_DELETE) { deleteFail(it.message ?: Constant.DESCRIPTION_ERROR_FAIL) }
            .observe(this) { entry ->
                if (entry.isSuccess) deleteSuss(itemData) else deleteFail(entry.resultDesc ?: entry.message ?: Constant.DESCRIPTION_ERROR_FAIL)
            }
    }
    private fun deleteFail(
        msg: kotlin.String
    ) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
    private fun deleteSuss(
        itemData: com.nio.paymentsdk.bean.TelegraphBean
    ) {
        // Updates the list locally instead of reloading. For example, [A, B, C] minus B shows [A,
        // C] with the empty text hidden, and removing the last item shows the empty text. If no
        // element equals itemData the list is shown unchanged.
        val list = telegraphList ?: arrayListOf()
        list.remove(itemData)
        setTelegraphList(list)
    }
    private fun getViewModel(): com.nio.paymentv2.ui.vm.PayV2Vm {
        return viewModel.value
    }
    public override fun onActivityResult(
        requestCode: kotlin.Int,
        resultCode: kotlin.Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful save from the info screen reloads. Its back press returns
        // RESULT_CANCELED, so nothing is refetched.
        if (requestCode == Constant.REQUEST_CODE && resultCode == RESULT_OK) {
            loadData()
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
    private fun loadData() {
        // A request error and an unsuccessful entry both end in showNetError. A null resultData or
        // list is shown as an empty list. The observer clears the refresh spinner on every result.
        getViewModel().getTelegraphListInfoV2 { showNetError() }.observe(this) { entry ->
            v.refreshLayout.isRefreshing = false
            if (entry.isSuccess) setTelegraphList(entry.resultData?.list ?: arrayListOf()) else showNetError()
        }
    }
    private fun updateSubmitBtnStatus() {
        v.addButton.isEnabled = !isEditing
    }
    private fun setTelegraphList(
        telegraphList: kotlin.collections.ArrayList<com.nio.paymentsdk.bean.TelegraphBean>
    ) {
        this.telegraphList = telegraphList
        // A new adapter is built and attached on every call instead of updating the old one, so
        // all visible rows are rebound.
        adapter = TelegraphV2Adapter(telegraphList).also { it.setOnClickListener(this) }
        v.recyclerView.adapter = adapter
        v.emptyText.visibility = if (telegraphList.isEmpty()) View.VISIBLE else View.GONE
        updateSubmitBtnStatus()
    }
    private fun showNetError() {
        v.refreshLayout.isRefreshing = false
        // Shows the empty text even when rows from an earlier load are still displayed, then
        // toasts the generic failure text.
        v.emptyText.visibility = View.VISIBLE
        Toast.makeText(this, Constant.DESCRIPTION_ERROR_FAIL, Toast.LENGTH_SHORT).show()
    }
}
