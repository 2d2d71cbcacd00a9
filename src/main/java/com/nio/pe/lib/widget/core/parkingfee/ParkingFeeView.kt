/*
 * A ConstraintLayout form that shows a parking fee header, a list of tip strings and a licence
 * plate entry split into a one-character prefix and the remaining characters, then reports the
 * user's choices through a ParkingfeeActionProtocol. The init block inflates the binding, attaches
 * the tip adapter, builds a popup keyboard of prefix keys from a string array, and wires the click
 * handlers. withUiData or bindUiData must run before the deduct detail is clicked, because that
 * handler reads the lateinit uiData. Tapping the plate area hides the system keyboard and shows
 * the prefix popup, dimming the activity window until the popup is dismissed. Confirming checks
 * the remaining characters against two patterns and passes the joined plate to confirm.
 */
package com.nio.pe.lib.widget.core.parkingfee

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.lib.core.ext.findActivity
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.dialog.LgCommonDialog
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.charging.NoDoubleClickListener
import com.nio.pe.lib.widget.core.databinding.PeParkingFeeItemBinding
import com.nio.pe.lib.widget.core.databinding.PeParkingFeeViewBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import java.util.regex.Pattern

class ParkingFeeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each entry becomes one key in the prefix keyboard built by initKeyboard; the property
     * initializer runs before the init block, so the array is ready when the keys are built.
     */
    var mCityList: Array<String> = resources.getStringArray(R.array.veh_location_list)
    /**
     * Adapter for tipsRecyclerView that shows each string in the notText view, with a null item
     * shown as empty text.
     */
    var mParkingTipAdapter: BaseAdapter<String, PeParkingFeeItemBinding> = object : BaseAdapter<String, PeParkingFeeItemBinding>() {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): PeParkingFeeItemBinding {
            return PeParkingFeeItemBinding.inflate(layoutInflater, parent, false)
        }

        override fun bindItem(holder: BaseViewHolder<PeParkingFeeItemBinding>, position: Int, item: String?) {
            holder.bind.notText.text = item ?: ""
        }
    }
    var viewRoot: View
    var binding: PeParkingFeeViewBinding
    lateinit var uiData: PeParkingFeeViewUIData
    /**
     * Holds the latest popup so that a key click can dismiss it; every showCustomKeyboard call
     * replaces it.
     */
    var mPopupWindow: CustomKeyboardWindowView? = null
    /**
     * Built once in initKeyboard and reused as the popup content on every plate click.
     */
    lateinit var mCustomKeyboardGroup: CustomKeyboardViewGroup
    var actionProtocol: ParkingfeeActionProtocol? = null

    /**
     * The binding must exist before the adapter is attached and before initListeners reaches its
     * views.
     */
    init {
        binding = PeParkingFeeViewBinding.inflateViewWithParent(LayoutInflater.from(context), this, true)
        viewRoot = binding.root
        binding.tipsRecyclerView.adapter = mParkingTipAdapter
        initKeyboard()
        parseAttributes(context, attrs, defStyleAttr)
        initListeners()
    }

    fun initKeyboard() {
        mCustomKeyboardGroup = LayoutInflater.from(context).inflate(R.layout.pe_parking_fee_costom_key_board_view_group, null) as CustomKeyboardViewGroup
        // Adds one TextView key per city entry; its tag holds the text written into
        // vehicleNumberPlate on click, with "沪" used if the tag is not a String, and any exception
        // during the update is swallowed.
        mCityList.forEach {
            val childView = LayoutInflater.from(context).inflate(R.layout.pe_cord_key_board_view, null) as TextView
            childView.text = it
            childView.gravity = Gravity.CENTER
            childView.tag = it
            childView.setOnClickListener(object : NoDoubleClickListener(){
                override fun onSingleClick(view: View?) {
                    try {
                        binding.vehicleNumberPlate.text = (view?.tag as? String) ?: "沪"
                        mPopupWindow?.dismiss()
                    }catch (e: Exception){}
                }
            })
            mCustomKeyboardGroup.addView(childView)
        }
    }

    /**
     * Builder-style setter that returns this so it can be chained with withUiData.
     */
    fun withActionProtocol(action: ParkingfeeActionProtocol): ParkingFeeView {
        actionProtocol = action
        return this
    }

    /**
     * Renders every part of the screen from data and returns this for chaining; bindUiData does
     * the same calls with tips and vehicle info in swapped order.
     */
    fun withUiData(data: PeParkingFeeViewUIData): ParkingFeeView {
        uiData = data
        updateHeader(uiData.feeAmount, uiData.currency, uiData.isPaid, uiData.startTime)
        updateVehicleInfo(uiData.feeTitle, uiData.isOvertime)
        setConfirmText(uiData.endTime)
        setParkingTips(uiData.tags)
        return this
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

    }
    
    /**
     * 弹出确认dialog
     */
    fun showCancelDialog() {
        // The first button only closes the dialog; the second closes it and then calls onRetry on
        // the protocol, if one is set.
        val dialog = LgCommonDialog(context)
        val message = "跳过将无法享受停车优惠，确定跳过？"
        dialog.showStringTwoButtons("", message, "取消","确认", {
            dialog.dismiss()
        }, {
            dialog.dismiss()
            actionProtocol?.onRetry()
        })
    }

    fun bindUiData(data: PeParkingFeeViewUIData) {
        uiData = data
        updateHeader(uiData.feeAmount, uiData.currency, uiData.isPaid, uiData.startTime)
        setParkingTips(uiData.tags)
        updateVehicleInfo(uiData.feeTitle, data.isOvertime)
        setConfirmText(uiData.endTime)
    }

    /**
     * Always re-enables the confirm button; a null label falls back to "确认车牌号".
     */
    fun setConfirmText(s: String?) {
        binding.vehicleConfirm.isEnabled = true
        binding.vehicleConfirm.text = s ?: "确认车牌号"
    }

    /**
     * The list, null included, is passed straight to setItems, and the whole list is redrawn with
     * notifyDataSetChanged.
     */
    fun setParkingTips(list: List<String>?) {
        mParkingTipAdapter.setItems(list)
        mParkingTipAdapter.notifyDataSetChanged()
    }

    /**
     * The time argument becomes the title and fee becomes the deductLabel text; a null value
     * leaves that view unchanged. The deduct detail link is hidden when isPaid is true, and each
     * non-null startTime calls addTextButton again with a handler that opens the cancel dialog.
     */
    fun updateHeader(time: String?, fee: String?, isPaid: Boolean, startTime: String?) {
        //根据传过来的费用是否为空设置显示
        time?.let { binding.parkingTitle.setTitle(it) }
        fee?.let {
            binding.deductLabel.text = it
        }
        binding.deductDetail.visibility = if (isPaid) GONE else VISIBLE//隐藏
        startTime?.let { binding.parkingTitle.addTextButton(it) { onCancelClick(it) } }
    }

    /**
     * Splits number into its first character, shown in vehicleNumberPlate, and the rest, placed in
     * plateNumber; "沪A12345" gives "沪" and "A12345". A null or empty number shows "沪" and leaves
     * plateNumber as it was.
     */
    fun updateVehicleInfo(number: String?, editable: Boolean ) {
        // 前几位
        binding.vehicleNumberPlate.text = if (number.isNotNullOrEmpty() && number != null) number.take(1) else "沪"
        // 后几位
        if (number.isNotNullOrEmpty()) binding.plateNumber.setText(number?.drop(1) ?: "")
        // When editable, tapping the plate layout opens the prefix popup and an upper-casing
        // filter is appended to plateNumber's filters. Each such call appends one more AllCaps
        // filter and creates one more SoftKeyBroadManager on viewRoot, with no state listener
        // added to it.
        if (editable) {
            binding.infoError.visibility = GONE
            binding.vehicleNumberLayout.setOnClickListener { onPlateClick(it) }
            binding.plateNumber.apply {
                isFocusable = false
                isFocusableInTouchMode = true
                filters += InputFilter.AllCaps()
            }
            SoftKeyBroadManager(viewRoot)
        }else{
            //不可编辑
            binding.plateNumber.keyListener = null
            binding.plateNumber.isCursorVisible = false
            binding.infoError.visibility = GONE
            binding.plateNumber.apply {
                isFocusable = false
                isFocusableInTouchMode = false
            }
        }

    }

    /**
     * Called from init; the plate click listener is set separately in updateVehicleInfo, and only
     * when the data allows editing.
     */
    fun initListeners() {
        binding.parkingTitle.setNavigationOnClickListener { onNavigationClick(it) }
        binding.vehicleConfirm.setOnClickListener { onConfirmClick(it) }
        binding.deductDetail.setOnClickListener { onDeductDetailClick(it) }
    }

    private fun onCancelClick(view: View) {
        showCancelDialog()
    }

    private fun onPlateClick(view: View) {
        // Position callbacks are ignored; prefix keys handle their own clicks through the
        // listeners set in initKeyboard.
        val iOnClick = object : IOnClick {
            override fun onClick(position: Int) {
            }
        }

        // Hides the system keyboard first so it is not left open alongside the prefix popup.
        hideSoftInput()

        showCustomKeyboard(mCustomKeyboardGroup, iOnClick)
    }


    private fun hideSoftInput() {
        try {
            val ims = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            ims.hideSoftInputFromWindow(binding.plateNumber.windowToken, 2)
        }catch (e: Exception){}
    }

    private fun onNavigationClick(view: View) {
        actionProtocol?.onDismiss()
    }

    /**
     * Validation looks only at plateNumber; the value sent is the prefix followed by the rest, so
     * "沪" and "A12345" give "沪A12345".
     */
    private fun onConfirmClick(view: View) {

        if (!isInputValid()) {
            LgToastUtils.showLongText("输入有误 请重新输入")
            return
        }

        val plateNum = binding.vehicleNumberPlate.text.toString() + binding.plateNumber.text.toString()
        if (plateNum.trim().isNotNullOrEmpty()) actionProtocol?.confirm(plateNum)
        else LgToastUtils.showLongText("输入有误 请重新输入")
    }

    private fun onDeductDetailClick(view: View) {
        // Falls back to currency when discountText is null.
        actionProtocol?.showMessage(uiData.discountText ?: uiData.currency)
    }

    /**
     * 输入框是否输入正确
     */
    private fun isInputValid(): Boolean {
        //小字
        val sEditText = binding.plateNumber
        // Empty text, whitespace-only text and text matching no plate pattern each show infoError
        // and return false; the confirm button is left enabled in every branch.
        if (sEditText.text.isNullOrEmpty()) {
            // 没有输入小字
            binding.vehicleConfirm.isEnabled = true
            binding.infoError.visibility = VISIBLE
            return false
        }else if(sEditText.text.trim().isEmpty()){
            binding.vehicleConfirm.isEnabled = true
            binding.infoError.visibility = VISIBLE
            return false
        }else if(!isPlateNumberValid()){
            binding.vehicleConfirm.isEnabled = true
            binding.infoError.visibility = VISIBLE
            return false
        }

        binding.infoError.visibility = GONE
        binding.vehicleConfirm.isEnabled = true
        return true
    }

    private fun isPlateNumberValid(): Boolean {
        try {
            val plateNumber = binding.plateNumber.text.toString()
            val newEnergyPattern = Pattern.compile("[A-Z]{1}[A-HJ-NP-Z0-9]{5}")
            val conventionalPattern = Pattern.compile("[A-Z]{1}[A-HJ-NP-Z0-9]{2}[0-9]{3}[A-HJ-NP-Z0-9]{1}")
            val plateNumberUpperCase = plateNumber.trim().uppercase()
            val isNewEnergyValid = newEnergyPattern.matcher(plateNumberUpperCase).matches()
            val isConventionalValid = conventionalPattern.matcher(plateNumberUpperCase).matches()
            return (isNewEnergyValid || isConventionalValid) && plateNumberUpperCase.isNotEmpty()
        }catch (e: Exception){}
        return false

    }



    /**
     * 弹出键盘并调暗背景
     */
    private fun showCustomKeyboard(childView: View, iOnClick: IOnClick) {
        // Each call builds a new popup around the reused keyboard view; any dismissal, including
        // one from a key click, restores full window alpha through the dismiss listener.
        mPopupWindow = CustomKeyboardWindowView(
            context,
            childView, iOnClick
        )
        mPopupWindow!!.showAtLocation(viewRoot, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Dims the whole activity window to 0.7 alpha while the popup is shown.
        setWindowBackgroundAlpha(0.7f)
        mPopupWindow!!.setOnDismissListener {
            restoreWindowAlpha()
        }
    }

    /**
     * 恢复窗口alpha.
     */
    private fun restoreWindowAlpha() {
        setWindowBackgroundAlpha(1f)
    }

    /**
     * 设置背景透明度
     */
    private fun setWindowBackgroundAlpha(alpha: Float) {
        // The window's attributes are changed and then assigned back so the window applies them;
        // nothing changes when no activity is found from the context.
        try {
            val activity = context.findActivity()
            val window = activity?.window
            val layoutParams = window?.attributes
            layoutParams?.alpha = alpha
            window?.attributes = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
