/*
 * Shows one topic in search results as its title wrapped in # marks, plus a create button when the
 * bound topic has create set. The parent binds data through setViewData and receives taps through
 * the ISearchTopicItem listener. A tap on the row sends itemClick only for topics without create
 * set, while the create button sends createClick. Taps before any data is bound do nothing.
 */
package com.nio.pe.niopower.community.view.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.iqiyi.extension.layoutInflater
import com.iqiyi.extension.onClick
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData

class SearchTopicItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
): FrameLayout(context, attrs) {

    private var data: FeedTopicAnnotationsData? = null

    var iSearchTopicItem: ISearchTopicItem? = null

    init {
        layoutInflater.inflate(R.layout.view_search_topic_item,this)
        initView()
        initData()
    }

    private fun initData() {
        onClick {
            val item = data?:return@onClick
            // A creatable topic ignores row taps, so only the create button acts on it.
            if(item.create){
                return@onClick
            }
            iSearchTopicItem?.itemClick(item)
        }
        findViewById<View>(R.id.create_topic).onClick {
            val item = data?:return@onClick
            iSearchTopicItem?.createClick(item)
        }
    }

    private fun initView() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setViewData(data: FeedTopicAnnotationsData?) {
        val viewIsShow = !data.isEmptyObject()
        visibility = if (viewIsShow) View.VISIBLE else View.GONE
        this.data = data
        // Null data leaves the title and button as the previous binding set them.
        data?.let {
            findViewById<View>(R.id.create_topic).visibility = if(it.create) View.VISIBLE else View.GONE
            // For example, a title of travel shows as #travel#.
            findViewById<TextView>(R.id.topic_title).text = "#${it.topic_title}#"
        }
    }

    interface ISearchTopicItem{
        fun createClick(data: FeedTopicAnnotationsData)
        fun itemClick(data: FeedTopicAnnotationsData)
    }
}
