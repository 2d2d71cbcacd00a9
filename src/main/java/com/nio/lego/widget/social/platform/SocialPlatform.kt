/*
 * Defines the share-panel entries. Each platform supplies its label, icon and group, says whether
 * it can be offered, and performs the share against an Activity. Subclasses build the outgoing
 * ACTION_SEND intent with sendIntent and report the outcome through result, which turns a code
 * into a SocialResult for the listener. An app platform targets one package and needs withContext
 * before isEnabled can return true. The copy and system-sheet platforms keep the default isEnabled
 * of true.
 */
package com.nio.lego.widget.social.platform

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.nio.lego.widget.social.R
import com.nio.lego.widget.social.ShareObject
import com.nio.lego.widget.social.SocialResult
import com.nio.lego.widget.social.share.OnShareListener

/**
 * One entry of the share panel: a third-party app, the clipboard or the system share sheet.
 */
abstract class SocialPlatform(val type: String) {
    abstract fun nameRes(): Int

    abstract fun iconRes(): Int

    abstract fun groupType(): SocialPlatformGroupType

    open fun isEnabled(): Boolean = true

    abstract fun share(activity: Activity, shareObject: ShareObject, listener: OnShareListener?)

    protected fun result(listener: OnShareListener?, code: Int, message: String = "") {
        // The state is 1 only for CODE_SUCCESS and 0 for every other code; the platform itself is
        // attached so the listener knows the source.
        val state = if (code == SocialResult.CODE_SUCCESS) 1 else 0
        listener?.onShare(SocialResult(state, code, message, this))
    }

    protected fun sendIntent(shareObject: ShareObject): Intent = Intent(Intent.ACTION_SEND).apply {
        when (shareObject) {
            is ShareObject.UrlShareObject -> {
                type = "text/plain"
                // Summary and link are joined by a newline, with nulls skipped, and link takes
                // precedence over webUrl; a summary of "Hi" with link "x" sends "Hi\nx".
                putExtra(Intent.EXTRA_TEXT, listOfNotNull(shareObject.summary, shareObject.link ?: shareObject.webUrl).joinToString("\n"))
            }
            is ShareObject.ImageShareObject -> {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, shareObject.imageUri)
                // Lets the receiving app read the image's content uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        // The title is sent as the subject for both kinds of share.
        shareObject.title?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
    }
}

/** Shares through one installed app, chosen by its package. */
class AppSocialPlatform(
    type: String,
    private val packageName: String,
    private val name: Int,
    private val icon: Int,
) : SocialPlatform(type) {
    override fun nameRes() = name

    override fun iconRes() = icon

    override fun groupType() = SocialPlatformGroupType.SOCIAL_EXT

    private var context: Context? = null

    /**
     * Only the application context is kept, so holding a platform does not hold an Activity.
     */
    fun withContext(context: Context) = apply { this.context = context.applicationContext }

    override fun isEnabled(): Boolean = try {
        // Without a context this is false, so an app platform not set up through withContext never
        // shows as enabled.
        context?.packageManager?.getPackageInfo(packageName, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    override fun share(activity: Activity, shareObject: ShareObject, listener: OnShareListener?) {
        try {
            // Success is reported as soon as the activity starts, not when the target app finishes
            // sharing.
            activity.startActivity(sendIntent(shareObject).setPackage(packageName))
            result(listener, SocialResult.CODE_SUCCESS)
        } catch (e: ActivityNotFoundException) {
            result(listener, SocialResult.CODE_NOT_INSTALLED, e.message ?: "")
        }
    }
}

/** Copies the link (or the image's address) to the clipboard. */
class CopyLinkPlatform : SocialPlatform(SocialPlatformType.COPY_LINK) {
    override fun nameRes() = R.string.lg_widget_social_copy_link

    override fun iconRes() = R.drawable.lg_widget_social_icon_copy_link

    override fun groupType() = SocialPlatformGroupType.SOCIAL_NIO

    override fun share(activity: Activity, shareObject: ShareObject, listener: OnShareListener?) {
        // An explicit link is copied first; without one, the web url is copied, or the image uri
        // as text.
        val text = shareObject.link ?: when (shareObject) {
            is ShareObject.UrlShareObject -> shareObject.webUrl
            is ShareObject.ImageShareObject -> shareObject.imageUri.toString()
        }
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(shareObject.title ?: "", text))
        result(listener, SocialResult.CODE_SUCCESS)
    }
}

/** Hands the share to the system share sheet. */
class SystemMorePlatform : SocialPlatform(SocialPlatformType.SYSTEM_MORE) {
    override fun nameRes() = R.string.lg_widget_social_more

    override fun iconRes() = R.drawable.lg_widget_social_icon_more

    override fun groupType() = SocialPlatformGroupType.SYSTEM_MORE

    override fun share(activity: Activity, shareObject: ShareObject, listener: OnShareListener?) {
        // Success is reported once the chooser is shown, whatever the user picks.
        activity.startActivity(Intent.createChooser(sendIntent(shareObject), shareObject.title))
        result(listener, SocialResult.CODE_SUCCESS)
    }
}
