/*
 * Shows an image in the uCrop crop view and lets the user cut a square out of it. start() opens
 * the screen for a result with the input Uri in an extra, and onCreate closes at once without a
 * result if that extra is missing. Otherwise it sets up the navigation bar and the crop view, and
 * points the crop output at a time-named PNG in cacheDir. Tapping the bar's option text crops and
 * saves. On success the output Uri goes back as RESULT_OK; back or a failed image load close the
 * screen without a result.
 */
package com.nio.pe.niopower.community.article

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator

import cn.com.evsano.common.base.activity.TransBaseActivity

import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageCropActivity : TransBaseActivity() {
    /**
     * Both views are found in onCreate after the input check, so the !! uses elsewhere rely on
     * onCreate having got that far.
     */
    var nativeView: CommonNavigationBarView? = null
    var uCropView: UCropView? = null
    /**
     * Only load completion and load failure act; rotate and scale events are ignored.
     */
    private val imageListener: TransformImageView.TransformImageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {}
        override fun onScale(currentScale: Float) {}
        override fun onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms once the image has loaded.
            uCropView!!.animate().alpha(1f).setDuration(300).setInterpolator(AccelerateInterpolator())
        }

        override fun onLoadFailure(e: Exception) {
           // If the image cannot load, the screen closes without setting a result.
           this@ImageCropActivity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_img_crop_layout)
        val bundle = intent.extras
        // The same extra key is read again when the image is loaded and is written by start().
        if (bundle?.get("com.yalantis.ucrop.InputUri") == null) {
            finish()
            return
        }
        uCropView = findViewById(R.id.ucrop)
        nativeView = findViewById(R.id.navigation_bar)

        //表头设置
        nativeView!!.setLineVisibility(false)
        nativeView!!.setTitle(getString(R.string.crop_title))
        nativeView!!.setOptTextVisibility(true)
        nativeView!!.setOptText(R.string.crop_ok)
        nativeView!!.setOptTextColor(this.resources.getColor(R.color.crop_ok_text))
        // Back closes the screen with no result, the same as a load failure.
        nativeView!!.setBackListener {

            onBackClick(this, it)
        }

        //图片加载回调
        uCropView!!.getCropImageView().setTransformImageListener(imageListener)
        // The output name is the current time to the second plus "_crop.png", so two crops in the
        // same second share one cache file.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-MM", Locale.getDefault())
        val date = Date()
        val fileStr: String = simpleDateFormat.format(date) + "_crop.png"
        try {
            val file = File(cacheDir, fileStr)
            // Clears any earlier file with this name before the same path is passed as the crop
            // output.
            file.delete()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        uCropView!!.getCropImageView().setRotateEnabled(false)
        // Rotation is turned off and the crop is locked to 1:1, so the result is always square.
        uCropView!!.getCropImageView().setTargetAspectRatio(1f)
        // The input is the Uri from the intent and the output is the cache file built above.
        uCropView!!.getCropImageView().setImageUri(intent.extras!!.get("com.yalantis.ucrop.InputUri") as Uri,
                Uri.fromFile(File(cacheDir, fileStr)))
        uCropView!!.getOverlayView().setShowCropFrame(true)
        uCropView!!.getOverlayView().setShowCropGrid(false)
        uCropView!!.getOverlayView().setDimmedColor(this.resources.getColor(R.color.crop_dimmed))
        uCropView!!.getOverlayView().setCropFrameColor(this.resources.getColor(R.color.crop_frame))
        // The bar's option text ("crop_ok") is what starts the crop.
        nativeView!!.setOptTextListener {

            onCropClick(this, it)

        }
    }


    companion object {
        /**
         * The caller gets the result in onActivityResult under requestCode, with the cropped
         * file's Uri in the extra "com.yalantis.ucrop.OutputUri".
         */
        fun start(context: Activity, uri: Uri, requestCode: Int) {
            val intent = Intent(context, ImageCropActivity::class.java)
            intent.putExtra("com.yalantis.ucrop.InputUri", uri)
            context.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        private fun onBackClick(imageCropActivity: ImageCropActivity, view: View) {
            imageCropActivity.finish()
        }

        @JvmStatic
        private fun onCropClick(imageCropActivity: ImageCropActivity, view: View) {
            // Saves as PNG; Bitmap.compress ignores the quality value 90 for lossless PNG.
            imageCropActivity.uCropView!!.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, object : BitmapCropCallback {
                // A failed crop only shows a toast, so the user stays on the screen and can try
                // again.
                override fun onCropFailure(t: Throwable) {
                    t.printStackTrace()
                    ToastUtil.showToastInMiddle(imageCropActivity, R.string.crop_failure)
                }

                override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                    // Returns the saved crop's Uri as RESULT_OK and closes the screen.
                    imageCropActivity.setResult(Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", resultUri))
                    imageCropActivity.finish()
                }
            })
        }
    }
}
