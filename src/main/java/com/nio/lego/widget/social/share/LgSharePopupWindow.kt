/*
 * Bottom-anchored share sheet. The constructor keeps only enabled platforms, inflates the layout,
 * fills the header from the share object and adds one row per platform, split into two sections by
 * group type. showPopup then picks the outcome: with two or more platforms it shows the sheet over
 * the activity's decor view and dims what is behind it, and with exactly one it shares straight
 * away without showing any window. Tapping a row shares through that platform, passing the
 * listener, and then dismisses the sheet.
 */
package com.nio.lego.widget.social.share

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.widget.core.utils.UiUtils
import com.nio.lego.widget.core.view.LgSettingListItemView
import com.nio.lego.widget.social.R
import com.nio.lego.widget.social.ShareObject
import com.nio.lego.widget.social.databinding.LgWidgetSocialWindowShareBinding
import com.nio.lego.widget.social.platform.SocialPlatform
import com.nio.lego.widget.social.platform.SocialPlatformGroupType

class LgSharePopupWindow(
    private val activity: Activity,
    private val shareObject: ShareObject,
    platforms: List<SocialPlatform>,
    private val listener: OnShareListener?
) : PopupWindow() {
    private val vBinding =
        LgWidgetSocialWindowShareBinding.inflate(LayoutInflater.from(activity), null, false)

    /**
     * Filtered once here, so every later row and count uses only enabled platforms, and
     * showPopup's choice depends on this size.
     */
    private val platforms = platforms.filter { it.isEnabled() }

    private var maxHeight = (UiUtils.getScreenHeight(activity) * 0.8).toInt()

    init {
        contentView = vBinding.root

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.LgShareWindowStyle
        enterTransition = null

        // Focusable lets the window take key input such as back, and outside-touchable lets it
        // receive touches outside its bounds.
        isFocusable = true
        isOutsideTouchable = true
        isAttachedInDecor = false

        vBinding.closeButton.setOnClickListener { dismiss() }

        // The header and rows are built in the constructor, before any show, so showPopup only has
        // to position the window.
        bindShareInfo()
        addPlatformItems()

        update()
    }

    private fun bindShareInfo() {
        // A null or blank summary falls back to the generic share title string.
        vBinding.titleView.text = if (shareObject.summary.isNullOrBlank()) {
            activity.getString(R.string.lg_widget_social_share)
        } else {
            shareObject.summary
        }

        // The placeholder is set first and also handed to the image engine, so it stays visible
        // when imageEngine is null because the safe call then skips loading.
        val placeholder = activity.getDrawable(R.drawable.lg_nio_share_placeholder_drawable)
        vBinding.logo.setImageDrawable(placeholder)

        // Only URL shares with a non-null link and image shares request a 40dp thumbnail, and
        // every other share type keeps the placeholder.
        if (shareObject is ShareObject.UrlShareObject && shareObject.link != null) {
            AppEngines.imageEngine?.loadThumbnail(activity,
                UiUtils.dp2px(activity, 40f),
                placeholder,
                vBinding.logo,
                Uri.parse(shareObject.link)
            )
        }

        if (shareObject is ShareObject.ImageShareObject) {
            AppEngines.imageEngine?.loadThumbnail(activity,
                UiUtils.dp2px(activity, 40f),
                placeholder,
                vBinding.logo,
                shareObject.imageUri
            )
        }
    }

    private fun createPlatformItem(platform: SocialPlatform): View {
        return LgSettingListItemView(activity).apply {
            startText = activity.getString(platform.nameRes())
            endIcon = 10
            endIconSrc = platform.iconRes()
            ivEndIcon.imageTintList =
                ColorStateList.valueOf(activity.getColor(R.color.lg_widget_core_color_text_primary))
            // Shares with the constructor's activity, share object and listener, then closes the
            // sheet.
            setOnClickListener {
                platform.share(activity, shareObject, listener)
                dismiss()
            }
        }
    }

    private fun addPlatformItems() {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // SOCIAL_EXT platforms go into socialLayout and every other group type goes into
        // moreLayout. A section is made visible only when it receives a row. Example: three
        // platforms with one SOCIAL_EXT give one row in socialLayout and two in moreLayout.
        platforms.forEach {
            when(it.groupType()) {
                SocialPlatformGroupType.SOCIAL_EXT -> {
                    vBinding.socialLayout.visibility = View.VISIBLE
                    vBinding.socialLayout.addView(createPlatformItem(it), layoutParams)
                }

                else -> {
                    vBinding.moreLayout.visibility = View.VISIBLE
                    vBinding.moreLayout.addView(createPlatformItem(it), layoutParams)
                }
            }
        }
    }

    fun showPopup() {
        // With zero platforms neither branch runs, so the call does nothing and no window appears.
        if (platforms.size > 1) {
            showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
            // Dimming must come after showAtLocation, because the popup's root view has window
            // layout params only once it has been added to the window manager.
            applyDimBackground()
        } else if (platforms.size == 1) {
            platforms[0].share(activity, shareObject, listener)
        }
    }

    /**
     * 应用背景遮罩
     */
    private fun applyDimBackground() {
        // The popup's top-level view carries WindowManager.LayoutParams. Adding FLAG_DIM_BEHIND
        // with dimAmount 0.3 darkens what lies behind the sheet, and updateViewLayout applies this
        // to the live window.
        val rootView = contentView.rootView
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val param = rootView.layoutParams as WindowManager.LayoutParams
        param.flags = param.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        param.dimAmount = 0.3f
        wm.updateViewLayout(rootView, param)
    }
}
