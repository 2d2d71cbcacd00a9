/*
 * Shows a non-cancelable dialog with a charging station's tags, a power tip and a staff contact,
 * plus a share button. The card data travels in the fragment arguments; onResume copies it into
 * the view model, whose observer set up in onActivityCreated rebuilds the tag, tip and staff
 * views. Share data comes from the view model's shareResult LiveData: onResume starts a silent
 * fetch, and a share tap with no data yet fetches again with a loading indicator and error toasts.
 * Once data is stored, a share tap closes this dialog and opens a multi-image share dialog built
 * from the share data and the card.
 */
package cn.com.evsano.chargingmap.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import cn.com.evsano.chargingpile.data.model.ChargingTipsItemModel
import cn.com.evsano.chargingpile.data.model.PeResTip
import cn.com.evsano.chargingpile.data.model.PowerSwapInfo
import cn.com.evsano.chargingpile.data.model.ResourceTag
import cn.com.evsano.chargingpile.ui.ChargingPileTipsItemView
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.VirtualChargerStationOnlineShowyDialogFragment2Binding
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.share.ShareMultipleImageDialogFragment
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.coremodel.share.VpcOnlineShare
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventDataHelper

/**
 * @describe 分享对话框
 * The card data lives in the arguments, so the fragment manager can create the dialog again with
 * the no-argument constructor after a rotation or a process restore.
 */
class VirtualChargerStationOnlineShowyDialogFragment2() : DialogFragment() {
    /**
     * Stores the card as a Serializable argument under the key data, which the data getter reads
     * back.
     */
    constructor(data: ChargerStationCardData) : this() {
        arguments = Bundle().apply { putSerializable("data", data) }
    }

    /**
     * Read from the arguments on every access; requireArguments throws when the fragment has no
     * arguments, as when only the no-argument constructor ran.
     */
    val data: ChargerStationCardData
        get() = requireArguments().getSerializable("data") as ChargerStationCardData

    lateinit var databind: VirtualChargerStationOnlineShowyDialogFragment2Binding
    lateinit var viewModel: VirtualChargerStationOnlineShowyDialogViewModel2

    /**
     * Null until a SuccessNew result arrives; share does nothing while it is null.
     */
    var shareResult: VpcOnlineShare? = null

    init {
        // Back presses and outside taps do not close the dialog, so only the close button or a
        // successful share dismisses it from this code.
        isCancelable = false
    }

    companion object {
        fun newInstance(resourceDetailData: ChargerStationCardData): VirtualChargerStationOnlineShowyDialogFragment2 =
            VirtualChargerStationOnlineShowyDialogFragment2(resourceDetailData)
    }

    /**
     * Rebuilds the tag row from scratch and stops at 8 views, so a list of 12 tags shows only the
     * first 8. Each view keeps its tag link in View.tag.
     */
    private fun addTags(tags: List<ResourceTag>) {
        databind.tagContainer
        if (databind.tagContainer.childCount != 0) {
            databind.tagContainer.removeAllViews()
        }
        tags.size.let { size ->
            for (i in 0 until size) {
                if (databind.tagContainer.childCount == 8) {
                    break
                }
                val tagView = createTagView(tags[i].type?.name)
                tagView.text = tags[i].tagName
                tagView.tag = tags[i].tagLink

                databind.tagContainer.addView(tagView)
            }
        }
    }

    /**
     * Only the first tip whose icon is power is shown; the loop stops after adding it, and that
     * tip's link text is set to null before binding the icon and text. Container visibility
     * follows whether the list is empty, not whether a power tip was found.
     */
    private fun addTips(tips: List<PeResTip>) {
        if (databind.tipsContainer.childCount != 0) {
            databind.tipsContainer.removeAllViews()
        }
        tips.let { list ->
            list.size.let { size ->
                for (i in 0 until size) {
                    val tip = list[i]
                    if (tip.icon == PeResTip.IconType.power) {
                        databind.tipsContainer.addView(createTipView().apply {
                            tip.linkText = null
                            bind(ChargingTipsItemModel().also {
                                it.icon = tip.icon?.name
                                it.text = tip.text
                            })
                            setOnClickListener(::onTipClick)
                        })

                        break
                    }
                }
            }
        }
        databind.tipsContainer.visibility = if (tips.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Hides the contact row when the phone is null or empty. Otherwise it shows the staff
     * description, or a fixed default text when that is missing, and a tap opens the dialer with a
     * tel: URI; ACTION_DIAL fills in the number without placing the call.
     */
    private fun fillStaffInfo(staff: PowerSwapInfo.Staff?) {

        if (staff?.phone.isNullOrEmpty()) {
            databind.cloneParent.visibility = View.GONE
        } else {
            databind.cloneParent.visibility = View.VISIBLE
            databind.cloneDesc.text = if (staff?.description.isNullOrEmpty()) {
                "抵达后请联系值守能量专员"
            } else {
                staff?.description
            }
            databind.cloneParent.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(view: View?) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:${staff?.phone}")
                    startActivity(intent)
                }
            })
        }
    }

    /**
     * Type name activity gets teal text and the activity background; any other value, null
     * included, gets the dark text and the plain tag background. Text size is 10 in
     * density-independent units.
     */
    private fun createTagView(type: String?): TextView {
        return TextView(context).apply {
            val px = this@VirtualChargerStationOnlineShowyDialogFragment2.resources
                .getDimensionPixelSize(R.dimen.map_simple_card_tag_left_padding)
            val vPx = this@VirtualChargerStationOnlineShowyDialogFragment2.resources
                .getDimensionPixelSize(R.dimen.map_simple_card_tag_top_padding)
            setPadding(px, vPx, px, vPx)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)

            setTextColor(
                Color.parseColor(
                    when (type) {
                        "activity" -> {
                            "#00BCBC"
                        }

                        else -> {
                            "#363C54"
                        }
                    }
                )
            )

            setBackgroundResource(
                when (type) {
                    "activity" -> {
                        R.drawable.simple_map_card_activity_tag_bg
                    }

                    else -> {
                        R.drawable.simple_map_card_tag_bg
                    }
                }
            )
        }
    }

    private fun createTipView(): ChargingPileTipsItemView {
        return ChargingPileTipsItemView.inflate6(context) as ChargingPileTipsItemView
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * With share data present this shares at once; otherwise it starts a fetch with loading and
     * toasts. onShareResult only stores the result, so sharing happens on a later tap.
     */
    private fun onShareClick(view: View) {
        share()
        if (shareResult == null) {
            fetchShareResult(true)
        }
    }

    /**
     * Dismisses first, logs the show-off event only when the card has an id, then opens the share
     * dialog through parentFragmentManager, which stays in place after this dialog is gone.
     */
    private fun share() {
        shareResult?.let { data ->
            dismiss()
            this@VirtualChargerStationOnlineShowyDialogFragment2.data.id?.let { id ->
                TrackerEventDataHelper.CSCard_ReportsuccessShowoff_Showoff(
                    context,
                    mapOf(
                        "ResourcesID" to id
                    )
                )
            }
            VpcOnlineShowySF2(data, this.data).let { shareFile ->
                ShareMultipleImageDialogFragment.newInstance().showShareDialog(
                    parentFragmentManager, shareFile
                )
            }

        }
    }

    /**
     * Observes with viewLifecycleOwner, so results stop arriving once the view is destroyed; the
     * flag is handed to onShareResult to decide on loading and error feedback.
     */
    private fun fetchShareResult(displayProgress: Boolean) {
        if (displayProgress) {
            databind.loadingView.showLoading()
        }
        viewModel.shareResult.observe(viewLifecycleOwner) { result ->
            onShareResult(displayProgress, result)
        }
    }

    /**
     * Any SuccessNew result replaces shareResult. Errors give a toast only when displayProgress is
     * set, taking the message from the NioPowerException result when the exception has that type,
     * else from the exception itself.
     */
    private fun onShareResult(displayProgress: Boolean, result: com.nio.pe.niopower.repository.Result<*>) {
        if (result is com.nio.pe.niopower.repository.Result.SuccessNew) {
            shareResult = result.data as VpcOnlineShare
        }

        if (displayProgress && result is com.nio.pe.niopower.repository.Result.Error) {
            val message = if (result.exception is NioPowerException) {
                (result.exception as NioPowerException).result.message
            } else {
                result.exception.message
            }

            ToastUtil.showToast(context, message)

        }

        if (displayProgress) {
            databind.loadingView.hide()
        }
    }

    private fun onTipClick(view: View) {

    }

    /**
     * Tags and tips are copied into new lists before use; a null list skips that section and
     * leaves its old views in place. Staff info is refilled every time, and a null staff hides the
     * contact row.
     */
    private fun onCardDataChanged(data: ChargerStationCardData?) {
        data?.let {
            data.tags?.let { list ->
                ArrayList<ResourceTag>().apply {
                    addAll(list)
                }
            }?.let(::addTags)

            data.tips?.let { list ->
                ArrayList<PeResTip>().apply {
                    addAll(list)
                }
            }?.let(::addTips)

            fillStaffInfo(data.staff)
        }
    }

    private fun initView() {
        databind.run {
            close.setOnClickListener(::onCloseClick)
            button.setOnClickListener(::onShareClick)
        }
    }

    /**
     * The view model is scoped to this fragment and must exist before onResume, which writes the
     * card data into it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel =
            ViewModelProvider(this)[VirtualChargerStationOnlineShowyDialogViewModel2::class.java]
        databind.viewModel = viewModel
        viewModel.data.observe(viewLifecycleOwner, ::onCardDataChanged)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        databind = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.virtual_charger_station_online_showy_dialog_fragment2,
            container,
            false
        )
        // Setting a lifecycle owner lets the binding observe the LiveData that the layout reads
        // from the view model.
        databind.lifecycleOwner = this
        initView()
        return databind.root
    }

    override fun onResume() {
        super.onResume()
        // Window settings are reapplied on every resume: a transparent background so only the
        // layout's own shape shows, full screen width and a height fitted to the content. Writing
        // the arguments into viewModel.data afterwards triggers onCardDataChanged.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val windowParams = dialog?.window?.attributes
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = windowParams
        viewModel.data.value = data
        fetchShareResult(false)
    }
}
