package com.nio.pe.niopower.community.article.fragment.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import androidx.fragment.app.Fragment
import com.nio.pe.niopower.community.Utils.FilePathUtils
import java.io.File

/**
 * Records a video with the camera and cuts it in VideoEditerActivity, for a post or a note. The
 * screen hands its activity results to onResult; the listener hears when a recording or an edit
 * is done, after which videoPath, cover, duration and size describe the video.
 */
class Liteav private constructor(private val context: IContext) {

    interface LiteavListener {
        fun onVideoRecordFinish()
        fun onVideoEditFinish()
    }

    companion object {
        private const val EDITER_EXTRA = "liteav_editer_extra"
        private const val ORIGIN_VIDEO_PATH = "liteav_editer_origin_video_path"

        fun with(fragment: Fragment): Liteav = Liteav(FragmentContext(fragment))

        fun with(activity: Activity?): Liteav = Liteav(ActivityContext(activity!!))
    }

    private var listener: LiteavListener? = null
    private var recordRequestCode = 0
    private var recordOutputDir: String? = null
    private var maxDuration = 60 * 1000
    private var editRequestCode = 0
    private var editOutputDir: String? = null
    private var pendingRequest = 0
    private var fromRecorder = false
    private var editerMetaData: Bundle? = null

    var videoPath: String? = null
        private set
    var cover: String? = null
        private set
    var duration: Long = 0
        private set
    var size: Size? = null
        private set

    fun setListener(listener: LiteavListener): Liteav {
        this.listener = listener
        return this
    }

    fun forRecorder(requestCode: Int, outputDir: String?, maxDuration: Int): Liteav {
        recordRequestCode = requestCode
        recordOutputDir = outputDir
        this.maxDuration = maxDuration
        return this
    }

    fun forEditer(requestCode: Int, outputDir: String?): Liteav {
        editRequestCode = requestCode
        editOutputDir = outputDir
        return this
    }

    /** Opens the camera to record a video of at most maxDuration. */
    fun recorder() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            .putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration / 1000)
        pendingRequest = recordRequestCode
        context.startActivityForResult(intent, recordRequestCode)
    }

    /** Opens the editor on a video; a recording just made is edited as such. */
    fun editer(path: String?) {
        editerMetaData = null
        startEditer(path)
    }

    /** Opens the editor again on the source of the last edit, with that edit's settings. */
    fun reEdit() {
        startEditer(editerMetaData?.getString(ORIGIN_VIDEO_PATH) ?: videoPath)
    }

    private fun startEditer(path: String?) {
        val activity = context.activity ?: return
        val dir = File(editOutputDir?.takeIf { it.isNotEmpty() } ?: activity.cacheDir.path)
        dir.mkdirs()
        val intent = Intent(activity, VideoEditerActivity::class.java)
            .putExtra("key_video_editer_path", path)
            .putExtra("key_video_duration", maxDuration)
            .putExtra("key_video_output_path", File(dir, "edit_${System.currentTimeMillis()}.mp4").path)
            .putExtra("from", if (fromRecorder) "from_recorder" else "")
            .putExtra(EDITER_EXTRA, editerMetaData)
        pendingRequest = editRequestCode
        context.startActivityForResult(intent, editRequestCode)
    }

    fun onResult(data: Intent?) {
        if (pendingRequest == recordRequestCode) {
            val activity = context.activity ?: return
            videoPath = FilePathUtils.getPath(activity, data?.data)
            cover = null
            duration = 0
            size = null
            fromRecorder = true
            listener?.onVideoRecordFinish()
        } else if (pendingRequest == editRequestCode) {
            fromRecorder = false
            data ?: return
            videoPath = data.getStringExtra("key_video_output_path")
            cover = data.getStringExtra("key_cover_output_path")
            duration = data.getLongExtra("video_duration", 0)
            val width = data.getIntExtra("key_video_size_width", 0)
            val height = data.getIntExtra("key_video_size_height", 0)
            size = if (width > 0 && height > 0) Size(width, height) else null
            editerMetaData = data.getBundleExtra(EDITER_EXTRA)
            listener?.onVideoEditFinish()
        }
    }
}
