/*
 * A filter picker panel: it inflates a layout with a horizontal list of filter thumbnails and a
 * strength seek bar. Tapping a thumbnail selects that position as the filter index, decodes the
 * matching lookup bitmap and reports it to the listener, then shows the seek bar set to the
 * strength stored for that index. Seek bar changes are stored for the selected index and reported
 * as a mix level. Position 0 hides the seek bar. moveToPosition and the scroll listener together
 * bring the selected thumbnail fully into view, and setMetaData restores a selection from a
 * Bundle.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.niopowerlibrary.ViewUtil

/**
 * The panel is its own seek bar listener; initView registers it on the strength seek bar.
 */
class FilterSettingPannel : FrameLayout, SeekBar.OnSeekBarChangeListener {
    private val TAG = "FilterSettingPannel"
    lateinit var mSeekBarLL: RelativeLayout
    private lateinit var mThirdGradleSeekBar: SeekBar
    lateinit var mSeekBarValue: TextView
    private var mBeautyChangeListener: IOnBeautyParamsChangeListener? = null
    private var mAdapter: StaticFilterAdapter? = null
    private var mSeekbarFlag: View? = null
    /**
     * Stays -1 until setCurrentFilterIndex first runs. After that it holds the selected list
     * position, which is also the slot read and written in mSzSeekBarValue.
     */
    private var mThirdGradleIndex = -1
    /**
     * Per-filter strength values indexed by list position. The array has 24 slots, and the picker
     * lists 17 filters (positions 0 to 16).
     */
    private var mSzSeekBarValue: IntArray? = null
    lateinit var mSeekBarValueContainer: View
    /**
     * Parallel to mFilerNameList: the same position gives a thumbnail and its name. That position
     * is also the index getFilterBitmapByIndex decodes, so all three must keep the same order.
     */
    private var mFilterList: MutableList<Int> = ArrayList()
    private var mFilerNameList: MutableList<String> = ArrayList()
    /**
     * Default strength written to slots 1 to 23 before the per-slot overrides in initSeekBarValue.
     */
    private val mFilterBasicLevel = 5
    private lateinit var mRvFilter: RecyclerView
    /**
     * 触发滚动的值
     */
    private var mIndex = 0

    /**
     * 是否需要滚动
     */
    private var mMove = false

    /**
     * 滚动的ScrollListener对象，这里主要实现点击某一个item后将其滚动到可视区域
     */
    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // This is the second step of moveToPosition's far-right case. scrollToPosition brings the
        // target only to the trailing edge, where it can still be cut off, so this finishes the
        // scroll once layout has run.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (mMove) {
                // The flag is cleared before calling scrollBy, because scrollBy dispatches
                // onScrolled again and would otherwise repeat the adjustment.
                mMove = false
                //目标item相对于RecyclerView当前显示的第一个view的位置
                val n = mIndex - (mRvFilter.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                if (0 <= n && n < mRvFilter.childCount) {
                    //获取该child的right值
                    val right = mRvFilter.getChildAt(n).right
                    val width = mRvFilter.width
                    if (right > width) {
                        //调用scrollBy（dx,dy）实现滚动item到可视区域。
                        mRvFilter.scrollBy(right - width, 0)
                    }
                }
            }
        }
    }

    private val mContext: Context

    /**
     * inflate attaches the layout to this FrameLayout, so the layout root becomes child 0, which
     * setViewVisibility relies on. initView then builds the list and seek bar.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val v = LayoutInflater.from(context).inflate(R.layout.liteav_beauty_pannel, this)
        mContext = context
        initView(v)
    }

    /**
     * A plain value holder. The panel creates a fresh instance for each notification and sets only
     * the field that matches the reported index, so every other field keeps the default shown
     * here.
     */
    class BeautyParams {
        // 用于表示当前 UI 中的调节美颜的类型
        var mBeautyStyle = 0

        // 选中的滤镜的序号
        var filterIndex = 0
        var mBeautyLevel = 4
        var mWhiteLevel = 1
        var mRuddyLevel = 0
        var mFaceSlimLevel = 0 //瘦脸
        var mFaceVLevel = 0 //V 脸
        var mChinSlimLevel = 0 //瘦下巴
        var mFaceShortLevel = 0 //短脸
        var mNoseScaleLevel = 0 //瘦鼻
        var mBigEyeLevel = 0 //大眼
        var mFilterMixLevel = 0 //滤镜和动效混合度
        var mSharpenLevel = 3 //锐化
        var mFilterBmp: Bitmap? = null
        var mMotionTmplPath: String? = null
        var mGreenFile: String? = null
        var mExposure = 0f //曝光度
        var mCaptureMode = 0
    }

    /**
     * This also runs when setCurrentFilterIndex assigns progress from code and the value actually
     * changes, so selecting a filter can report its stored mix level too.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        setFilterProgressValue(progress)
        setSeekBarValue(progress, seekBar)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        mSeekBarValueContainer.visibility = VISIBLE
        // Shows the value bubble at the strength stored for the selected filter as soon as a drag
        // starts.
        val progress = mSzSeekBarValue!![mThirdGradleIndex]
        setSeekBarValue(progress, mThirdGradleSeekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        mSeekBarValueContainer.visibility = GONE
    }

    /**
     * 美颜参数变化的监听
     */
    interface IOnBeautyParamsChangeListener {
        /**
         * @param params 美颜参数
         * @param index  参数类型，如 BEAUTYPARAM_FILTER、BEAUTYPARAM_FILTER_MIX_LEVEL
         */
        fun onBeautyParamsChange(params: BeautyParams?, index: Int)
    }

    /**
     * With null, setFilter and setFilterProgressValue stop sending notifications.
     */
    fun setBeautyParamsChangeListener(listener: IOnBeautyParamsChangeListener?) {
        mBeautyChangeListener = listener
    }

    /**
     * 初始化View
     */
    private fun initView(root: View) {
        // Views are looked up first, because setPickerType attaches the adapter to mRvFilter and
        // initSeekBarValue must fill the array before any selection reads it.
        mThirdGradleSeekBar = root.findViewById(R.id.ThirdGradle_seekbar)
        mThirdGradleSeekBar.setOnSeekBarChangeListener(this)
        mSeekBarLL = root.findViewById(R.id.layoutSeekBar)
        mSeekBarValue = root.findViewById(R.id.TextSeekBarValue)
        mSeekbarFlag = root.findViewById(R.id.seekbar_flag)
        mSeekBarValueContainer = root.findViewById(R.id.layoutTextSeekBarValue)
        mRvFilter = root.findViewById(R.id.paster_rv_list)
        mRvFilter.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        mRvFilter.addOnScrollListener(mScrollListener)
        val padding: Int = ViewUtil.dp2px(25f)
        // Equal left and right padding is assumed by setSeekBarValue and setSeekbarFlag, which
        // subtract paddingLeft twice to get the track width.
        mThirdGradleSeekBar.setPadding(padding, 0, padding, 0)
        initSeekBarValue()
        setPickerType()
    }

    /**
     * Opening the raw resource fills TypedValue with the density of the drawable's resource
     * folder. Decoding with inTargetDensity set to that density avoids scaling, so the bitmap
     * keeps its source pixel size.
     */
    private fun decodeResource(resources: Resources, id: Int): Bitmap {
        val value = TypedValue()
        resources.openRawResource(id, value).close()
        val opts = BitmapFactory.Options()
        opts.inTargetDensity = value.density
        return BitmapFactory.decodeResource(resources, id, opts)
    }

    private fun initSeekBarValue() {
        if (mSzSeekBarValue == null) {
            mSzSeekBarValue = IntArray(24)
            val len = mSzSeekBarValue!!.size
            // The loop starts at 1, so slot 0, the unfiltered entry, keeps 0.
            for (i in 1 until len) {
                mSzSeekBarValue!![i] = mFilterBasicLevel
            }
            mSzSeekBarValue!![1] = 4
            mSzSeekBarValue!![2] = 8
            mSzSeekBarValue!![3] = 8
            mSzSeekBarValue!![4] = 8
            mSzSeekBarValue!![5] = 10
            mSzSeekBarValue!![6] = 8
            mSzSeekBarValue!![7] = 10
            mSzSeekBarValue!![8] = 5
        }
    }

    private fun setFilter(index: Int) {
        // This decodes a new bitmap on every call, even when no listener is set. Index 0 yields
        // null.
        val srcBitmap = getFilterBitmapByIndex(index)
        if (mBeautyChangeListener != null) {
            val beautyParams = BeautyParams().apply {
                mFilterBmp = srcBitmap
                filterIndex  = index
            }

            mBeautyChangeListener!!.onBeautyParamsChange(
                beautyParams,
                BEAUTYPARAM_FILTER
            )
        }
    }

    private fun setFilterProgressValue(progressValue: Int) {
        // Every change, including one set from code, is stored for the current filter (when one is
        // selected) and reported to the listener.
        if (mThirdGradleIndex >= 0) {
            mSzSeekBarValue!![mThirdGradleIndex] = progressValue
        }
        if (mBeautyChangeListener != null) {
            val beautyParams = BeautyParams().apply {
                mFilterMixLevel = progressValue
            }
            mBeautyChangeListener!!.onBeautyParamsChange(
                beautyParams,
                BEAUTYPARAM_FILTER_MIX_LEVEL
            )
        }
    }

    /**
     * Adapter positions are the filter indices used everywhere else in the panel. Clicks reach
     * onItemClick with that position.
     */
    private fun setPickerType() {
        val map: MutableMap<String, Int> = LinkedHashMap()
        mFilterList = ArrayList()
        mFilterList.add(R.drawable.orginal)
        mFilterList.add(R.drawable.biaozhun)
        mFilterList.add(R.drawable.yinghong)
        mFilterList.add(R.drawable.yunshang)
        mFilterList.add(R.drawable.chunzhen)
        mFilterList.add(R.drawable.bailan)
        mFilterList.add(R.drawable.yuanqi)
        mFilterList.add(R.drawable.chaotuo)
        mFilterList.add(R.drawable.xiangfen)
        mFilterList.add(R.drawable.langman)
        mFilterList.add(R.drawable.qingxin)
        mFilterList.add(R.drawable.weimei)
        mFilterList.add(R.drawable.fennen)
        mFilterList.add(R.drawable.huaijiu)
        mFilterList.add(R.drawable.landiao)
        mFilterList.add(R.drawable.qingliang)
        mFilterList.add(R.drawable.rixi)
        mFilerNameList = ArrayList()
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_original))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_standard))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_cheery))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_cloud))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_pure))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_orchid))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_vitality))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_super))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_fragrance))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_romantic))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_fresh))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_beautiful))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_pink))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_reminiscence))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_blues))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_cool))
        mFilerNameList.add(resources.getString(R.string.tc_static_filter_fragment_Japanese))
        mAdapter = StaticFilterAdapter(mFilterList, mFilerNameList) { index ->
            onItemClick(index)
        }
        mRvFilter.setAdapter(mAdapter)
    }

    /**
     * 设置滤镜所对应的进度值
     *
     * @param progress
     * @param seekBar
     */
    private fun setSeekBarValue(progress: Int, seekBar: SeekBar) {
        // Integer arithmetic. For example, progress 8 with max 10 gives "80%".
        mSeekBarValue.text = (progress * 100 / seekBar.max).toString() + "%"
        // This maps progress onto the track width. For example, width 600 with padding 50 gives a
        // 500 px track; progress 8 of 10 gives 400, so viewX is 450 and the bubble is centred
        // there.
        val progressPx = progress.toFloat() * 1.0f / seekBar.max * (seekBar.width - seekBar.paddingLeft * 2)
        val viewX = seekBar.paddingLeft + progressPx
        mSeekBarValueContainer.x = viewX - mSeekBarValueContainer.width / 2 //居中于滑块位置
    }

    //设置三级菜单的白点值
    private fun setSeekbarFlag() {
        // A fixed marker at 80% of the track, placed with the same formula as setSeekBarValue.
        val progress = 0.8f
        val progressPx = progress * (mThirdGradleSeekBar.width - mThirdGradleSeekBar.paddingLeft * 2)
        val viewX = mThirdGradleSeekBar.paddingLeft + progressPx
        mSeekbarFlag!!.x = viewX - mSeekbarFlag!!.width / 2
    }

    /**
     * 获取滤镜名称列表
     */
    val beautyFilterArr: List<String>?
        get() {
            return mFilerNameList
        }

    /**
     * 根据位置获取对应的滤镜
     */
    fun getFilterBitmapByIndex(index: Int): Bitmap? {
        var bmp: Bitmap? = null
        when (index) {
            1 -> bmp = decodeResource(resources, R.drawable.filter_biaozhun)
            2 -> bmp = decodeResource(resources, R.drawable.filter_yinghong)
            3 -> bmp = decodeResource(resources, R.drawable.filter_yunshang)
            4 -> bmp = decodeResource(resources, R.drawable.filter_chunzhen)
            5 -> bmp = decodeResource(resources, R.drawable.filter_bailan)
            6 -> bmp = decodeResource(resources, R.drawable.filter_yuanqi)
            7 -> bmp = decodeResource(resources, R.drawable.filter_chaotuo)
            8 -> bmp = decodeResource(resources, R.drawable.filter_xiangfen)
            9 -> bmp = decodeResource(resources, R.drawable.filter_langman)
            10 -> bmp = decodeResource(resources, R.drawable.filter_qingxin)
            11 -> bmp = decodeResource(resources, R.drawable.filter_weimei)
            12 -> bmp = decodeResource(resources, R.drawable.filter_fennen)
            13 -> bmp = decodeResource(resources, R.drawable.filter_huaijiu)
            14 -> bmp = decodeResource(resources, R.drawable.filter_landiao)
            15 -> bmp = decodeResource(resources, R.drawable.filter_qingliang)
            16 -> bmp = decodeResource(resources, R.drawable.filter_rixi)
        }
        return bmp
    }

    fun getFilterProgress(index: Int): Int {
        // There is no bounds check, so the index must be between 0 and 23.
        return mSzSeekBarValue!![index]
    }

    /**
     * This uses three cases. If the target is at or before the first visible item,
     * scrollToPosition puts it at the leading edge. If it is already visible, its child is at n -
     * firstItem and is scrolled only by how far its right edge overflows; for example, first 3 and
     * n 5 gives child 2. If it is past the last visible item, scrollToPosition is followed by the
     * listener's adjustment.
     */
    fun moveToPosition(n: Int) {
        //先从RecyclerView的LayoutManager中获取第一个可见item的位置和最后一个的位置。
        val firstItem = (mRvFilter.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        val lastItem = (mRvFilter.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()

        // 然后区分情况
        if (n <= firstItem) {
            // 当要置顶的项在当前显示的第一个项的前面时
            mRvFilter.scrollToPosition(n)
        } else if (n <= lastItem) {
            // 当要置顶的项已经在屏幕上显示时
            val left = mRvFilter.getChildAt(n - firstItem).right
            val end = mRvFilter.width
            if (left > end) {
                mRvFilter.scrollBy(left - end, 0)
            }
        } else {
            // 当要置顶的项在当前显示的最后一项的后面时
            mRvFilter.scrollToPosition(n)
            mIndex = n
            mMove = true
        }
    }

    /**
     * -1 marks a missing key. When both values are present, the progress is stored before
     * selecting so the seek bar shows it. setFilterProgressValue then reports the mix level even
     * if the seek bar value did not change. moveToPosition runs with whatever index was read.
     */
    fun setMetaData(data: Bundle?) {
        if (data != null) {
            val filterIndex = data.getInt("liteav_editer_filter_index", -1)
            val filterProgress = data.getInt("liteav_editer_filter_progress", -1)
            if (filterIndex >= 0 && filterProgress >= 0) {
                mSzSeekBarValue!![filterIndex] = filterProgress
                setCurrentFilterIndex(filterIndex)
            }
            if (filterProgress >= 0) {
                setFilterProgressValue(filterProgress)
            }
            moveToPosition(filterIndex)
        }
    }

    /**
     * 设置当前选中的Filter的Index
     *
     */
    fun setCurrentFilterIndex(position: Int) {

        // The first selection makes the row visible, and position 0 hides it again below.
        if (mThirdGradleIndex < 0) {
            mSeekBarLL.visibility = VISIBLE
        }

        //设置filer
        setFilter(position)

        //设置adapter
        mAdapter?.setCurrentSelectedPos(position)

        // mThirdGradleIndex is updated before progress is assigned, because onProgressChanged
        // writes into the slot at mThirdGradleIndex. Assigning progress first would write the new
        // filter's value into the old filter's slot.
        mThirdGradleIndex = position
        if (position != 0) {
            mSeekBarLL.visibility = VISIBLE
            mThirdGradleSeekBar.progress = mSzSeekBarValue!![position]
            // The seek bar may not be measured yet, so placing the marker waits 50 ms. An x of 0
            // means the marker has not been placed, so it is placed only once.
            postDelayed({
                //延时初始化：控件还没有初始化好
                if (mSeekbarFlag!!.x == 0f) {
                    setSeekbarFlag()
                }
            }, 50L)
        } else {
            mSeekBarLL.visibility = GONE
        }
    }

    fun setViewVisibility(id: Int, visibility: Int) {
        // This assumes the inflated root is a LinearLayout. It changes only the first direct child
        // with a matching id, and does nothing if none matches.
        val linearLayout = getChildAt(0) as LinearLayout
        val count = linearLayout.childCount
        for (i in 0 until count) {
            val child = linearLayout.getChildAt(i)
            if (child.id == id) {
                child.visibility = visibility
                break
            }
        }
    }

    /**
     * This is the adapter's click callback, and it selects the clicked position.
     */
    fun onItemClick(index: Int) {
        setCurrentFilterIndex(index)
    }

    companion object {
        /**
         * These values are passed as the index argument of onBeautyParamsChange and tell the
         * listener which BeautyParams field was set.
         */
        const val BEAUTYPARAM_FILTER = 5
        const val BEAUTYPARAM_FILTER_MIX_LEVEL = 6
    }

}
