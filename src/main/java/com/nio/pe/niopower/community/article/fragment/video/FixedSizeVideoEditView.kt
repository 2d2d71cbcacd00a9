/*
 * A horizontal strip of video frame thumbnails for picking a time segment: a RecyclerView of
 * thumbnails scrolls under a FixedSizeRangeSliderView, and a cursor view marks the playback
 * position inside the chosen range. The scroll offset (mCurrentScroll) and the total strip width
 * (mAllThumbnailWidth) convert between pixels and milliseconds. Scroll and slider callbacks
 * recompute segmentFrom and segmentTo and report them through VideoProgressListener. The cursor
 * drag reports seek times through the same listener. setCount sets the width used by every
 * conversion, and a metadata Bundle stores the scroll offset that setMediaFileInfo later restores.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gcssloop.widget.RCImageView
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.niopowerlibrary.ViewUtil

class FixedSizeVideoEditView : RelativeLayout, FixedSizeRangeSliderView.OnRangeChangeListener, ViewTouchProcess.OnPositionChangedListener {

  private val TAG = "liteav_log"

  private lateinit var mRecyclerView: RecyclerView

  private lateinit var mRangeSlider: FixedSizeRangeSliderView

  private var mAdapter: VideoEditerAdapter? = null

  /**
   * @desc 缩略图的宽度
   */
  var thumbnailWidth = 0
    private set

  /**
   * Screen width in pixels, read from the Activity's display, used only to size the thumbnails.
   */
  private var mVideoProgressDisplayWidth = 0f

  private lateinit var mContext: Context

  private var mCursor: View? = null

  private var mViewMaxDuration: Long = 0
  //视频总时长
  var totalDurationMs: Long = 0
    private set
  //选择视频的时间
  var segmentFrom: Long = 0
    private set
  var segmentTo: Long = 0
    private set

  var limitMaxDuration = 0

  private var mMargin = 0

  private var mCursorTouchProcess: ViewTouchProcess? = null

  private var mThumbWidth = 0

  private var mVideoProgressSeekListener: VideoProgressListener? = null
  /**
   * Set by a slider key-up so that the next onScrolled reports the cut once even without a finger
   * down.
   */
  private var mIsRangeSliderChanged = false

  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init(context)
  }

  /**
   * Pixel width of all thumbnails together (thumbnailWidth * count, set in setCount), the divisor
   * in both time/distance conversions.
   */
  private var mAllThumbnailWidth = 0
  /**
   * Horizontal scroll in pixels, summed from every onScrolled dx rather than read back from the
   * RecyclerView.
   */
  private var mCurrentScroll = 0f

  private var mMetaData: Bundle? = null
  /**
   * The segment comes from the slider alone: from = start, to = start + duration, and both are
   * pushed to the listener.
   */
  private fun onTimeChanged() {
    segmentFrom = mRangeSlider.startTimeUs
    segmentTo = mRangeSlider.startTimeUs + mRangeSlider.duration
    mVideoProgressSeekListener?.onCutChange(segmentFrom, segmentTo)
  }

  private var mThumbCorner = 0

  private var mIsTouching = false
  private var mScrollState = 0
  private val mOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)
      mScrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      mCurrentScroll += dx.toFloat()
      if (mMetaData != null) {
        // Saved so that setMediaFileInfo can scroll back to the same offset later.
        mMetaData!!.putInt("liteav_editer_cut_scroll", mCurrentScroll.toInt())
      }
      // Example: 300 px scrolled, 1200 px total width, 60000 ms video gives a seek of 15000 ms,
      // which becomes the slider's offset.
      val seek = (mCurrentScroll / mAllThumbnailWidth * totalDurationMs).toLong()
      mRangeSlider.setOffset(seek)
      // The cut is reported only for a finger scroll, a settling fling, or the first scroll after
      // a slider key-up, whose flag is cleared here so it fires once.
      if (mIsTouching || mIsRangeSliderChanged || mScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
        mIsRangeSliderChanged = false
        onTimeChanged()
      }
      refrenshThumbCorner()
    }
  }

  private fun init(context: Context) {
    mContext = context
    val view = LayoutInflater.from(context)
        .inflate(R.layout.liteav_edit_progress_view, this)
    mCursor = view.findViewById(R.id.video_cursor)
    // Widens the cursor's hit area by ViewUtil.a(10f) on the left and on the right, with nothing
    // added on top or bottom.
    expandViewTouchDelegate(mCursor, 0, 0, ViewUtil.a(10f), ViewUtil.a(10f))
    mRangeSlider = view.findViewById(R.id.range_slider)
    mRangeSlider.setRangeChangeListener(this)
    mRecyclerView = view.findViewById(R.id.recycler_view)
    val linearLayoutManager = LinearLayoutManager(mContext)
    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
    mRecyclerView.layoutManager = linearLayoutManager
    mRecyclerView.addOnScrollListener(mOnScrollListener)
    val point = Point()
    (context as Activity).windowManager.defaultDisplay.getSize(point)
    mVideoProgressDisplayWidth = point.x.toFloat()
    mMargin = ViewUtil.a(25f)
    mThumbWidth = ViewUtil.a(20f)
    // Twelve thumbnails fill the width left after a margin and a slider thumb on each side.
    // Example: 1080 px wide, margin 75, thumb 60 gives (1080 - 150 - 120) / 12 = 67.
    thumbnailWidth = ((mVideoProgressDisplayWidth - mMargin * 2 - mThumbWidth * 2) / 12).toInt()
    // The adapter's leading offset is mMargin + mThumbWidth, the same offset calculateViewPosition
    // adds.
    mAdapter = VideoEditerAdapter(mContext, mMargin + mThumbWidth, thumbnailWidth)
    mRecyclerView.adapter = mAdapter
    // Only records whether a finger is down. Returning false leaves scrolling to the RecyclerView.
    mRecyclerView.setOnTouchListener { v, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> mIsTouching = true
        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> mIsTouching = false
      }
      false
    }
    mThumbCorner = ViewUtil.a(10f)
    mRangeSlider.setCorner(mThumbCorner)
  }

  //视频缩略图的高度,这里的值都是固定的
  fun getThumbnailHeight(): Int {
    return ViewUtil.a(25f)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    mAdapter?.clearAllBitmap()
  }

  /*
     * 将视频时间长度转换为距离
     *
     * */
  fun duration2Distance(time: Long): Int {
    // Example: 15000 ms of a 60000 ms video on a 1200 px strip gives 300 px.
    return (time * 1.0f / totalDurationMs * mAllThumbnailWidth).toInt()
  }

  /*
      将视频距离转换为时间长度
     */
  fun distance2Duration(distance: Float): Long {
    return (distance * 1.0f / mAllThumbnailWidth * totalDurationMs).toLong()
  }

  override fun onKeyDown(keyCode: Int) {}
  override fun onKeyUp(keyCode: Int, repeatCount: Int, beginTime: Int) {
    // Flags the slider change for the next onScrolled, then updates the corners and the segment at
    // once.
    mIsRangeSliderChanged = true
    refrenshThumbCorner()
    onTimeChanged()
  }

  override fun onChangeComplete() {}
  /**
   * Walks the visible children, clears the radius of each RCImageView in the first run of them,
   * and keeps the first and last. visiblePositionStart rises once per child passed, so position
   * ends as the adapter position of the last image. Outer corners are rounded only where the
   * strip's edge thumbnail sits outside the slider bounds by half a width or more.
   */
  private fun refrenshThumbCorner() {
    val count = mRecyclerView.childCount
    val manager = mRecyclerView.layoutManager as LinearLayoutManager
    var visiblePositionStart = manager.findFirstVisibleItemPosition()
    var position = 0
    var firstImage: RCImageView? = null
    var lastImage: RCImageView? = null
    var firstPosition = 0
    for (i in 0 until count) {
      if (mRecyclerView.getChildAt(i) is RCImageView) {
        if (firstImage == null) {
          firstImage = if (mRecyclerView.getChildAt(i) is RCImageView) mRecyclerView.getChildAt(i) as RCImageView else null
          firstPosition += i
        }
        lastImage = if (mRecyclerView.getChildAt(i) is RCImageView) mRecyclerView.getChildAt(i) as RCImageView else null
        lastImage?.setRadius(0)
      } else {
        if (firstImage != null) {
          break
        }
      }
      visiblePositionStart++
    }
    position = visiblePositionStart - 1
    // firstPosition is 1 only when the first image is child 1, meaning the leading non-image item
    // is still on screen.
    if (firstPosition == 1) {
      if (firstImage!!.left <= calculateViewPosition(mRangeSlider.startTimeUs) - firstImage.width / 2) {
        firstImage.setBottomLeftRadius(mThumbCorner)
        firstImage.setTopLeftRadius(mThumbCorner)
        // The rounding choice is stored on adapter item 1 as well as on the view.
        mAdapter?.getItem(1)?.setRadius = true
      } else {
        mAdapter?.getItem(1)?.setRadius = false
        firstImage.setBottomLeftRadius(0)
        firstImage.setTopLeftRadius(0)
      }
    }
    // Applies only when the last image is adapter item itemCount - 2, the one just before the
    // trailing item.
    if (mRecyclerView.adapter != null && position == mRecyclerView.adapter!!.itemCount - 1 - 1) {
      if (lastImage!!.right >= calculateViewPosition(mRangeSlider.startTimeUs + mRangeSlider.duration) + lastImage.width / 2) {
        lastImage.setBottomRightRadius(mThumbCorner)
        lastImage.setTopRightRadius(mThumbCorner)
        if (mAdapter != null) {
          mAdapter!!.getItem(mAdapter!!.itemCount - 2)
              ?.setRadius = true
        }
      } else {
        if (mAdapter != null) {
          mAdapter!!.getItem(mAdapter!!.itemCount - 2)
              ?.setRadius = false
          lastImage.setBottomRightRadius(0)
          lastImage.setTopRightRadius(0)
        }
      }
    }
  }

  override fun onMove() {
    refrenshThumbCorner()
  }

  /**
   * Clamps the cursor between the slider start x (maxX) and end x (minX), despite the names.
   * Example: start 135, end 735, new x 800 gives 735, and the seek sent is start time +
   * distance2Duration(735 - 135).
   */
  override fun onPostionChanged(deltaX: Float) {
    val newX = mCursor!!.x + deltaX
    val maxX = calculateViewPosition(mRangeSlider.startTimeUs)
    val minX = calculateViewPosition(mRangeSlider.startTimeUs + mRangeSlider.duration)
    val current = if (newX < maxX) {
      maxX.toFloat()
    } else {
      if (newX > minX) {
        minX.toFloat()
      } else {
        newX
      }
    }
    mCursor!!.x = current
    if (mVideoProgressSeekListener != null) {
      val dis = current - maxX
      val seek = mRangeSlider.startTimeUs + distance2Duration(dis)
      mVideoProgressSeekListener!!.onVideoProgressSeek(seek)
    }
  }

  /**
   * 计算光标的真实位置
   */
  fun calculateViewPosition(time: Long): Int {
    // Strip offset plus distance minus scroll. Example: 75 + 60 + 300 - 300 = 135.
    return (mMargin + mThumbWidth + duration2Distance(time) - mCurrentScroll).toInt()
  }

  fun getCurrentTimeMs(): Long {
    return currentTimeMs
  }

  fun setCurrentTimeMs(currentTimeMs: Long) {
    this.currentTimeMs = currentTimeMs
    val x = calculateViewPosition(currentTimeMs)
    mCursor!!.x = x.toFloat()
  }

  private var currentTimeMs: Long = 0
  /**
   * Moves the cursor like setCurrentTimeMs but leaves currentTimeMs unchanged.
   */
  private fun changeCursorParam(currentTimeMs: Long) {
    val x = calculateViewPosition(currentTimeMs)
    mCursor!!.x = x.toFloat()
  }

  fun setMediaFileInfo(info: VideoEditerActivity.VideoInfo?, metaData: Bundle?) {
    if (info == null) return
    mMetaData = metaData
    totalDurationMs = info.duration
    // The slider span is min(totalDurationMs, limitMaxDuration), so limitMaxDuration must be set
    // before this call.
    mViewMaxDuration = if (totalDurationMs < limitMaxDuration) {
      totalDurationMs
    } else {
      limitMaxDuration.toLong()
    }
    segmentFrom = 0
    segmentTo = mViewMaxDuration
    // metaData must be non-null here, or this line throws before the later null check is reached.
    val len = metaData!!.getInt("liteav_editer_cut_scroll", 0)
    // Posted so the scroll runs after layout. The nested slider post runs after that scroll, so
    // the restored range uses the new offset.
    mRecyclerView.post {
      if (Math.abs(len) > 0) {
        mRecyclerView.scrollBy(len, 0)
      }
      mRangeSlider.post {
        var pointStart: Long = -1
        var pointEnd: Long = -1
        if (metaData != null) {
          pointStart = metaData.getLong("liteav_editer_cut_start", -1)
          pointEnd = metaData.getLong("liteav_editer_cut_end", -1)
        }
        // A saved range is restored only if it is ordered, non-negative and at least 3000 ms long,
        // the same length passed to init. Its start is shifted back by the restored scroll in
        // time.
        if (pointEnd > pointStart && pointStart >= 0) {
          val dur = pointEnd - pointStart
          if (dur >= 3000L) {
            mRangeSlider.setStart(pointStart - distance2Duration(len.toFloat()))
            mRangeSlider.duration = dur
            mRangeSlider.resetThumbPosition()
            onTimeChanged()
          }
        }
        changeCursorParam(mRangeSlider.startTimeUs)
      }
    }
    // The posted blocks run later, so this init and onTimeChanged set the default range first and
    // the restore then replaces it.
    mRangeSlider.init(this, 0, 3000L, mViewMaxDuration)
    onTimeChanged()
  }

  /**
   * add bitmap to list
   *
   * @param timestamp time
   * @param bitmap    frame bitmap
   */
  fun addBitmap(timestamp: Int, bitmap: Bitmap?) {
    if (mAdapter == null) {
      return
    }
    mAdapter!!.add(timestamp, bitmap)
  }

  fun setCount(count: Int) {
    // Must run before any time/distance conversion, which divide by this width.
    mAllThumbnailWidth = thumbnailWidth * count
    mAdapter?.setCount(count)
  }

  fun setVideoProgressListener(listener: VideoProgressListener?) {
    mVideoProgressSeekListener = listener
  }

  interface VideoProgressListener {
    fun onVideoProgressSeek(currentTimeMs: Long)
    fun onCutChange(startTimeMs: Long, endTimeMs: Long)
  }

  companion object {
    fun expandViewTouchDelegate(view: View?, top: Int, bottom: Int, left: Int, right: Int) {
      (view!!.parent as View).post {
        val bounds = Rect()
        view.isEnabled = true
        view.getHitRect(bounds)
        bounds.top -= top
        bounds.bottom += bottom
        bounds.left -= left
        bounds.right += right
        val touchDelegate = TouchDelegate(bounds, view)
        if (View::class.java.isInstance(view.parent)) {
          (view.parent as View).touchDelegate = touchDelegate
        }
      }
    }
  }
}
