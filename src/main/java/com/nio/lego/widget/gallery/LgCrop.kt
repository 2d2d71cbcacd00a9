/*
 * Launches LgCropActivity for a result with a source URI, a destination URI and crop settings, and
 * reads values back from the result Intent. LgCrop keeps one Bundle: the constructor writes the
 * two URIs, the with* methods and withOptions add settings, and buildIntent copies that bundle
 * into an explicit Intent when a start method runs. Options fills a separate Bundle that has no
 * effect until it is passed to withOptions. All settings must be made before a start call, and a
 * later write to the same key replaces the earlier value. The companion objects expose the extra
 * key strings so that other code can read the same keys.
 */
package com.nio.lego.widget.gallery

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nio.lego.widget.gallery.ui.LgCropActivity
import com.yalantis.ucrop.model.AspectRatio
import java.util.Locale

/**
 * Each call to a setter mutates this builder and returns it, so calls chain: for example
 * LgCrop(src, dst).withAspectRatio(1f, 1f).startCropFromActivity(activity).
 */
class LgCrop(source: Uri, destination: Uri) {

    /**
     * A single Intent is reused by every start call on this instance, so a second launch carries
     * the extras already put by the first.
     */
    private val intent = Intent()
    /**
     * Collects every extra before launch; the Intent only receives a copy of it in buildIntent.
     */
    private var extras: Bundle = Bundle()

    /**
     * The URIs are written first, so an Options bundle that holds the same keys would replace them
     * in withOptions.
     */
    init {
        extras.putParcelable(EXTRA_INPUT_URI, source)
        extras.putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    /**
     * setClass makes the Intent explicit for LgCropActivity, and putExtras copies the bundle's
     * entries at call time, so setters called after a start call do not change that launch.
     */
    private fun buildIntent(context: Context) = intent.apply {
        setClass(context, LgCropActivity::class.java)
        putExtras(extras)
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached; the result
     * comes back to the fragment's onActivityResult with requestCode, which is 69 by default.
     */
    @JvmOverloads
    fun startCropFromFragment(fragment: Fragment, requestCode: Int = DEFAULT_REQUEST_CODE) {
        val context = fragment.requireContext()
        fragment.startActivityForResult(buildIntent(context), requestCode)
    }

    /**
     * Same launch as the fragment version, using the activity itself as the Context and as the
     * receiver of the result.
     */
    @JvmOverloads
    fun startCropFromActivity(activity: FragmentActivity, requestCode: Int = DEFAULT_REQUEST_CODE) =
        activity.startActivityForResult(buildIntent(activity), requestCode)

    /**
     * Writes 0 to both ratio keys, replacing any ratio set earlier; these are the same keys that
     * Options.resetAspectRatio and Options.setAspectRatio write.
     */
    fun resetAspectRatio(): LgCrop {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, 0f)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, 0f)
        return this
    }

    /** Cropping aspect ratio. */
    fun withAspectRatio(x: Float, y: Float): LgCrop {
        // Later calls replace the values, and so does a later withOptions whose Options set an
        // aspect ratio.
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
        return this
    }

    /** Output image size limit. */
    fun withMaxResultSize(
        @IntRange(from = MIN_SIZE.toLong()) maxWidth: Int,
        @IntRange(from = MIN_SIZE.toLong()) maxHeight: Int
    ): LgCrop {
        // The annotations only warn at lint time, so the values are clamped here: a width of 5 is
        // stored as 10, while 1080 is kept as 1080.
        val width = if (maxWidth < MIN_SIZE) MIN_SIZE else maxWidth
        val height = if (maxHeight < MIN_SIZE) MIN_SIZE else maxHeight

        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)

        return this
    }

    /**
     * putAll copies every Options entry over this bundle, so the order of calls decides who wins:
     * withAspectRatio(16f, 9f) followed by withOptions(o), where o set 1:1, launches with 1:1.
     */
    fun withOptions(options: Options): LgCrop {
        extras.putAll(options.bundle)
        return this
    }

    companion object {

        /**
         * Used as the requestCode when a start method is called without one.
         */
        const val DEFAULT_REQUEST_CODE = 69
        const val RESULT_ERROR_CODE = 96
        /**
         * Lower bound for the max result size, enforced by clamping in withMaxResultSize and by
         * the IntRange annotations.
         */
        const val MIN_SIZE = 10

        private const val PACKAGE_NAME = "com.nio.lego.widget.gallery"
        /**
         * Each key is the package prefix plus a suffix; for example, the input key is
         * "com.nio.lego.widget.gallery.InputUri".
         */
        private val EXTRA_INPUT_URI = "$PACKAGE_NAME.InputUri"
        private val EXTRA_OUTPUT_URI = "$PACKAGE_NAME.OutputUri"
        private val EXTRA_CROP_ASPECT_RATIO = "$PACKAGE_NAME.CropAspectRatio"
        private val EXTRA_IMAGE_WIDTH = "$PACKAGE_NAME.ImageWidth"
        private val EXTRA_IMAGE_HEIGHT = "$PACKAGE_NAME.ImageHeight"
        private val EXTRA_OFFSET_X = "$PACKAGE_NAME.OffsetX"
        private val EXTRA_OFFSET_Y = "$PACKAGE_NAME.OffsetY"
        private val EXTRA_ERROR = "$PACKAGE_NAME.Error"
        private val EXTRA_ASPECT_RATIO_X = "$PACKAGE_NAME.AspectRatioX"
        private val EXTRA_ASPECT_RATIO_Y = "$PACKAGE_NAME.AspectRatioY"
        private val EXTRA_MAX_SIZE_X = "$PACKAGE_NAME.MaxSizeX"
        private val EXTRA_MAX_SIZE_Y = "$PACKAGE_NAME.MaxSizeY"

        /**
         * Public read-only access to the private key strings, so code outside this class can get
         * and put the same extras.
         */
        val aspectRatioX get() = EXTRA_ASPECT_RATIO_X
        val aspectRatioY get() = EXTRA_ASPECT_RATIO_Y
        val error get() = EXTRA_ERROR
        val inputUri get() = EXTRA_INPUT_URI
        val maxSizeX get() = EXTRA_MAX_SIZE_X
        val maxSizeY get() = EXTRA_MAX_SIZE_Y
        val cropAspectRatio get() = EXTRA_CROP_ASPECT_RATIO
        val imageHeight get() = EXTRA_IMAGE_HEIGHT
        val imageWidth get() = EXTRA_IMAGE_WIDTH
        val offsetX get() = EXTRA_OFFSET_X
        val offsetY get() = EXTRA_OFFSET_Y
        val outputUri get() = EXTRA_OUTPUT_URI

        /**
         * Returns null when the extra is absent; a stored value that is not a Throwable makes the
         * cast throw ClassCastException.
         */
        fun getError(result: Intent): Throwable? = result.getSerializableExtra(error) as Throwable?

        fun getOutputUri(intent: Intent): Uri? = intent.getParcelableExtra(outputUri)

        /**
         * Falls back to 0f when the result carries no ratio.
         */
        fun getCropAspectRatio(intent: Intent): Float = intent.getFloatExtra(Companion.cropAspectRatio, 0f)

        /**
         * Both image size getters return -1 when the extra is missing.
         */
        fun getImageHeight(intent: Intent): Int = intent.getIntExtra(imageHeight, -1)

        fun getImageWidth(intent: Intent): Int = intent.getIntExtra(imageWidth, -1)

    }

    /**
     * These setters return Unit, so they cannot be chained; build the Options first, then hand it
     * to withOptions.
     */
    class Options {

        val bundle: Bundle = Bundle()

        fun setLgCropColorControlsWidgetActive(@ColorInt color: Int) {
            bundle.putInt(EXTRA_LG_CROP_COLOR_CONTROLS_WIDGET_ACTIVE, color)
        }

        fun setAllowedGestures(gestureOne: Int, gestureTwo: Int, gestureThree: Int) {
            // Always stores an array of exactly three ints, in the argument order.
            bundle.putIntArray(EXTRA_ALLOWED_GESTURES, intArrayOf(gestureOne, gestureTwo, gestureThree))
        }

        fun setAspectRatioOptions(selectedByDefault: Int, vararg aspectRatio: AspectRatio) {
            // Indices equal to or greater than the option count are rejected. For example, with 3
            // ratios an index of 3 throws IllegalArgumentException.
            if (selectedByDefault >= aspectRatio.size) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Index [selectedByDefault = %d] cannot be higher " +
                                "than aspect ratio options count [count = %d].", selectedByDefault, aspectRatio.size
                    )
                )
            }

            // The check above leaves no valid index when no ratios are given, because 0 >= 0
            // throws. The vararg is copied into a new ArrayList before it is stored.
            bundle.putInt(EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, selectedByDefault)
            bundle.putParcelableArrayList(EXTRA_ASPECT_RATIO_OPTIONS, arrayListOf(*aspectRatio))
        }

        fun setCircleDimmedLayer(circle: Boolean) {
            bundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, circle)
        }

        fun setCompressionFormat(format: Bitmap.CompressFormat) {
            // Stores the enum's name, for example "JPEG" for Bitmap.CompressFormat.JPEG, so the
            // bundle holds a String and not the enum.
            bundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name)
        }

        /**
         * The range is only a lint hint, so the value is stored as given and is not clamped.
         */
        fun setCompressionQuality(@IntRange(from = 0) quality: Int) {
            bundle.putInt(EXTRA_COMPRESSION_QUALITY, quality)
        }

        fun setCropFrameColor(@ColorInt color: Int) {
            bundle.putInt(EXTRA_CROP_FRAME_COLOR, color)
        }

        fun setCropFrameStrokeWidth(@IntRange(from = 0) width: Int) {
            bundle.putInt(EXTRA_CROP_FRAME_STROKE_WIDTH, width)
        }

        fun setCropGridColor(@ColorInt color: Int) {
            bundle.putInt(EXTRA_CROP_GRID_COLOR, color)
        }

        fun setCropGridColumnCount(@IntRange(from = 0) count: Int) {
            bundle.putInt(EXTRA_CROP_GRID_COLUMN_COUNT, count)
        }

        fun setCropGridRowCount(@IntRange(from = 0) count: Int) {
            bundle.putInt(EXTRA_CROP_GRID_ROW_COUNT, count)
        }

        fun setCropGridStrokeWidth(@IntRange(from = 0) width: Int) {
            bundle.putInt(EXTRA_CROP_GRID_STROKE_WIDTH, width)
        }

        fun setDimmedLayerColor(@ColorInt color: Int) {
            bundle.putInt(EXTRA_DIMMED_LAYER_COLOR, color)
        }

        fun setFreeStyleCropEnabled(enabled: Boolean) {
            bundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled)
        }

        fun setHideBottomControls(hide: Boolean) {
            bundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide)
        }

        /**
         * Stored as given, without any range check.
         */
        fun setImageToCropBoundsAnimDuration(duration: Int) {
            bundle.putInt(EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION, duration)
        }

        fun setLgCropLogoColor(@ColorInt color: Int) {
            bundle.putInt(EXTRA_LG_CROP_LOGO_COLOR, color)
        }

        /**
         * Stored as given, without any range check.
         */
        fun setMaxBitmapSize(size: Int) {
            bundle.putInt(EXTRA_MAX_BITMAP_SIZE, size)
        }

        /**
         * The annotation asks for a value strictly above 1.0, but like the other annotations it is
         * not checked at runtime.
         */
        fun setMaxScaleMultiplier(@FloatRange(from = 1.0, fromInclusive = false) multiplier: Float) {
            bundle.putFloat(EXTRA_MAX_SCALE_MULTIPLIER, multiplier)
        }

        fun setLgCropRootViewBackgroundColor(@ColorInt color: Int) {
            bundle.putInt(EXTRA_LG_CROP_ROOT_VIEW_BACKGROUND_COLOR, color)
        }

        fun setShowCropFrame(show: Boolean) {
            bundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show)
        }

        fun setShowCropGrid(show: Boolean) {
            bundle.putBoolean(EXTRA_SHOW_CROP_GRID, show)
        }

        fun setStatusBarColor(@ColorInt color: Int) {
            bundle.putInt(EXTRA_STATUS_BAR_COLOR, color)
        }

        fun setLgCropToolbarCancelDrawable(@DrawableRes resId: Int) {
            bundle.putInt(EXTRA_LG_CROP_TOOLBAR_CANCEL_DRAWABLE, resId)
        }

        fun setToolbarColor(@ColorInt color: Int) {
            bundle.putInt(EXTRA_TOOLBAR_COLOR, color)
        }

        fun setLgCropToolbarCropDrawable(@DrawableRes resId: Int) {
            bundle.putInt(EXTRA_LG_CROP_TOOLBAR_CROP_DRAWABLE, resId)
        }

        fun setLgCropToolbarTitleText(text: String?) {
            // A null text is stored as a null String under the key.
            bundle.putString(EXTRA_LG_CROP_TOOLBAR_TITLE_TEXT, text)
        }

        fun setLgCropToolbarWidgetColor(@ColorInt color: Int) {
            bundle.putInt(EXTRA_LG_CROP_TOOLBAR_WIDGET_COLOR, color)
        }

        fun resetAspectRatio() {
            // Uses LgCrop's ratio keys, so after withOptions this reset replaces any ratio set on
            // the builder before that call.
            bundle.putFloat(aspectRatioX, 0f)
            bundle.putFloat(aspectRatioY, 0f)
        }

        /** Cropping aspect ratio. */
        fun setAspectRatio(x: Float, y: Float) {
            // These values reach the launch Intent only through withOptions, where they replace
            // the builder's own ratio.
            bundle.putFloat(aspectRatioX, x)
            bundle.putFloat(aspectRatioY, y)
        }

        /** Output image size limit. */
        fun setMaxResultSize(
            @IntRange(from = MIN_SIZE.toLong()) width: Int,
            @IntRange(from = MIN_SIZE.toLong()) height: Int
        ) {
            // Unlike withMaxResultSize there is no clamping here, so a width of 5 is stored as 5
            // and then replaces the builder's clamped value during withOptions.
            bundle.putInt(maxSizeX, width)
            bundle.putInt(maxSizeY, height)
        }

        companion object {

            /**
             * These keys use the same package prefix as the builder's keys, so all extras share
             * one namespace in the launch Intent.
             */
            private val EXTRA_COMPRESSION_FORMAT_NAME = "$PACKAGE_NAME.CompressionFormatName"
            private val EXTRA_COMPRESSION_QUALITY = "$PACKAGE_NAME.CompressionQuality"
            private val EXTRA_ALLOWED_GESTURES = "$PACKAGE_NAME.AllowedGestures"
            private val EXTRA_MAX_BITMAP_SIZE = "$PACKAGE_NAME.MaxBitmapSize"
            private val EXTRA_MAX_SCALE_MULTIPLIER = "$PACKAGE_NAME.MaxScaleMultiplier"
            private val EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION = "$PACKAGE_NAME.ImageToCropBoundsAnimDuration"
            private val EXTRA_DIMMED_LAYER_COLOR = "$PACKAGE_NAME.DimmedLayerColor"
            private val EXTRA_CIRCLE_DIMMED_LAYER = "$PACKAGE_NAME.CircleDimmedLayer"
            private val EXTRA_SHOW_CROP_FRAME = "$PACKAGE_NAME.ShowCropFrame"
            private val EXTRA_CROP_FRAME_COLOR = "$PACKAGE_NAME.CropFrameColor"
            private val EXTRA_CROP_FRAME_STROKE_WIDTH = "$PACKAGE_NAME.CropFrameStrokeWidth"
            private val EXTRA_SHOW_CROP_GRID = "$PACKAGE_NAME.ShowCropGrid"
            private val EXTRA_CROP_GRID_ROW_COUNT = "$PACKAGE_NAME.CropGridRowCount"
            private val EXTRA_CROP_GRID_COLUMN_COUNT = "$PACKAGE_NAME.CropGridColumnCount"
            private val EXTRA_CROP_GRID_COLOR = "$PACKAGE_NAME.CropGridColor"
            private val EXTRA_CROP_GRID_STROKE_WIDTH = "$PACKAGE_NAME.CropGridStrokeWidth"
            private val EXTRA_TOOLBAR_COLOR = "$PACKAGE_NAME.ToolbarColor"
            private val EXTRA_STATUS_BAR_COLOR = "$PACKAGE_NAME.StatusBarColor"
            private val EXTRA_LG_CROP_COLOR_CONTROLS_WIDGET_ACTIVE = "$PACKAGE_NAME.LgCropColorControlsWidgetActive"
            private val EXTRA_LG_CROP_TOOLBAR_WIDGET_COLOR = "$PACKAGE_NAME.LgCropToolbarWidgetColor"
            private val EXTRA_LG_CROP_TOOLBAR_TITLE_TEXT = "$PACKAGE_NAME.LgCropToolbarTitleText"
            private val EXTRA_LG_CROP_TOOLBAR_CANCEL_DRAWABLE = "$PACKAGE_NAME.LgCropToolbarCancelDrawable"
            private val EXTRA_LG_CROP_TOOLBAR_CROP_DRAWABLE = "$PACKAGE_NAME.LgCropToolbarCropDrawable"
            private val EXTRA_LG_CROP_LOGO_COLOR = "$PACKAGE_NAME.LgCropLogoColor"
            private val EXTRA_HIDE_BOTTOM_CONTROLS = "$PACKAGE_NAME.HideBottomControls"
            private val EXTRA_FREE_STYLE_CROP = "$PACKAGE_NAME.FreeStyleCrop"
            private val EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT = "$PACKAGE_NAME.AspectRatioSelectedByDefault"
            private val EXTRA_ASPECT_RATIO_OPTIONS = "$PACKAGE_NAME.AspectRatioOptions"
            private val EXTRA_LG_CROP_ROOT_VIEW_BACKGROUND_COLOR = "$PACKAGE_NAME.LgCropRootViewBackgroundColor"

            /**
             * Public getters for the private Options keys, so other code can read the same entries
             * from the launch Intent.
             */
            val showCropGrid get() = EXTRA_SHOW_CROP_GRID
            val statusBarColor get() = EXTRA_STATUS_BAR_COLOR
            val toolbarColor get() = EXTRA_TOOLBAR_COLOR
            val allowedGestures get() = EXTRA_ALLOWED_GESTURES
            val aspectRatioOptions get() = EXTRA_ASPECT_RATIO_OPTIONS
            val aspectRatioSelectedByDefault get() = EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT
            val circleDimmedLayer get() = EXTRA_CIRCLE_DIMMED_LAYER
            val compressionFormatName get() = EXTRA_COMPRESSION_FORMAT_NAME
            val compressionQuality get() = EXTRA_COMPRESSION_QUALITY
            val cropFrameColor get() = EXTRA_CROP_FRAME_COLOR
            val cropFrameStrokeWidth get() = EXTRA_CROP_FRAME_STROKE_WIDTH
            val cropGridColor get() = EXTRA_CROP_GRID_COLOR
            val cropGridColumnCount get() = EXTRA_CROP_GRID_COLUMN_COUNT
            val cropGridRowCount get() = EXTRA_CROP_GRID_ROW_COUNT
            val cropGridStrokeWidth get() = EXTRA_CROP_GRID_STROKE_WIDTH
            val dimmedLayerColor get() = EXTRA_DIMMED_LAYER_COLOR
            val freeStyleCrop get() = EXTRA_FREE_STYLE_CROP
            val hideBottomControls get() = EXTRA_HIDE_BOTTOM_CONTROLS
            val imageToCropBoundsAnimDuration get() = EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION
            val lgCropColorControlsWidgetActive get() = EXTRA_LG_CROP_COLOR_CONTROLS_WIDGET_ACTIVE
            val lgCropLogoColor get() = EXTRA_LG_CROP_LOGO_COLOR
            val lgCropRootViewBackgroundColor get() = EXTRA_LG_CROP_ROOT_VIEW_BACKGROUND_COLOR
            val lgCropToolbarTitleText get() = EXTRA_LG_CROP_TOOLBAR_TITLE_TEXT
            val lgCropToolbarCancelDrawable get() = EXTRA_LG_CROP_TOOLBAR_CANCEL_DRAWABLE
            val lgCropToolbarWidgetColor get() = EXTRA_LG_CROP_TOOLBAR_WIDGET_COLOR
            val lgCropToolbarCropDrawable get() = EXTRA_LG_CROP_TOOLBAR_CROP_DRAWABLE
            val maxBitmapSize get() = EXTRA_MAX_BITMAP_SIZE
            val maxScaleMultiplier get() = EXTRA_MAX_SCALE_MULTIPLIER
            val showCropFrame get() = EXTRA_SHOW_CROP_FRAME

        }

    }

}
