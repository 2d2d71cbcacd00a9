/*
 * Shows a bottom dialog for choosing a payment method, with D as the payload type of each option.
 * initView2 inflates the binding, makes it the content, sets the cancel behaviour, help icon
 * callback, confirm text and title, and calls super. Only then does it fill the list. Pressing
 * confirm passes the data of the adapter's last checked item to selectClick and dismisses the
 * dialog.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.content.Context
import android.view.LayoutInflater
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
            // Adds 15dp spacing through the decoration's fourth argument; all other arguments are
            // zero.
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
            // The adapter's own click callback does nothing; the choice is read only when confirm
            // is pressed.
            payAdapter = PayMentAdapter { }
            payAdapter?.setItems(items)
            adapter = payAdapter!!
        }
        // okButton is nullable, so no confirm listener is set if it is null at this point.
        okButton?.setOnClickListener {
            val checkedData = payAdapter?.getLastCheckedData()?.data as D
            selectClick(checkedData)
            dismiss()
        }
    }

    override fun initView2() {
        val binding = ChargingPayTypeChoiceDialogBinding.inflate(LayoutInflater.from(context))
        contentView2 = binding.root
        setOnTouchOutsideCancelable(true)
        isCancelable = true
        titleIconCallback = helpClick
        okText = "确定"
        // With no title given, the default title is used.
        title = dialogTitle?:"支付方式"
        super.initView2()
        // The list setup runs after super.initView2(), and this is where okButton is read.
        initPayPaymentMethodAdapter(binding)
    }
}
