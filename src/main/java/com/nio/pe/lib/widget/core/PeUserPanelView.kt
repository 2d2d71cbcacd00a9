/*
 * A card-style ConstraintLayout that shows a user's name, identity, avatar, a title message cut to
 * two lines and an optional WeChat row with a copy button. The init block inflates the binding,
 * routes four taps through private companion handlers to the nullable callback properties, then
 * applies styled attributes through the property setters. Every setter writes to binding, so
 * binding has to exist before any setter runs. Data arrives through bind or setUIData, and the
 * WeChat row is filled only if isShowBottomInfo is already true when they are called.
 */
package com.nio.pe.lib.widget.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.nio.pe.lib.widget.core.databinding.PeWidgetUserPanelViewBinding
import com.nio.pe.lib.widget.core.utils.PeToastUtils

/**
 * 用户名片
 */
class PeUserPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Assigned first in init; any setter that runs before that throws because the lateinit is
     * uninitialized.
     */
    lateinit var binding: PeWidgetUserPanelViewBinding
    var userChatClick: (() -> Unit)? = null
    var userMessage: (() -> Unit)? = null
    var userAvatar: (() -> Unit)? = null
    /**
     * Pixel value applied to all four sides. From XML it comes from getLayoutDimension, which
     * gives the dimension in pixels or the raw fallback 19 when panelPadding is absent.
     */
    var cardPanelContentLayoutPadding = 0
        set(value) {
            field = value
            binding.userCardPanelContentLayout.setPadding(value, value, value, value)
        }
    /**
     * Given in dp and converted by dpToPx, so 2f on a density-3 screen becomes 6px of elevation.
     */
    var cardElevation: Float = 0f
        set(value) {
            field = value
            binding.userCardPanel.preventCornerOverlap = isShowCardView
            binding.userCardPanel.useCompatPadding = isShowCardView
            // Corner-overlap prevention and compat padding follow
            // isShowCardView.
            binding.userCardPanel.cardElevation = dpToPx(this.resources, value)
        }

    /**
     * 复制底部信息内容点击事件
     */
    var copyBottomInfoTextClick: ((message: CharSequence) -> Unit)? = null

    /**
     *  是否展示底部的信息
     */

    var isShowBottomInfo = false
        set(value) {
            field = value
            // setUserWxInfo may hide this row again later when the WeChat number is empty.
            if (value) {
                binding.bottomInfo.visibility = View.VISIBLE
            } else {
                binding.bottomInfo.visibility = View.GONE
            }
        }

    /**
     *  是否展示卡槽的阴影
     */

    var isShowCardView = true
        set(value) {
            field = value
            if (value) {
                binding.userCardPanel.preventCornerOverlap = true
                binding.userCardPanel.useCompatPadding = true
            } else {
                binding.userCardPanel.preventCornerOverlap = false
                binding.userCardPanel.useCompatPadding = false
            }
        }
    var isShowChatIcon = true
        set(value) {
            field = value
            binding.chat.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // attachToRoot is true, so the inflated views become children of this layout.
        binding = PeWidgetUserPanelViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.run {
            // Each handler invokes its callback only if it is set, so a null callback makes the
            // tap do nothing.
            userTitleMessage.setOnClickListener { handleMessageClick(this@PeUserPanelView, it) }
            chat.setOnClickListener { handleChatClick(this@PeUserPanelView, it) }
            imAvatar.setOnClickListener { handleAvatarClick(this@PeUserPanelView, it) }
            wxCopy.setOnClickListener { handleWxNumberCopy(this@PeUserPanelView, it) }
        }
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.PeUserPanelView)
        isShowChatIcon = obtainStyledAttributes.getBoolean(R.styleable.PeUserPanelView_isShowChatIcon, true)
        // Read before cardElevation so the elevation setter picks up the attribute's value instead
        // of the default true.
        isShowCardView = obtainStyledAttributes.getBoolean(R.styleable.PeUserPanelView_isShowCardView, true)
        isShowBottomInfo = obtainStyledAttributes.getBoolean(R.styleable.PeUserPanelView_isShowBottomInfoView, false)
        // Default elevation is 2dp.
        cardElevation = obtainStyledAttributes.getFloat(R.styleable.PeUserPanelView_cardPanelElevation, 2F)
        cardPanelContentLayoutPadding = obtainStyledAttributes.getLayoutDimension(
            R.styleable.PeUserPanelView_panelPadding, 19
        )
        // The TypedArray is returned to the pool and must not be read after this.
        obtainStyledAttributes.recycle()

    }

    private companion object {
        private fun handleMessageClick(self: PeUserPanelView, v: View) {
            self.userMessage?.invoke()
        }

        private fun handleChatClick(self: PeUserPanelView, v: View) {
            self.userChatClick?.invoke()
        }

        private fun handleAvatarClick(self: PeUserPanelView, v: View) {
            self.userAvatar?.invoke()
        }

        /**
         * Empty text returns before the clipboard, toast and callback. Otherwise the text is
         * copied, the toast is shown and then copyBottomInfoTextClick receives the same text.
         */
        private fun handleWxNumberCopy(self: PeUserPanelView, v: View) {
            if (self.binding.wxNumber.text.isNullOrEmpty()) {
                return
            }
            (v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    "copy", self.binding.wxNumber.text
                )
            )
            PeToastUtils.showMessageWithDuration("复制成功", Toast.LENGTH_SHORT, v.context)
            self.copyBottomInfoTextClick?.invoke(self.binding.wxNumber.text)
        }
    }

    /**
     * Colors characters from start up to but not including end with common_btn_bg_color. Any
     * exception, such as indices outside the text, yields the plain uncolored text instead.
     */
    private fun createHighlightedText(text: String, start: Int, end: Int): SpannableString {
        try {
            val spannableString = SpannableString(text)
            val color = getThemeColor(R.color.common_btn_bg_color)
            val foregroundColorSpan = ForegroundColorSpan(color)
            spannableString.setSpan(
                foregroundColorSpan, start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return spannableString
        } catch (exception: Exception) {
            return SpannableString(text)
        }
    }

    /**
     * The request is tied to this view's context and the result is circle-cropped. The placeholder
     * resource is shown until the image loads.
     */
    fun loadAvatar(image: ImageView, imageUrl: String?, holderResId: Int) {
        Glide.with(context)
            .load(imageUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(holderResId)
            .into(image)
    }

    /** 绑定数据  */
    fun bind(data: UserCardPanel): PeUserPanelView {
        // Fills the same fields as setUIData but returns this so calls can be chained.
        binding.userName.text = data.userName
        binding.userStatus.text = data.identityDesc
        setUserWxInfo(data)
        setUserTitleMessageLines(data.userTitleMessage)
        loadAvatar(binding.imAvatar, data.userImage, R.drawable.pe_widget_holder_icon)
        return this
    }


    fun getThemeColor(colorId: Int): Int {
        val resultColorId = colorId
        return ContextCompat.getColor(context, resultColorId)
    }

    /**
     * For example, 2f dp at density 2.0 returns 4f px.
     */
    fun dpToPx(resources: Resources, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics);
    }

    /**
     * Same work as bind with no return value; it fills the title before the WeChat row.
     */
    fun setUIData(data: UserCardPanel) {
        binding.userName.text = data.userName
        binding.userStatus.text = data.identityDesc
        setUserTitleMessageLines(data.userTitleMessage)
        setUserWxInfo(data)
        loadAvatar(binding.imAvatar, data.userImage, R.drawable.pe_widget_holder_icon)
    }

    /* UserTitleMessageLines 最多展示两行，如果超过两行就加省略号 */
    fun setUserTitleMessageLines(message: String) {
        // An empty message hides the title and its container and registers no layout listener.
        if (message.isEmpty()) {
            binding.userTitleMessage.visibility = View.GONE
            binding.userMessageLayout.visibility = View.GONE
            return
        } else {
            binding.userTitleMessage.visibility = View.VISIBLE
            binding.userMessageLayout.visibility = View.VISIBLE
        }
        // The text set below is laid out first, so this listener sees the line count of the full
        // message. It removes itself at once so later layouts don't truncate the text again.
        binding.userTitleMessage.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    binding.userTitleMessage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Two lines or fewer: the full text stays, the more-indicator is hidden and
                    // userMessage is cleared, so tapping the title does nothing until the callback
                    // is set again.
                    if (binding.userTitleMessage.lineCount < 2 || binding.userTitleMessage.lineCount == 2) {
                        binding.userTitleMessage.text = message
                        binding.userTitleMessageMore.visibility = View.GONE
                        this@PeUserPanelView.userMessage = null
                    } else {
                        // getLineEnd(1) is the end offset of the second line. If the lines end at
                        // 20 and 41, showText is the first 40 chars; that is over 30, so two more
                        // are cut, giving 38 chars plus "..." (41 chars).
                        val lastVisible = binding.userTitleMessage.layout.getLineEnd(1)
                        var showText = binding.userTitleMessage.text.toString().substring(0, lastVisible - 1)
                        if (showText.length > 30) {
                            showText = showText.substring(0, showText.length - 2)
                            showText += "..."
                        } else {
                            showText += "..."
                        }
                        binding.userTitleMessageMore.visibility = View.VISIBLE
                        binding.userTitleMessage.text = showText
                    }

                } catch (e: Exception) {
                    // A layout that is still null or a bad offset lands here and the full message
                    // is kept.
                    binding.userTitleMessage.text = message
                }
            }
        })
        binding.userTitleMessage.text = message
    }

    /***渲染微信 */
    fun setUserWxInfo(data: UserCardPanel) {
        // Does nothing when the bottom info is off. wxnumber is a non-null String, so the row is
        // hidden only when it is empty.
        if (isShowBottomInfo) {
            binding.bottomInfo.visibility =
                if (data.wxnumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.wxName.text = data.wxname
            binding.wxNumber.text = data.wxnumber
        }

    }
}
