/*
 * List row view that gets its layout inflation from DebugBaseView and shows the name of a File
 * passed as data, without the file's extension.
 */
package com.nio.pe.debugs.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.debugs.R
import com.nio.pe.debugs.onClick
import java.io.File

class DebugLogItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DebugBaseView(context, attrs) {

    override fun setContentLayout() = R.layout.item_debug_log

    override fun initView() {
        // Sets RecyclerView params so the row fills the list's width and wraps its content height.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

        onClick { }
    }

    override fun setViewData(data: Any?) {
        super.setViewData(data)

        (data as? File)?.let {
            // Non-File data is still stored but leaves the text unchanged; for example, a file
            // named report.log shows as report.
            findViewById<TextView>(R.id.text).text = (data as File).nameWithoutExtension
        }
    }
}
