/*
 * String and CharSequence extension helpers for an Android app: debug-only logging under one
 * shared tag, conditional throwing of DebugThrowException, lenient parsing of text into Boolean,
 * Double, Int and Long that falls back to a default instead of failing, and assorted formatting,
 * clipboard, dialing and image-saving helpers. Every toast in the file, debug or not, goes through
 * showToast and then showDebugToast to ToastImpl. debugToast must display on the main looper, so
 * off-main calls are handed to postMain with the same logic. The logging and debug-only helpers
 * check AppContext.isDebug() on each call.
 */
package com.nio.pe.niopower.kts.exts.global

import android.content.res.Resources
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
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.toast.ToastImpl
import com.nio.pe.niopower.kts.ui.IUIContext
import java.io.File

/**
 * Shared tag for logError, logInfo and logDebug, so their output can be filtered together while
 * secondTag tells callers apart.
 */
private const val logTag: String = "power"

@JvmOverloads
fun String.logError(secondTag: String = "") {
    // Unlike logInfo and logDebug, the parts are joined with a space, not a colon:
    // "x".logError("A") logs "A x", and the default empty tag leaves a leading space.
    if (AppContext.isDebug()) Log.e(logTag, "$secondTag $this")
}

@JvmOverloads
fun String.logInfo(secondTag: String = "") {
    if (AppContext.isDebug()) Log.i(logTag, "$secondTag:$this")
}

@JvmOverloads
fun String.logInfoTagged(secondTag: String = "") {
    logInfo(secondTag)
}

@JvmOverloads
fun String.logDebug(secondTag: String = "") {
    if (AppContext.isDebug()) Log.d(logTag, "$secondTag:$this")
}


/**
 * Throws in every build mode whenever check returns true, unlike throwIfDebug below.
 */
inline fun String.throwIf(cause: Throwable? = null, check: () -> Boolean) {
    if (check()) {
        throw DebugThrowException(this, cause)
    }
}

/**
 * check runs only in debug builds, so its side effects never happen in release. With the default
 * check, a bare call always throws in debug.
 */
fun String.throwIfDebug(cause: Throwable? = null, check: () -> Boolean = {
    true
}) {

    if (AppContext.isDebug()) {
        if (check()) {
            throw DebugThrowException(this, cause)
        }
    }
}


/**
 * Only null or zero length triggers the fallback; a blank string such as " " is returned as is.
 */
infix inline fun <T : CharSequence> T?.orIfEmpty(ifEmpty: T): T {
    return if (this.isNullOrEmpty()) ifEmpty else this
}

/**
 * 安全的String转Boolean
 * @return Boolean
 */
@JvmOverloads
fun CharSequence?.toBooleanOrDefault(defaultValue: Boolean = false): Boolean {
    // Checks run in order: blank gives the default, then "true"/"false" in any letter case, then
    // "1"/"0", and anything else gives the default, so "TRUE" is true and "yes" is defaultValue.
    return when {
        (this == null || this.isBlank()) -> defaultValue
        (this == "null" || this == "Null" || this == "NULL" || this == "") -> defaultValue
        else -> this.toString().let { if (it.equals("true", true)) true else if (it.equals("false", true)) false else null } ?: when (this.toString()) {
            "1" -> true
            "0" -> false
            else -> defaultValue
        }
    }
}

/**
 * 安全的String转Double，因为无论传入什么都不能崩溃
 * @param scale 精度 传入值正确的情况下，强制保留小数点后几位
 * 返回double 类型数据
 */
@JvmOverloads
fun CharSequence?.toDoubleOrDefault(scale: Int = -1, defaultValue: Double = 0.0): Double {
    if (isNullOrBlank())
        return defaultValue
    if (this == "null" || this == "Null" || this == "NULL" || this == "") {
        return defaultValue
    }
    //统一数字格式
    var content = if (endsWith(".")) {
        "${this}0"
    } else if (startsWith(".")) {
        "0$this"
    } else {
        this
    }

    return try {
        //强制精度表达
        if (scale >= 0) {
            // The digits are cut, not rounded, and only when a dot is present. The earlier step
            // has already turned "5." into "5.0" and ".5" into "0.5".
            val indexOfSource = content.indexOf(".")
            if (indexOfSource >= 0) {
                // For "3.14159" with scale 2 the dot is at 1, so index is 4 and the text becomes
                // "3.14". Scale 0 cuts at the dot and gives "3". For "3.1" with scale 2, index 4
                // exceeds the length 3, so the text is left whole.
                val index = if (scale > 0) scale + 1 + indexOfSource else indexOfSource
                if (index <= content.length) {
                    //保留scale 位小数
                    content = content.subSequence(0, index).toString()
                }
            }
        }
        content.toString().toDouble()
    } catch (e: Exception) {
        e.printStackTrace()
        return defaultValue
    }
}

/**
 * String转Int
 */
@JvmOverloads
fun CharSequence?.toIntOrDefault(defaultValue: Int = 0): Int {
    // Trimming comes before the null-word checks, so "  " becomes "" and "  12 " parses as 12.
    val stringTmp = this?.trim()
    return if (stringTmp == null || stringTmp == "null" || stringTmp == "Null" || stringTmp == "NULL" || stringTmp == "") {
        defaultValue
    } else {
        // Only the text before the first dot is parsed, so "1000.0" gives 1000 and "-3.9" gives
        // -3. ".5" leaves "", which fails, as does a value beyond the Int range; both return
        // defaultValue.
        try {
            // "1000.0"这种也能转化为1000
            stringTmp.split(".")[0].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            return defaultValue
        }
    }
}

/**
 * String转Long
 */
@JvmOverloads
fun CharSequence?.toLongOrDefault(defaultValue: Long = 0L): Long {
    val stringTmp = this?.trim()
    return if (stringTmp == null || stringTmp == "null" || stringTmp == "Null" || stringTmp == "NULL" || stringTmp == "") {
        defaultValue
    } else {
        // Same rule as toIntOrDefault, but bounded by the Long range.
        try {
            // "1000.0"这种也能转化为1000
            stringTmp.split(".")[0].toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            return defaultValue
        }
    }
}

/**
 * The toast is shown in every build; only the log line that follows is limited to debug.
 */
private fun showDebugToast(sequence: CharSequence) {
    //create toast instance;
    ToastImpl().showToast(sequence, 0)
    sequence.toString().logDebug("debug toast")
}

/**
 * 显示toast，debug模式下将debugStr高亮拼接在文本之后
 */
fun CharSequence.debugToast(debugStr: String = "") {
    // When both texts are empty, a fixed warning becomes the debug text. debugStrValue is read
    // only in debug builds.
    var debugStrValue = if ((this.isEmpty() && debugStr.isEmpty())) "toast参数为空，请检查" else debugStr

    // Off the main thread, the same branch logic is posted with postMain instead of running
    // inline.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        if (AppContext.isDebug()) {
            if (debugStrValue.isEmpty()) {
                showToast(this)
            } else {
                // The span starts at this.length, so the separator and debug text are orange.
                // "Saved" with "id=3" gives "Saved：id=3", colored from 5 to 11. An empty receiver
                // colors the whole text.
                val result = if (this.isEmpty()) debugStrValue else "$this：$debugStrValue"
                val ss = SpannableString(result)
                ss.setSpan(
                    ForegroundColorSpan(0xFFFF9900.toInt()),
                    this.length,
                    result.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                showToast(ss)
            }
        } else {
            showToast(this)
        }
    } else {
        postMain {
            if (AppContext.isDebug()) {
                if (debugStrValue.isEmpty()) {
                    showToast(this)
                } else {
                    val result = if (this.isEmpty()) debugStrValue else "$this：$debugStrValue"
                    val ss = SpannableString(result)
                    ss.setSpan(
                        ForegroundColorSpan(0xFFFF9900.toInt()),
                        this.length,
                        result.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    showToast(ss)
                }
            } else {
                showToast(this)
            }
        }
    }
}

/**
 * check is evaluated first, even in release builds. The receiver is passed as the debug text with
 * an empty main text, so the whole toast is highlighted.
 */
inline fun String.toastDebug(
    crossinline check: () -> Boolean = { true }
) {
    if (check() && AppContext.isDebug()) {
        "".debugToast(this)
    }
}


/**
 * 统一的toast入口
 */
fun showToast(sequence: CharSequence) {
    // Single toast entry point, so changing how toasts appear here changes every helper in the
    // file.
    showDebugToast(sequence)

}


// 保存到相册的统一代码
private fun saveImageToGallery(
    context: IUIContext,
    url: String,
    successText: CharSequence,
) {

    // Glide downloads the file tied to the activity's lifecycle. The JPEG is then re-encoded at
    // quality 100 into a new MediaStore row.
    Glide.with(context.ktActivity).downloadOnly().load(url).into(object : CustomTarget<File>() {
        //Get the downloaded local file and do the following operations
        override fun onResourceReady(resource: File, transition: Transition<in File?>?) {
            kotlin.runCatching {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                val uri = AppContext.getApp().contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                if (uri == null) {
                    "图片保存到图库失败！".debugToast()
                    // This returns from onResourceReady, because runCatching is inline, so the
                    // success toast is skipped.
                    return
                }
                AppContext.getApp().contentResolver.openOutputStream(uri)?.use { outputStream ->
                    val bitmap = BitmapFactory.decodeFile(resource.absolutePath)
                    // decodeFile can return null. The resulting exception is caught by runCatching
                    // and shows the failure toast.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
                successText.debugToast()
            }.onFailure {
                "图片保存失败！".debugToast()
                it.printStackTrace()
            }
        }

        // No view holds the downloaded file, so there is nothing to release here.
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            "图片下载失败！".debugToast()
        }
    })
}


/**
 * 复制到剪切板
 */
@JvmOverloads
fun CharSequence?.copyToClipboard(toastText: CharSequence = "已复制到剪切板") {
    // A null or empty receiver copies nothing and shows no toast.
    if (this?.isNotEmpty() == true) {
        //是否需要使用经过nio_ui经过统一的toast与imp的context相关联
        val cm: ClipboardManager =
            AppContext.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = ClipData.newPlainText("AppCopy", this)
        cm.setPrimaryClip(clipData)
        toastText.debugToast()
    }
}


/**
 * Strings of at most length + 1 characters come back unchanged. For "abcdefghij" with length 4,
 * START gives "…ghij", MIDDLE gives "ab…ij" with halfLen 2, and the default gives "abcd…".
 */
fun String.ellipsize(length: Int, newEllipsize: TextUtils.TruncateAt): String {
    var result: String = this.toString()
    if (this.isNullOrEmpty() || length <= 0 || this.length <= length + 1) {
        return result
    }
    val halfLen = length / 2
    result = when (newEllipsize) {
        TextUtils.TruncateAt.START -> "…${substring(this.length - length, this.length)}"

        TextUtils.TruncateAt.MIDDLE -> "${substring(0, halfLen)}…${substring(this.length - (length - halfLen), this.length)}"

        else -> "${substring(0, length)}…"
    }
    return result
}

/**
 * Null or empty becomes "¥0". Half-width and full-width yen signs, with or without a leading
 * minus, are kept as they are.
 */
fun String?.withYuanPrefix(): String {
    if (this.isNullOrEmpty()) {
        return "¥0"
    }
    if (this.startsWith("¥") || this.startsWith("￥") || this.startsWith("-¥") || this.startsWith("-￥")) {
        return this
    }

    return "¥${this}"
}

fun String.withNegativeYuanPrefix(): String {
    return "-${this.withYuanPrefix()}"
}

/**
 * Null or empty gives "", not "/".
 */
fun String?.withLeadingSlash(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    if (this.startsWith("/")) {
        return this
    }

    return "/${this}"
}

/**
 * The case-sensitive prefix match covers both "http" and "https".
 */
fun String?.isHttpUrl(): Boolean {
    return this?.startsWith("http") ?: false
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in. NEW_TASK is needed because the
 * activity is started from the application context. In debug builds the failure is rethrown after
 * the toast.
 */
fun String.dialPhone() {
    kotlin.runCatching {
        AppContext.getApp().startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$this")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }.onFailure {
        it.printStackTrace()
        "打开打电话页失败".debugToast()
        if (AppContext.isDebug()) {
            throw DebugThrowException(this, it)
        }
    }

}

fun CharSequence?.isNotEmpty(): Boolean {
    return !this.isNullOrEmpty()
}


/**
 * Returns null without calling block for null or empty input, so a block that itself returns null
 * looks the same to the caller.
 */
inline infix fun <T : CharSequence, R> T?.letIfNotEmpty(block: (T) -> R): R? {
    return when {
        this == null || this.isEmpty() -> null
        else -> block(this)
    }
}

/**
 * 错误提示，debug 模式下同样显示
 */
fun showErrorToast(text: CharSequence) {
    showToast(text)
}

fun CharSequence.showMessageToast() {
    showToast(this)
}

/**
 * 屏幕高度（像素）
 */
fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
