/*
 * Binds each connector row of a list to a ring-progress view, showing either a rounded charge
 * percentage or a coloured status text. convert stores the row's view in a shared field and then
 * calls updateProgress, which reads the connector's state type and description. DC connectors get
 * one accent colour and the others a light-blue one. Failures are reported rather than thrown.
 */
package cn.com.evsano.chargingmap.adapter

import cn.com.evsano.chargingpile.data.api.ConnectorDetail
import cn.com.evsano.map.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.nio.pe.niopower.niopowerlibrary.base.widget.CircleRingProgressView
import com.nio.pe.niopower.qos.TouchQos
import kotlin.math.roundToInt

/**
 * 充电枪适配器
 */

class ConnecterAdapter(layoutResId:Int, data: MutableList<ConnectorDetail>?) : BaseQuickAdapter<ConnectorDetail, BaseViewHolder>(layoutResId, data) {
    /**
     * State type strings compared against state.type to choose how the ring is drawn.
     */
    companion object{
        val socType : String = "soc"
        val connectType : String = "connect"
        val faultType : String = "fault"
        val workType : String = "work"
        val unknownType : String = "unknown"
        val chargingType : String = "charging"
    }
    /**
     * Holds the view of the most recently bound row; updateProgress draws only into this view.
     */
    private var progressView : CircleRingProgressView? = null
    private var statusText : String = "--"


    override fun convert(helper: BaseViewHolder?, detail: ConnectorDetail?) {
        // Stops RecyclerView from reusing this holder, so each row keeps its own ring view.
        helper?.setIsRecyclable(false)
        progressView = helper?.getView(R.id.circle_ring_progress)
        updateProgress(detail)
    }

    fun updateProgress(detail: ConnectorDetail?) {
        try {
            progressView?.reset()
            val type = detail?.state?.type
            // True only when the connector type name is exactly "DC"; a null detail gives false.
            val isDc = detail?.connectorType?.name.equals("DC")


            // A null desc throws here, and the catch below handles it.
            val value = detail?.state?.desc!!
            // For "soc" the desc is parsed as a number and rounded, so "57.6" gives 58; a
            // non-numeric desc throws and is reported.
            val progress = if(type.equals(socType)) value.toFloat().roundToInt() else 0
            if(!type.equals(socType)){
                statusText = value
            }
            if (type == socType) {
                if(isDc) {
                    progressView?.showProgress(progress, R.color.niopower)
                }else{
                    progressView?.showProgress(progress, R.color.charging_map_light_blue)
                }
            }
            else if (type == connectType) {
                progressView?.setStateDescription(statusText,R.color.charging_map_gray)
            }
            else if (type == faultType) {
                progressView?.setStateDescription(statusText,R.color.charging_map_gray)
            }
            else if (type == chargingType) {
                if(isDc) {
                    progressView?.setStateDescription(statusText, R.color.niopower)
                }else{
                    progressView?.setStateDescription(statusText, R.color.charging_map_light_blue)
                }
            }
            else if (type == workType) {
                // Only these two desc values get a colour; any other work desc leaves the ring as
                // it was after reset.
                if(statusText == "占用"){
                    progressView?.setStateDescription(statusText, R.color.charging_map_gray)
                }else if(statusText == "空闲"){
                    if(isDc) {
                        progressView?.setStateDescription(statusText, R.color.niopower)
                    }else{
                        progressView?.setStateDescription(statusText, R.color.charging_map_light_blue)
                    }
                }

            }
            else if (type == unknownType) {
                progressView?.setStateDescription(statusText, R.color.charging_map_gray)
            }else{
                progressView?.setStateDescription(statusText,R.color.charging_map_gray)
            }

        }catch (e:Exception){
            // Exceptions are reported under a fixed tag instead of crashing the bind.
            TouchQos.reportThrowable("cat217",e)
        }
    }
}
