/*
 * Renders one row of a fee list. bindFees looks up the row's views by id, then fills in the time
 * period, the total fee and a combined electricity and service fee line, and hides the divider on
 * the last row. Each fee text comes from formatFee. It adds the optional prefix, then a smaller,
 * struck-through, tertiary-coloured original price only when that price is above the current one,
 * then the current price and its unit.
 */
package cn.com.evsano.chargingmap.adapter.viewholder

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.evsano.map.R
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.niopower.coremodel.chargingmap.ResourceFee
import com.nio.pe.niopower.niopowerlibrary.AssetUtil
import com.nio.pe.niopower.utils.absoluteSize
import com.nio.pe.niopower.utils.color
import com.nio.pe.niopower.utils.strikethrough

/**
 * The view parameter is nullable but asserted non-null, so passing null throws a
 * NullPointerException at construction.
 */
class ResourceFeeViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

    var rootView: View? = view


    private fun formatFee(
        originalFee: Double?,
        currentFee: Double?,
        unit: String?,
        prefix: CharSequence? = null,
    ): CharSequence? {

        // With no current fee the whole fee is dropped, so an original fee is never shown alone.
        currentFee ?: return null

        val formatCurrentFee = AssetUtil.formatDecimal(currentFee)
            .let {
                when {
                    // A blank formatted value shows "-" instead of a bare currency sign.
                    it.isBlank() -> "-"
                    else -> "¥$it"
                }
            }
        val result = SpannableStringBuilder()
        prefix?.let { result.append(it) }

        originalFee?.let {
            // The original price appears only when it is strictly greater. For example, original
            // 1.5 and current 1.2 shows a struck-through original before the current price, while
            // equal or lower originals are omitted.
            if (it > currentFee) {
                val textColor = PeContext.getAppContext().getColor(R.color.lg_widget_core_color_text_tertiary)
                val formatOriginalFee = "¥" + AssetUtil.formatDecimal(originalFee)
                SpannableString(formatOriginalFee)
                    .strikethrough(formatOriginalFee)
                    .absoluteSize(formatOriginalFee, 12)
                    .let {
                        it.color(formatOriginalFee, textColor)
                    }.let { result.append(it) }

                // The space keeps the struck-through original apart from the current price.
                result.append(" ")
            }
        }
        result.append("$formatCurrentFee/$unit")
        return result
    }


    fun bindFees(feeDetail: ResourceFee.FeeDetail?, isLast: Boolean) {
        rootView?.apply {
            val feeView: TextView = findViewById(R.id.fee)
            val timeView: TextView = findViewById(R.id.time)
            val elecFeeAndServiceFee: TextView? = findViewById(R.id.charging_and_service_fee)
            val dividerView: View? = findViewById(R.id.divider)

            //时间
            val timePeriod = feeDetail?.timePeriod ?: "--"
            timeView.text = timePeriod

            //总电费： 可能存在不显示
            feeView.visibility = if (feeDetail?.needTotal == true) View.VISIBLE else View.GONE
            val perFee = formatFee(
                originalFee = feeDetail?.originalFee,
                currentFee = feeDetail?.currentFee,
                unit = feeDetail?.feeUnit
            )
            feeView.text = perFee

            //电费 + 服务费
            val resultFee = SpannableStringBuilder()
            val elecFee = formatFee(
                originalFee = feeDetail?.originalElecFee,
                currentFee = feeDetail?.currentElecFee,
                unit = feeDetail?.electricityFeeUnit,
                prefix = "电费: "
            )
            val serviceFee = formatFee(
                originalFee = feeDetail?.originalServiceFee,
                currentFee = feeDetail?.currentServiceFee,
                unit = feeDetail?.serviceFeeUnit,
                prefix = "服务费: "
            )
            // The electricity fee is appended only when formatFee returned non-null.
            elecFee?.let { resultFee.append(it) }
            // The separator is added whenever a service fee exists, even when no electricity fee
            // was appended before it.
            serviceFee?.let {
                resultFee.append(" | ")
                resultFee.append(it)
            }

            // That view is looked up as nullable, so layouts without it are left untouched.
            elecFeeAndServiceFee?.text = resultFee

            //分割线
            dividerView?.visibility = if (isLast) View.GONE else View.VISIBLE

        }
    }
}
