/*
 * Shows power-swap fee rules carried by a PeResTip extra. start puts the tip into the intent under
 * the tip key, and onCreate builds the bound layout before parsing it. The tip's link text goes to
 * the binding. Its linkContent is read as JSON into FeeRule, and each fee item becomes a
 * PowerSwapFeeRuleItemView added to the container, followed by the notice text. Each item's
 * fee_desc is split on "^^" into a title and an optional sub line.
 */
package cn.com.evsano.chargingmap.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import cn.com.evsano.chargingpile.data.model.PeResTip
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapActivityPowerswapFeeRuleBinding
import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.base.util.CharSequenceManagerUtil
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.qos.TouchQos

class PowerSwapFeeRuleActivity : TransBaseActivity(){

    /**
     * Set in initView and read in parseData, so initView must run first; otherwise the first
     * access throws inside parseData's try and is only reported.
     */
    private lateinit var binding: ChargingmapActivityPowerswapFeeRuleBinding

    companion object {

        fun getTipKey(): String {
            return TIP_KEY
        }

        private val TIP_KEY = "tip"
        /**
         * A null tip is still stored, so the screen then gets null link text and no fee items.
         */
        fun start(context: Context, tip: PeResTip?) {
            val starter = Intent(context, PowerSwapFeeRuleActivity::class.java)
            val extras = Bundle()
            extras.putSerializable(getTipKey(), tip)
            starter.putExtras(extras)
            context.startActivity(starter)
        }
    }

    fun initView(){
        binding =
            DataBindingUtil.setContentView(this, R.layout.chargingmap_activity_powerswap_fee_rule)
        binding.setLifecycleOwner(this)
        binding.navigationBar.setLineVisibility(false)
        binding.navigationBar.setBackListener(View.OnClickListener {
            onBackPressed()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        parseData()
    }

    fun parseData(){
        try {
            val extra = intent.getSerializableExtra(TIP_KEY)
            // as? gives null when the extra is missing or has another type, which is why every
            // later read uses ?.
            val pwTip = extra as? PeResTip
            binding.setLinkText(pwTip?.linkText)
            // Only non-empty content is parsed; otherwise the container and the notice keep what
            // the layout defines.
            if (!TextUtils.isEmpty(pwTip?.linkContent)) {
                val rule = GsonCore.fromJson<FeeRule>(
                    pwTip?.linkContent,
                    FeeRule::class.java
                )
                // Items are added in JSON order; if the list is missing, no items are added but
                // the notice is still set.
                rule.feeItemList?.forEach {
                    val item = PowerSwapFeeRuleItemView(this)
                    item.bindItem(it)
                    binding.feeItemContainer.addView(item)
                }
                binding.noticeDesc.text = rule.formattedNoticeDesc
            }
        } catch (ex: Exception) {
            // Any exception while filling is reported and swallowed, and views added before it
            // stay on screen.
            TouchQos.reportThrowable("cat232", ex)
        }
    }

    class PowerSwapFeeRuleItemView : ConstraintLayout {
        private var titleView: TextView? = null
        private var contentView: TextView? = null
        private var subContentView: TextView? = null
        @JvmOverloads
        constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.chargingmap_view_powerswap_fee_rule_item, this, true)
            bindViews()
        }

        private fun bindViews() {
            titleView = findViewById(R.id.title)
            contentView = findViewById(R.id.content)
            subContentView = findViewById(R.id.sub_content)

        }

        fun bindItem(item: FeeRule.Item?) {
            titleView?.text = item?.role
            contentView?.text = item?.feeTitle
            // feeSubContent is non-null only when fee_desc contained "^^"; without it, the sub
            // line keeps its visibility from the layout.
            if (item?.feeSubContent != null) {
                subContentView?.visibility = View.VISIBLE
                subContentView?.text = item.feeSubContent
            }
        }

    }

    data class FeeRule(
        @SerializedName("all_role_vehicle_owner_fee") val feeItemList: List<FeeRule.Item>?,
        @SerializedName("notice_desc") private val noticeDesc: String?
    ){


        /**
         * Asks replaceText to turn the two-character sequence backslash-n into a real newline, the
         * same as the item getters do.
         */
        val formattedNoticeDesc: String?
            get() = CharSequenceManagerUtil.replaceText(noticeDesc, "\\n", "\n")

        // feeDesc holds the title and an optional sub content separated by "^^"
        data class Item(
            @SerializedName("role") val role: String?,
            @SerializedName("fee_desc") private val feeDesc: String?
        ) {
            val feeTitle: String?
                get() {
                    val content =
                        CharSequenceManagerUtil.replaceText(feeDesc, "\\n", "\n")
                    val opt = content?.split("^^")
                    // For non-null content, split always returns at least one part, so the title
                    // is null only when feeDesc is null. For example, "Owner 10 ^^per swap" gives
                    // "Owner 10" with the trailing space trimmed.
                    return if ((opt?.size ?: 0) > 0) opt?.get(0)?.trimEnd() else null
                }

            val feeSubContent: String?
                get() {
                    val content =
                        CharSequenceManagerUtil.replaceText(feeDesc, "\\n", "\n")
                    val opt = content?.split("^^")
                    // Only the second part is used and it is not trimmed, so "A^^B^^C" gives "B".
                    return if ((opt?.size ?: 0) > 1) opt?.get(1) else null
                }

        }
    }
}
