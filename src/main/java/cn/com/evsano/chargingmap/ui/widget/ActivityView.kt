/*
 * A banner that shows a charging-pile activity's description with an icon chosen by activity type,
 * and opens more detail when tapped. setActivity hides the banner for a null or invalid model;
 * otherwise it stores the model, fills the text and sets the icon. A one-time pre-draw check then
 * shows or hides the details indicator. Clicks read the stored model and the laid-out title text,
 * trying the link first, then the explanation, then the truncated description. Before the title
 * has a layout, the truncation check returns false.
 */
package cn.com.evsano.chargingmap.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.evsano.chargingmap.ui.common.NoticeActivity
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingMapViewActivityBinding
import com.nio.pe.niopower.coremodel.ChargingPileActivityModel
import com.nio.pe.niopower.utils.Router

class ActivityView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Inflated with attachToRoot true, so the layout's children are added directly under this
    // ConstraintLayout.
    private val binding: ChargingMapViewActivityBinding =
        ChargingMapViewActivityBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    // Written only by setActivity when the model is valid, and read by the click handler.
    private var activityModel: ChargingPileActivityModel? = null

    companion object {
        /**
         * The first non-blank link or explanation wins and ends the handler. If neither is set and
         * the description is not truncated, the click does nothing.
         */
        private fun handleClick(activityView: ActivityView, context: Context, view: View?) {
            val activityModel = activityView.activityModel
            val activityLink = activityModel?.activity_link
            val activityExplanation = activityModel?.activityExplanation
            val activityDesc = activityModel?.activity_desc

            if (!activityLink.isNullOrBlank()) {
                Router.openUrlOrWebView(context, activityLink)
                return
            }

            if (!activityExplanation.isNullOrBlank()) {
                NoticeActivity.start(activityView.context, "活动规则", activityExplanation)
                return
            }

            // The description is already shown in the banner, so the notice page only adds
            // something when the text has been cut off.
            if (activityView.isDescriptionEllipsized()) {
                NoticeActivity.start(activityView.context, "活动规则", activityDesc)
                return
            }
        }
    }

    init {
        setOnClickListener { handleClick(this, context, it) }
    }

    // The layout is null until the title has been measured, so this returns false until then. Only
    // the last line is checked: if, say, its last 12 characters were replaced by an ellipsis, the
    // count is 12 and the result is true.
    private fun isDescriptionEllipsized(): Boolean {
        val layout = binding.titleText.layout ?: return false
        val lineCount = layout.lineCount
        return if (lineCount > 0) {
            layout.getEllipsisCount(lineCount - 1) > 0
        } else false
    }


    fun setActivity(activityModel: ChargingPileActivityModel?) {
        // The view is only hidden here, and the icon is not touched.
        if (null == activityModel || !activityModel.isValidActivity()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            this.activityModel = activityModel
            binding.titleText.text = activityModel.activity_desc
            // A red-packet activity takes precedence over discount and coupon-gift. For any other
            // type the icon keeps its previous image.
            if (activityModel.isRedPacketActivity()) {
                binding.backIcon.setImageResource(R.drawable.chargingmap_red_packet)
            } else if (activityModel.isDiscountActivity() || activityModel.isCouponGiftActivity()) {
                binding.backIcon.setImageResource(R.drawable.chargingmap_discount_activity)
            }
        }

        // Show the details indicator only when there is more to see than the visible text.
        // The check runs before the next draw, once the new text has been laid out.
        binding.titleText.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing the listener first makes the check run once for each setActivity call,
                // instead of on every frame.
                binding.titleText.viewTreeObserver.removeOnPreDrawListener(this)
                // Uses the same three cases as the click handler, so the indicator matches whether
                // a tap opens something.
                if (isDescriptionEllipsized() || !activityModel?.activityExplanation.isNullOrBlank() || !activityModel?.activity_link.isNullOrBlank()) {
                    binding.searchIcon.visibility = View.VISIBLE
                } else {
                    binding.searchIcon.visibility = View.GONE
                }
                // Returning true lets the pending draw go ahead.
                return true
            }
        })
    }
}
