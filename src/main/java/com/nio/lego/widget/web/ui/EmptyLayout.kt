/*
 * Shows a placeholder page over web content for an empty or offline state, and hides itself when
 * no placeholder is needed. The constructor inflates a layout holding a page-status view and a
 * title bar. setStatus then fills these according to a Status value. updateStatusByNetwork and
 * resetAndUpdateStatus choose NO_NETWORK or EMPTY from the current connectivity. The buttons
 * report refresh and leave actions back through OnEmptyViewListener.
 */
package com.nio.lego.widget.web.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.nio.lego.lib.core.utils.DeviceUtils
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.titlebar.LgTitleBar
import com.nio.lego.widget.core.view.LgPageStatusView
import com.nio.lego.widget.web.R

class EmptyLayout : FrameLayout {
    /**
     * Assigned in the constructor before initView runs, because setStatus reads its strings
     * through it.
     */
    lateinit var mContext: Context
    var mStatus: Status? = null
    var onEmptyViewListener: OnEmptyViewListener? = null
    private var statusView: LgPageStatusView? = null
    private var titleBar: LgTitleBar? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mContext = context
        initView()
    }

    private fun initView() {
        val root: View = LayoutInflater.from(context)
            .inflate(R.layout.lg_widget_web_empty_view, this, false)
        statusView = root.findViewById(R.id.vStatusView) as LgPageStatusView?
        titleBar = root.findViewById(R.id.vTitle) as LgTitleBar?
        addView(root)
        // A layout that starts GONE, for example through a visibility attribute, stays hidden and
        // keeps a null status; otherwise the EMPTY state is applied, which also makes the view
        // visible.
        if (this.visibility == View.GONE) return
        setStatus(Status.EMPTY)
    }

    fun updateStatusByNetwork() {
        mStatus = if (!DeviceUtils.isNetworkConnected()) Status.NO_NETWORK else Status.EMPTY;
        setStatus(mStatus)
    }

    fun resetAndUpdateStatus(){
        // Differs from updateStatusByNetwork only by first calling gone() on the title bar.
        titleBar?.gone()
        mStatus = if (!DeviceUtils.isNetworkConnected()) Status.NO_NETWORK else Status.EMPTY;
        setStatus(mStatus)
    }

    fun setStatus(status: Status?) {
        // The new status is stored even when it is null; in that case nothing on screen changes
        // apart from the navigation click handler bound below.
        this.mStatus = status
        when (status) {
            Status.NO_NETWORK -> {
                statusView?.statusImage = R.drawable.lg_widget_core_picture_empty_default
                statusView?.mainOperationText = mContext.getString(R.string.lg_widget_web_empty_no_connection_main_operation_text)
                statusView?.title = mContext.getString(R.string.lg_widget_web_empty_no_connection)
                statusView?.subTitle = mContext.getString(R.string.lg_widget_web_empty_no_connection_subtitle)
                statusView?.subOperationText = mContext.getString((R.string.lg_widget_web_empty_net_refresh))
                statusView?.btnMainOperation?.setOnClickListener {
                    // Clicks do nothing until a listener is set. The layout hides itself before
                    // onRefresh, so a status the listener sets during that call is not overwritten
                    // by NONE.
                    if (onEmptyViewListener != null) {
                        setStatus(Status.NONE)
                        onEmptyViewListener?.onRefresh()
                    }
                }
                statusView?.tvSubOperation?.setOnClickListener {
                    if (onEmptyViewListener != null) {
                        setStatus(Status.NONE)
                        onEmptyViewListener?.onRefresh()
                    }
                }
                this.visibility = View.VISIBLE
            }
            Status.EMPTY -> {
                statusView?.statusImage = R.drawable.lg_widget_core_picture_empty_default
                statusView?.title = mContext.getString((R.string.lg_widget_web_empty_no_content))
                // The EMPTY page shows only the image and a title; the subtitle and both operation
                // labels are blanked.
                statusView?.subTitle = ""
                statusView?.mainOperationText = ""
                statusView?.subOperationText = ""
                titleBar?.setTitle(mContext.getString(R.string.lg_widget_web_empty_no_content))
                this.visibility = View.VISIBLE
            }
            Status.NONE -> {//隐藏
                this.visibility = View.GONE
            }
            null -> {}
        }

        // Rebound on every call, whatever the status, so once a listener is assigned the
        // navigation icon calls onFinish.
        titleBar?.ivNavigation?.setOnClickListener {
            onEmptyViewListener?.onFinish()
        }
    }

    enum class Status {
        NO_NETWORK, EMPTY, NONE
    }

    interface OnEmptyViewListener {
        fun onRefresh()
        fun onFinish()
    }
}
