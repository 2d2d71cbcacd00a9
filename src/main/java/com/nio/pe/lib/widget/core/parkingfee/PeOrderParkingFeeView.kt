/*
 * Shows the parking-fee deduction state of an order: a status icon and text, an action button, and
 * a deduction note with hints. bindParkInfo stores the ParkInfo, lets setButtonView pick the
 * button and status look, then fills the note area through updateDeductInfo. setButtonView goes to
 * updateFailedState when the condition is unmet, and otherwise to updateAutoState or
 * updatePosState by deductType. Whether the note is cut off is only known after layout, so a
 * global layout listener decides later whether to show the "more" marker and dialog taps. Button
 * taps go through onClick to the registered listener with the last bound ParkInfo.
 */
package com.nio.pe.lib.widget.core.parkingfee

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.nio.lego.widget.dialog.LgCommonDialog
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.charging.DeductResult
import com.nio.pe.lib.widget.core.charging.DeductType
import com.nio.pe.lib.widget.core.charging.ParkInfo
import com.nio.pe.lib.widget.core.databinding.PeOrderParkingFeeViewBinding

//显示停车费区域
class PeOrderParkingFeeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Assigned only outside edit mode, so in the layout preview any method that reads it throws
     * because it stays uninitialized.
     */
    private lateinit var binding: PeOrderParkingFeeViewBinding

    /**
     * Gets button taps; while null, taps are dropped.
     */
    private var listener: OnParkingFeeListener? = null
    /**
     * Last ParkInfo given to bindParkInfo and passed on by onClick; null until the first bind.
     */
    private var parkInfo: ParkInfo? = null
    /**
     * Listener added by the last updateDeductInfo call with meetCondition true. It is kept so the
     * next call can remove it first; without that, listeners would pile up on parkFeeDesc and old
     * ones would keep running with stale ParkInfo.
     */
    private var descLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        if (this.isInEditMode) {
            // The preview inflates the plain layout without data binding, and no click handling is
            // wired.
            inflate(context, R.layout.pe_order_parking_fee_view, this)
        } else {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.pe_order_parking_fee_view,
                    this,
                    true
                )
            // With no LifecycleOwner among the contexts, the binding is left without one.
            findLifecycleOwner(this)?.let {
                binding.lifecycleOwner = it
            }
            bindClickListener()
        }
    }

    /**
     * Runs on every global layout pass of parkFeeDesc, because its listener stays registered. The
     * result can flip as the text is laid out again. INVISIBLE rather than GONE keeps the marker's
     * space, so hiding it does not shift the row.
     */
    private fun updateDescVisibility(parkInfo: ParkInfo) {
        val binding = binding
        if (isTextEllipsized(binding.parkFeeDesc)) {
            // 说明文字被省略时显示“更多”，点击可查看完整说明
            binding.moreNote.visibility = VISIBLE
            binding.deductNoteContainer.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View) {
                    showDeductNoteDialog(parkInfo.deductNote)
                }
            })
            binding.parkInfoDesc.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View) {
                    showDeductNoteDialog(parkInfo.deductNote)
                }
            })
        } else {
            // 说明文字完整显示时隐藏“更多”
            binding.moreNote.visibility = View.INVISIBLE
            binding.deductNoteContainer.setOnClickListener(null)
            binding.parkInfoDesc.setOnClickListener(null)
        }
    }

    /**
     * Only the last laid-out line is checked. A line with a nonzero ellipsis count there, for
     * example index 1 in a two-line limit, means cut off. A view that has not been laid out yet
     * has a null layout and counts as not cut off.
     */
    private fun isTextEllipsized(textView: TextView?): Boolean {
        if (textView == null) {
            return false // 处理空指针的情况
        } else if (textView.layout != null) {
            val layout = textView.layout
            val lineCount = layout.lineCount

            // 如果最后一行包含省略号字符
            if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                // 内容被省略
                return true
            }
        }
        // 内容没有被省略
        return false
    }

    private fun showDeductNoteDialog(note: String?) {
        // A null note shows no dialog, so taps on a view with no note do nothing.
        if (note == null) {
            return
        }
        val dialog = LgCommonDialog(context)
        dialog.withTitle("停车费减免")
        dialog.withMessage(note)
        dialog.withConfirmText("我知道了")
        // The confirm callback is empty; the dialog only shows the note.
        dialog.withConfirmCallback {}
        dialog.showStoredSingleButton()
    }

    /**
     * The button is visible in all three results. It is disabled only after SUCCESS, while FAIL
     * and any other result leave it enabled. A null plate becomes an empty string, so the text
     * starts with a space, as in " 减免成功".
     */
    fun updatePosState(parkingFeeDeductResultInfo: ParkInfo) {
        binding.parkFeeStatusIcon.setImageResource(R.drawable.pe_park_icon)
        if (parkingFeeDeductResultInfo.deductResult == DeductResult.SUCCESS) {
            binding.parkFeeBtn.visibility = View.VISIBLE
            binding.parkFeeBtn.text = "已打印"
            binding.parkFeeBtn.isEnabled = false
            binding.parkFeeStatusDesc.setTextColor(Color.parseColor("#00BEBE"))
            binding.parkFeeStatusDesc.text =
                "${parkingFeeDeductResultInfo.vehiclePlateNumber ?: ""} 减免成功"
        } else if (parkingFeeDeductResultInfo.deductResult == DeductResult.FAIL) {
            binding.parkFeeBtn.visibility = View.VISIBLE
            binding.parkFeeBtn.text = "重新打印"
            binding.parkFeeBtn.isEnabled = true
            binding.parkFeeStatusDesc.setTextColor(Color.parseColor("#363C54"))
            binding.parkFeeStatusDesc.text =
                "${parkingFeeDeductResultInfo.vehiclePlateNumber ?: ""} 请先打印"
        } else {
            binding.parkFeeBtn.visibility = View.VISIBLE
            binding.parkFeeBtn.text = "打印"
            binding.parkFeeBtn.isEnabled = true
            binding.parkFeeStatusDesc.setTextColor(Color.parseColor("#363C54"))
            binding.parkFeeStatusDesc.text =
                "${parkingFeeDeductResultInfo.vehiclePlateNumber ?: ""} 请先打印"
        }
    }

    override fun onClick(v: View?) {
        // Only park_fee_btn is passed on. parkInfo can still be null here if a tap comes before
        // any bind.
        when (v?.id) {
            R.id.park_fee_btn -> {
                listener?.onParkingFeeClick(v, parkInfo)
            }

            else -> {}
        }
    }

    /**
     * The info is stored before the button state is set, so a click always reports the latest
     * bound info. Button state follows `parkInfo.isMeetCondition`, while the description follows the
     * separate `meetCondition` argument.
     */
    fun bindParkInfo(parkingFeeDeductResultInfo: ParkInfo, meetCondition: Boolean?) {
        parkInfo = parkingFeeDeductResultInfo
        setButtonView(parkingFeeDeductResultInfo)
        updateDeductInfo(parkingFeeDeductResultInfo, meetCondition)
    }

    /**
     * Unwraps baseContext step by step until a context is a LifecycleOwner. It returns null once
     * it reaches a context that is not a ContextWrapper.
     */
    fun findLifecycleOwner(view: View): LifecycleOwner? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is LifecycleOwner) {
                return context
            }
            context = context.baseContext
        }
        return null
    }


    fun setButtonView(parkingFeeDeductResultInfo: ParkInfo) {
        // Only an explicit false counts as unmet; a null isMeetCondition falls through to the
        // deductType checks. With a type that is neither AUTO nor POS, no branch runs and the
        // previous bind's look stays.
        if (parkingFeeDeductResultInfo.isMeetCondition == false) {
            updateFailedState(parkingFeeDeductResultInfo)
        } else if (parkingFeeDeductResultInfo.deductType == DeductType.AUTO) {
            //自动减免
            updateAutoState(parkingFeeDeductResultInfo)

        } else if (parkingFeeDeductResultInfo.deductType == DeductType.POS) {
            updatePosState(parkingFeeDeductResultInfo)
        }

    }

    //设置按钮监听器
    fun setOnParkingFeeClickListener(listener: OnParkingFeeListener) {
        this.listener = listener
    }

    fun bindClickListener() {
        // Called once from init, with this view as the handler, so taps reach onClick.
        binding.parkFeeBtn.setOnClickListener(this)
    }

    fun updateDeductInfo(parkingFeeDeductResultInfo: ParkInfo, meetCondition: Boolean?) {
        // Removing first ensures at most one note listener is active, whichever branch follows.
        descLayoutListener?.let {
            binding.parkFeeDesc.getViewTreeObserver().removeOnGlobalLayoutListener(it)
        }
        if (meetCondition == true) {
            binding.parkFeeDesc.text = parkingFeeDeductResultInfo.deductNote

            val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                updateDescVisibility(parkingFeeDeductResultInfo)
            }
            descLayoutListener = layoutListener
            binding.parkFeeDesc.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
        } else {
            // When the condition is not explicitly true, a fixed text replaces the note and "more"
            // is always shown. The same taps still open the full deductNote.
            binding.moreNote.visibility = VISIBLE
            binding.parkFeeDesc.text = "减免规则以运营商信息为准"
            binding.deductNoteContainer.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View) {
                    showDeductNoteDialog(parkingFeeDeductResultInfo.deductNote)
                }
            })
            binding.parkInfoDesc.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View) {
                    showDeductNoteDialog(parkingFeeDeductResultInfo.deductNote)
                }
            })
        }
        val deductDesc = parkingFeeDeductResultInfo.deductDesc
        // Star style needs two or more entries. Null, empty or single-entry lists clear the style,
        // and the list, possibly null, is still passed to showHints.
        if (deductDesc != null && deductDesc.size > 1) {
            binding.parkInfoDesc.useStarType()
            binding.parkInfoDesc.showHints(deductDesc)
        } else {
            binding.parkInfoDesc.clearHintType()
            binding.parkInfoDesc.showHints(deductDesc)
        }
    }

    //自动减免状态UI处理
    fun updateAutoState(parkingFeeDeductResultInfo: ParkInfo) {
        binding.parkFeeStatusIcon.setImageResource(R.drawable.pe_park_icon)
        // AUTO hides the button after SUCCESS and after UNKNOWN. FAIL shows an enabled retry. Any
        // other result shows the retry button disabled, with an unknown-result text.
        if (parkingFeeDeductResultInfo.deductResult == DeductResult.SUCCESS) {
            binding.parkFeeBtn.visibility = View.GONE
            binding.parkFeeStatusDesc.setTextColor(Color.parseColor("#00BEBE"))
            binding.parkFeeStatusDesc.text =
                "${parkingFeeDeductResultInfo.vehiclePlateNumber ?: ""} 减免成功"
        } else if (parkingFeeDeductResultInfo.deductResult == DeductResult.FAIL) {
            binding.parkFeeBtn.visibility = View.VISIBLE
            binding.parkFeeBtn.text = "重新减免"
            binding.parkFeeBtn.isEnabled = true
            binding.parkFeeStatusDesc.setTextColor(Color.parseColor("#EF7575"))
            binding.parkFeeStatusDesc.text =
                "${parkingFeeDeductResultInfo.vehiclePlateNumber ?: ""} 减免失败"
        } else if (parkingFeeDeductResultInfo.deductResult == DeductResult.UNKNOWN) {
            binding.parkFeeBtn.visibility = View.GONE
            binding.parkFeeStatusDesc.setTextColor(Color.parseColor("#363C54"))
            binding.parkFeeStatusDesc.text =
                "${parkingFeeDeductResultInfo.vehiclePlateNumber ?: ""} 减免结果\n以实际为准"
        } else {
            binding.parkFeeBtn.visibility = View.VISIBLE
            binding.parkFeeBtn.text = "重新减免"
            binding.parkFeeBtn.isEnabled = false
            binding.parkFeeStatusDesc.setTextColor(Color.parseColor("#EF7575"))
            binding.parkFeeStatusDesc.text =
                "${parkingFeeDeductResultInfo.vehiclePlateNumber ?: ""} 未知减免结果"
        }
    }

    //不满足减免条件时显示减免失败
    fun updateFailedState(parkingFeeDeductResultInfo: ParkInfo) {
        // This runs whatever deductType and deductResult hold, so an unmet condition always hides
        // and disables the button.
        binding.parkFeeBtn.visibility = View.GONE
        binding.parkFeeBtn.text = "重新减免"
        binding.parkFeeBtn.isEnabled = false
        binding.parkFeeStatusDesc.text =
            "${parkingFeeDeductResultInfo.vehiclePlateNumber ?: ""} 减免失败"
        binding.parkFeeStatusDesc.setTextColor(Color.parseColor("#EF7575"))
        binding.parkFeeStatusIcon.setImageResource(R.drawable.pe_park_icon)
    }

    /**
     * 点击监听器
     */
    interface OnParkingFeeListener {
        /**
         * view is the tapped button, and parkInfo is the last bound value, or null if none was
         * bound.
         */
        fun onParkingFeeClick(view: View, parkInfo: ParkInfo?)

    }
}
