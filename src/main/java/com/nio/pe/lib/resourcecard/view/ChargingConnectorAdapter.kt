/*
 * Binds charging-connector entries to list rows. Each Data item holds a connector's status, type,
 * power and tag fields, and its helper methods turn the status into the ring progress, status text
 * and colour that bindItem applies. createBinding inflates a row once and sets its tag layout
 * type. bindItem then runs for each position: it fills the name, id, tags, power and voltage lines
 * and the progress ring, and routes taps on both the row and its mask view to the optional
 * callback with that item. Status and type are private, so other code reads them only through the
 * is... and get... helpers.
 */
package com.nio.pe.lib.resourcecard.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.ext.dp2px
import com.nio.lego.widget.core.view.LgTagLayoutView
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.resource.card.R
import com.nio.pe.lib.resource.card.databinding.PeResourcecardChargingConnectorItemViewBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder

/**
 * When itemClickListener is null, taps on a row are accepted but nothing is called.
 */
class ChargingConnectorAdapter(
    val itemClickListener: ((data: Data?) -> Unit)? = null
) : BaseAdapter<ChargingConnectorAdapter.Data, PeResourcecardChargingConnectorItemViewBinding>() {

    data class Data(
        private val connectorStatus: ConnectorStatus? = null,
        private val connectorType: ConnectorType? = null,
        val hasParkingLock: Boolean = false,
        val connectorName: String? = null,
        val connectorId: String? = null,
        val powerDesc: String? = null,
        val chargingPercentage: Int? = null,
        val remainningTimeDesc: String? = null,
        val tagList: List<String>? = null,
        val outOfServiceDesc: String? = null,
        val isSoonAvailable: Boolean = false,
        val origData: Any? = null,
        val maxVoltageDesc: String? = null,
    ) {
        enum class ConnectorType {
            AC, DC
        }

        enum class ConnectorStatus {
            FREE,
            CHARGING,
            OUT_OF_SERVICE
        }

        /**
         * Needs both the CHARGING status and non-blank text, so a FREE connector with "10 min" set
         * still hides the remaining-time view.
         */
        fun isRemainningTimeShown(): Boolean {
            return connectorStatus == ConnectorStatus.CHARGING && !remainningTimeDesc.isNullOrBlank()
        }

        fun isAc(): Boolean {
            return connectorType == ConnectorType.AC
        }

        fun isDc(): Boolean {
            return connectorType == ConnectorType.DC
        }

        fun isFree(): Boolean {
            return connectorStatus == ConnectorStatus.FREE
        }

        /**
         * A CHARGING connector at 45 gives "45%", and one with no percentage gives the localized
         * charging string. OUT_OF_SERVICE passes outOfServiceDesc through even when it is null,
         * and a null status gives "".
         */
        fun getStatusText(): String? {
            return when (connectorStatus) {
                ConnectorStatus.FREE -> PeContext.getAppContext()
                    .getString(R.string.pe_resourcecard_connector_status_free)

                ConnectorStatus.CHARGING -> chargingPercentage?.let { "$it%" }
                    ?: PeContext.getAppContext().getString(R.string.pe_resourcecard_connector_status_charging)

                ConnectorStatus.OUT_OF_SERVICE -> {
                    outOfServiceDesc
                }

                else -> ""
            }
        }

        /**
         * Only FREE and OUT_OF_SERVICE get their own colours. CHARGING and a null status share the
         * dark default.
         */
        fun getStatusColor(): Int {
            return when (connectorStatus) {
                ConnectorStatus.FREE -> {
                    "#00BEBE"
                }

                ConnectorStatus.OUT_OF_SERVICE -> {
                    "#9B9DA9"
                }

                else -> {
                    "#040B29"
                }
            }.toColorInt()
        }

        /**
         * A free connector shows a full ring. A charging one shows its percentage, or 100 when
         * that is unknown, with no clamping. OUT_OF_SERVICE and a null status give 0.
         */
        fun getProgress(): Int {
            return when (connectorStatus) {
                ConnectorStatus.FREE -> {
                    100
                }

                ConnectorStatus.CHARGING -> {
                    chargingPercentage ?: 100
                }

                else -> {
                    0
                }
            }
        }
    }

    /**
     * 构建标签项列表
     * @param list 原始字符串标签列表
     * @return 标签项列表
     */
    private fun buildTagItems(list: List<String>?): List<LgTagLayoutView.TagItem>? {
        if (list.isNullOrEmpty()) return null
        // Blank strings are dropped, but each kept tag uses its original list index as its id, so
        // ["a", " ", "b"] yields ids "0" and "2".
        return list.mapIndexedNotNull { index, str ->
            var textColor = PeContext.getAppContext().getColor(R.color.lg_widget_core_color_text_primary)
            var backgroundColor = PeContext.getAppContext().getColor(R.color.lg_widget_core_color_bg_secondary)
            // the owner-exclusive tag is drawn in the brand colour
            if ("NIO\u8f66\u4e3b\u4e13\u5c5e" == str) {
                textColor =
                    PeContext.getAppContext().getColor(R.color.lg_widget_core_color_bg_secondary)
                backgroundColor =
                    PeContext.getAppContext().getColor(R.color.lg_widget_core_color_bg_brand_press)
            }
            // The blank check runs after the colours are chosen, so blank entries still cost two
            // colour lookups before being discarded.
            if (str.isBlank()) {
                null
            } else
                LgTagLayoutView.TagItem(
                    index.toString(),
                    str,
                    textColor,
                    backgroundColor,
                )
        }
    }

    override fun bindItem(
        holder: BaseViewHolder<PeResourcecardChargingConnectorItemViewBinding>,
        position: Int,
        item: Data?
    ) {
        // Falls back to the id when the name is null or empty, and to "" when both are missing.
        holder.bind.connectName.text =
            if (item?.connectorName.isNullOrEmpty()) {
                item?.connectorId
            } else {
                item?.connectorName
            } ?: ""

        holder.bind.connectId.let {
            // The separate id line appears only when a name is present, so the id is never shown
            // twice.
            it.isVisible = item?.connectorName.isNotNullOrEmpty()
            it.text = item?.connectorId ?: ""
        }

        // A null, empty or all-blank tag list becomes null, which hides the tag view and skips
        // setData. Visibility alone keeps earlier tags off screen.
        buildTagItems(item?.tagList).let {
            holder.bind.apply {
                tags.isVisible = !it.isNullOrEmpty()
                tags.setDivider(dp2px(5f), dp2px(5f))
            }
            it?.let {
                holder.bind.tags.setData(it.toMutableList())
            }
        }

        holder.bind.apply {
            // The separator between power and voltage appears only when both texts are present.
            maxVoltageGroup.isVisible = item?.maxVoltageDesc.isNotNullOrEmpty()
            txPowerLine.isVisible = item?.powerDesc.isNotNullOrEmpty()
                    && item?.maxVoltageDesc.isNotNullOrEmpty()
        }

        holder.bind.txPower.text = item?.powerDesc ?: ""
        holder.bind.txMaxVoltageDesc.text = item?.maxVoltageDesc ?: ""

        holder.bind.ring.progressDrawable.mutate()

        // Only a free connector gets the blue ring. Charging, out-of-service and null items all
        // get the black one.
        if (item?.isFree() == true) {
            holder.bind.ring.progressDrawable = ContextCompat.getDrawable(
                holder.bind.ring.context,
                R.drawable.pe_resourcecard_ring_progress_blue
            )
        } else {
            holder.bind.ring.progressDrawable = ContextCompat.getDrawable(
                holder.bind.ring.context,
                R.drawable.pe_resourcecard_ring_progress_black
            )
        }
        // For a null item these views are not touched, so a recycled holder keeps whatever an
        // earlier bind set.
        item?.let {
            holder.bind.ring.progress = it.getProgress()
            holder.bind.percentage.text = it.getStatusText()
            holder.bind.percentage.setTextColor(it.getStatusColor())
            holder.bind.remainningTimeDesc.isVisible = it.isRemainningTimeShown()
            holder.bind.remainningTimeDesc.text = it.remainningTimeDesc
        }
        // The row and the mask both get their own listener with the same item, so a tap on either
        // reaches the callback.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                itemClickListener?.invoke(item)
            }
        })
        holder.bind.mask.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                itemClickListener?.invoke(item)
            }
        })
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): PeResourcecardChargingConnectorItemViewBinding {
        // The view is not attached here because the list adds the row to the parent itself.
        return PeResourcecardChargingConnectorItemViewBinding.inflate(
            layoutInflater, parent, false
        ).apply {
            // Runs once per created holder rather than on every bind, so each reused row keeps
            // this tag type.
            tags.setTagType(0)
        }
    }
}
