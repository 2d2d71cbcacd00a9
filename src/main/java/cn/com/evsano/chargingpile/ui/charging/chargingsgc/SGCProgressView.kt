/*
 * Shows the live state of one charging session: a ring progress bar, state of charge, voltage,
 * current, power, energy used, fee, elapsed time, stop code and order number, plus an optional
 * list of banners. Each constructor inflates the same layout into this view, and outside edit mode
 * it keeps the data binding. onFinishInflate then caches the bound children into lateinit fields
 * and hides the ring and the banners. Every setter and listener method depends on those fields, so
 * they may only be called after inflation finishes and never in edit mode, where the binding is
 * left unassigned.
 */
package cn.com.evsano.chargingpile.ui.charging.chargingsgc

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.ui.RingProgressBar
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.LayoutChargingSgcInProgressInfoBinding
import com.github.florent37.viewtooltip.ViewTooltip
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.BannerActivityModelAction
import com.nio.pe.niopower.commonbusiness.vehicle.view.BannerAdapter
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.source.AppPreSourceEnum
import java.math.BigDecimal

/**
 *<p>
 * SGC充电进度View
 *</p>
 */
class SGCProgressView : LinearLayout {

    /**
     * Cached from the binding in onFinishInflate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mChargingTimeMinView: TextView
    private lateinit var mChargingTimeHourView: TextView
    private lateinit var mChargingDescription: TextView
    private lateinit var mCurrentVoltageView: TextView
    private lateinit var mCurrentAmpere: TextView
    private lateinit var mCurrentPView: TextView

    /**
     * Unit labels, hidden whenever the matching value is not positive, so a bare "--" is shown
     * without a unit.
     */
    private lateinit var mCurrentVoltageUnitView: View
    private lateinit var mCurrentAmpereUnitView: View
    private lateinit var mCurrentPUnitView: View

    private lateinit var mChargingConsumePowerView: TextView
    private lateinit var mChargingFeeView: TextView
    private lateinit var mCurrentShowSocView: TextView
    private lateinit var mBannerContainer: LinearLayout
    private lateinit var mBannerList: RecyclerView
    /**
     * Replaced with a new adapter on every setBannerData call.
     */
    private lateinit var mBannerAdapter: BannerAdapter
    private lateinit var mSocContainer: View
    /**
     * Assigned only when not in edit mode; the layout preview inflates without a binding.
     */
    private lateinit var mBinding: LayoutChargingSgcInProgressInfoBinding
    private lateinit var mRingProgressBar: RingProgressBar

    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            // attachToRoot is true, so the inflated views become children of this LinearLayout.
            mBinding = DataBindingUtil.inflate<LayoutChargingSgcInProgressInfoBinding>(
                LayoutInflater.from(context),
                R.layout.layout_charging_sgc_in_progress_info, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_charging_sgc_in_progress_info, this, true)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            mBinding = DataBindingUtil.inflate<LayoutChargingSgcInProgressInfoBinding>(
                LayoutInflater.from(context),
                R.layout.layout_charging_sgc_in_progress_info, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_charging_sgc_in_progress_info, this, true)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context,
        attrs, defStyle) {
        if (!isInEditMode) {
            mBinding = DataBindingUtil.inflate<LayoutChargingSgcInProgressInfoBinding>(
                LayoutInflater.from(context),
                R.layout.layout_charging_sgc_in_progress_info, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_charging_sgc_in_progress_info, this, true)
        }
    }

    /**
     * Banner
     */
    fun setBannerData(data: List<BannerActivityModel>) {
        // Reveals the banner area and its divider line, which onFinishInflate hid.
        mBannerContainer.visibility = View.VISIBLE
        mBinding.viewLine.visibility = View.VISIBLE
        mBinding.bannerList.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list moves with its scrolling parent instead of handling
        // scroll on its own.
        mBinding.bannerList.isNestedScrollingEnabled = false
        mBannerAdapter = BannerAdapter(R.layout.banner_item, data)
        mBinding.bannerList.adapter = mBannerAdapter
        // A null item is ignored. Any exception from handling the click is reported and a retry
        // toast is shown, so the click never crashes the view.
        mBannerAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                (adapter.getItem(position) as BannerActivityModel?)?.let {
                    BannerActivityModelAction.handleBannerClick(context, it, AppPreSourceEnum.SOURCE_UNKNOWN)
                }
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat287", e)
                ToastUtil.showToast("查看失败，稍后重试")
            }
        }
    }

    /**
     * 更新充电信息
     */

    fun updateChargingInfo(info: ChargingInfo?) {
        // The ring and the description are shown even when info is null; all other fields then
        // keep their previous values.
        mRingProgressBar.visibility = View.VISIBLE
        mChargingDescription.visibility = View.VISIBLE
        info?.run {
            // A SOC of zero or less leaves the SOC container in its previous state; it is only
            // ever made visible here, never hidden.
            val showSoc = currentSoc > 0
            if (showSoc) {
                // Removes the center drawable so the SOC number is not drawn over an icon.
                if (mRingProgressBar.drawable != null) {
                    mRingProgressBar.clearCenterDrawable()
                }
                mSocContainer.visibility = View.VISIBLE
                mCurrentShowSocView.text = currentSoc.toString()
            }
            // Voltage, current and power each follow the same rule. For example, a voltage of 0
            // shows "--" with no unit, while 380 shows "380" with its unit.
            val isValidCurrentVoltage = currentOutputVoltage > 0
            mCurrentVoltageView.text =
                if (isValidCurrentVoltage) currentOutputVoltage.toString() else PLACEHOLDER
            mCurrentVoltageUnitView.visibility = if (isValidCurrentVoltage) View.VISIBLE else View.GONE
            val isValidCurrentAmpere = currentOutputAmpere > 0
            mCurrentAmpere.text =
                if (isValidCurrentAmpere) currentOutputAmpere.toString() else PLACEHOLDER
            mCurrentAmpereUnitView.visibility = if (isValidCurrentAmpere) View.VISIBLE else View.GONE
            val isValidCurrentPower = currentOutputPower > 0
            mCurrentPView.text = if (isValidCurrentPower) currentOutputPower.toString() else PLACEHOLDER
            mCurrentPUnitView.visibility = if (isValidCurrentPower) View.VISIBLE else View.GONE
            val isValidChargingCode = chargVeric.isNotEmpty()
            // The stop-code row is shown even when there is no code; only the text and behaviour
            // of sgcCode change.
            mBinding.sgcCodeLt.visibility = View.VISIBLE
            mBinding.sgcCodeTitle.text = "充电停止码："
            if (isValidChargingCode) {
                // The !! throws if the help icon cannot be loaded.
                val drawable = ContextCompat.getDrawable(context, R.drawable.help_icon)!!
                // setCompoundDrawables draws nothing unless bounds are set, so the icon's minimum
                // size is applied first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mBinding.sgcCode.setCompoundDrawables(null, null, drawable, null)
                mBinding.sgcCode.compoundDrawablePadding = 8
                mBinding.sgcCode.text = chargVeric.toString()
                // This replaces any listener set through setCheckSgcCodeClicklistener, so with a
                // valid code a tap shows the help tooltip instead.
                mBinding.sgcCode.setOnClickListener { view: View ->
                    showHelpTooltip(this@SGCProgressView, view)
                }
            } else {
                // Without a code, any listener set earlier stays on sgcCode, so the caller's
                // "view" callback handles the tap.
                mBinding.sgcCode.text = "查看"
                mBinding.sgcCode.setTextColor(Color.parseColor("#00BEBE"))
            }
            val orderNumber = orderId
            // Overwrites the fixed operator label set in onFinishInflate with the order number.
            mBinding.operatorName.text = "订单编号：" + orderNumber
        }
    }

    /**
     * 显示充电进度相关控件
     */
    fun showProgressViews() {
        // Also shows the button group and the comment row, which updateChargingInfo leaves
        // untouched.
        mRingProgressBar.visibility = View.VISIBLE
        mBinding.buttonGroup.visibility = View.VISIBLE
        mBinding.rlComment.visibility = View.VISIBLE
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Set before the edit-mode return so the preview is also stacked vertically.
        orientation = VERTICAL
        // In edit mode there is no binding, so every lookup below would fail.
        if (isInEditMode) return

        mRingProgressBar = mBinding.icon
        mChargingDescription = mBinding.description
        mChargingConsumePowerView = mBinding.chargingPower
        mChargingFeeView = mBinding.chargingFee
        mChargingTimeHourView = mBinding.chargingTimeHour
        mChargingTimeMinView = mBinding.chargingTimeMin

        mCurrentAmpere = mBinding.chargingAmpere
        mCurrentAmpereUnitView = mBinding.chargingAmpereUnit

        mCurrentVoltageView = mBinding.chargingVoltage
        mCurrentVoltageUnitView = mBinding.chargingVoltageUnit

        mCurrentPView = mBinding.chargingP
        mCurrentPUnitView = mBinding.chargingPUnit

        mCurrentShowSocView = mBinding.chargingInfoShowSoc
        mSocContainer = mBinding.chargingInfoSocContainer


        mBannerContainer = mBinding.bannerLayout
        mBannerList = mBinding.bannerList

        // Fixed default labels; updateChargingInfo later replaces operatorName.
        mBinding.operatorName.text = "国家电网"
        mBinding.groupName.text = "国网桩群"
        // The ring stays hidden until updateChargingInfo or showProgressViews runs.
        mRingProgressBar.visibility = View.GONE
        mBannerContainer.visibility = View.GONE

    }

    /**
     * 设置充电度数信息
     */
    fun setChargingDuration(chargingConsumePower: Float) {
        // Energy of zero or less keeps "--".
        var chargingConsumePowerStr: String? = "--"
        if (chargingConsumePower > 0) {
            // Going through the float's decimal string avoids its binary expansion. For example,
            // 12.3456f gives "12.346" and 12.3f gives "12.300".
            chargingConsumePowerStr =
                BigDecimal(chargingConsumePower.toString()).setScale(3, BigDecimal.ROUND_HALF_UP).toString()
        }
        mChargingConsumePowerView.text = chargingConsumePowerStr
    }

    /**
     * 设置充电费用信息
     */
    fun setChargingFee(chargingFee: String?) {
        // A null or empty fee shows "--"; any other string is shown exactly as given.
        if (chargingFee.isNullOrEmpty()) {
            mChargingFeeView.text = "--"
        } else {
            mChargingFeeView.text = chargingFee
        }
    }

    /**
     * 设置充电时间信息
     */
    fun setChargingTime(chargingTimeMillis: Long) {
        var chargingTimeHour: String? = "--"
        var chargingTimeMin: String? = "--"
        // Zero or negative durations keep "--" in both fields.
        if (chargingTimeMillis > 0) {
            val minute: Long
            val hour: Long
            // Hours are whole hours and minutes are the remainder, with seconds dropped. For
            // example, 5,430,000 ms gives minute 90, hour 1, min 30, shown as "1" and "30";
            // anything under a minute shows "0" and "0".
            minute = chargingTimeMillis / (60 * 1000)
            hour = chargingTimeMillis / (60 * 60 * 1000)
            val min = minute - hour * 60

            chargingTimeHour = hour.toString()
            chargingTimeMin = min.toString()
        }
        mChargingTimeMinView.text = chargingTimeMin
        mChargingTimeHourView.text = chargingTimeHour
    }

    /**
     * 设置sgc查看点击回调
     */
    fun setCheckSgcCodeClicklistener(onClickListener: OnClickListener) {
        // This is the same view that updateChargingInfo gives a tooltip listener when a code
        // exists, so whichever call runs last decides what a tap does.
        mBinding.sgcCode.setOnClickListener(onClickListener)
    }

    /**
     * 设置评价点击回调
     */
    fun setCommentClicklistener(onClickListener: OnClickListener) {
        mBinding.rlComment.setOnClickListener(onClickListener)
    }

    /**
     * 设置停止充电点击回调
     */
    fun setStopChargingClicklistener(onClickListener: OnClickListener) {
        mBinding.btnEndCharge.setOnClickListener(onClickListener)
    }

    companion object {
        /**
         * Shown in place of any voltage, current or power that is not positive.
         */
        val PLACEHOLDER = "--"
        val STOP_CODE_TIP = "点击充电桩屏幕上的【停止充电】,输入此停止码可结束充电"

        /**
         * The progress view is used only for its context. The help layout is inflated without a
         * parent and shown above the anchor with no gap.
         */
        private fun showHelpTooltip(view: SGCProgressView, anchorView: View) {
            val customView = LayoutInflater.from(view.context).inflate(R.layout.help_view, null)
            ViewTooltip.on(anchorView)
                .position(ViewTooltip.Position.TOP)
                .customView(customView)
                .corner(10)
                .color(Color.parseColor("#363C54"))
                .distanceWithView(0)
                .show()
        }
    }

}
