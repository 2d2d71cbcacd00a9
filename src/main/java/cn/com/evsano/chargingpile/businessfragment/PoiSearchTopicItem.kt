/*
 * Renders one ranked topic row and opens the topic detail route when it is tapped. setViewData
 * stores the data that the click handler set up in init reads at tap time. A tap before any data
 * is bound, or on data without a topic id, does nothing. The rank number chooses the badge
 * background level, the shown number and the text colour.
 */
package cn.com.evsano.chargingpile.businessfragment

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.com.evsano.map.R
import com.alibaba.android.arouter.launcher.ARouter
import com.iqiyi.extension.layoutInflater
import com.iqiyi.extension.onClick
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData

class PoiSearchTopicItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var viewData: FeedTopicAnnotationsData? = null

    init {
        layoutInflater.inflate(R.layout.view_poi_search_topic_item, this)
        // Full width and content height, so each row spans the list horizontally.
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        onClick {
            val data = viewData
            if (data != null) {
                val topicId = data.post_topic_id
                if (topicId != null) {
                    ARouter.getInstance().build("/community/topic_detail").withString("data", topicId).navigation()
                }
            }
        }
    }

    fun setViewData(data: FeedTopicAnnotationsData?) {
        // The value 0 is VISIBLE and 8 is GONE, so data that isEmptyObject flags takes no space in
        // the list. The data is still stored and bound below.
        setVisibility(if (!data.isEmptyObject()) 0 else 8)
        viewData = data
        if (data != null) {
            findViewById<TextView>(R.id.topic_content).setText(data.topic_title)
            val background = findViewById<FrameLayout>(R.id.sort_group).background
            // The first three ranks have their own background level, all later ranks share level 4.
            background.setLevel(if ((data.topic_index ?: 1) < 4) (data.topic_index ?: 1) else 4)
            // A missing index is treated as 1 here, matching the level and colour choices. For
            // example, index null gives level 1 and white text, and index 7 gives level 4 with
            // grey text.
            findViewById<TextView>(R.id.sort_index).setText((data.topic_index ?: 1).toString())
            findViewById<TextView>(R.id.sort_index).setTextColor(
                Color.parseColor(if ((data.topic_index ?: 1) < 4) "#ffffff" else "#999DAE")
            )
        }
    }
}
