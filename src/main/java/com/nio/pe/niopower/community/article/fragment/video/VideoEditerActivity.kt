/*
 * Runs a video cut-and-filter screen on top of the Tencent UGC TXVideoEditer: it loads a source
 * clip, shows a trimmable thumbnail strip or a filter panel, previews the selected range in a
 * loop, and encodes the result to an output file. onCreate reads the input path and limits from
 * the Intent and starts LoadVideoRunnable on a background thread; that thread reads duration and
 * size and posts them to VideoMainHandler, which calls loadVideoSuccess on the main thread to
 * build the strip. Pressing next runs startGenerateVideo, then onGenerateComplete, then
 * CreateThumbTask, then setResult, which returns the paths and the mEditerMetaData bundle to the
 * caller. Playback, pausing and generation are coordinated through the single mCurrentState field,
 * which holds PlayState constants, and every playback method checks it before acting.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import cn.com.evsano.common.base.activity.CommonBaseActivity
import cn.com.evsano.common.base.widget.NioProgressDialog

import com.nio.lego.widget.core.permission.askLgPermission
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.tencent.liteav.basic.log.TXCLog
import com.tencent.rtmp.TXLog
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer
import com.tencent.ugc.TXVideoInfoReader

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * 视频剪切Activity
 */
class VideoEditerActivity : CommonBaseActivity(), View.OnClickListener, TXVideoEditer.TXVideoProcessListener, View.OnTouchListener,
    TXVideoEditer.TXVideoGenerateListener, FilterSettingPannel.IOnBeautyParamsChangeListener, TXVideoEditer.TXVideoPreviewListener {
    /**
     * Back button; clicks on it are routed through onClick to back().
     */
    private var mBtnBack //返回键
            : ImageView? = null
    /**
     * Label showing the selected length in whole seconds, for example "已选取16s".
     */
    private var mTvChoose //选择时长
            : TextView? = null
    /**
     * Shared reader singleton; CreateThumbTask uses it off the main thread to pull the first frame
     * of the generated video.
     */
    private var mTXVideoInfoReader: TXVideoInfoReader? = null //信息获取类
    /**
     * Created in onCreate and used for preview, trimming, filters and encoding; set to null in
     * onDestroy after release, which is why most calls check it for null first.
     */
    private var mTXVideoEditer //视频编辑类
            : TXVideoEditer? = null
    /**
     * Thumbnail strip with draggable cut handles; cutterStartTime and cutterEndTime read its
     * segment bounds.
     */
    private var mVideoEditView //编辑缩略图那一行View
            : FixedSizeVideoEditView? = null
    private var mInVideoPath //视频路径
            : String? = null
    /**
     * Taken from the Intent; if empty, startGenerateVideo fills it from EditerUtil before
     * encoding.
     */
    private var mVideoOutputPath //视频输出地址
            : String? = null
    private var mPlayer //视频播放器
            : FrameLayout? = null
    /**
     * Set only by loadVideoSuccess; until then setResult leaves out size and duration extras.
     */
    private var mVideoInfo //视频信息类
            : VideoInfo? = null
    private var mFilterSetting //图形处理
            : FilterSettingPannel? = null
    /**
     * Touch target for filter swipe gestures, which only forward events while in effect mode (4).
     */
    private lateinit var mMaskLayout: FrameLayout //手势识别mask
    private var mGestDetectorController: GestDetectorController? = null //手势识别controller
    private var mBtnNext //下一步按钮
            : Button? = null
    /**
     * Holds one of the PlayState constants and starts at STATE_NONE; play, pause, stop and
     * generate each check it before calling the editor.
     */
    private var mCurrentState //当前状态
            = 0
    private var mCreateThumbTask: CreateThumbTask? = null
    /**
     * Carries cut bounds and filter choices between launches; it comes from the Intent or is
     * created fresh, and is sent back in every result.
     */
    private var mEditerMetaData //元数据
            : Bundle? = null
    private var mLoadBackgroundThread //加载视频线程
            : Thread? = null
    /**
     * Created on the main thread in onCreate before the loader thread starts, so the runnable
     * always finds a handler to post to.
     */
    private var mVideoMainHandler: VideoMainHandler? = null //Handler
    /**
     * Filter index last chosen in the panel; type 6 strength changes read it to find which
     * filter's progress to apply.
     */
    private var mCurrentIndex //选中图形的index
            = 0
    /**
     * True when the Intent's "from" extra equals "from_recorder"; back() then asks for
     * confirmation before leaving.
     */
    private var mFromRecorder = false
    private var mPhoneListener: TXPhoneStateListener? = null //电话监听
    private var mTelephonyCallback: TelephonyCallback? = null //电话监听(Android 12+)
    private var isPreviewFinish = false //预览是否完成
    private var mProgressDialog: NioProgressDialog? = null
    private var mIsFirst = true
    private var mEditerType = 7 //编辑类型：4 特效，7 裁剪
    /**
     * Longest selectable cut in milliseconds, replaced by the "key_video_duration" extra; it also
     * scales the thumbnail count in loadVideoSuccess.
     */
    private var maxDuration = 60000

    /**
     * In effect mode, back returns to cut mode without leaving; in cut mode it leaves through
     * exit(), first showing a confirmation dialog if the clip came from the recorder.
     */
    private fun back() {
        if (mEditerType == 4) {
            mEditerType = 7
            showEditer()
        } else {
            if (mFromRecorder) {
                CommonAlertDialog.Builder(this)
                        .setContent("返回将重新拍摄")
                        .setRightButton("确定", object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                exit()
                            }
                        })
                        .setLeftButton("取消", object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                            }
                        })
                        .build().show()
                return
            }
            exit()
        }
    }

    /**
     * 取消生成视频任务
     */
    fun cancelGenerateVideo() {
        // Acts only while an encode is running: it re-enables the next button, cancels the editor
        // and resets the state to STATE_NONE so that playVideo starts playback again.
        if (mCurrentState == PlayState.STATE_GENERATE) {
            mBtnNext!!.isEnabled = true
            mBtnNext!!.isClickable = true
            showProgressDialog(false)
            if (mTXVideoEditer != null) {
                mTXVideoEditer!!.cancel()
            }
            mCurrentState = PlayState.STATE_NONE
        }
    }

    /**
     * Called after a successful encode. It starts the cover extraction and arms a 5000 ms timeout
     * message; CreateThumbTask.onPostExecute clears that message when it finishes first.
     */
    private fun createThumbFile(result: TXVideoEditConstants.TXGenerateResult) {
        mCreateThumbTask = CreateThumbTask(this, mVideoOutputPath, false)
        mCreateThumbTask!!.execute()
        if (mVideoMainHandler != null) {
            mVideoMainHandler!!.sendEmptyMessageDelayed(VideoMainHandler.LOAD_THUMB_TIME_OUT, VideoMainHandler.MAX_THUMB_LOAD_TIME.toLong())
        }
    }

    private fun event(name: String, params: Any = HashMap<String, String>()) {
    }

    /**
     * 退出Activity
     */
    private fun exit() {
        // Leaves without encoding: it stops the preview, zeroes the stored cut and filter keys in
        // the metadata, and returns a result with an empty cover path.
        if (mTXVideoEditer != null) mTXVideoEditer!!.stopPlay()
        mEditerMetaData!!.putInt("liteav_editer_cut_scroll", 0)
        mEditerMetaData!!.putInt("liteav_editer_cut_end", 0)
        mEditerMetaData!!.putInt("liteav_editer_cut_start", 0)
        mEditerMetaData!!.putInt("liteav_editer_filter_index", 0)
        mEditerMetaData!!.putInt("liteav_editer_filter_progress", 0)
        setResult("")
    }


    /**
     * 获取裁剪的结束位置
     */
    private val cutterEndTime: Long
        get() = if (mVideoEditView != null) mVideoEditView!!.segmentTo.toLong() else 0

    /**
     * 获取裁剪的开始位置
     */
    private val cutterStartTime: Long
        get() = if (mVideoEditView != null) mVideoEditView!!.segmentFrom.toLong() else 0

    /**
     * 初始化电话监听
     */
    private fun initPhoneListener() {
        // The null check makes setup run once. On Android 12 (S) and above a TelephonyCallback is
        // registered only after READ_PHONE_STATE is granted; below that, the PhoneStateListener
        // created here is registered with listen().
        if (mPhoneListener == null) {
            mPhoneListener = TXPhoneStateListener(this)
            val tm = applicationContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                run{
                    askLgPermission(Manifest.permission.READ_PHONE_STATE) {
                        mTelephonyCallback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                            // Held weakly so that a registered callback does not keep a finished
                            // activity alive.
                            var mWefActivity: WeakReference<VideoEditerActivity>
                            override fun onCallStateChanged(state: Int) {
                                val activity = mWefActivity.get() ?: return
                                // States 1 and 2 are TelephonyManager's ringing and off-hook
                                // states; an incoming or active call aborts any running encode.
                                if (state == 1 || state == 2) {
                                    activity.cancelGenerateVideo()
                                }
                            }

                            init {
                                mWefActivity = WeakReference(this@VideoEditerActivity)
                            }
                        }
                        // mainExecutor delivers call-state changes on the main thread, where
                        // cancelGenerateVideo touches views.
                        tm.registerTelephonyCallback(mainExecutor, mTelephonyCallback!!)
                    }
                }
            } else {
                tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
        }
    }

    /**
     * 初始化播放器
     */
    private fun initPreview() {
        // Binds the editor's preview output to mPlayer and marks the state as playing; it must run
        // after initViews has assigned mPlayer.
        val param = TXVideoEditConstants.TXPreviewParam()
        param.renderMode = 2
        param.videoView = mPlayer
        mTXVideoEditer!!.initWithPreview(param)
        mTXVideoEditer!!.setRenderRotation(0)
        mCurrentState = PlayState.STATE_PLAY
    }

    /**
     * Looks up the views and wires listeners. The progress dialog cannot be dismissed by the user,
     * and the cut strip stays hidden until loadVideoSuccess calls showEditer.
     */
    private fun initViews() {
        mProgressDialog = NioProgressDialog(this)
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.setCanceledOnTouchOutside(false)
        mBtnBack = findViewById(R.id.btn_back)
        mBtnNext = findViewById(R.id.btn_next)
        mPlayer = findViewById(R.id.layout_palyer)
        mTvChoose = findViewById(R.id.tv_choose_duration)
        mVideoEditView = findViewById(R.id.video_edit_progress_view)
        mFilterSetting = findViewById(R.id.beauty_pannel)
        if (null != mFilterSetting) {
            mFilterSetting!!.setBeautyParamsChangeListener(this)
        }
        mMaskLayout = findViewById(R.id.mask)
        mGestDetectorController = GestDetectorController(this, mMaskLayout, null)
        if (mVideoEditView != null) {
            mVideoEditView!!.setVideoProgressListener(mVideoProgressListener)
            // Caps how long a span the handles can enclose, using the value read from the Intent.
            mVideoEditView!!.limitMaxDuration = maxDuration
        }
        if (null != mVideoEditView) {
            mVideoEditView!!.setVisibility(View.GONE)
        }
        if (null != mBtnBack) {
            mBtnBack!!.setOnClickListener(this)
        }
        if (null != mBtnNext) {
            mBtnNext!!.setOnClickListener(this)
        }
        // Cancelling from the progress overlay hides it, aborts the encode (state becomes
        // STATE_NONE), then playVideo restarts the preview over the current cut range.
        findViewById<View>(R.id.cancel_generate).setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                showGeneratingProgress(false)
                cancelGenerateVideo()
                playVideo()
            }
        })
    }

    /**
     * Receives events from the strip: handle changes restart looping playback over the new range,
     * and scrubbing shows a single frame.
     */
    private val mVideoProgressListener: FixedSizeVideoEditView.VideoProgressListener = object : FixedSizeVideoEditView.VideoProgressListener {
        /**
         * 左右裁剪区域变化后重新设定播放器的播放区域
         *
         * @param start 裁剪开始时间
         * @param end 裁剪结束时间
         */
        override fun onCutChange(start: Long, end: Long) {
            TXCLog.i(TAG, "mVideoProgressListener, onCutChangeKeyUp, startPlayFromTime")
            startPlayFromTime(start, end)
            // Rounds the span to whole seconds; for example start 2000 and end 17600 give 15600 /
            // 1000 = 15.6, which rounds to 16.
            val playDuration = Math.round((end - start) / 1000.0f)
            if (mTvChoose != null) {
                mTvChoose!!.text = "已选取" + playDuration + "s"
            }
            // Set here because startPlayFromTime bypasses startPlay's state check and does not
            // update the state itself.
            mCurrentState = PlayState.STATE_PLAY
            mCatVideoLength = playDuration
            mIsFirst = false
        }

        override fun onVideoProgressSeek(time: Long) {
            previewAtTime(time)
        }
    }
    /**
     * Last selected length in seconds, written by onCutChange.
     */
    private var mCatVideoLength = 0

    /**
     * 视频加载成功
     */
    private fun loadVideoSuccess(videoInfo: VideoInfo) {
        showProgressDialog(false)
        // The editor is null once onDestroy has run, so a late load result is ignored.
        if (mTXVideoEditer == null) return
        mVideoInfo = videoInfo
        val timeLength = Math.round(videoInfo.duration / 1000.0f).toInt()
        // Thumbnail count is 12 per window of maxDuration. With maxDuration 60000, a 45 s clip
        // gets 12 and a 150 s clip gets 150*12/60 = 30; with maxDuration 180000 (3 minutes), a 300
        // s clip gets 300*12/180 = 20.
        val minutes = if (maxDuration > 60000) maxDuration / 60000 else 1
        val loadThumCount = if (timeLength <= maxDuration / 1000) {
            12
        } else {
            timeLength * 12 / (minutes * 60)
        }

        //显示视频时长
        val duration: Int
        duration = if (timeLength > 0) timeLength else 0
        showEditer()
        if (mTvChoose != null) {
            mTvChoose!!.text = "已选取" + duration + "s"
        }
        if (mVideoEditView != null) {
            mVideoEditView!!.setCount(loadThumCount)
            mTXVideoEditer!!.getThumbnail(loadThumCount, mVideoEditView!!.thumbnailWidth,
                    mVideoEditView!!.getThumbnailHeight(), false, mThumbnailListener2)
            mVideoEditView!!.setMediaFileInfo(videoInfo, mEditerMetaData)
        }
        if (mFilterSetting != null) {
            mFilterSetting!!.setMetaData(mEditerMetaData)
        }
    }

    /**
     * Returns the output and cover paths, the frame size, the cut span in milliseconds and the
     * metadata bundle with RESULT_OK, then finishes; the size and span extras are only included
     * once a VideoInfo has loaded.
     */
    private fun setResult(coverOutputPath: String?) {
        showProgressDialog(false)
        val intent = Intent()
        intent.putExtra("key_video_output_path", mVideoOutputPath)
        intent.putExtra("key_cover_output_path", coverOutputPath)
        if (mVideoInfo != null) {
            intent.putExtra("key_video_size_height", mVideoInfo!!.height)
            intent.putExtra("key_video_size_width", mVideoInfo!!.width)
            intent.putExtra("video_duration", cutterEndTime - cutterStartTime)
        }
        intent.putExtra("liteav_editer_extra", mEditerMetaData)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 特效or剪切 页面切换
     */
    private fun showEditer() {
        when (mEditerType) {
            4 -> {
                if (null != mFilterSetting) {
                    mFilterSetting!!.visibility = View.VISIBLE
                }
                if (null != mVideoEditView) {
                    mVideoEditView!!.visibility = View.GONE
                }
                if (null != mTvChoose) {
                    mTvChoose!!.visibility = View.GONE
                }
                mMaskLayout.setOnTouchListener(this)
                mGestDetectorController!!.setEnable(true)
                // Swiping on the mask blends two filter bitmaps by ratio, and the controller
                // pushes each blend straight to the editor.
                mGestDetectorController!!.setFilterSettingCallback(object : GestDetectorController.IFilterSettingCallback {
                    override fun setFilter(bmp: Bitmap?, startIndex: Float, endBmp: Bitmap?, endIndex: Float, ratio: Float) {
                        if (null != mTXVideoEditer) mTXVideoEditer!!.setFilter(bmp, startIndex, endBmp, endIndex, ratio)
                    }

                    override fun scrollDirection(toLeft: Boolean) {}
                })
            }
            7 -> {
                if (null != mFilterSetting) {
                    mFilterSetting!!.visibility = View.GONE
                }
                if (null != mVideoEditView) {
                    mVideoEditView!!.visibility = View.VISIBLE
                }
                if (null != mTvChoose) {
                    mTvChoose!!.visibility = View.VISIBLE
                }
                mGestDetectorController!!.setEnable(false)
            }
        }
    }

    /**
     * 显示合成Loading
     *
     * @param show 是否显示
     */
    private fun showGeneratingProgress(show: Boolean) {
        findViewById<View>(R.id.progress_container).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 开始生成视频
     */
    private fun startGenerateVideo() {
        if (mTXVideoEditer == null) return
        stopPlay() //取消预览
        if (mTXVideoEditer != null) {
            mTXVideoEditer!!.cancel()
        }
        mCurrentState = PlayState.STATE_GENERATE
        showProgressDialog(true)
        if (null != mBtnNext) {
            mBtnNext!!.isEnabled = false
        }
        if (null != mBtnNext) {
            mBtnNext!!.isClickable = false
        }
        if (TextUtils.isEmpty(mVideoOutputPath)) {
            mVideoOutputPath = EditerUtil.generateVideoPath(mVideoOutputPath)
        }
        TXLog.d(TAG, "setCutFromTime start time " + cutterStartTime + ", end time " + cutterEndTime)
        // The cut is applied unless the range is the whole clip. With duration 30000, a range of
        // 0..30000 skips setCutFromTime, while 0..20000 or 500..30000 applies it.
        if (!(mVideoInfo != null && cutterEndTime == mVideoInfo!!.duration) || cutterStartTime != 0L) { //防止没有裁剪的情况下进行裁剪
            if (mTXVideoEditer != null) mTXVideoEditer!!.setCutFromTime(cutterStartTime, cutterEndTime)
        }
        // The chosen bounds are saved as Longs so that the caller receives them in the returned
        // bundle.
        if (mEditerMetaData != null) mEditerMetaData!!.putLong("liteav_editer_cut_start", cutterStartTime)
        if (mEditerMetaData != null) mEditerMetaData!!.putLong("liteav_editer_cut_end", cutterEndTime)
        if (mTXVideoEditer != null) mTXVideoEditer!!.setVideoGenerateListener(this)
        showGeneratingProgress(true)
        if (mTXVideoEditer != null) mTXVideoEditer!!.generateVideo(2, mVideoOutputPath)
    }

    /**
     * Receives an integer percentage from onGenerateProgress and shows it as, for example, "45 %".
     */
    private fun updateProgress(progress: Int) {
        findViewById<TextView>(R.id.progress_desc).text = "$progress %"
        findViewById<ProgressBar>(R.id.progress).progress = progress
    }

    /**
     * Cleared by startPlay and previewAtTime; it is only set to true through setPreviewFinish.
     */
    fun isPreviewFinish(): Boolean {
        return isPreviewFinish
    }

    override fun onBackPressed() {
        back()
    }

    /**
     * Type 5 selects a filter: it records the index in metadata, syncs the gesture controller and
     * applies the bitmap. Type 6 only changes strength. Strength is the panel progress divided by
     * 10, so a progress of 5 gives a ratio of 0.5.
     */
    override fun onBeautyParamsChange(params: FilterSettingPannel.BeautyParams?, type: Int) {
        when (type) {
            // 切换滤镜
            5 -> if (null != params) {
                mCurrentIndex = params.filterIndex
                mEditerMetaData?.putInt("liteav_editer_filter_index", mCurrentIndex)
                if (null != mGestDetectorController) {
                    mGestDetectorController!!.setFilterIndex(params.filterIndex)
                }
                if (null != mTXVideoEditer) {
                    mTXVideoEditer!!.setFilter(params.mFilterBmp)
                    if (null != mFilterSetting) {
                        mTXVideoEditer!!.setSpecialRatio(mFilterSetting!!.getFilterProgress(params.filterIndex) / 10.0f)
                    }
                }
            }
            // 调整滤镜强度
            6 -> if (null != mTXVideoEditer) {
                if (null != mFilterSetting) {
                    val progress = mFilterSetting!!.getFilterProgress(mCurrentIndex)
                    mEditerMetaData?.putInt("liteav_editer_filter_progress", progress)
                    mTXVideoEditer!!.setSpecialRatio((progress / 10.0f))
                }
            }
        }
    }

    /**
     * Both editor modes encode the same way on next; the cut range and any filter already set on
     * the editor are applied.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> back()
            R.id.btn_next -> {
                when (mEditerType) {
                    7 -> startGenerateVideo()
                    4 -> startGenerateVideo()
                }
            }
            else -> {}
        }
    }

    /**
     * Reads duration, size and rotation of the input file off the main thread and reports to the
     * activity's handler, holding the activity weakly so a closed screen can be collected.
     */
    class LoadVideoRunnable(activity: VideoEditerActivity?) : Runnable {
        private val mWekActivity: WeakReference<VideoEditerActivity?>?
        override fun run() {
            if (mWekActivity != null && mWekActivity.get() != null) {
                TXLog.d(TAG, "LoadVideoRunnable  get video file info begin")
                //获取视频信息
                val activity = mWekActivity.get()
                val videoInfoReader = VideoInfoReader()
                if (activity != null) {
                    val path = activity.mInVideoPath
                    if (path != null) {
                        videoInfoReader.setDataSource(path)
                    }
                }
                val info = VideoInfo()
                // A failed duration read leaves it at 0, which is reported below as a load error.
                try {
                    info.duration = videoInfoReader.getDuration()
                } catch (ignored: Throwable) {
                }
                val degrees = videoInfoReader.getRotation()
                // A 90 or 270 degree rotation swaps the axes, so a 1920x1080 stream stored at 90
                // degrees reports width 1080 and height 1920.
                if (degrees == 90 || degrees == 270) {
                    info.width = videoInfoReader.getHeight()
                    info.height = videoInfoReader.getWidth()
                } else {
                    info.width = videoInfoReader.getWidth()
                    info.height = videoInfoReader.getHeight()
                }
                videoInfoReader.release()
                TXLog.d(TAG, "LoadVideoRunnable  get video file info end duration == " + info.duration)
                // A zero duration sends LOAD_VIDEO_ERROR, which shows an error dialog and closes
                // the screen; otherwise the VideoInfo travels to the main thread as the message
                // object.
                if (info.duration == 0L) {
                    if (activity != null && activity.mVideoMainHandler != null) {
                        activity.mVideoMainHandler!!.sendEmptyMessage(VideoMainHandler.LOAD_VIDEO_ERROR)
                    }
                } else {
                    val msg = Message.obtain()
                    msg.what = VideoMainHandler.LOAD_VIDEO_SUCCESS
                    msg.obj = info
                    activity?.mVideoMainHandler!!.sendMessage(msg)
                }
            } else {
                TXLog.d(TAG, "LoadVideoRunnable  mWekActivity == null? " + (mWekActivity == null))
            }
        }

        init {
            mWekActivity = WeakReference(activity)
        }
    }

    /**
     * Call-state listener for versions below Android 12; like the TelephonyCallback path, it
     * cancels encoding when a call rings or is answered.
     */
    class TXPhoneStateListener(activity: VideoEditerActivity) : PhoneStateListener() {
        var mWefActivity: WeakReference<VideoEditerActivity>
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            super.onCallStateChanged(state, incomingNumber)
            val activity = mWefActivity.get() ?: return
            if (state == 1 || state == 2) {
                activity.cancelGenerateVideo()
            }
        }

        init {
            mWefActivity = WeakReference(activity)
        }
    }

    /**
     * Order matters here: window features are requested before setContentView, the editor must
     * accept the path before any view or thread setup, and the handler exists before the loader
     * thread starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.liteav_activity_video_cutter)
        mFromRecorder = TextUtils.equals(intent.getStringExtra("from"), "from_recorder")
        maxDuration = intent.getIntExtra("key_video_duration", 60 * 1000)
        mInVideoPath = intent.getStringExtra("key_video_editer_path")
        mEditerMetaData = intent.getBundleExtra("liteav_editer_extra")
        // A first launch has no prior metadata, so a fresh bundle records the original input path.
        if (mEditerMetaData == null) {
            mEditerMetaData = Bundle()
            mEditerMetaData!!.putString("liteav_editer_origin_video_path", mInVideoPath)
        }
        if (TextUtils.isEmpty(mInVideoPath)) {
            Toast.makeText(this, "发生未知错误,路径不能为空", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        mVideoOutputPath = intent.getStringExtra("key_video_output_path")
        mTXVideoEditer = TXVideoEditer(this)
        val ret = mTXVideoEditer!!.setVideoPath(mInVideoPath)
        // Codes -100003 and -1004 get a dialog that closes the screen; for any other nonzero code
        // setup stops without a dialog.
        if (ret != 0) {
            var msg: String? = null
            if (ret == -100003) {
                msg = "不支持的视频格式"
            } else if (ret == -1004) {
                msg = "暂不支持非单双声道的视频格式"
            }
            if (msg != null) {
                CommonAlertDialog.Builder(this)
                        .setContent(msg)
                        .setSingleButton("OK", object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                finish()
                            }
                        })
                        .build().show()
            }
            return
        }
        mTXVideoInfoReader = TXVideoInfoReader.getInstance()
        mEditerType = intent.getIntExtra("editer_type", 7)
        initViews()
        initPhoneListener()
        mVideoMainHandler = VideoMainHandler(this)
        mLoadBackgroundThread = Thread(LoadVideoRunnable(this))
        mLoadBackgroundThread!!.start()
        showProgressDialog(true)
        initPreview()
    }

    /**
     * Unregisters whichever call listener was used, interrupts a loader that is still running, and
     * detaches the editor's listeners before cancel and release so no callback reaches a destroyed
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mPhoneListener != null) {
            val tm = applicationContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            tm.listen(mPhoneListener, android.telephony.PhoneStateListener.LISTEN_NONE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && mTelephonyCallback != null) {
                tm.unregisterTelephonyCallback(mTelephonyCallback!!)
                mTelephonyCallback = null
            }
        }
        if (mLoadBackgroundThread != null
                && !mLoadBackgroundThread!!.isInterrupted()
                && mLoadBackgroundThread!!.isAlive()) {
            mLoadBackgroundThread!!.interrupt()
            mLoadBackgroundThread = null
        }
        showProgressDialog(false)
        if (mTXVideoEditer != null) {
            mTXVideoEditer!!.setThumbnailListener(null)
            mTXVideoEditer!!.setVideoProcessListener(null)
            mTXVideoEditer!!.cancel()
            mTXVideoEditer!!.release()
            mTXVideoEditer = null
        }
    }

    /**
     * On success it moves on to cover extraction. On failure it resets the state and offers to
     * close the screen, running on the UI thread via runOnUiThread whichever thread delivered the
     * result.
     */
    override fun onGenerateComplete(txGenerateResult: TXVideoEditConstants.TXGenerateResult) {
        showGeneratingProgress(false)
        TXLog.d(TAG, "onGenerateComplete code " + txGenerateResult.retCode + ", msg " + txGenerateResult.descMsg)
        if (txGenerateResult.retCode == 0) {
            createThumbFile(txGenerateResult)
        } else {
            runOnUiThread {
                mCurrentState = PlayState.STATE_NONE
                showProgressDialog(false)
                CommonAlertDialog.Builder(this@VideoEditerActivity)
                        .setContent(txGenerateResult.descMsg)
                        .setLeftButton("确定", object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                finish()
                            }
                        })
                        .setRightButton("取消", object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                            }
                        })
                        .build().show()
            }
        }
    }

    override fun onGenerateProgress(progress: Float) {
        // The editor reports a fraction, which is truncated to a percentage: 0.456 becomes 45.
        val v = (progress * 100).toInt()
        Log.e("dddd", "progress: v:" + v)
        updateProgress(v)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Loops the preview: stopPlay sets STATE_STOP so that startPlay, which only acts from NONE or
     * STOP, can restart the current cut range.
     */
    override fun onPreviewFinished() {
        TXCLog.i(TAG, "onPreviewFinished startPlayFromTime mCutterStartTime:" + cutterStartTime + ",mCutterEndTime:" + cutterEndTime)
        stopPlay()
        startPlay(cutterStartTime, cutterEndTime)
    }

    /**
     * 预览回调
     *
     * @param currentTimeMs 当前预览进度
     */
    override fun onPreviewProgress(currentTimeMs: Int) {
        if (mCurrentState == PlayState.STATE_RESUME || mCurrentState == PlayState.STATE_PLAY) {
            if (null != mVideoEditView) {
                mVideoEditView!!.setCurrentTimeMs((currentTimeMs / 1000).toLong())
            }
        }
    }

    /**
     * Only failures are shown, as a dialog offering to close the screen; success needs no action
     * here.
     */
    override fun onProcessComplete(result: TXVideoEditConstants.TXGenerateResult) {
        TXLog.i(TAG, "onProcessComplete code " + result.retCode + ", msg " + result.descMsg)
        runOnUiThread {
            if (result.retCode != 0) {
                CommonAlertDialog.Builder(this@VideoEditerActivity)
                        .setContent(result.descMsg)
                        .setLeftButton("确定", object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                finish()
                            }
                        })
                        .setRightButton("取消", object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                            }
                        })
                        .build().show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onProcessProgress(progress: Float) {}
    /**
     * Reattaches the preview listener removed in onStop, then toggles playback based on the
     * current state.
     */
    override fun onStart() {
        super.onStart()
        if (mTXVideoEditer != null) {
            mTXVideoEditer!!.setTXVideoPreviewListener(this)
        }
        playVideo()
    }

    /**
     * Leaving the foreground aborts an encode in progress and pauses the preview; the preview
     * listener is detached so no callbacks arrive while stopped.
     */
    override fun onStop() {
        super.onStop()
        if (mTXVideoEditer != null) {
            mTXVideoEditer!!.setTXVideoPreviewListener(null)
        }
        if (mCurrentState == PlayState.STATE_GENERATE) {
            cancelGenerateVideo()
        }
        pausePlay()
    }

    /**
     * Always returns true, so touches on views using this listener are consumed; only the mask
     * forwards them to the gesture controller.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (view === mMaskLayout) mGestDetectorController!!.onTouch(view, motionEvent)
        return true
    }

    /**
     * Also accepts STATE_GENERATE, so pausing during an encode calls the editor's pausePlay and
     * leaves the state at PAUSE.
     */
    fun pausePlay() {
        if (mCurrentState == PlayState.STATE_RESUME || mCurrentState == PlayState.STATE_PLAY || mCurrentState == PlayState.STATE_GENERATE) {
            if (mTXVideoEditer != null) mTXVideoEditer!!.pausePlay()
            mCurrentState = PlayState.STATE_PAUSE
        }
    }

    /**
     * Works as a toggle: from NONE or STOP it starts the cut range, while playing or resumed it
     * pauses, and while paused it resumes; other states are ignored.
     */
    fun playVideo() {
        if (mCurrentState == PlayState.STATE_NONE || mCurrentState == PlayState.STATE_STOP) {
            startPlay(cutterStartTime, cutterEndTime)
        } else if (mCurrentState == PlayState.STATE_RESUME || mCurrentState == PlayState.STATE_PLAY) {
            pausePlay()
        } else if (mCurrentState == PlayState.STATE_PAUSE) {
            resumePlay()
        }
    }

    /**
     * Shows a single frame at timeMs while scrubbing; pausing first keeps the looping preview from
     * overriding the frame.
     */
    fun previewAtTime(timeMs: Long) {
        pausePlay()
        isPreviewFinish = false
        if (mTXVideoEditer != null) mTXVideoEditer!!.previewAtTime(timeMs)
    }

    fun resumePlay() {
        if (mCurrentState == PlayState.STATE_PAUSE) {
            if (mTXVideoEditer != null) mTXVideoEditer!!.resumePlay()
            mCurrentState = PlayState.STATE_RESUME
        }
    }

    fun setPreviewFinish(previewFinish: Boolean) {
        isPreviewFinish = previewFinish
    }

    fun showProgressDialog(show: Boolean) {

    }

    /**
     * Ignored unless playback is idle (NONE or STOP), so repeated calls do not restart a running
     * preview.
     */
    fun startPlay(startTime: Long, endTime: Long) {
        if (mCurrentState == PlayState.STATE_NONE || mCurrentState == PlayState.STATE_STOP) {
            startPlayFromTime(startTime, endTime)
            mCurrentState = PlayState.STATE_PLAY
            isPreviewFinish = false
        }
    }

    /**
     * Calls the editor directly with no state check or change; callers set the state themselves.
     */
    fun startPlayFromTime(startTime: Long, endTime: Long) {
        if (mTXVideoEditer != null) mTXVideoEditer!!.startPlayFromTime(startTime, endTime)
    }

    /**
     * Moves any active, paused or generating state to STOP, which allows startPlay to run again
     * afterwards.
     */
    fun stopPlay() {
        if (mCurrentState == PlayState.STATE_RESUME || mCurrentState == PlayState.STATE_PLAY || mCurrentState == PlayState.STATE_PAUSE ||
                mCurrentState == PlayState.STATE_GENERATE) {
            if (mTXVideoEditer != null) mTXVideoEditer!!.stopPlay()
            mCurrentState = PlayState.STATE_STOP
        }
    }

    /**
     * 获取视频编辑缩略图回调
     */
    private val mThumbnailListener2: TXVideoEditer.TXThumbnailListener = TXVideoEditer.TXThumbnailListener { index, timeMs, bitmap ->
        if (mVideoEditView != null) {
            runOnUiThread {
                if (mVideoEditView != null) {
                    mVideoEditView!!.addBitmap(index, bitmap)
                }
            }
        }
    }

    /**
     * 状态枚举
     */
    object PlayState {
        const val STATE_NONE = 0 //无状态
        const val STATE_PLAY = 1 //播放状态
        const val STATE_RESUME = 2 //resume状态
        const val STATE_PAUSE = 3 //pause状态
        const val STATE_STOP = 4 //播放结束
        const val STATE_CANCEL = 5 //取消生成
        const val STATE_CUT = 7 //裁剪
        const val STATE_GENERATE = 8 //生成状态
        const val STATE_TIME_EFFECT = 9 //时间特效
    }

    /**
     * 缩略图生成线程
     */
    class CreateThumbTask : AsyncTask<Void, String?, String> {
        var mVideoPath //视频路径
                : String?
        var mCompatibilityMode: Boolean
        var mActivityReference: WeakReference<VideoEditerActivity?>

        /**
         * Volatile because it is written on the worker thread and read on the main thread by the
         * LOAD_THUMB_TIME_OUT handler to decide whether to cancel the task.
         */
        @Volatile
        var mIsGetSampleImageFinish = false
        /**
         * Returns null when the video file is missing, the activity is gone or no frame could be
         * read; setResult then sends a null cover path.
         */
        override fun doInBackground(vararg voids: Void): String? {
            val videoFile = File(mVideoPath)
            if (!videoFile.exists()) {
                return null
            }
            if (mActivityReference.get() == null) return null
            val reader = mActivityReference.get()!!.mTXVideoInfoReader
            val sampleImage = reader!!.getSampleImage(0, mVideoPath)
            mIsGetSampleImageFinish = true
            if (sampleImage == null) {
                return null
            }
            var videoName = videoFile.name
            // Only the last extension is stripped, so "a.b.mp4" gives "a.b.jpg" and a name without
            // a dot is kept whole.
            if (videoName.lastIndexOf(".") != -1) {
                videoName = videoName.substring(0, videoName.lastIndexOf("."))
            }
            val parentDir = videoFile.parent
            val parentFileDir = File(parentDir)
            if (!parentFileDir.exists()) {
                parentFileDir.mkdirs()
            }
            val thumbName = "$videoName.jpg"
            val thumbFile = File(parentFileDir, thumbName)
            try {
                val fos = FileOutputStream(thumbFile)
                fos.use {
                    sampleImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val activity = mActivityReference.get()
            return thumbFile.absolutePath
        }

        /**
         * Clears the pending timeout message before delivering the result, so the timeout cannot
         * cancel a task that has already finished.
         */
        override fun onPostExecute(s: String?) {
            if (mActivityReference.get() != null) {
                mActivityReference.get()?.mVideoMainHandler!!.removeCallbacksAndMessages(null)
                mActivityReference.get()?.setResult(s)
            }
        }

        constructor(context: VideoEditerActivity?, videoPath: String?, compatibilityMode: Boolean) {
            mVideoPath = videoPath
            mCompatibilityMode = compatibilityMode
            mActivityReference = WeakReference(context)
        }
    }

    /**
     * Duration in milliseconds; width and height are already swapped for 90 and 270 degree
     * rotation by LoadVideoRunnable.
     */
    class VideoInfo {
        var duration: Long = 0
        var width = 0
        var height = 0
    }

    /**
     * Main-thread dispatcher for results from the loader thread and the cover timeout, holding the
     * activity weakly so queued messages are dropped once it is collected.
     */
    class VideoMainHandler(activity: VideoEditerActivity) : Handler() {
        private val mWefActivity: WeakReference<VideoEditerActivity>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = mWefActivity.get() ?: return
            when (msg.what) {
                LOAD_VIDEO_SUCCESS -> {
                    val info = msg.obj as VideoInfo
                    activity.loadVideoSuccess(info)
                }
                LOAD_VIDEO_ERROR -> {
                    activity.showProgressDialog(false)
                    CommonAlertDialog.Builder(activity)
                            .setContent("编辑失败")
                            .setSingleButton("确定", object : OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    dialog.dismiss()
                                    activity.finish()
                                }
                            })
                            .build().show()
                }
                // After 5000 ms without a sample frame, the cover task is cancelled; if the frame
                // was already obtained, the task is left to finish writing the file.
                LOAD_THUMB_TIME_OUT -> {
                    TXCLog.e(TAG, "LOAD_THUMB_TIME_OUT")
                    if (!activity.mCreateThumbTask!!.mIsGetSampleImageFinish) {
                        activity.mCreateThumbTask!!.cancel(true)
                    }
                }
                else -> {}
            }
        }

        companion object {
            /**
             * Timeout in milliseconds: 5 * 1000 = 5000.
             */
            const val MAX_THUMB_LOAD_TIME =
                5 * 1000 //生成thumbnail 的最长时间，5s
            const val LOAD_VIDEO_SUCCESS = 0
            const val LOAD_VIDEO_ERROR = -1
            const val LOAD_THUMB_TIME_OUT = 2
        }

        init {
            mWefActivity = WeakReference(activity)
        }
    }

    companion object {
        private const val TAG = "liteav_log"
        private const val COVER_TIME = 0L //ms
    }
}
