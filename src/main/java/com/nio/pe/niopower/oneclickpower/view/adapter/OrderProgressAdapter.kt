/*
 * Shows service steps as a vertical timeline in a RecyclerView. updateProgressList reverses the
 * incoming list, so the last step it receives is drawn at the top. Position 0 gets the large, bold
 * style with a status marker, and later rows get a small grey marker. getItemViewType asks
 * TimelineView for a line type based on the position and the item count, and each holder sets up
 * its line once with that type. Because rows are recycled, onBindViewHolder sets every style and
 * margin in both branches.
 */
package com.nio.pe.niopower.oneclickpower.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.vipulasri.timelineview.TimelineView
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceProgress
import com.nio.pe.niopower.niopowerlibrary.VectorDrawableUtils
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.oneclickpower.R

class OrderProgressAdapter(mFeedList: List<ServiceProgress.ServiceStep>) :
        RecyclerView.Adapter<OrderProgressAdapter.TimeLineViewHolder>() {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 4dp at density 2.625 is 10.5, plus
     * 0.5 gives 11.0, so 11 rather than 10.
     */
    private fun Context.dpToPx(dp: Float): Int {
        val density = resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * When start and end share month and day, the end shows only its time, e.g. 03-05 09:00 -
     * 11:30; otherwise both show a date and are joined with 至.
     */
    private fun buildPlanTitle(start: Long, end: Long): String {
        return if (DateTimeUtil.isSameMonthDay(start, end)) {
            "服务计划 ${DateTimeUtil.formatDate(start, "MM-dd HH:mm")}" +
                    " - ${DateTimeUtil.formatDate(end, "HH:mm")}"
        } else {
            "服务计划 ${DateTimeUtil.formatDate(start, "MM-dd HH:mm")}" +
                    " 至 ${DateTimeUtil.formatDate(end, "MM-dd HH:mm")}"
        }
    }

    /**
     * Holds the constructor list in its given order; only updateProgressList reverses what it
     * stores.
     */
    private var steps: List<ServiceProgress.ServiceStep> = mFeedList

    /**
     * Tints the vector drawable with the resolved colour resource before it becomes the marker.
     */
    private fun setTimelineMarker(holder: TimeLineViewHolder, drawableResId: Int, color: Int) {
        val marker = VectorDrawableUtils.getTintedVectorDrawable(
                holder.itemView.context, drawableResId, ContextCompat.getColor(
                holder.itemView.context, color
        )
        )
        holder.timeline.setMarker(marker)
    }

    override fun onBindViewHolder(holder: TimeLineViewHolder, position: Int) {
        val step = steps[position]
        // Cleared first because a recycled row may still show plan or code text from an earlier
        // step.
        holder.otherDescView.text = ""
        if (position == 0) {
            holder.titleView.setTextColor(holder.itemView.context.resources.getColor(R.color.black))
            holder.titleView.typeface = Typeface.DEFAULT_BOLD

            // Only the first row's marker reflects status: a checked box for a finished step,
            // otherwise the in-progress drawable.
            if (step.code == ServiceProgress.ServiceStep.STATUS_FINISHED) {
                holder.timeline.setMarker(holder.itemView.context.getDrawable(R.drawable.niopower_checkbox_checked))
            } else {
                holder.timeline.setMarker(holder.itemView.context.getDrawable(R.drawable.niopower_order_progress_doing))
            }
            holder.timeline.setMarkerSize(holder.itemView.context.dpToPx(16f))

            // These margins keep markers and text aligned across rows. First row: marker centre 0
            // + 16/2 = 8dp, text at 0 + 16 + 8 = 24dp. Other rows: 4 + 8/2 = 8dp and 4 + 8 + 12 =
            // 24dp.
            var params = holder.timeline.layoutParams as LinearLayout.LayoutParams
            params.marginStart = holder.itemView.context.dpToPx(0f)

            params = holder.statusLayout.layoutParams as LinearLayout.LayoutParams
            params.marginStart = holder.itemView.context.dpToPx(8f)

        } else {
            // Reassigned here as well because this holder may last have been bound at position 0.
            var params = holder.timeline.layoutParams as LinearLayout.LayoutParams
            params.marginStart = holder.itemView.context.dpToPx(4f)

            params = holder.statusLayout.layoutParams as LinearLayout.LayoutParams
            params.marginStart = holder.itemView.context.dpToPx(12f)

            holder.timeline.setMarkerSize(holder.itemView.context.dpToPx(8f))

            holder.titleView.setTextColor(Color.parseColor("#363C54"))
            holder.titleView.typeface = Typeface.DEFAULT
            setTimelineMarker(holder, R.drawable.ic_marker, R.color.material_grey_500)

            // create order event, show plan
            if ("ORDER_CREATED" == step.code) {
                // The plan line appears only when both estimate times are present; if either is
                // null, the let chain gives null and the text shows empty.
                holder.otherDescView.text = step.estimateStartTime?.let {
                    step.estimateEndTime?.let { endTime ->
                        buildPlanTitle(it, endTime)
                    }
                }
            }
        }

        // a step without a time shows its code instead
        if (step.time == null) {
            // Replaces any plan text set above.
            holder.otherDescView.text = step.code
            holder.dateView.text = ""
        } else {
            holder.dateView.text = DateTimeUtil.formatDate(step.time, "MM-dd HH:mm")
        }
        holder.titleView.text = step.description
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLineViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_timeline, parent, false)
        return TimeLineViewHolder(view, viewType)
    }

    fun updateProgressList(progressList: List<ServiceProgress.ServiceStep>) {
        // Reversed so the last element of progressList becomes position 0 and gets the highlighted
        // style; every row is then rebound.
        this.steps = progressList.reversed()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return steps.size
    }

    override fun getItemViewType(position: Int): Int {
        // Passes the position and the total count so that the first and last rows get line ends
        // rather than a continuous line.
        return TimelineView.getTimeLineViewType(position, itemCount)
    }

    inner class TimeLineViewHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        val dateView: TextView = itemView.findViewById(R.id.text_timeline_date)
        val titleView: TextView = itemView.findViewById(R.id.text_timeline_title)
        val timeline: TimelineView = itemView.findViewById(R.id.timeline)
        var statusLayout: RelativeLayout = itemView.findViewById(R.id.ll_status)
        var otherDescView: TextView = itemView.findViewById(R.id.text_other_desc)

        init {
            // Runs once per holder, which is created for a specific view type, so the line shape
            // matches the position type it came from.
            timeline.initLine(viewType)
        }
    }

}
