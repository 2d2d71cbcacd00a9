/*
 * Extension functions that hand image loads for an ImageView to whatever image engine AppEngines
 * currently holds. Almost every path first skips the load when the view's context is an Activity
 * that is finishing or destroyed, then picks a light or dark source from the current theme, and
 * finally calls one engine method. String variants convert to Uri and delegate to the Uri
 * variants, so the checks live in the Uri versions. When the engine is null, most functions do
 * nothing at all, while the placeholder-fallback variants show the placeholder directly.
 */
package com.nio.lego.widget.core.ext

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.lib.image.engine.ImageRequestListener
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.view.LgNioPlaceholderDrawable

/**
 * One instance is built lazily from the application context on first access and then shared by
 * every ImageView that uses the default placeholder.
 */
val nioPlaceholderDrawable: LgNioPlaceholderDrawable by lazy {
    LgNioPlaceholderDrawable(AppContext.getApp())
}

/**
 * Read once on first use and cached for the life of the process; the thumbnail loads below pass it
 * as their size.
 */
val screenWidth: Int by lazy { UiUtils.getScreenWidth(AppContext.getApp()) }

fun ImageView.loadResourceUri(placeholder: Int, uri: Uri?) {
    if (context.isActivityFinishedOrDestroyed()) return
    AppEngines.imageEngine?.loadImage(context, placeholder, this@loadResourceUri, uri)
}

fun ImageView.loadResourceString(placeholder: Int, url: String?) {
    if (context.isActivityFinishedOrDestroyed()) return
    AppEngines.imageEngine?.loadImage(context, placeholder, this@loadResourceString, url)
}

fun ImageView.loadThemedResourceString(
    placeholder: Int,
    lightModeUrl: String?,
    darkModeUrl: String?
) {
    if (context.isActivityFinishedOrDestroyed()) return
    val url = if (context.isNightMode()) darkModeUrl else lightModeUrl
    AppEngines.imageEngine?.loadImage(context, placeholder, this@loadThemedResourceString, url)
}

fun ImageView.loadDrawableUri(placeholder: Drawable, uri: Uri?) {
    if (context.isActivityFinishedOrDestroyed()) return
    // A null uri never reaches the engine; the placeholder is set synchronously instead.
    if (uri != null) {
        AppEngines.imageEngine?.loadImageWithAnimate(
            context,
            placeholder,
            this@loadDrawableUri,
            uri
        )
    } else {
        setImageDrawable(placeholder)
    }
}

fun ImageView.loadThemedDrawableUri(placeholder: Drawable? = nioPlaceholderDrawable, lightModeUri: Uri?, darkModeUri: Uri?) {
    if (context.isActivityFinishedOrDestroyed()) return
    val uri = if (context.isDarkTheme()) darkModeUri else lightModeUri

    AppEngines.imageEngine?.loadImage(context, placeholder!!, this@loadThemedDrawableUri, uri)
}

fun ImageView.loadNonEmptyStringWithPlaceholder(
    url: String?,
    placeholder: LgNioPlaceholderDrawable = nioPlaceholderDrawable
) {
    if (context.isActivityFinishedOrDestroyed()) return
    // Falls back to the placeholder when the url is null or empty, or no image engine is set
    url?.takeIf { it.isNotEmpty() }?.let {
        AppEngines.imageEngine?.loadImage(context, placeholder, this, Uri.parse(it))
    } ?: setImageDrawable(placeholder)
}

fun ImageView.loadThemedStringWithDrawable(
    lightModeUrl: String?,
    darkModeUrl: String?,
    placeholder: Drawable? = nioPlaceholderDrawable
) {
    if (context.isActivityFinishedOrDestroyed()) return
    val url = if (context.isDarkTheme()) darkModeUrl else lightModeUrl
    // If placeholder is null, the overload without a placeholder is used, and the fallback branch
    // calls setImageDrawable(null), which clears whatever image the view showed.
    url?.takeIf { it.isNotEmpty() }?.let {
        if (placeholder != null) AppEngines.imageEngine?.loadImage(context, placeholder, this, Uri.parse(it))
        else AppEngines.imageEngine?.loadImage(context, this, Uri.parse(it))
    } ?: setImageDrawable(placeholder)
}

fun ImageView.loadUriWithSizes(uri: Uri?, width: Int, height: Int = R.drawable.lg_widget_core_place_holder) {
    if (context.isActivityFinishedOrDestroyed()) return
    // The arguments go to the engine in this order: height comes second, and width fills each of
    // the next four positions.
    AppEngines.imageEngine?.loadImageCorner(
        context,
        height,
        width,
        width,
        width,
        width,
        this@loadUriWithSizes,
        uri
    )
}

fun ImageView.loadUriWithPlaceholder(
    uri: Uri?,
    placeholder: LgNioPlaceholderDrawable = nioPlaceholderDrawable
) {
    if (context.isActivityFinishedOrDestroyed()) return
    // A null uri shows the placeholder immediately instead of asking the engine, which also
    // happens when no engine is set only for this null case.
    if (uri != null) {
        AppEngines.imageEngine?.loadThumbnail(context, screenWidth, placeholder, this@loadUriWithPlaceholder, uri)
    } else {
        setImageDrawable(placeholder)
    }
}

fun ImageView.loadThemedUriWithPlaceholder(
    lightModeUri: Uri?,
    darkModeUri: Uri?,
    placeholder: LgNioPlaceholderDrawable = nioPlaceholderDrawable
) {
    if (context.isActivityFinishedOrDestroyed()) return
    val uri = if (context.isDarkTheme()) darkModeUri else lightModeUri
    if (uri != null) {
        AppEngines.imageEngine?.loadThumbnail(context, screenWidth, placeholder, this@loadThemedUriWithPlaceholder, uri)
    } else {
        setImageDrawable(placeholder)
    }
}

fun ImageView.loadStringWithPlaceholder(
    url: String?,
    placeholder: LgNioPlaceholderDrawable = nioPlaceholderDrawable
) {
    if (context.isActivityFinishedOrDestroyed()) return
    // toUri parses without a null check, so "" becomes an empty but non-null Uri and is sent to
    // the engine rather than falling back to the placeholder; only a null url shows the
    // placeholder directly.
    loadUriWithPlaceholder(url?.toUri(), placeholder)
}

fun ImageView.loadThemedStringWithPlaceholder(
    lightModeUrl: String?,
    darkModeUrl: String?,
    placeholder: LgNioPlaceholderDrawable = nioPlaceholderDrawable
) {
    if (context.isActivityFinishedOrDestroyed()) return
    // The choice between the two urls is made here, before delegating, so loadUriWithPlaceholder
    // never sees the theme.
    val url = if (context.isNightMode()) darkModeUrl else lightModeUrl
    loadUriWithPlaceholder(url?.toUri(), placeholder)
}

fun ImageView.loadResourceWithSize(
    width: Int,
    height: Int,
    uri: Uri?
) {
    if (context.isActivityFinishedOrDestroyed()) return
    AppEngines.imageEngine?.loadThumbnailCorner(context, width, height, this@loadResourceWithSize, uri)
}

fun ImageView.loadThemedResourceWithSize(
    width: Int,
    height: Int,
    lightModeUri: Uri?,
    darkModeUri: Uri?
) {
    // No lifecycle check is needed here because loadResourceWithSize performs it before calling
    // the engine.
    if (context.isDarkTheme()) {
        loadResourceWithSize(width, height, darkModeUri)
    } else {
        loadResourceWithSize(width, height, lightModeUri)
    }
}

fun ImageView.loadStringWithSize(
    url: String?,
    width: Int,
    height: Int = R.drawable.lg_widget_core_place_holder
) {
    loadResourceWithSize(height, width, url?.toUri())
}

fun ImageView.loadThemedStringWithSize(
    lightModeUrl: String?,
    darkModeUrl: String?,
    width: Int,
    height: Int = R.drawable.lg_widget_core_place_holder
) {
    // Both branches delegate to loadStringWithSize, which passes width and height on in its own
    // argument order.
    if (context.isDarkTheme()) {
        loadStringWithSize(darkModeUrl, width, height)
    } else {
        loadStringWithSize(lightModeUrl, width, height)
    }
}

fun ImageView.loadThemedUriWithSizes(
    lightModeUri: Uri?,
    darkModeUri: Uri?,
    width: Int,
    height: Int = R.drawable.lg_widget_core_place_holder
) {
    if (context.isDarkTheme()) {
        loadUriWithSizes(darkModeUri, width, height)
    } else {
        loadUriWithSizes(lightModeUri, width, height)
    }
}

fun ImageView.loadStringWithSizes(
    url: String?,
    width: Int,
    height: Int = R.drawable.lg_widget_core_place_holder
) {
    // For example, a null url stays null through toUri and reaches loadImageCorner as a null uri,
    // so the engine decides what to show.
    loadUriWithSizes(url?.toUri(), width, height)
}

fun ImageView.loadThemedStringWithSizes(
    lightModeUrl: String?,
    darkModeUrl: String?,
    width: Int,
    height: Int = R.drawable.lg_widget_core_place_holder
) {
    if (context.isDarkTheme()) {
        loadStringWithSizes(darkModeUrl, width, height)
    } else {
        loadStringWithSizes(lightModeUrl, width, height)
    }
}

fun ImageView.loadGalleryThemedUri(
    placeholder: Int,
    firstUri: Uri?,
    secondUri: Uri?,
    listener: ImageRequestListener<Drawable>
) {
    if (context.isActivityFinishedOrDestroyed()) return
    // The two uris and the listener are handed over unchanged; callbacks about the request arrive
    // through the listener.
    AppEngines.imageEngine?.loadNetImage(
        context,
        placeholder,
        this@loadGalleryThemedUri,
        firstUri,
        secondUri,
        listener
    )
}

fun ImageView.loadGalleryFragmentUri(
    fragment: Fragment,
    placeholder: Int,
    firstUri: Uri?,
    secondUri: Uri?,
    listener: ImageRequestListener<Drawable>
) {
    // The load is bound to the fragment rather than the view's context, and the Activity lifecycle
    // check is not applied here.
    AppEngines.imageEngine?.loadNetImage(
        fragment,
        placeholder,
        this@loadGalleryFragmentUri,
        firstUri,
        secondUri,
        listener
    )
}

fun ImageView.loadGalleryFragmentImage(
    fragment: Fragment,
    url: String?,
    thumbUrl: String?,
    listener: ImageRequestListener<Drawable>,
    placeholder: Int = R.drawable.lg_widget_core_place_holder
) {
    // url becomes firstUri and thumbUrl becomes secondUri; either may be null after conversion.
    loadGalleryFragmentUri(
        fragment,
        placeholder,
        url?.toUri(),
        thumbUrl?.toUri(),
        listener
    )
}

fun ImageView.loadGalleryImage(
    url: String?,
    thumbUrl: String?,
    listener: ImageRequestListener<Drawable>,
    placeholder: Int = R.drawable.lg_widget_core_place_holder
) {
    loadGalleryThemedUri(
        placeholder,
        url?.toUri(),
        thumbUrl?.toUri(),
        listener
    )
}

/**
 * The filter is tied to the theme at the moment of the call, so callers must invoke this again
 * after a theme change to update it.
 */
fun ImageView.applyThemeColorFilter() {
    if (context.isDarkTheme()) {
        val textColor = context.resources.getColor(
            com.nio.lego.widget.core.R.color.lg_widget_core_color_text_primary,
            context.theme
        )
        // SRC_IN replaces the colour of every drawn pixel with the primary text colour while
        // keeping its alpha, so the image becomes a single-colour silhouette.
        colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)
    } else {
        // Removing the filter in light mode undoes a tint that an earlier dark-mode call may have
        // applied.
        clearColorFilter()
    }
}

fun ImageView.showImageWithResource(
    placeholder: Int,
    lgNioPlaceholderDrawable: Drawable?,
    uri: Uri?
) {
    if (context.isActivityFinishedOrDestroyed()) return
    // Both the resource id and the drawable are forwarded; which of them the engine shows is
    // decided by its loadThumbnail overload.
    AppEngines.imageEngine?.loadThumbnail(context, placeholder, lgNioPlaceholderDrawable, this@showImageWithResource, uri)
}

fun ImageView.showThemedImageWithResource(
    placeholder: Int,
    lgNioPlaceholderDrawable: Drawable?,
    lightModeUri: Uri?,
    darkModeUri: Uri?
) {
    if (context.isActivityFinishedOrDestroyed()) return
    val uri = if (context.isDarkTheme()) darkModeUri else lightModeUri
    AppEngines.imageEngine?.loadThumbnail(context, placeholder, lgNioPlaceholderDrawable, this@showThemedImageWithResource, uri)
}

internal fun Context.isActivityFinishedOrDestroyed(): Boolean {
    // Only an Activity context can block a load; an application context or any other non-Activity
    // wrapper always returns false, so the load proceeds.
    return this is Activity && (isFinishing || isDestroyed)
}
