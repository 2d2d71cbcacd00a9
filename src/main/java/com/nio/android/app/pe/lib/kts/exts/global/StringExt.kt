/*
 * Extension helpers on String and CharSequence for lenient number and flag parsing, money and path
 * formatting, truncation, clipboard copying, dialing, toasts and debug-only logging or throwing.
 * AppContext.isDebug() decides whether the logs, the debug toast and several DebugThrowException
 * throws fire. showToast is the toast path that copyToClipboard, the gallery saver and dialPhone
 * reuse. The parse functions catch their own errors and fall back to the caller's default for
 * null, blank, "null" in three casings or unparsable text.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.nio.android.app.pe.lib.kts.activities.IUIContext
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.toast.ToastImpl
import com.nio.lego.widget.core.utils.LgToastUtils

import java.io.File

private const val TAG = "power"

/**
 * The check lambda runs only when AppContext.isDebug() is true, because && short-circuits, so in
 * release builds nothing is evaluated or thrown.
 */
fun String.throwIfDebug(e: Throwable? = null, check: () -> Boolean = { true }) {
    if (AppContext.isDebug() && check()) {
        throw DebugThrowException(this, e)
    }
}


/**
 * Unlike throwIfDebug, this throws in every build whenever check returns true.
 */
fun String.throwIf(e: Throwable? = null, check: () -> Boolean) {
    if (check()) {
        throw DebugThrowException(this, e)
    }
}

@JvmOverloads
fun CharSequence?.parseBooleanOrDefault(default: Boolean = false): Boolean {
    // Order matters: empty and "null" text first, then case-insensitive "true" or "false", then
    // "1" or "0"; "TRUE" gives true, "0" gives false, "yes" gives default.
    if (this == null || this.isBlank()) {
        return default
    }
    if (this == "null" || this == "Null" || this == "NULL" || this == "") {
        return default
    }

    val parsed: Boolean? = try {
        this.toString().let {
            if (it.equals("true", true)) true else if (it.equals("false", true)) false else null
        }
    } catch (e: Throwable) {
        null
    }
    // Compares the untrimmed text, so " 1" falls through to default.
    return parsed ?: when (this.toString()) {
        "1" -> true
        "0" -> false
        else -> default
    }
}

/**
 * 保留小数点后 几位小数 默认向下取整
 *
 * @param decimalNum 尾数位数，小于0时不截取
 *
 */
@JvmOverloads
fun CharSequence?.parseDoubleOrDefault(decimalNum: Int = -1, default: Double = 0.0): Double {
    var n = this
    if (n == null || n.isBlank()) {
        return default
    }
    if (n == "null" || n == "Null" || n == "NULL" || n == "") {
        return default
    }

    if (n.endsWith(".")) {
        n = "${n}0"
    } else if (n.startsWith(".")) {
        n = "0$n"
    }

    return try {
        if (decimalNum >= 0) {
            val index = n.indexOf(".")
            if (index >= 0) {
                // Cuts digits instead of rounding: "3.14159" with decimalNum 2 has the dot at 1,
                // so lastIndex is 4 and the result is 3.14; with decimalNum 0 lastIndex is the dot
                // itself, so "3.9" gives 3.0.
                val lastIndex = if (decimalNum <= 0) index else index + decimalNum + 1
                // With fewer decimals than asked, as "3.1" with decimalNum 3 (lastIndex 5 past
                // length 3), the whole text is parsed.
                if (lastIndex <= n.length) {
                    n.subSequence(0, lastIndex).toString().toDouble()
                } else {
                    //小数位不够 杜绝抛出异常
                    n.toString().toDouble()
                }
            } else {
                n.toString().toDouble()
            }
        } else {
            n.toString().toDouble()
        }
    } catch (e: Exception) {
        e.printStackTrace()

        default
    }
}


@JvmOverloads
public fun CharSequence?.parseIntOrDefault(default: Int = 0): Int {
    // Trimming first lets " 12 " parse; null stays null and hits the default check.
    var n = this?.trim()
    if (n == null || n == "null" || n == "Null" || n == "NULL" || n == "") {
        return default
    }

    return try {
        // Keeps only the part before the first dot, so "12.9" gives 12; ".5" leaves an empty part
        // and, like a value beyond Int range, ends in default.
        n.toString().split(".")[0].toInt()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        default
    }
}

@JvmOverloads
public fun CharSequence?.parseLongOrDefault(default: Long = 0): Long {
    var n = this?.trim()
    if (n == null || n == "null" || n == "Null" || n == "NULL" || n == "") {
        return default
    }

    return try {
        // Same dot cutting into a Long, so "9999999999.5" gives 9999999999.
        n.toString().split(".")[0].toLong()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        default
    }
}


fun CharSequence.showToast() {
    // Toasts need the main thread, so calls from other threads are handed to postMain.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        LgToastUtils.showText(this.toString())
    } else {
        postMain {
            LgToastUtils.showText(this.toString())
        }
    }
}


fun CharSequence.toastAndLogDebug(secondTag: String = "", check: () -> Boolean = { true }) {
    if (AppContext.isDebug() && check()) {
        // With a second tag the toast reads like "net:timeout".
        val sp = SpannableString(if (secondTag.isEmpty()) this else "$secondTag:$this")
        sp.setSpan(
            ForegroundColorSpan(0xFFFF9900.toInt()),
            0, sp.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // ToastImpl takes the styled SpannableString, whereas showToast would pass only toString()
        // and drop the colour; no thread switch is made here.
        ToastImpl().showToast(sp, Toast.LENGTH_SHORT)
        this.toString().logError("td:$secondTag")
    }

}

/**
 * ¥10000 -> ¥10000
 * 10000 -> ¥10000
 */
public fun String?.withYuanSign(): String {
    // Null or empty becomes "¥0" instead of a bare sign or blank amount.
    if (this == null || this.isEmpty()) {
        return "¥0"
    }
    // Both half-width and full-width yen signs pass, with or without a minus: "￥5" and "-¥5" are
    // returned unchanged, "100" becomes "¥100".
    if (this.startsWith("¥") || this.startsWith("￥") ||
        this.startsWith("-¥") || this.startsWith("-￥")
    ) {
        return this
    } else {
        return "¥${this}"
    }
}


/**
 * 10000 -> -¥10000
 * ¥10000 -> -¥10000
 */
public fun String.negativeWithYuanSign(): String {
    // The minus goes before the sign: "100" and "¥100" both become "-¥100".
    return "-${withYuanSign()}"
}

@JvmOverloads
public fun CharSequence?.copyToClipboard(toastText: CharSequence = "已复制到剪切板") {
    if (this == null || this.isEmpty()) {
        return
    }

    val clipboard = AppContext.getApp().getSystemService(Context.CLIPBOARD_SERVICE)
            as ClipboardManager

    // "AppCopy" is only the clip's label; the copied text is the receiver.
    clipboard.setPrimaryClip(ClipData.newPlainText("AppCopy", this))

    toastText.showToast()
}


private fun saveImageToGallery(
    context: IUIContext,
    url: String,
    successText: CharSequence
) {
    // downloadOnly makes Glide deliver the downloaded file rather than a decoded image, and the
    // request is bound to ktActivity's lifecycle.
    Glide.with(context.ktActivity)
        .downloadOnly()
        .load(url)
        .into(object : CustomTarget<File>() {

            override fun onResourceReady(
                resource: File,
                transition: Transition<in File>?
            ) {
                try {
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    }

                    // An empty gallery entry is created first; null means the provider refused it.
                    val insertedImageUri = AppContext.getApp().contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                    if (insertedImageUri == null) {
                        "图片保存到图库失败！".showToast()
                    } else {
                        val outputStream = AppContext.getApp().contentResolver
                            .openOutputStream(insertedImageUri)

                        // Without a stream the empty entry would stay in the gallery, so it is
                        // deleted before reporting failure.
                        if (outputStream == null) {
                            AppContext.getApp().contentResolver.delete(insertedImageUri, null, null)
                            "图片保存到图库失败！".showToast()
                            return
                        }
                        // use closes the stream even if decoding or compressing throws; the file
                        // is re-encoded as JPEG at quality 100 whatever its source format.
                        outputStream.use {
                            val bitmap: Bitmap = BitmapFactory.decodeFile(resource.absolutePath)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        }

                        successText.showToast()
                    }
                } catch (e: Throwable) {
                    "图片保存失败！".showToast()
                    e.printStackTrace()
                }
            }

            // Download errors get their own message, separate from save failures.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                "图片下载失败！".showToast()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
}

fun <T : CharSequence> T?.orIfEmpty(another: T): T {
    // Only null and "" count as empty; " ".orIfEmpty("x") returns " ".
    return if (this == null || this.isEmpty()) another else this
}

fun String.ellipsize(
    charNumAtLeast: Int,
    newEllipsize: TextUtils.TruncateAt,
): String {
    // Trims only text longer than charNumAtLeast + 1, so the result with its ellipsis is always
    // shorter; a 5-character text with 4 comes back unchanged.
    if (this.isNotEmpty() && charNumAtLeast > 0 && this.length > (charNumAtLeast + 1)) {
        val overflow = "…"
        // For "abcdefghij" with 4, step is 2: START gives "…ghij", MIDDLE puts step characters in
        // front and the rest at the end, "ab…ij", and every other mode gives "abcd…".
        val step = charNumAtLeast / 2
        return when (newEllipsize) {
            TextUtils.TruncateAt.START -> {
                "${overflow}${this.substring(this.length - charNumAtLeast, this.length)}"
            }
            TextUtils.TruncateAt.MIDDLE -> {
                "${this.substring(0, step)}${overflow}${
                    this.substring(
                        this.length - (charNumAtLeast - step),
                        this.length
                    )
                }"
            }
            else -> {
                "${this.substring(0, charNumAtLeast)}${overflow}"
            }
        }
    } else {
        return this
    }
}

public fun String?.isHttpUrl(): Boolean {
    // A plain prefix test, so "https" links and any text beginning with "http" count.
    return this != null && this.startsWith("http")
}

public fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return !(this == null || this.isEmpty())
}

@JvmOverloads
public fun String.logInfoTagged(secondTag: String = "") {
    // Silent unless debug; the message reads "secondTag:text", with a leading colon when no tag is
    // given.
    if (AppContext.isDebug()) {
        Log.i(TAG, "$secondTag:$this")
    }
}

@JvmOverloads
public fun String.logInfoWithTag(secondTag: String = "") {
    this.logInfoTagged(secondTag)
}

@JvmOverloads
public fun String.logDebug(secondTag: String = "") {
    if (AppContext.isDebug()) {
        Log.d(TAG, "$secondTag:$this")
    }
}

@JvmOverloads
public fun String.logError(secondTag: String = "") {
    if (AppContext.isDebug()) {
        // Tag and text are joined by a space here rather than a colon.
        Log.e(TAG, "$secondTag $this")
    }
}

public fun String?.withLeadingSlash(): String {
    // Null and empty both give "", not "/"; "a" becomes "/a".
    if (this == null || this.isEmpty()) {
        return ""
    }
    if (!this.startsWith("/")) {
        return "/$this"
    }

    return this
}

public fun String.dialPhone() {
    try {
        // ACTION_DIAL only opens the dialer with the number filled in; NEW_TASK is needed because
        // the start comes from the application context, not an activity.
        AppContext.getApp().startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$this"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: Throwable) {
        e.printStackTrace()
        "打开打电话页失败".showToast()
        // In debug the failure is rethrown after the toast so it surfaces during testing.
        if (AppContext.isDebug()) {
            throw DebugThrowException(this, e)
        }
    }

}
