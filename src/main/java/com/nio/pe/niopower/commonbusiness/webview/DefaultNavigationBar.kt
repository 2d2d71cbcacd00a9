/*
 * Builds the top navigation bar of a web page from a header configuration sent by the page.
 * applyView binds the back button and finds the left, center and right containers. dynamicsAddView
 * then sets visibility and background, puts the title in the center and fills the side columns,
 * clearing old items first. Each item comes from one item layout; a tap sends the item's callback
 * back to the page through CustomRegister.callH5. Item icons are cached in the app cache directory
 * under a name made from the URL, downloaded when missing, and scaled to a fixed height. applyView
 * must run before dynamicsAddView, because the containers stay null until then and are
 * dereferenced with !!.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import com.nio.lego.widget.web.utils.FileUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.nio.lego.widget.web.bridge.bean.HeaderBean
import com.nio.lego.widget.web.bridge.bean.NavigationItemBean
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.MpWebLog
import com.nio.pe.niopower.commonbusiness.R

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.UUID

/**
 * 顶部导航事件
 */
class DefaultNavigationBar(params: DefaultNavigationBar.Builder.DefaultNavigationParams) :
    AbsNavigationBar<DefaultNavigationBar.Builder.DefaultNavigationParams>(params) {

    /**
     * Text size is in sp, since the TextView textSize setter takes sp. Margin and height are in dp
     * and go through dip2px.
     */
    companion object {
        private const val navigationTextColor = "#333333"
        private const val navigationTextSize = 17
        private const val navigationBarItemMargin = 10
        private const val navigationBarHeight = 24

        /**
         * Truncates rather than rounds: 10dp at density 2.75 is 27.5, which gives 27px.
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale).toInt()
        }
    }

    /**
     * Set by applyView and null until it runs.
     */
    private var mLlLeftContent: LinearLayout? = null
    private var mLlRightContent: LinearLayout? = null
    private var mLlCenterContent: LinearLayout? = null

    override fun bindLayoutId(): Int {
        return R.layout.lg_widget_web_view_default_navigation_bar
    }

    override fun applyView() {
        setImageResource(R.id.iv_back, params.leftIcon)
        setOnClickListener(R.id.iv_back, params.mBackClickListener)
        mLlLeftContent = findViewById(R.id.ll_left_content)
        mLlRightContent = findViewById(R.id.ll_right_content)
        mLlCenterContent = findViewById(R.id.ll_center_content)
    }

    /**
     * H5配置默认添加  动态添加
     */
    fun dynamicsAddView(bean: HeaderBean?, webView: DWebView) {
        // A null bean leaves the bar as it is.
        if (bean == null) {
            return
        }
        setShowAndHide(bean.isShow)
        // The page sends colors without '#': "FF0000" becomes "#FF0000". An empty or unparsable
        // value falls back to opaque white.
        if (!TextUtils.isEmpty(bean.color) && isValidColor("#" + bean.color)) {
            navigationView!!.setBackgroundColor(Color.parseColor("#" + bean.color))
        } else {
            navigationView!!.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        }
        val title = bean.title
        // Each call replaces the center content. When the title has no callback, a tap does
        // nothing.
        if (title != null) {
            //添加标题
            val view = createItem(title)
            if (view != null) {
                view.setOnClickListener {
                    CustomRegister.callH5(
                        webView, title.callback ?: return@setOnClickListener
                    )
                }
                mLlCenterContent!!.removeAllViews()
                mLlCenterContent!!.addView(view)
            }
        }
        //添加左侧
        createSlideButton(bean.leftColumn, mLlLeftContent, webView, "left")
        //添加右侧
        createSlideButton(bean.rightColumn, mLlRightContent, webView, "right")
    }

    fun setShowAndHide(visible: Boolean) {
        navigationView!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The container is cleared even when the column is null or empty, so items from an earlier
     * header never stay. Left items are added in list order and right items in reverse, so a right
     * column [A, B, C] leaves the children in the order C, B, A.
     */
    private fun createSlideButton(
        column: ArrayList<NavigationItemBean>?, mLlContent: LinearLayout?,
        webView: DWebView, columnType: String
    ) {
        // Throws if applyView has not run yet.
        mLlContent!!.removeAllViews()
        val data = column
        if (data != null && data.size > 0) {
            if ("left" == columnType) {
                MpWebLog.d("headerSetOption NavigationItemBean column bengin")
                MpWebLog.d("headerSetOption NavigationItemBean column is =" + data.javaClass.simpleName)
                for (navigationItemBean in data) {
                    MpWebLog.d("headerSetOption NavigationItemBean 2 column is =$data")
                    addItemView(mLlContent, webView, navigationItemBean)
                }
            } else if ("right" == columnType) {
                for (i in data.indices.reversed()) {
                    val navigationItemBean = data[i]
                    addItemView(mLlContent, webView, navigationItemBean)
                }
            }
            for (navigationItemBean in data) {

            }
        }
    }

    /**
     * createItem returns null for an item with neither an icon URL nor text, so that item is
     * skipped. A container is made visible only once it gets at least one item.
     */
    private fun addItemView(
        mLlContent: LinearLayout?, webView: DWebView,
        navigationItemBean: NavigationItemBean
    ) {
        val item = createItem(navigationItemBean)
        if (item == null) {
            return
        }
        item.setOnClickListener {
            val callback = navigationItemBean.callback ?: return@setOnClickListener
            CustomRegister.callH5(webView, callback)
        }
        mLlContent!!.visibility = View.VISIBLE
        mLlContent.addView(item)
        // The cast holds because the item is inflated with no parent, so LinearLayout.addView
        // gives it default LinearLayout.LayoutParams.
        val params = item.layoutParams as LinearLayout.LayoutParams
        // Each item gets a 10dp right margin.
        params.rightMargin = dip2px(this.params.mContext, navigationBarItemMargin.toFloat())
        item.layoutParams = params
    }

    /**
     * With an icon URL and empty text, only the left image shows. With position "left", the image
     * sits left of the text. Any other position, null included, puts the image on the right. Text
     * alone shows only the text, and when both are missing the result is null.
     */
    private fun createItem(column: NavigationItemBean): View? {
        val icon = column.icon
        val title = column.text
        // Uses the same '#' prefixing and validation as the background, falling back to #333333.
        val color = if (TextUtils.isEmpty(column.color) || !isValidColor("#" + column.color)) navigationTextColor else "#" + column.color
        var rootView: View? = null
        if (icon != null && !TextUtils.isEmpty(icon.url)) {
            val position = icon.position
            if (TextUtils.isEmpty(title)) {
                rootView = LayoutInflater.from(params.mContext)
                    .inflate(R.layout.lg_widget_web_view_default_navigation_item, null)
                val tv_title = rootView!!.findViewById<TextView>(R.id.tv_title)
                tv_title.visibility = View.GONE
                val iv_right = rootView.findViewById<ImageView>(R.id.iv_right)
                iv_right.visibility = View.GONE
                val iv_left = rootView.findViewById<ImageView>(R.id.iv_left)
                setImageIcon(iv_left, icon.url)
            } else if ("left" == position) {
                rootView = LayoutInflater.from(params.mContext)
                    .inflate(R.layout.lg_widget_web_view_default_navigation_item, null)
                val iv_left = rootView!!.findViewById<ImageView>(R.id.iv_left)
                val iv_right = rootView.findViewById<ImageView>(R.id.iv_right)
                iv_right.visibility = View.GONE
                setImageIcon(iv_left, icon.url)
                val tv_title = rootView.findViewById<TextView>(R.id.tv_title)
                tv_title.text = title
                tv_title.setTextColor(Color.parseColor(color))
                tv_title.textSize = navigationTextSize.toFloat()
            } else {
                rootView = LayoutInflater.from(params.mContext)
                    .inflate(R.layout.lg_widget_web_view_default_navigation_item, null)
                val iv_left = rootView!!.findViewById<ImageView>(R.id.iv_left)
                iv_left.visibility = View.GONE
                val iv_right = rootView.findViewById<ImageView>(R.id.iv_right)
                val tv_title = rootView.findViewById<TextView>(R.id.tv_title)
                tv_title.text = title
                tv_title.setTextColor(Color.parseColor(color))
                tv_title.textSize = navigationTextSize.toFloat()
                setImageIcon(iv_right, icon.url)
            }
        } else if (!TextUtils.isEmpty(title)) {
            rootView = LayoutInflater.from(params.mContext)
                .inflate(R.layout.lg_widget_web_view_default_navigation_item, null)
            val iv_left = rootView!!.findViewById<ImageView>(R.id.iv_left)
            iv_left.visibility = View.GONE
            val iv_right = rootView.findViewById<ImageView>(R.id.iv_right)
            iv_right.visibility = View.GONE
            val tv_title = rootView.findViewById<TextView>(R.id.tv_title)
            tv_title.text = title
            tv_title.setTextColor(Color.parseColor(color))
            tv_title.textSize = navigationTextSize.toFloat()
        }
        return rootView
    }

    /**
     * Gathers the back icon and back listener into one params object that builder() passes to a
     * new bar.
     */
    class Builder : AbsNavigationBar.Builder {

        var mParams: DefaultNavigationParams

        constructor(context: Context?) : this(context, null)

        constructor(context: Context?, parent: ViewGroup?) : super(context, parent) {
            mParams = DefaultNavigationParams(context, parent)
        }

        class DefaultNavigationParams(context: Context?, parent: ViewGroup?) :
            AbsNavigationBar.Builder.AbsNavigationParams(context!!, parent) {
            /**
             * The default back action casts the context to Activity when tapped, so a context that
             * is not an Activity fails only on click.
             */
            var mBackClickListener: View.OnClickListener =
                View.OnClickListener { (mContext as Activity).finish() }
            var leftIcon = R.drawable.lg_widget_core_icon_back_28
        }

        /*
         * 设置返回图标
         */
        fun setBackIcon(url: Int): Builder {
            mParams.leftIcon = url
            return this
        }

        /**
         * 设置返回键监听
         */
        fun setBackClickListener(backClickListener: View.OnClickListener): Builder {
            mParams.mBackClickListener = backClickListener
            return this
        }

        /**
         * Each call creates a new bar that shares the same mParams object.
         */
        override fun builder(): DefaultNavigationBar? {
            return DefaultNavigationBar(mParams)
        }
    }

    /**
     * With a '#' prefix, parseColor accepts only #RRGGBB or #AARRGGBB. Anything else throws
     * IllegalArgumentException, and that counts as invalid.
     */
    private fun isValidColor(hex: String): Boolean = try {
        Color.parseColor(hex)
        true
    } catch (e: IllegalArgumentException) {
        false
    }

    /**
     * 根据url获取本地图片名称
     *
     * @param url 图片路径
     * @return 返回图片名称
     */
    private fun getFileNameFromUrl(url: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val key = UUID.nameUUIDFromBytes(url!!.toByteArray()).toString()
        var fileName: String? = "$key.jpeg"
        try {
            val lastPathSegment = Uri.parse(url).lastPathSegment
            if (!TextUtils.isEmpty(lastPathSegment)) {
                // A name without a dot gets ".jpeg" added, and a key made from the whole URL goes
                // first, so ".../icons/back" is cached as "<key>_back.jpeg".
                fileName = key + "_" + if (lastPathSegment!!.contains(".")) {
                    lastPathSegment
                } else {
                    "$lastPathSegment.jpeg"
                }
            }
        } catch (e: Exception) {
        }
        return fileName
    }


    /**
     * A path that cannot be decoded returns without touching the view. The height is fixed at 24dp
     * and the width keeps the image ratio with integer division. For example, a 96x48 image at
     * density 2 gets a height of 48px and a width of 96*48/48 = 96px.
     */
    private fun handleImage(iv: ImageView, imagePath: String?) {
        val imgDrawable = Drawable.createFromPath(imagePath) ?: return
        //根据图片本身宽高比例，来设置imageview的width和height（保持比例，防拉伸）
        val width = imgDrawable.intrinsicWidth
        val height = imgDrawable.intrinsicHeight
        val imgViewHeight = dip2px(params.mContext, navigationBarHeight.toFloat())
        val imgViewWidth = width * imgViewHeight / height
        iv.adjustViewBounds = true
        // The ImageView comes from an item added to a LinearLayout, so its params are
        // LinearLayout.LayoutParams.
        val layoutParams = iv.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = imgViewHeight
        layoutParams.width = imgViewWidth
        iv.layoutParams = layoutParams
        iv.setImageDrawable(imgDrawable)
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Adding the separator keeps
     * a sibling such as "cache2" from matching "cache". An IOException counts as outside.
     */
    private fun isInsideDir(dir: File, path: String): Boolean {
        return try {
            val base = dir.canonicalPath
            File(path).canonicalPath.startsWith(base + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * The file path is built in the cache directory. If it resolves outside that directory, no
     * image is set.
     */
    private fun setImageIcon(iv: ImageView, url: String?) {
        if (params?.mContext == null) {
            return
        }
        val ctx = params.mContext
        val dir = ctx!!.cacheDir
        val target = dir.absolutePath + File.separator + getFileNameFromUrl(url)
        if (!isInsideDir(dir, target)) {
            return
        }
        // A cached file is used directly; otherwise the file is downloaded to the same path and
        // shown on completion. Progress updates are ignored, and when ImageDownloadUtil.instance
        // is null nothing happens.
        if (FileUtils.isFileExists(target)) {
            handleImage(iv, target)
        } else {
            ImageDownloadUtil.instance
                ?.download(url, target, object : ImageDownloadUtil.OnDownloadListener() {
                    override fun onNext(progress: Int) {}
                    override fun onComplete(path: String?) {
                        handleImage(iv, path)
                    }
                })
        }
    }
}
