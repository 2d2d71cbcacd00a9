/*
 * Feeds the member information card of a member order: onBind passes Data to the generated
 * binding, and Data turns its private fields into NpFormItemView rows and View visibility flags.
 * Status colours and the refund row depend on vipStatus and showRefundEntrance. Colours are read
 * through AppContext.getApp() each time a builder runs rather than being stored in Data.
 */
package com.nio.pe.niopower.member.view.vh

import android.view.View
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolder
import com.nio.pe.niopower.member.R
import com.nio.pe.niopower.member.databinding.MemberItemMemberOrderMemberInfoBinding
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView

class MemberOrderMemberInfoVh(
    private val binding: MemberItemMemberOrderMemberInfoBinding
) : LgConvenientViewHolder<MemberOrderMemberInfoVh.Data>(binding.root) {

    override fun onBind(data: Data) {
        binding.setData(data)
    }

    /**
     * Only title has a non-null default; every other field defaults to null.
     */
    data class Data(
        private val title: String? = "会员信息",
        private val memberType: String? = null,
        private val effectiveTime: String? = null,
        private val effectiveStartTime: Long? = null,
        private val effectiveStatus: String? = null,
        private val vipStatus: Int? = null,
        private val tips: String? = null,
        private val showRefundEntrance: Boolean? = null,
        private val refundEntranceDesc: String? = null,
        private val onRefundClick: (() -> Unit)? = null,
    ) {
        val titleValue
            get() = title

        val memberTypeValue
            get() = memberType

        val effectiveTimeValue
            get() = effectiveTime

        val effectiveStartTimeValue
            get() = effectiveStartTime

        val effectiveStatusValue
            get() = effectiveStatus

        val vipStatusValue
            get() = vipStatus

        val tipsValue
            get() = tips

        val showRefundEntranceValue
            get() = showRefundEntrance

        val refundEntranceDescValue
            get() = refundEntranceDesc

        val onRefundClickValue
            get() = onRefundClick

        fun toMemberTypeItem(): NpFormItemView.Data? {
            return NpFormItemView.Data(
                title = "会员类型",
                value = memberType
            )
        }

        fun toEffectiveTimeItem(): NpFormItemView.Data? {
            return NpFormItemView.Data(
                title = "有效期",
                value = effectiveTime
            )
        }

        fun toEffectiveStartTimeItem(): NpFormItemView.Data? {
            return NpFormItemView.Data(
                title = "生效日期",
                value = DateTimeUtil.formatDate(effectiveStartTime, DateTimeUtil.slashDateFormat)
            )
        }

        /**
         * Hides the start-date row only when the timestamp is null; any number, 0L included, keeps
         * it VISIBLE.
         */
        val effectiveStartTimeVisibility: Int
            get() {
                return if (effectiveStartTime == null) View.GONE else View.VISIBLE
            }

        fun toEffectiveStatusItem(): NpFormItemView.Data? {
            // Only exactly 1 selects the success colours. Any other value, null included, falls to
            // the warning colours, so vipStatus 2 or null gives warning text on a weak warning
            // background.
            val statusTextColor = if (vipStatus != 1) {
                AppContext.getApp()
                    .getColor(R.color.lg_widget_core_color_text_warning_default)
            } else {
                AppContext.getApp()
                    .getColor(R.color.lg_widget_core_color_text_success_default)
            }
            val statusBgColor = if (vipStatus != 1) {
                AppContext.getApp()
                    .getColor(R.color.lg_widget_core_color_bg_warning_weak_default)
            } else {
                AppContext.getApp()
                    .getColor(R.color.lg_widget_core_color_bg_success_weak_default)
            }
            return NpFormItemView.Data(
                title = "生效状态",
                value = effectiveStatus,
                valueTextColor = statusTextColor,
                valueBgColor = statusBgColor
            )
        }

        val effectiveStatusVisibility: Int
            get() {
                // A null, empty or whitespace-only status hides the row.
                return if (effectiveStatus.isNullOrBlank()) View.GONE else View.VISIBLE
            }

        // Follows the visibility of the effective status row
        val effectiveStatusRowVisibility: Int
            get() = effectiveStatusVisibility

        fun toRefundEntranceItem(): NpFormItemView.Data? {
            // Null and false both count as hidden; only an explicit true shows the refund
            // entrance.
            val show = showRefundEntrance == true;
            // A null description falls back to the default refund label.
            val rightText = if (show)
                (refundEntranceDesc ?: "申请退款")
            else null
            val rightTextColor = if (show) {
                AppContext.getApp()
                    .getColor(R.color.lg_widget_core_color_text_tertiary)
            } else {
                null
            }
            // The lambda calls onRefundClick with a safe call, so the icon is still created when
            // the callback is null and a click then does nothing.
            val rightIcon = if (show) {
                NpFormItemView.Data.RightIcon(
                    iconClick = {
                        onRefundClick?.invoke()
                    }
                )
            } else {
                null
            }
            // The row is built either way: when hidden, value, colour and icon are all null and
            // only the tips text remains as title.
            return NpFormItemView.Data(
                title = tips,
                titleColor = "#999DAE",
                value = rightText,
                valueTextColor = rightTextColor,
                rightIcon = rightIcon
            )
        }
    }
}
