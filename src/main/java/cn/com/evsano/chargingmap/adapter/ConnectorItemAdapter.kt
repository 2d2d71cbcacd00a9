/*
 * Binds one charging-connector row in a data-bound list, filling the text fields, the progress
 * ring and the parking-lock section in that order. Releasing the lock checks login, then GPS, then
 * marks the row as loading through the shared adapter list. It then waits for a location fix,
 * calls viewModel.unlock, and shows a toast or dialog from the result before clearing the flag.
 * The loading flag is stored on the ConnectorDetail itself, so notifyItemChanged re-binds the row
 * and the button shows a spinner instead of its label.
 */
package cn.com.evsano.chargingmap.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import base.BindViewDataHolder
import base.DataBindRecycleViewAdapter
import cn.com.evsano.chargingpile.data.api.ConnectorDetail
import cn.com.evsano.chargingpile.data.model.ChargingParkSatus
import cn.com.evsano.chargingpile.viewmodel.ChargingPileListAndOperationViewModel
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ConnectorItemAdapterBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtilV2
import com.nio.pe.niopower.niopowerlibrary.base.widget.CircleRingProgressView
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.loading.FragmentDialogLoading
import com.nio.pe.niopower.niopowerlibrary.util.GpsUtil
import com.nio.pe.niopower.qos.TouchQos
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlin.math.roundToInt

/**
 * Holds one ConnectorDetail. The optional location is passed through to unlock. The click path
 * casts context to LifecycleOwner, so it needs a context that is one.
 */
class ConnectorItemAdapter constructor(info: ConnectorDetail, val context: Context, val adapter: DataBindRecycleViewAdapter, val viewModel: ChargingPileListAndOperationViewModel, val location: LatLng?) : BindViewDataHolder<ConnectorDetail, ConnectorItemAdapterBinding>(info, R.layout.connector_item_adapter) {

    /**
     * Keeps its value between binds; only non-soc states overwrite it, and only non-soc branches
     * read it.
     */
    private var statusText = "--"

    /**
     * These are the state type strings that bindProgressRing compares against data.state.type; the
     * functions expose them outside the class.
     */
    companion object {
        fun socType() = SOC_TYPE

        fun connectType() = CONNECT_TYPE

        fun faultType() = FAULT_TYPE
        fun unknownType() = UNKNOWN_TYPE
        fun workType() = WORK_TYPE
        fun chargingType() = CHARGING_TYPE
        private val SOC_TYPE = "soc"
        private val CONNECT_TYPE = "connect"
        private val FAULT_TYPE = "fault"
        private val UNKNOWN_TYPE = "unknown"
        private val WORK_TYPE = "work"
        private val CHARGING_TYPE = "charging"
    }

    /**
     * A null parkLockAvailable counts as false and hides the section. While loading, the button
     * label is blanked so the progress bar takes its place.
     */
    private fun bindParkLock(binding: ConnectorItemAdapterBinding, position: Int, data: ConnectorDetail?) {
        val available: Boolean = data?.parkLockAvailable == true
        binding.parkLockLayout.visibility = if (available) VISIBLE else GONE
        if (data != null && available) {
            binding.parkLockStatus.text = data?.parkLockStatus_str
            binding.btReleaseParkingLock.text = if (!data.loading) data?.parkLockStatusbut_str else ""
            binding.progressBar.visibility = if (data.loading) VISIBLE else GONE

            //默认为null 是能点击
            binding.btReleaseParkingLock.isEnabled = data.parkLockStatusClickAvailable ?: true
            binding.btReleaseParkingLock.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View?) {

                    // When the login flow is started, the click ends here and no loading state is
                    // set.
                    val goOneKeyLoginIfAbsent = AccountManager.getInstance().goOneKeyLoginIfAbsent(context, FragmentDialogLoading.instance)

                    if (goOneKeyLoginIfAbsent) {
                        return
                    }

                    if (!GpsUtil.isGpsEnabled(context)) {
                        GpsUtil.showGpsDisabledDialog(context)
                        return
                    }

                    // Loading is set before the location request so the spinner shows while
                    // waiting; the false calls at 120 and 125 clear it.
                    updateItemLoading(position, true)
                    MapTrackEvent.sendCsCardEquipmentListDropTheLockClick(context, data.groupId ?: "", data.terminalNumber ?: "")
                    // Each emission that carries a latLng starts an unlock request.
                    LocationUtilV2.getLocationLiveData(context).observe(context as LifecycleOwner, Observer {
                        if (it != null) {
                            val latLng = it.latLng

                            if (latLng != null) {
                                // Sends both the device's current position and the location given
                                // to the constructor.
                                val unlockLiveData = viewModel.unlock(data, latLng, location)
                                unlockLiveData.observe(context as LifecycleOwner, Observer {
                                    if (it != null) {
                                        if (it.isSucess) {
                                            // If the payload is null or has no message, the fixed
                                            // success text is shown.
                                            val parkSatus = it.dataifExit as ChargingParkSatus?

                                            MapTrackEvent.sendLockIdentify(context, parkSatus?.status)

                                            val message = parkSatus?.message ?: "操作成功，请等待地锁完全降下"

                                            ToastUtil.showToast(context, message)
                                        }

                                        if (it.isError) {
                                            val error = it.toUIError()
                                            MapTrackEvent.sendLockIdentify(context, error?.errorCode)

                                            // A missing vehicle binding offers navigation to the
                                            // vehicle list. A lock-state conflict is shown as the
                                            // success toast. Any other error shows its message in
                                            // a single-button dialog.
                                            if (error?.errorCode == "no_binding_ev_car") {
                                                CommonAlertDialog.Builder(context)
                                                        .setContent(error?.message.orEmpty())
                                                        .setLeftButton("取消") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                                                        .setRightButton("添加爱车") { dialog: DialogInterface, _: Int ->
                                                            dialog?.dismiss()
                                                            ARouter.getInstance().build("/commonbusiness/my_vehicle_list").navigation()
                                                        }.build()
                                                        .show()

                                            } else if (error?.errorCode == "command_lock_state_confilct") {
                                                ToastUtil.showToast(context, "操作成功，请等待地锁完全降下")
                                            } else {
                                                CommonAlertDialog.Builder(context)
                                                        .setSecondaryContent(error?.message ?: "")
                                                        .setSingleButton("我知道了") { dialog: DialogInterface, _: Int -> dialog.dismiss() }.build().show()
                                            }
                                        }
                                    }
                                    // Runs for every emission of the unlock result, including
                                    // null, so the row leaves the loading state once a result
                                    // arrives.
                                    updateItemLoading(position, false)
                                })
                            }
                        }
                        // Covers both a null location emission and one without coordinates. A
                        // usable location is cleared later, from the unlock result.
                        if (it?.latLng == null) {
                            updateItemLoading(position, false)
                        }
                    })
                }
            })
        }
    }


    /**
     * Uses the position captured at bind time. If the list has shrunk, the size check skips the
     * update. An item whose data is not a ConnectorDetail is left unchanged.
     */
    private fun updateItemLoading(position: Int, loading: Boolean) {
        if (adapter.list.size > position) {
            val item = adapter.list[position] as BindViewDataHolder<*, *>
            if (item?.data is ConnectorDetail) {
                (item?.data as ConnectorDetail).loading = loading
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Fills the text views, with placeholders for missing values. For example, a null terminal
     * number and null power give "-" and "<type> --kW". Any exception is reported under "cat218",
     * and binding stops at that point.
     */
    fun bindConnectorInfo(binding: ConnectorItemAdapterBinding, data: ConnectorDetail?) {
        try {
            val terminalNumber = if (data?.terminalNumber.isNullOrEmpty()) {
                "-"
            } else {
                data?.terminalNumber
            }

            binding.connectId.text = terminalNumber
            val power = if (data?.power == null) {
                "--"
            } else {
                data?.power
            }

            binding.connectStyle.text = "${data?.connectorType?.value} ${power}kW"

            // A ready time of 0 hides the line; any other value, for example 45, shows the "about
            // 45 minutes to full" text.
            if (data == null || data?.estimatedChargingReadyTime == 0) {
                binding.connectReadyTime.visibility = GONE
            } else {
                binding.connectReadyTime.visibility = VISIBLE
                binding.connectReadyTime.text = "约 ${data?.estimatedChargingReadyTime} 分钟充满"
            }
            val connectorName = data?.connectorName

            // Without a connector name, the terminal number becomes the name and connectId is
            // hidden, so it does not appear twice.
            if (connectorName.isNullOrEmpty()) {
                binding.connectId.visibility = GONE
                binding.connectName.text = terminalNumber
            } else {
                binding.connectId.visibility = VISIBLE
                binding.connectName.text = connectorName
            }

            // The parking number shows only when it is non-empty.
            binding.parkNo.visibility = if ((data?.parkNo?.length
                            ?: 0) > 0) VISIBLE else GONE
            binding.parkNo.text = data?.parkNo
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat218", e)
        }
    }

    /**
     * For the soc state, the ring shows a rounded percentage. Every other state shows statusText
     * in a colour chosen by state type and whether the connector is DC.
     */
    fun bindProgressRing(circleRingProgressView: CircleRingProgressView, data: ConnectorDetail?) {
        val stateType = data?.state?.type
        val isDC = data?.connectorType?.name == "DC"

        val number = if (stateType == ConnecterAdapter.socType) {
            // Parses desc as a float and rounds it, for example "57.6" to 58; a null desc gives 0.
            data?.state?.desc?.toFloat()?.roundToInt() ?: 0
        } else {
            // A null or empty desc shows "--".
            statusText = if (data?.state?.desc.isNullOrEmpty()) "--" else "${data?.state?.desc}"
            0
        }

        if (stateType == SOC_TYPE) {
            if (isDC) {
                // DC connectors use the niopower colour; all others use light blue.
                circleRingProgressView.showProgress(number, R.color.niopower)
            } else {
                circleRingProgressView.showProgress(number, R.color.charging_map_light_blue)
            }
        } else if (stateType == CONNECT_TYPE) {
            circleRingProgressView.setStateDescription(statusText, R.color.charging_map_gray)
        } else if (stateType == FAULT_TYPE) {
            circleRingProgressView.setStateDescription(statusText, R.color.charging_map_gray)
        } else if (stateType == CHARGING_TYPE) {
            if (isDC) {
                circleRingProgressView.setStateDescription(statusText, R.color.niopower)
            } else {
                circleRingProgressView.setStateDescription(statusText, R.color.charging_map_light_blue)
            }
        } else if (stateType == WORK_TYPE) {
            // An occupied work state is grey; other work states use the DC or light-blue colour.
            if (statusText == "占用") {
                circleRingProgressView.setStateDescription(statusText, R.color.charging_map_gray)
            } else {
                if (isDC) {
                    circleRingProgressView.setStateDescription(statusText, R.color.niopower)
                } else {
                    circleRingProgressView.setStateDescription(statusText, R.color.charging_map_light_blue)
                }
            }
        } else if (stateType == UNKNOWN_TYPE) {
            circleRingProgressView.setStateDescription(statusText, R.color.charging_map_gray)
        } else {
            // Any unrecognised state type falls back to grey, the same as unknown.
            circleRingProgressView.setStateDescription(statusText, R.color.charging_map_gray)
        }
    }

    /**
     * Lock binding runs last and receives position so its click handler can update this row later.
     */
    override fun onBindViewHolder(binding: ConnectorItemAdapterBinding, position: Int, data: ConnectorDetail) {
        bindConnectorInfo(binding, data)
        bindProgressRing(binding.circleRingProgress, data)
        bindParkLock(binding, position, data)
    }
}
