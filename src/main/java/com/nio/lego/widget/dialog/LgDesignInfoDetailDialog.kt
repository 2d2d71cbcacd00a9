/*
 * Shows each infoMap entry as a row of a RecyclerView added to the inherited content frame. The
 * confirm button gets a fixed label.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.widget.core.R

/**
 * design info: 以列表展示 infoMap 中的各项详情
 */
class LgDesignInfoDetailDialog(
    context: Context? = null,
    private val infoMap: Map<String, String>
): LgCustomDialog2(context) {
    private var recyclerView: RecyclerView? = null
    override fun initView2() {
        super.initView2()
        // 初始化RecyclerView
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DesignInfoAdapter(infoMap.toList())
        }
        containerView?.addView(recyclerView)
        // Runs after super.initView2, so this label replaces any confirmText.
        confirmButton?.text = getString(R.string.lg_widget_core_confirm)
    }

}
