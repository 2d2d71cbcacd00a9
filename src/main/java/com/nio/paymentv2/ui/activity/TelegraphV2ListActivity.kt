package com.nio.paymentv2.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentsdk.ui.activity.BasePayActivity
import com.nio.paymentsdk.ui.adapter.BaseHolder
import com.nio.paymentv2.databinding.ActivityTelegraphV2ListBinding
import com.nio.paymentv2.ui.adapter.TelegraphV2Adapter
import com.nio.paymentv2.ui.vm.PayV2Vm

/**
 * List screen for TelegraphBean entries. It also receives item click, edit and delete callbacks
 * from TelegraphV2Adapter.
 */
class TelegraphV2ListActivity : BasePayActivity<ActivityTelegraphV2ListBinding>(), TelegraphV2Adapter.OnClickListener {

    /**
     * Same setup as the info screen. The producers run on first read of value, not at
     * construction.
     */
    private val viewModel: Lazy<PayV2Vm> = ViewModelLazy(
        PayV2Vm::class,
        TelegraphV2ListViewModelStoreProducer(this),
        TelegraphV2ListViewModelFactory(this),
        TelegraphV2ListCreationExtrasProducer(null, this)
    )

    /**
     * Null until set, so callers must check before use.
     */
    private var adapter: TelegraphV2Adapter? = null
    /**
     * Null and an empty list are distinct states, and readers must handle both.
     */
    private var telegraphList: ArrayList<TelegraphBean>? = null

    /**
     * Holds at most one selection. Null means nothing is selected.
     */
    private var selectedItem: TelegraphBean? = null

    /**
     * Starts false, so edit mode is off when the screen opens.
     */
    private var isEditing: Boolean = false

    public override external fun getViewBinding(
        layoutInflater: LayoutInflater,
        bundle: Bundle?
    ): ActivityTelegraphV2ListBinding

    public override external fun onCreated(bundle: Bundle?)

    companion object {
        init {
            // Runs once when the class is initialized, before any external member of this class
            // can run.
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
        external fun onBackClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity
        )
        @JvmStatic
        external fun onEditClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity,
            view: android.view.View
        )
        @JvmStatic
        external fun onAddClick(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity,
            view: android.view.View
        )
        // Companion members have no instance, so each takes the activity explicitly.
        @JvmStatic
        external fun refreshList(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity
        )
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
        private external fun onConfirmDelete(
            activity: com.nio.paymentv2.ui.activity.TelegraphV2ListActivity
        )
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
    private external fun initData()
    private external fun initView()
    external override fun onItemClick(
        holder: com.nio.paymentsdk.ui.adapter.BaseHolder,
        telegraphBean: com.nio.paymentsdk.bean.TelegraphBean,
        position: kotlin.Int
    )
    external override fun edit(
        holder: BaseHolder,
        telegraphBean: com.nio.paymentsdk.bean.TelegraphBean,
        position: kotlin.Int
    )
    external override fun delete(
        holder: com.nio.paymentsdk.ui.adapter.BaseHolder,
        telegraphBean: com.nio.paymentsdk.bean.TelegraphBean,
        position: kotlin.Int
    )
    /**
     * Takes the bean itself, so the item to delete does not depend on a list index.
     */
    private external fun deleteRemote(
        itemData: com.nio.paymentsdk.bean.TelegraphBean
    )
    private external fun deleteFail(
        msg: kotlin.String
    )
    /**
     * Gets the same bean that was sent for deletion.
     */
    private external fun deleteSuss(
        itemData: com.nio.paymentsdk.bean.TelegraphBean
    )
    private external fun getViewModel(): com.nio.paymentv2.ui.vm.PayV2Vm
    /**
     * requestCode and resultCode arrive for every result, and data may be null.
     */
    public override external fun onActivityResult(
        requestCode: kotlin.Int,
        resultCode: kotlin.Int,
        data: Intent?
    )
    external override fun onBackPressed()
    private external fun loadData()
    private external fun updateSubmitBtnStatus()
    /**
     * Takes a non-null list, so a null result must be dealt with before calling it.
     */
    private external fun setTelegraphList(
        telegraphList: kotlin.collections.ArrayList<com.nio.paymentsdk.bean.TelegraphBean>
    )
    private external fun showNetError()
}
