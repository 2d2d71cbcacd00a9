/*
 * Shows a full-screen-height bottom sheet that reports the state of a charging start or stop
 * request: connecting, stopping, or a failed start or stop with error details. A caller stores a
 * PeChargingDialogUIData through withData before the view exists, and onViewCreated applies it.
 * Later calls to updateData re-apply the same steps directly. Each render runs
 * applyStatusVisibility, then renderData, then bindListSection, all reading from the nested data
 * class. A Handler-based timeout only runs while the status is START, and it changes the title
 * text after ten seconds.
 */
package com.nio.pe.lib.widget.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.pe.lib.widget.core.R
import com.nio.pe.lib.widget.core.databinding.PeWidgetChargingDialogBinding
import com.nio.pe.lib.widget.core.utils.PeViewUtil
import java.io.Serializable

/**
 * The sheet is built on the generic binding base; every view access goes through the nullable
 * binding, so calls made before the view exists or after it is gone change no views.
 */
class PeChargingDialog : PeBottomSheetDialogFragment<PeWidgetChargingDialogBinding>() {

    /**
     * Holds the latest data. It is read by onViewCreated and isErrorState, and replaced by
     * withData and updateData.
     */
    var currentData: PeChargingDialogUIData? = null
    /**
     * The handler is created in startTimeout on the calling thread's looper, so the timeout runs
     * on that thread.
     */
    var handler: Handler? = null
    var timeoutRunnable: Runnable? = null
    /**
     * Both adapters live as long as the fragment and are reused by updateLists; only one is
     * attached to the RecyclerView at a time.
     */
    val timeAdapter = PeChargingDialogTimeAdapter()
    val notifaAdapter = PeChargingDialogNotifaAdapter()

    var onCloseListener: (() -> Unit)? = null
    var onHelpListener: (() -> Unit)? = null

    companion object {
        fun newInstance(): PeChargingDialog? = PeChargingDialog()
    }

    /**
     * Only stores the data and touches no views, so it is meant to be called before the sheet is
     * shown.
     */
    fun withData(data: PeChargingDialogUIData): PeChargingDialog {
        this.currentData = data
        return this
    }

    /**
     * Unlike onViewCreated, this never starts a timeout; it can only cancel one.
     */
    fun updateData(data: PeChargingDialogUIData): PeChargingDialog {
        this.currentData = data
        // Leaving START means the pending "still starting" title change no longer applies, so it
        // is removed before re-rendering.
        if (data.dialogStatus != PeChargingDialogUIDataStatus.START) {
            cancelTimeout()
        }
        // Visibility is applied before text, and bindListSection runs last so that it can hide the
        // list in error states.
        applyStatusVisibility(data)
        renderData(data)
        bindListSection(data)
        return this
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PeWidgetChargingDialogBinding {
        return PeWidgetChargingDialogBinding.inflate(LayoutInflater.from(requireActivity()), container, false)
    }

    /**
     * Uses the whole display height in pixels, for example 2400 on a 1080x2400 screen.
     */
    override fun getSheetHeight(): Int = resources.displayMetrics.heightPixels

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because onCreateDialog, which builds the dialog from it,
        // runs later.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        cancelTimeout()
        super.onDestroy()
    }

    /**
     * Click listeners are attached before any data is applied. They forward to callbacks that may
     * still be null, in which case a click does nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initDialog()
        disableDismiss()
        binding?.apply {
            button.setOnClickListener { onCloseListener?.invoke() }
            secondaryButton.setOnClickListener { onHelpListener?.invoke() }
            secondaryButton.text = getButtonText()
        }
        // Without withData, the views keep their layout defaults and no timeout is started.
        currentData?.let {
            applyStatusVisibility(it)
            renderData(it)
            startTimeout(it)
            bindListSection(it)
        }
        super.onViewCreated(view, savedInstanceState)
    }


    fun isErrorState(): Boolean = currentData?.isErrorState() ?: false

    /**
     * Falls back to the fixed help label when the data or its buttonText is null. renderData uses
     * the same fallback.
     */
    fun getButtonText(): String = currentData?.buttonText ?: "查看帮助"

    /**
     * START and STOP differ only in textSubtitle and textValue, which START shows only when there
     * are charging times. Both error states show the detail and footer areas and hide the progress
     * views.
     */
    fun applyStatusVisibility(data: PeChargingDialogUIData) {
        binding?.apply {
            when (data.dialogStatus) {
                PeChargingDialogUIDataStatus.START -> {
                    linearLayoutExtra.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    textFifth.visibility = View.GONE
                    linearLayoutFooter.visibility = View.GONE
                    textSubtitle.visibility = data.getTimesVisibility()
                    textValue.visibility = data.getTimesVisibility()
                    relativeLayout.visibility = View.VISIBLE
                    constraintLayout.visibility = View.GONE
                }

                // STOP hides the charging-time texts no matter whether times were supplied.
                PeChargingDialogUIDataStatus.STOP -> {
                    linearLayoutExtra.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    textFifth.visibility = View.GONE
                    linearLayoutFooter.visibility = View.GONE
                    textSubtitle.visibility = View.GONE
                    textSubtitle.visibility = View.GONE
                    textValue.visibility = View.GONE
                    relativeLayout.visibility = View.VISIBLE
                    constraintLayout.visibility = View.GONE
                }

                // The two error branches set identical visibilities.
                PeChargingDialogUIDataStatus.STARTERROR -> {
                    linearLayoutExtra.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    textFifth.visibility = View.VISIBLE
                    linearLayoutFooter.visibility = View.VISIBLE
                    textSubtitle.visibility = View.GONE
                    textValue.visibility = View.GONE
                    relativeLayout.visibility = View.GONE
                    constraintLayout.visibility = View.VISIBLE
                }

                PeChargingDialogUIDataStatus.STOPERROR -> {
                    linearLayoutExtra.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    linearLayoutFooter.visibility = View.VISIBLE
                    textFifth.visibility = View.VISIBLE
                    textSubtitle.visibility = View.GONE
                    textValue.visibility = View.GONE
                    relativeLayout.visibility = View.GONE
                    constraintLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fills all texts for every status. The status-specific getters return empty strings where a
     * status has no such content, and the error rows hide themselves when errorData is null.
     */
    fun renderData(data: PeChargingDialogUIData) {
        binding?.apply {
            textFirst.text = data.getTitle()
            // An empty subtitle hides the title view rather than showing blank text. This happens
            // for STOP, and for error states without errorSubTitle.
            if (data.getSubTitle().isEmpty()) textTitle.visibility =
                View.GONE else {
                textTitle.visibility = View.VISIBLE
                textTitle.text = data.getSubTitle()
            }
            // In error states the icon goes on imageView. Otherwise the progress background goes
            // on the header layout.
            if (data.isErrorState()) imageView.setBackgroundResource(data.getProgressDrawable()) else linearLayoutHeader.setBackgroundResource(
                data.getProgressDrawable()
            )
            secondaryButton.text = data.buttonText ?: "查看帮助"
            // The solution is parsed as HTML only if it contains a closing tag of 1 to 20 letters.
            // For example, "a<b>b</b>" renders bold, while "a<br>b" is shown as raw text.
            textFifth.text = if (data.getSolution().contains(Regex("</[a-zA-Z]{1,20}>"))) HtmlCompat.fromHtml(
                data.getSolution(),
                HtmlCompat.FROM_HTML_MODE_COMPACT,
                null,
                null
            ) else data.getSolution()
            textSubtitle.text = PeViewUtil.applyBoldSpan(data.getStartSocValue(), data.getEndSocValue())
            textValue.text = data.note
            // Each row is hidden when its value is null or empty. An id shorter than six
            // characters, such as "A1B2", is shown whole, because the start index is clamped to 0.
            bindOptionalText(linearLayoutRow5, textSeventh, data.errorData?.resName)
            // Only the last six characters of the device id are shown
            bindOptionalText(
                linearLayoutRow2,
                textThird,
                data.errorData?.deviceId?.let { it.substring(maxOf(it.length - 6, 0), it.length) }
            )
            bindOptionalText(linearLayoutRow1, textSecond, data.errorData?.chargingId)
            bindOptionalText(linearLayoutRow4, textSixth, data.errorData?.orderNo)
            bindOptionalText(linearLayoutRow3, textFourth, data.errorData?.errorCode)
        }
    }

    /**
     * The container and the text view are nullable, so any missing view is skipped on its own.
     */
    private fun bindOptionalText(
        container: ViewGroup?, textView: TextView?, value: String?
    ) {
        // The text is assigned even when the row is hidden.
        container?.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        textView?.text = value
    }

    /**
     * The time list takes priority: notifications are shown only when there are no times.
     * Switching adapters clears the other one, so stale rows do not remain.
     */
    fun updateLists(data: PeChargingDialogUIData) {
        // getTimeList returns an empty list rather than null when there are no times, so this
        // check comes down to emptiness.
        if (!data.getTimeList().isNullOrEmpty()) {
            notifaAdapter.clear()
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = timeAdapter
            }
            timeAdapter.setItems(data.getTimeList())
        } else if (!data.getNotificationList().isNullOrEmpty()) {

            // A new LinearLayoutManager is attached on every update. This happens in both
            // non-empty branches.
            timeAdapter.clear()
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = notifaAdapter
            }
            notifaAdapter.setItems(data.getNotificationList())
        } else {
            timeAdapter.clear()
            notifaAdapter.clear()
            binding?.recyclerView?.visibility = View.GONE
        }
    }

    /**
     * Error states always hide the list, even when times or notifications are present.
     */
    fun bindListSection(data: PeChargingDialogUIData) {
        if (data.isErrorState()) {
            binding?.recyclerView?.visibility = View.GONE
        } else {
            updateLists(data)
        }
    }

    /**
     * Replaces any earlier runnable with a new one. The runnable is posted only for START, after
     * 10,000 ms, and overwrites the title.
     */
    fun startTimeout(data: PeChargingDialogUIData) {
        cancelTimeout()
        // If the current thread has no looper, the handler is not created or replaced, so the
        // runnable may never be posted.
        Looper.myLooper()?.let { handler = Handler(it) }
        timeoutRunnable = Runnable {
            binding?.textFirst?.text = "设备启动中…"
        }
        cancelTimeout()
        if (data.dialogStatus == PeChargingDialogUIDataStatus.START) {
            timeoutRunnable?.let { handler?.postDelayed(it, 10_000) }
        }
    }

    /**
     * Removing callbacks is a no-op when nothing was posted or no handler exists. It is called
     * from updateData, startTimeout and onDestroy.
     */
    fun cancelTimeout() {
        timeoutRunnable?.let { handler?.removeCallbacks(it) }
    }

    /**
     * A mutable holder whose getters derive all the texts, the drawable and the visibility from
     * dialogStatus and errorData.
     */
    class PeChargingDialogUIData(
        var dialogStatus: PeChargingDialogUIDataStatus,
        var errorData: PeChargingErrorUIData?,
        var times: ArrayList<ChargingTime>?,
        var startSoc: String?,
        var endSoc: String?,
        var notifications: List<String>?,
        var buttonText: String?
    ) {
        /**
         * A fixed note saying the estimated times are approximate. It is shown by textValue under
         * the START status.
         */
        val note = "*所需时间仅为一个估计值，请以实际充电时间为准"

        /**
         * Builds a new list on each call, with a title row first. For example, 3 supplied times
         * give 4 rows, and the first row has isTitle = true.
         */
        fun getTimeList(): ArrayList<ChargingTime>? {
            if (times == null || times!!.isEmpty()) return ArrayList()
            return ArrayList<ChargingTime>().also {
                it.add(ChargingTime().apply {
                    soc = "截止电量"
                    time = "所需时间*"
                    isMark = false;
                    isTitle = true
                });
                it.addAll(times!!)
            }
        }

        /**
         * The when covers all four statuses, so every status maps to exactly one drawable.
         */
        fun getProgressDrawable(): Int {
            return when (dialogStatus) {
                PeChargingDialogUIDataStatus.START, PeChargingDialogUIDataStatus.STOP -> R.drawable.pe_charging_progress_bg
                PeChargingDialogUIDataStatus.STARTERROR, PeChargingDialogUIDataStatus.STOPERROR -> R.drawable.pe_error_charging_icon
            }
        }

        /**
         * Error states take their subtitle from errorData and fall back to "" when errorData or
         * errorSubTitle is null.
         */
        fun getSubTitle(): String {
            return when (dialogStatus) {
                PeChargingDialogUIDataStatus.START -> "启动过程可能会需要 30～90 秒，请耐心等待"
                PeChargingDialogUIDataStatus.STARTERROR, PeChargingDialogUIDataStatus.STOPERROR -> errorData?.errorSubTitle
                    ?: ""

                PeChargingDialogUIDataStatus.STOP -> ""
            }
        }

        fun getTitle(): String {
            return when (dialogStatus) {
                PeChargingDialogUIDataStatus.START -> "设备连接中..."
                PeChargingDialogUIDataStatus.STARTERROR -> "启动失败"
                PeChargingDialogUIDataStatus.STOP -> "结束中..."
                PeChargingDialogUIDataStatus.STOPERROR -> "结束失败"
            }
        }

        /**
         * The solution is non-empty only in error states that have errorData.errorSolution.
         */
        fun getSolution(): String {
            return if (dialogStatus == PeChargingDialogUIDataStatus.STARTERROR || dialogStatus == PeChargingDialogUIDataStatus.STOPERROR) errorData?.errorSolution
                ?: ""
            else "";
        }

        fun getStartSocValue(): String? = startSoc

        fun getEndSocValue(): String? = endSoc

        fun getNotificationList(): List<String>? = notifications

        /**
         * Based on the raw times list, so a null or empty list hides the texts. The header row
         * added by getTimeList is not counted.
         */
        fun getTimesVisibility(): Int =
            if ((times?.size ?: 0) > 0) View.VISIBLE else View.GONE

        /**
         * STARTERROR and STOPERROR count as errors. This drives the icon placement and hides the
         * list.
         */
        fun isErrorState(): Boolean =
            dialogStatus == PeChargingDialogUIDataStatus.STARTERROR || dialogStatus == PeChargingDialogUIDataStatus.STOPERROR

        fun isStarting(): Boolean = dialogStatus == PeChargingDialogUIDataStatus.START

        fun isStopping(): Boolean = dialogStatus == PeChargingDialogUIDataStatus.STOP
    }

    /**
     * Carries the identifiers shown in the error rows. Only errorSubTitle defaults to an empty
     * string, while the other optional fields default to null.
     */
    class PeChargingErrorUIData(
        val resName: String?,
        val deviceId: String?,
        val chargingId: String?,
        val orderNo: String?,
        val errorCode: String?,
        val errorStatus: ErrorStatus? = null,
        val errorSolution: String? = null,
        val errorSubTitle: String? = "",
    ) : Serializable

    /**
     * The four statuses that every when expression in this class branches on.
     */
    enum class PeChargingDialogUIDataStatus {
        START,
        STOP,
        STARTERROR,
        STOPERROR,
    }

    enum class ErrorStatus {
        STARTERROR,
        STOPERROR,
    }

    /**
     * A row in the time list. The "--" defaults fill any soc or time value that is not supplied.
     */
    class ChargingTime(
        var soc: String = "--", var time: String = "--", var isMark: Boolean = false, var isTitle: Boolean = false
    ) : Serializable
}
