/*
 * Shows a dismissible chat panel with an icon, a title, a subtitle and two buttons. The
 * constructor inflates PANEL_LAYOUT into the panel. The views are bound in onFinishInflate.
 * initInfoData then fills them from a type, a title and an id. A click on the close or submit
 * button first fires a tracking event, then notifies the registered ChartPanelOnClickListener.
 * Every public entry point swallows its exceptions, so failures leave the panel partly filled
 * instead of crashing.
 */
package com.nio.pe.niopower.community.im.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent

class ChartPanelView : LinearLayout,  View.OnClickListener {
    /**
     * These are mutable vars. The constructor reads PANEL_LAYOUT, so reassigning it changes only
     * panels created afterwards. The type strings are compared against the type passed to
     * initInfoData.
     */
    companion object {
        var PANEL_LAYOUT =  R.layout.community_chat_panel_layout_view
        var SWAP_TYPE = "PowerSwap"
        var CHARGE_TYPE = "ChargeStation"
        var ORDER_TYPE = "chargingOrder"
        var FAKE_TYPE = "fake"
    }
    private var title:String? = null
    private var itemId:String? = null
    private lateinit var imgChart: ImageView
    private var type:String? = null
    private lateinit var titleChat: TextView
    private lateinit var subTitleChart: TextView
    private lateinit var closeBtn:TextView
    private lateinit var subBtn:TextView
    private var listener: ChartPanelOnClickListener? = null
    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs:AttributeSet?):this(context, attrs, 0)

    constructor(
        context: Context,
        set: AttributeSet?,
        defStyle:Int
    ):super(context, set, defStyle){
        // Passing attachToRoot true makes the layout's views children of this LinearLayout.
        // onFinishInflate can then find them by id.
        LayoutInflater.from(context).inflate(PANEL_LAYOUT, this, true)
    }

    /**
     * Precondition: onFinishInflate must already have bound the views. Otherwise the lateinit
     * access throws and the catch below silently skips the rest. The title view is set only when
     * id is non-blank, and the subtitle only when title is non-blank. For example, type
     * "ChargeStation", title "A" and id "" leave the title view untouched, put "" in the subtitle,
     * and show the charge icon.
     */
    fun initInfoData(type:String?, title:String?, id:String?){
        try {
            this.type = type
            this.title = title
            this.itemId = id
            if(!this.itemId.isNullOrBlank()){//不是假数据
                titleChat.text = this.title
            }
            if(!this.title.isNullOrBlank()){//不是假数据
                subTitleChart.text = this.itemId
            }
            val type = this.type
            // An unknown or null type leaves the icon as it was.
            when(type){
                SWAP_TYPE->{
                    imgChart.setImageResource (R.drawable.im_swap)
                }
                CHARGE_TYPE->{
                    imgChart.setImageResource (R.drawable.im_charge)
                }
                ORDER_TYPE->{
                    imgChart.setImageResource (R.drawable.im_order)
                }
                FAKE_TYPE->{
                    imgChart.setImageResource (R.drawable.im_fake)
                }
            }
        }catch (e:Exception){

        }

    }

    /**
     * Only the close and submit buttons register this listener. Tracking therefore runs on every
     * click of either button, before the listener is called.
     */
    override fun onClick(view: View?) {
        try {
            TrackerEventChartPanel()
            when(view?.id){
                R.id.close_btn->{
                    listener?.closeOnclick()
                }
                R.id.sub_btn->{
                    listener?.subBtnOnclick(title, itemId)
                }
            }
        }catch (e:Exception){

        }

    }
    /**
     * The order type sends the resource-consult event. Every other type, including null, sends the
     * order-consult event.
     */
    fun TrackerEventChartPanel(){
        try {
            if(type == ORDER_TYPE)
                TrackerEvent.xiaoNengChartPanelResourceConsult(context)
            else
                TrackerEvent.xiaoNengChartPanelOrderConsult(context)
        }catch (e:Exception){
        }
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        imgChart = findViewById<ImageView>(R.id.img_chart)
        titleChat = findViewById<TextView>(R.id.title_chat)
        subTitleChart = findViewById<TextView>(R.id.sub_title_chart)
        closeBtn = findViewById<TextView>(R.id.close_btn)
        subBtn = findViewById<TextView>(R.id.sub_btn)
        subBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)

    }
    interface ChartPanelOnClickListener{
        fun closeOnclick()
        fun subBtnOnclick(title:String?,id:String?)
    }
    /**
     * Only one listener is held. A later call replaces the earlier one.
     */
    fun setChartPanelOnClickListener(listener:ChartPanelOnClickListener){
        this.listener = listener
    }
}
