/*
 * Shows a plain text chat message inside the frame supplied by the base message holder. The base
 * class provides the container and the current message; this class inflates the text layout, keeps
 * the text view, and on each bind fills it with the message text after it passes through
 * AndroidEmoji.ensure. A tapped link either opens the guide book screen through the router or
 * falls back to the in-app web view. A long press opens the holder's popup menu, and copying reads
 * back whatever text was last bound.
 */
package com.nio.pe.niopower.community.im

import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.input.AndroidEmoji

class TextMessageHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    BaseMessageHolder(adapter) {
    private var mTextMsg: TextView? = null

    private var mContentContainer: FrameLayout? = null

    override fun getContentResId(): Int {
        return R.layout.weilai_message_item_text
    }

    /**
     * Must run before bindContentView, because both cached views are force-unwrapped there and in
     * getCopyText.
     */
    override fun inflateContentView(contentContainer: FrameLayout) {
        mTextMsg = contentContainer.findViewById(R.id.tv_text)
        mContentContainer = contentContainer
    }

    override fun bindContentView() {
        val builder =
            SpannableStringBuilder(mMessage.text)
        AndroidEmoji.ensure(builder)
        mTextMsg!!.text = builder
        // Each link tap goes through isGuideBookDetail first, which navigates on its own when it
        // matches, so only other links reach the web view; returning true marks every tap as
        // handled.
        mTextMsg!!.setMovementMethod(LinkTextViewMovementMethod { url ->
            if (!isGuideBookDetail(url)) {
                NIOPowerWebView3Activity.start(context, url)
            }
            true
        })
        mTextMsg!!.setOnLongClickListener { v ->
            onItemLongClick(mContentContainer!!)
            true
        }
        mTextMsg!!.setOnClickListener { v -> onClick() }
    }

    private fun isGuideBookDetail(text: String?): Boolean {
        try {
            val uri = Uri.parse(text)
            // A substring test on the path: a path such as /pe/h5/static/guidebook/detail with the
            // query resource_id=42 opens the guide book screen with data "42", and a missing
            // resource_id still navigates, passing null.
            if (uri?.path != null && uri.path!!.contains("pe/h5/static/guidebook")) {
                val guideBookId = uri.getQueryParameter("resource_id")
                ARouter.getInstance().build("/chargingmap/guide_book")
                    .withString("data", guideBookId)
                    .navigation()
                return true
            }
        } catch (e: Throwable) {
        }
        // Any exception from parsing or routing is swallowed, so such text is treated as an
        // ordinary link and opened in the web view.
        return false
    }

    override fun bindHolder(holder: BaseViewHolder) {
        super.bindHolder(holder)
    }

    override fun getCopyText(): CharSequence {
        return mTextMsg!!.text
    }

    override fun onItemLongClick(contentContainer: View): Boolean {
        initPopWindow(contentContainer, 7)
        return true
    }

    companion object {
        const val TAG = "BaseMessageHolder"
    }
}
