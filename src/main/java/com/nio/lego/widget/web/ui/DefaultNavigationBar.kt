/*
 * Concrete navigation bar with a back button and three LinearLayout columns (left, center, right)
 * that are filled from header data sent by a web page. applyView runs during construction: it sets
 * the back icon and listener from DefaultNavigationParams, looks up the columns and shows any
 * builder title. bindHeader then applies a HeaderBean, setting visibility, background color, the
 * title item and both side columns. createItemView builds each item from its text, icon URL, color
 * and icon position. Icons are downloaded once into the app cache directory under a name derived
 * from the URL and are reused later. Tapping an item or the title passes its callback, together
 * with the web view, to CustomRegister.registerCallH5.
 */
package com.nio.lego.widget.web.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.lego.lib.core.downloader.LgFileDownloaderLite
import com.nio.lego.widget.web.R
import com.nio.lego.widget.web.bridge.bean.HeaderBean
import com.nio.lego.widget.web.bridge.bean.NavigationItemBean
import com.nio.lego.widget.web.register.CustomRegister
import com.nio.lego.widget.web.utils.FileUtils
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.MpWebLog
import java.io.File
import java.util.UUID

/**
 * 自定义header栏
 */
class DefaultNavigationBar(params: DefaultNavigationBar.Builder.DefaultNavigationParams?) :
    AbsNavigationBar<DefaultNavigationBar.Builder.DefaultNavigationParams?>(params) {
    /**
     * Looked up in applyView; bindHeader and fillColumn dereference these with !!.
     */
    var leftContent: LinearLayout? = null
    var rightContent: LinearLayout? = null
    var centerContent: LinearLayout? = null

    private fun addNavigationItem(
        container: LinearLayout?,
        webView: DWebView,
        bean: NavigationItemBean,
    ) {
        // Items with neither an icon URL nor text produce no view and are skipped.
        val itemView = createItemView(bean) ?: return
        itemView.setOnClickListener {
            onItemClick(webView, bean, it)
        }
        // The column is made visible only when an item is actually added, so an empty list leaves
        // its visibility as it was.
        container!!.visibility = View.VISIBLE
        container.addView(itemView)
        // The cast holds because LinearLayout.addView gives a child inflated without a parent
        // default LinearLayout.LayoutParams.
        val params = itemView.layoutParams as LinearLayout.LayoutParams
        // Example: at density 2.0 the 10 dp gap becomes 20 px to the right of every item.
        params.rightMargin = dpToPx(getParams()!!.context, ITEM_MARGIN_DP_DP.toFloat())
        itemView.layoutParams = params
    }

    private fun createItemView(bean: NavigationItemBean): View? {
        val icon = bean.icon
        val text = bean.text
        val color = bean.color
        // Colors arrive without the leading #: "FF0000" becomes "#FF0000", while a null, empty or
        // unparsable value such as "zz" falls back to #333333.
        val colorHex = if (TextUtils.isEmpty(color) || !isValidColor("#$color")) DEFAULT_TEXT_COLOR else "#$color"
        // 有 icon 的情况
        if (icon != null && !TextUtils.isEmpty(icon.url)) {
            // Only "left" puts the icon before the text; any other value, null included, puts it
            // after.
            val position = icon.position
            // Icon-only items hide the title and the right image and show the icon in iv_left.
            return if (TextUtils.isEmpty(text)) {
                // 只显示图标
                val itemView = LayoutInflater.from(getParams()!!.context)
                    .inflate(R.layout.lg_widget_web_view_default_navigation_item, null)
                val titleView = itemView.findViewById<TextView>(R.id.tv_title)
                titleView.visibility = View.GONE
                itemView.findViewById<View>(R.id.iv_right).visibility = View.GONE
                val iconView = itemView.findViewById<ImageView>(R.id.iv_left)
                loadIcon(iconView, icon.url)
                itemView
            } else if ("left" == position) {
                // 图标在左，文字在右
                val itemView = LayoutInflater.from(getParams()!!.context)
                    .inflate(R.layout.lg_widget_web_view_default_navigation_item, null)
                val iconView = itemView.findViewById<ImageView>(R.id.iv_left)
                itemView.findViewById<View>(R.id.iv_right).visibility = View.GONE
                loadIcon(iconView, icon.url)
                val titleView = itemView.findViewById<TextView>(R.id.tv_title)
                titleView.text = text
                titleView.setTextColor(Color.parseColor(colorHex))
                titleView.textSize = NAV_TEXT_SIZE.toFloat()
                itemView
            } else {
                // 图标在右，文字在左
                val itemView = LayoutInflater.from(getParams()!!.context)
                    .inflate(R.layout.lg_widget_web_view_default_navigation_item, null)
                itemView.findViewById<View>(R.id.iv_left).visibility = View.GONE
                val rightIcon = itemView.findViewById<ImageView>(R.id.iv_right)
                val titleView = itemView.findViewById<TextView>(R.id.tv_title)
                titleView.text = text
                titleView.setTextColor(Color.parseColor(colorHex))
                titleView.textSize = NAV_TEXT_SIZE.toFloat()
                loadIcon(rightIcon, icon.url)
                itemView
            }


        } else {
            // 只有文字
            if (!TextUtils.isEmpty(text)) {
                val itemView = LayoutInflater.from(getParams()!!.context)
                    .inflate(R.layout.lg_widget_web_view_default_navigation_item, null)
                itemView.findViewById<View>(R.id.iv_left).visibility = View.GONE
                itemView.findViewById<View>(R.id.iv_right).visibility = View.GONE
                val titleView = itemView.findViewById<TextView>(R.id.tv_title)
                titleView.text = text
                titleView.setTextColor(Color.parseColor(colorHex))
                titleView.textSize = NAV_TEXT_SIZE.toFloat()
                return itemView
            }
        }
        // Reached when there is neither an icon URL nor any text.
        return null
    }

    private fun fillColumn(
        navigationItems: ArrayList<NavigationItemBean>?,
        container: LinearLayout?,
        webview: DWebView,
        columnTag: String?,
    ) {
        // 先清空 Container 中的所有子 View，防止在下一次更新时出现重复项
        container!!.removeAllViews()
        // A null or empty list still clears the column but does not hide it.
        if (navigationItems != null && navigationItems.size > 0) {
            // Any tag other than "left" or "right" leaves the column empty.
            if ("left" == columnTag) {
                MpWebLog.d("headerSetOption NavigationItemBean column bengin")
                MpWebLog.d("headerSetOption NavigationItemBean column is =" + navigationItems.javaClass.simpleName)
                for (bean in navigationItems) {
                    MpWebLog.d("headerSetOption NavigationItemBean 2 column is =$navigationItems")
                    addNavigationItem(container, webview, bean)
                }
            } else if ("right" == columnTag) {
                // Filled from last to first, so a list [A, B, C] becomes the children C, B, A and
                // the first entry is added last.
                for (index in navigationItems.indices.reversed()) {
                    val bean = navigationItems[index]
                    addNavigationItem(container, webview, bean)
                }
            }
            for (bean in navigationItems) {
            }
        }
    }

    /**
     * Validity is tested by attempting the parse, since Color.parseColor throws
     * IllegalArgumentException for unknown formats.
     */
    private fun isValidColor(hex: String): Boolean = try {
        Color.parseColor(hex)
        true
    } catch (e: IllegalArgumentException) {
        false
    }

    private fun setIconFromPath(imageView: ImageView, path: String) {
        // A missing or undecodable file yields null, and the icon is then left unset.
        val drawable: Drawable? = Drawable.createFromPath(path)
        if (drawable == null) return
        val originWidth = drawable.intrinsicWidth
        val originHeight = drawable.intrinsicHeight
        val baseHeightPx = dpToPx(getParams()!!.context, ICON_SIZE_DP_DP.toFloat())
        // Scales the width to keep the aspect ratio at a height of 24 dp. Example: a 96x48 image
        // at density 3.0 gets a height of 72 px and a width of 96*72/48 = 144 px, using integer
        // division.
        val targetWidth = originWidth * baseHeightPx / originHeight
        imageView.setAdjustViewBounds(true)
        // Requires the ImageView to already carry LinearLayout.LayoutParams.
        val lp = imageView.layoutParams as LinearLayout.LayoutParams
        lp.height = baseHeightPx
        lp.width = targetWidth
        imageView.layoutParams = lp
        imageView.setImageDrawable(drawable)
    }

    private fun loadIcon(imageView: ImageView, url: String?) {
        val params = getParams()
        if (params?.context != null) {
            // The file name depends only on the URL, so a cached icon is reused across binds and
            // across bar instances.
            val savePath = params.context.cacheDir.absolutePath + File.separator + getIconFileName(url)
            if (FileUtils.isFileExists(savePath)) {
                setIconFromPath(imageView, savePath)
            } else {
                url?.let {
                    // On completion the drawable is read back from savePath; the listener's result
                    // strings are not used.
                    LgFileDownloaderLite(it, savePath).start(object :
                        LgFileDownloaderLite.OnDownloadListener {
                        override fun onStart() {}

                        override fun onProgress(progress: Float) {}

                        override fun onComplete(result1: String?, result2: String?) {
                            setIconFromPath(
                                imageView,
                                savePath
                            )
                        }

                        override fun onFail(errCode: String, errMessage: String) {
                            //TODO: 下载失败的兜底
                        }
                    })
                }
            }
        }
    }

    private fun getIconFileName(url: String?): String? {
        if (TextUtils.isEmpty(url)) return null
        // A name-based (MD5, version 3) UUID of the URL bytes gives the same key every time for
        // the same URL.
        val key = UUID.nameUUIDFromBytes(url!!.toByteArray()).toString()
        try {
            val path = Uri.parse(url).lastPathSegment
            if (!TextUtils.isEmpty(path)) {
                // Example: ".../a/logo.png" becomes "<key>_logo.png" and ".../a/logo" becomes
                // "<key>_logo.jpeg"; with no last segment the name is "<key>.jpeg".
                return key + "_" + if (!path!!.contains(".")) "$path.jpeg" else path
            }
        } catch (e: Exception) {
        }
        return "$key.jpeg"
    }

    fun setBarVisible(isShow: Boolean) {
        // GONE, rather than INVISIBLE, so the hidden bar takes no layout space.
        getStatusBarView()!!.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun bindLayoutId(): Int {
        return R.layout.lg_widget_web_view_default_navigation_bar
    }

    override fun applyView() {
        // Uses the DefaultNavigationParams defaults unless the Builder overrode them; the default
        // back listener finishes the Activity.
        setImageResource(R.id.iv_back, getParams()!!.backIconRes)
        setClickListener(R.id.iv_back, getParams()!!.mBackClickListener)
        leftContent = findViewById(R.id.ll_left_content)
        rightContent = findViewById(R.id.ll_right_content)
        centerContent = findViewById(R.id.ll_center_content)
        // The builder title is shown as a plain text item with no click handling, and bindHeader
        // replaces it when a header title is sent.
        if (getParams()!!.title?.isNotEmpty() == true) {
            centerContent?.apply {
                val titleBean = NavigationItemBean()
                titleBean.setText(getParams()!!.title)
                addView(createItemView(titleBean))
            }
        }
    }

    fun bindHeader(bean: HeaderBean?, webView: DWebView) {
        if (bean == null) {
            return
        }
        setBarVisible(bean.isShow)

        // 背景色
        if (!TextUtils.isEmpty(bean.color) && isValidColor("#" + bean.color)) {
            // The header color is given without #, and an absent or invalid value gives opaque
            // white.
            getStatusBarView()!!.setBackgroundColor(Color.parseColor("#" + bean.color))
        } else {
            getStatusBarView()!!.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        }

        // 中间 title
        val title = bean.title
        // A null title, or one that yields no view, keeps whatever the center column already
        // shows.
        if (title != null) {
            val itemView = createItemView(title)
            if (itemView != null) {
                itemView.setOnClickListener { view: View? -> onTitleClick(webView, title, view) }
                centerContent!!.removeAllViews()
                centerContent!!.addView(itemView)
            }
        }
        // 左侧 column
        fillColumn(bean.leftColumn, leftContent, webView, "left")

        // 右侧 column
        fillColumn(bean.rightColumn, rightContent, webView, "right")
    }

    // Builder 用于构建 DefaultNavigationBar 及其参数
    class Builder : AbsNavigationBar.Builder {
        var params: DefaultNavigationParams

        /**
         * Without a container, the bar attaches to the first child of the Activity's decor view.
         */
        constructor(context: Context?) : this(context, null)

        constructor(context: Context?, container: ViewGroup?) : super(context, container) {
            // DefaultNavigationParams forces the context to be non-null, so a null context throws
            // here.
            params = DefaultNavigationParams(context, container)
        }

        override fun build(): DefaultNavigationBar? {
            // Each call creates a new bar and inserts it into the container, and every such bar
            // shares this params object.
            return DefaultNavigationBar(params)
        }

        fun setBackIconRes(iconRes: Int): Builder {
            params.backIconRes = iconRes
            return this
        }

        fun setBackClickListener(listener: View.OnClickListener): Builder {
            params.mBackClickListener = listener
            return this
        }


        fun setTitle(title: String?): Builder {


            params.title = title

            return this
        }

        // 参数
        class DefaultNavigationParams : AbsNavigationBar.Builder.AbsNavigationParams {
            /**
             * The default listener assumes the context is an Activity.
             */
            var mBackClickListener: View.OnClickListener =
                View.OnClickListener { v: View? -> (context as Activity).finish() }
            var backIconRes: Int = R.drawable.lg_widget_core_icon_nav_top_leading

            var title: String? = null

            constructor(context: Context?, container: ViewGroup?) : super(
                context!!, container
            )
        }
    }

    companion object {
        //Item 之间的间距（单位：dp）
        private const val ITEM_MARGIN_DP_DP = 10

        // 图标尺寸（单位：dp）
        private const val ICON_SIZE_DP_DP = 24

        // 统一文字大小 17sp
        private const val NAV_TEXT_SIZE = 17

        // 默认文字颜色 #333333
        private const val DEFAULT_TEXT_COLOR = "#333333"

        private fun onItemClick(webView: DWebView, bean: NavigationItemBean, view: View?) {
            // Items without a callback do nothing when tapped, and the clicked view is not used.
            val callback = bean.callback ?: return
            CustomRegister.registerCallH5(webView, callback)
        }

        private fun onTitleClick(webView: DWebView, bean: NavigationItemBean, view: View?) {
            val callback = bean.callback ?: return
            CustomRegister.registerCallH5(webView, callback)
        }

        /**
         * dp -> px 转换
         */
        fun dpToPx(context: Context, dp: Float): Int {
            // Truncates rather than rounds: 10 dp at density 2.625 gives 26 px.
            val scale = context.resources.displayMetrics.density
            return (dp * scale).toInt()
        }
    }
}
