/*
 * Runs a one-photo capture screen. It opens the camera into a preview view, takes one picture,
 * shows it for confirmation and, on confirm, saves it through MediaFileUtils and returns a URI.
 * The result goes out two ways: to LgCamera.callback, tagged with LgCamera.requestId and then
 * cleared so it fires once, and as an activity result holding a URI list under
 * "extra_result_selection_path". onCreate checks permission, opens the camera and wires every
 * click listener; onResume opens the device, onPause closes it and onDestroy releases it. The
 * screen switches between a capture layout and a confirm layout.
 */
package com.nio.lego.widget.camera

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.utils.MediaFileUtils
import com.nio.lego.widget.camera.internal.CameraFileUtils
import com.nio.lego.widget.camera.internal.LgCameraDevice
import com.nio.lego.widget.camera.internal.LgCameraManager
import com.nio.lego.widget.camera.internal.LgCameraView
import com.nio.lego.widget.camera.internal.OnSingleClickListener
import com.nio.lego.widget.core.base.BaseCoreActivity
import com.nio.lego.widget.core.utils.LgToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 该 activity 仅用于拍照
 */
class LgCameraActivity : BaseCoreActivity() {
    companion object {
        const val TAG = "LgCameraActivity"

        /**
         * initCamera picks between these two preview sizes by screen orientation; only width and
         * height are swapped.
         */
        private val portraitSize = Size(720, 1280)
        private val landscapeSize = Size(1280, 720)

        /**
         * The saved picture size stays the same whatever the orientation.
         */
        private val pictureSize = Size(1280, 720)
    }

    private lateinit var cameraPreview: LgCameraView
    private var cameraDevice: LgCameraDevice? = null
    private lateinit var switchFlashLight: ImageView
    private lateinit var tvOpen: TextView
    private lateinit var tvTorch: TextView
    private lateinit var tvClose: TextView
    /**
     * Lets the flash button act as a toggle; setFlashMode sets it back to false whenever an option
     * is picked.
     */
    private var flashMenuVisible = false

    // 0 auto, 1 on, 2 off, 3 torch
    private var flashMode = 2

    private lateinit var takePhotoView: View
    private lateinit var confirmView: View
    private var pictureView: ImageView? = null
    private lateinit var btnCapture: Button

    /**
     * showPreview clears this list before onImageTaken adds to it, so it holds at most one path,
     * and confirm reads index 0.
     */
    private val imagesTaken = ArrayList<String>()

    /**
     * Read from the intent extra "key_camera_water_mark_enable" (default true) in onCreate, before
     * initCamera uses it for mirroring.
     */
    private var waterMarkEnabled = true

    /**
     * Gives the preview a full-screen look: status bar hidden and a black navigation bar with
     * light icons.
     */
    override fun getImmersionBar(): ImmersionBar {
        return super.getImmersionBar()
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .fitsSystemWindows(false)
            .navigationBarColorInt(Color.BLACK)
            .navigationBarDarkIcon(false)
            .fullScreen(false)
    }

    /**
     * Must run after cameraPreview is bound in onCreate. Camera 0 is opened into that view, and a
     * null device ends the screen with an error toast.
     */
    fun initCamera() {
        cameraDevice = LgCameraManager.openCamera(
            activity = this,
            cameraFamiliar = 0,
            cameraView = cameraPreview
        )
        if (cameraDevice == null) {
            LgToastUtils.showRes(R.string.lg_widget_camera_access_error)
            finish()
            return
        }
        val previewSize: Size
        val orientation = resources.configuration.orientation
        // Example: in landscape the preview is 1280x720; in portrait and any other orientation it
        // is 720x1280.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            previewSize = landscapeSize
        } else {
            previewSize = portraitSize
        }

        cameraDevice!!.setPreviewSize(previewSize.width, previewSize.height)
        cameraDevice!!.setPictureSize(pictureSize.width, pictureSize.height)
        cameraDevice!!.mirrored = waterMarkEnabled
        // Only error codes 0 and 1 close the screen; any other code is ignored here.
        cameraDevice!!.setOnErrorListener(object : LgCameraDevice.OnErrorListener {
            override fun onError2(errorCode: Int, exception: Exception?, msg: String?) {
                if (errorCode == 0 || errorCode == 1) {
                    LgToastUtils.showRes(R.string.lg_widget_camera_access_error)
                    finish()
                }
            }
        })
    }

    /**
     * Besides the default back handling, notifies the callback of the cancellation and sets
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancelResult()
    }

    /**
     * Nulling the callback after onCancel means a later cancel or result call finds it null and
     * does not notify twice.
     */
    private fun cancelResult() {
        if (LgCamera.callback != null) {
            LgCamera.callback?.onCancel(LgCamera.requestId)
            LgCamera.callback = null
        }
        setResult(Activity.RESULT_CANCELED)
    }

    private fun backResult(uris: ArrayList<Uri>) {
        // Posts to the main dispatcher so the callback, setResult and finish run on the UI thread
        // whatever thread the save callback arrives on.
        lifecycleScope.launch(Dispatchers.Main) {
            if (LgCamera.callback != null) {
                LgCamera.callback?.onResult(LgCamera.requestId, uris)
                LgCamera.callback = null
            }
            val intent = Intent().putParcelableArrayListExtra(
                "extra_result_selection_path", uris
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun toUri(path: String): Uri {
        return if (path.startsWith("http") || path.startsWith("https")) {
            Uri.parse(path)
        } else {
            Uri.fromFile(File(path))
        }
    }

    /**
     * Nothing is loaded if pictureView or AppEngines.imageEngine is null, but the layout still
     * switches to confirm mode.
     */
    private fun showPreview(path: String, width: Int) {
        imagesTaken.clear()
        switchConfirmMode(true)
        pictureView?.let {
            AppEngines.imageEngine?.loadImage(
                context = this@LgCameraActivity,
                imageView = it,
                uri = toUri(path),
            )
        }
    }

    /**
     * The order matters: showPreview clears the list first, so after add it holds only this new
     * path.
     */
    private fun onImageTaken(path: String, width: Int) {
        showPreview(path, width)
        imagesTaken.add(path)
    }

    /**
     * Needs pictureView bound in onCreate, since both branches dereference it with !!.
     */
    private fun switchConfirmMode(confirm: Boolean) {
        if (confirm) {
            takePhotoView.visibility = View.GONE
            pictureView!!.visibility = View.VISIBLE
            confirmView.visibility = View.VISIBLE
        } else {
            takePhotoView.visibility = View.VISIBLE
            pictureView!!.visibility = View.GONE
            confirmView.visibility = View.GONE
        }
    }

    /**
     * All three options are reset to white, then the current mode is shown in teal 0xFF00BCBC;
     * mode 0 has no entry here, so nothing is highlighted.
     */
    private fun showFlashOptions() {
        tvTorch.visibility = View.VISIBLE
        tvClose.visibility = View.VISIBLE
        tvOpen.visibility = View.VISIBLE

        tvTorch.setTextColor(resources.getColor(android.R.color.white))
        tvClose.setTextColor(resources.getColor(android.R.color.white))
        tvOpen.setTextColor(resources.getColor(android.R.color.white))

        when (flashMode) {
            2 -> tvClose.setTextColor(0xFF00BCBC.toInt())
            1 -> tvOpen.setTextColor(0xFF00BCBC.toInt())
            3 -> tvTorch.setTextColor(0xFF00BCBC.toInt())
        }
    }

    private fun hideFlashOptions() {
        // INVISIBLE rather than GONE keeps the menu's layout space.
        tvTorch.visibility = View.INVISIBLE
        tvClose.visibility = View.INVISIBLE
        tvOpen.visibility = View.INVISIBLE
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        waterMarkEnabled = intent.getBooleanExtra("key_camera_water_mark_enable", true)
        setContentView(R.layout.lg_wdiget_camera_activity)
        cameraPreview = findViewById<LgCameraView>(R.id.camera_preview)
        takePhotoView = findViewById(R.id.take_layout)
        confirmView = findViewById(R.id.confirm_layout)
        pictureView = findViewById(R.id.iv_picture)
        // Starts in capture mode with the confirm buttons hidden.
        confirmView.visibility = View.GONE

        // Returning here skips camera setup and all listeners, so the screen only shows a toast
        // and finishes.
        if (!LgCameraManager.cameraPermissionEnabled(this)) {
            LgToastUtils.showRes(R.string.lg_widget_camera_access_error)
            finish()
            return
        }

        initCamera()

        findViewById<View>(R.id.confirm_cancel).setOnClickListener {
            // Goes back to capture mode; the old path stays in imagesTaken until the next shot
            // clears it.
            switchConfirmMode(false)
        }

        findViewById<View>(R.id.confirm).setOnClickListener {
            if (imagesTaken.isNotEmpty()) {
                // The save runs on IO; when CameraFileUtils.getFileName returns null, the current
                // time in milliseconds becomes the file name.
                lifecycleScope.launch(Dispatchers.IO) {
                    val filePath = imagesTaken[0]
                    val fileName = CameraFileUtils.getFileName(filePath)
                        ?: System.currentTimeMillis().toString()
                    // Both branches hand back one URI: the returned one if the save succeeded and
                    // gave a non-null uri, otherwise the raw path parsed as a URI.
                    MediaFileUtils.saveFile(filePath, fileName, { result, msg, uri ->
                        if (result) {
                            backResult(arrayListOf(uri ?: Uri.parse(filePath)))
                        } else {
                            Log.w(TAG, "saveToMediaStore fail: desc:$msg")
                            backResult(arrayListOf(Uri.parse(filePath)))
                        }
                    })
                }
            } else {
                Log.w(TAG, "takePhoto fail cause imageTaken is empty")
            }
        }

        btnCapture = findViewById<Button>(R.id.button_capture)
        btnCapture.setOnClickListener {
            LgCameraLog.log.info(TAG, "Prepare to take picture...")
            // Stays disabled until onPictureSaved or onPictureError turns it back on, so a second
            // takePicture cannot start while one is in progress.
            btnCapture.isEnabled = false
            cameraDevice!!.takePicture(object : LgCameraDevice.OnPictureTakenListener {
                override fun onPictureSaved(filePath: String, width: Int) {
                    LgCameraLog.log.info(TAG, "Take picture success...")
                    btnCapture.isEnabled = true
                    onImageTaken(filePath, width)
                }

                override fun onPictureError(errorMessage: String?) {
                    btnCapture.isEnabled = true
                    LgToastUtils.showRes(R.string.lg_widget_camera_access_error)
                }
            })
        }
        switchFlashLight = findViewById<ImageView>(R.id.switch_flash_light)
        // The starting icon matches the default flashMode 2 (off).
        switchFlashLight.setImageDrawable(resources.getDrawable(R.drawable.icon_camera_close))
        switchFlashLight.setOnClickListener {
            flashMenuVisible = if (flashMenuVisible == false) {
                showFlashOptions()
                true
            } else {
                hideFlashOptions()
                false
            }
        }

        tvClose = findViewById<TextView>(R.id.flash_close)
        // Option mapping: close sets mode 2, torch sets 3, open sets 1.
        tvClose.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                setFlashMode(2)
            }
        })
        tvTorch = findViewById<TextView>(R.id.flash_torch)
        tvTorch.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                setFlashMode(3)
            }
        })
        tvOpen = findViewById<TextView>(R.id.flash_open)
        tvOpen.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                setFlashMode(1)
            }
        })

        findViewById<View>(R.id.cancel).setOnClickListener {
            // An explicit cancel reports the cancellation before finishing, the same as the back
            // key.
            cancelResult()
            finish()
        }
    }

    /**
     * Does nothing without a device. Otherwise it applies the mode to the camera, stores it for
     * showFlashOptions, swaps the icon and hides the menu. Example: setFlashMode(3) shows the
     * torch icon and leaves flashMenuVisible false.
     */
    private fun setFlashMode(mode: Int) {
        val camera: LgCameraDevice = cameraDevice ?: return
        camera.setFlashMode(mode)
        flashMode = mode
        flashMenuVisible = false
        when (mode) {
            0 -> switchFlashLight.setImageDrawable(
                resources.getDrawable(
                    R.drawable.icon_camera_auto
                )
            )

            3 -> switchFlashLight.setImageDrawable(
                resources.getDrawable(
                    R.drawable.icon_camera_torch
                )
            )

            2 -> switchFlashLight.setImageDrawable(
                resources.getDrawable(
                    R.drawable.icon_camera_close
                )
            )

            1 -> switchFlashLight.setImageDrawable(
                resources.getDrawable(
                    R.drawable.icon_camera_open
                )
            )
        }
        hideFlashOptions()
    }

    override fun onDestroy() {
        // The device is released before the superclass destroy runs.
        cameraDevice?.release2()
        super.onDestroy()
    }

    override fun onPause() {
        // The device is closed on every pause, and onResume reopens it.
        cameraDevice?.closeAsync()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cameraDevice!!.open()
        // Each resume goes back to capture mode, so a shot awaiting confirmation is no longer
        // shown after the screen returns.
        takePhotoView.visibility = View.VISIBLE
        confirmView.visibility = View.GONE
    }
}
