package cn.com.evsano.chargingmap.chargingpile

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.evsano.map.databinding.ChargingPayTypeChoiceDialogBinding
import com.nio.lego.widget.core.badge.impl.DisplayUtil
import com.nio.lego.widget.gallery.ui.adapter.SpacesItemDecoration
import com.nio.pe.niopower.niopowerlibrary.dialog.BottomCustomDialog

/**
 * 功能描述:支付方式选择dialog
 */
class ChargingPayTypeChoiceDialog<D : Any>constructor(
    context: Context,
    val dialogTitle: String? = null,
    val items: List<PayMentAdapter.Data<D>>? = null,
    val selectClick: (D) -> Unit,
    val helpClick: () -> Unit,
) :
    BottomCustomDialog(context) {

    private var payAdapter: PayMentAdapter<D>? = null

    private fun initPayPaymentMethodAdapter(binding: ChargingPayTypeChoiceDialogBinding) {
        binding.firstRecyclerView.apply {
            addItemDecoration(
                SpacesItemDecoration(
                    0,
                    0,
                    0,
                    DisplayUtil.dp2px(this@ChargingPayTypeChoiceDialog.context, 15f),
                    0
                )
            )
            layoutManager = LinearLayoutManager(this@ChargingPayTypeChoiceDialog.context, RecyclerView.VERTICAL, false)
            payAdapter = PayMentAdapter { }
            payAdapter?.setItems(items)
            adapter = payAdapter!!
        }
        okButton?.setOnClickListener {
            val checkedData = payAdapter?.lastCheckedData?.data as D
            selectClick(checkedData)
            dismiss()
        }
    }

    override fun initView() {
        val binding = ChargingPayTypeChoiceDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.initView()
        setOnTouchOutsideCancelable(true)
        setCancelable(true)
        setTitleIconCallback(helpClick)
        setOkText("确定")
        title = dialogTitle?:"支付方式"
        initPayPaymentMethodAdapter(binding)
    }
}
