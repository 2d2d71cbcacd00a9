package com.nio.lego.widget.web.bridge.bean

import com.google.gson.annotations.SerializedName

/**
 * Describe: 性能数据
 */
data class PerformanceBean(
     /** 页面打开时间 */
     @SerializedName(value = "page_open_time")
     var nativePageOpenTime:Long,

     /** 页面渲染开始时间 */
     @SerializedName(value = "page_render_start_time")
     var nativePageRenderStartTime:Long,

     /** 页面加载时间 */
     @SerializedName(value = "page_loading_time")
     var nativePageLoadingTime:Long
)
