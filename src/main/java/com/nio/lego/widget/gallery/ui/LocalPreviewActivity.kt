/*
 * Shows a swipeable, full-screen preview of local media items handed in through the launch intent,
 * and lets the user delete or save the current item. onCreate restores the selection and the
 * originalEnable flag, either from the intent or from saved state, and then fills a ViewPager2
 * adapter with the item list from the default bundle. Page changes update a "current/total" title,
 * and taps or long presses from the pages toggle the animated title bar or open a delete dialog.
 * On back, on close, or when the list becomes empty, the remaining adapter items are packed into
 * the activity result.
 */
package com.nio.lego.widget.gallery.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.dialog.LgOptionDialog
import com.nio.lego.widget.dialog.data.LgOptionItem
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryActivityLocalPreviewBinding
import com.nio.lego.widget.gallery.entity.GalleryStatEntity
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.listener.OnNetPreviewFragmentListener
import com.nio.lego.widget.gallery.model.SelectedItemCollection
import com.nio.lego.widget.gallery.ui.adapter.LocalPreviewPagerAdapter
import com.nio.lego.widget.gallery.ui.base.LegoBasePreviewActivity

/**
 * @Desc 本地预览页
 */
class LocalPreviewActivity : LegoBasePreviewActivity(), View.OnClickListener,
    OnNetPreviewFragmentListener {

    /**
     * Keys for intent extras, the saved-state flag and the dialog item. Callers must use the same
     * strings when they launch this screen and when they read its result.
     */
    companion object {
        const val CHECK_STATE = "checkState" // 原始图状态
        const val EXTRA_DEFAULT_BUNDLE = "extra_default_bundle" // 默认选中列表
        const val EXTRA_RESULT_BUNDLE = "extra_result_bundle" // 返回选中列表
        const val EXTRA_RESULT_APPLY = "extra_result_apply" // 判断点击的按钮
        const val EXTRA_RESULT_ORIGINAL_ENABLE =
            "extra_result_original_enable" // 是否使用原图
        const val ITEM_DELETE = "delete" // 删除
        const val EXTRA_CURRENT_POSITION = "extra_current_position" // 开始查看的图片位置
        const val EXTRA_SHOW_SAVE = "extra_show_save" // 是否显示保存按钮
    }

    private lateinit var selectionSpec: SelectionSpec
    private lateinit var selectedCollection: SelectedItemCollection
    private lateinit var adapter: LocalPreviewPagerAdapter
    private lateinit var vBinding: LgWidgetGalleryActivityLocalPreviewBinding
    /**
     * Comes from the launch intent on first creation and from saved state after recreation. It
     * decides whether the delete button shows and is returned unchanged in the result.
     */
    private var originalEnable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(
            R.anim.lg_widget_gallery_anim_preview_activity_in,
            R.anim.lg_widget_gallery_anim_preview_activity_out
        )
        // The spec is required: a launch without "selection_spec" throws here.
        selectionSpec = intent.getParcelableExtra("selection_spec")!!

        // A window feature can only be requested before content is added, so this call has to come
        // before super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        super.onCreate(savedInstanceState)
        selectedCollection =
            SelectedItemCollection(this, selectionSpec)
        vBinding = LgWidgetGalleryActivityLocalPreviewBinding.inflate(layoutInflater)
        setContentView(vBinding.root)

        // A null savedInstanceState means a fresh launch, so the state comes from the intent.
        // Otherwise the values written by onSaveInstanceState are restored.
        if (savedInstanceState == null) {
            selectedCollection.restoreState(intent.getBundleExtra(EXTRA_DEFAULT_BUNDLE))
            originalEnable =
                intent.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false)
        } else {
            selectedCollection.restoreState(savedInstanceState)
            originalEnable = savedInstanceState.getBoolean(CHECK_STATE)
        }
        initView()
        initData()
        updatePageIndicator(vBinding.viewPager.currentItem)
        // This runs after initData, so it overrides the delete visibility that updateActionButtons
        // set.
        vBinding.ivDelete.visibility = if (originalEnable) View.VISIBLE else View.GONE
    }

    //初始化View
    private fun initView() {
        // The screen follows the sensor only when all media are shown. Otherwise the orientation
        // is fixed.
        requestedOrientation =
            if (selectionSpec.showAllMedia) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        //为按钮设置点击事件
        vBinding.ivClose.setOnClickListener(this)
        vBinding.ivDelete.setOnClickListener(this)
        vBinding.ivDownload.setOnClickListener(this)
        vBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
                // This is a counter from the base class, raised once for each page selection.
                clickCount++
            }
        })
        try {
            //初始化Adapter
            adapter = LocalPreviewPagerAdapter(this)
            //设置ViewPager Adapter
            adapter.setShowAllMedia(selectionSpec.showAllMedia)
            vBinding.viewPager.adapter = adapter
            (vBinding.viewPager.getChildAt(0) as? RecyclerView)?.let { it.itemAnimator = null }
            // Keeps up to four pages on each side of the current one attached.
            vBinding.viewPager.offscreenPageLimit = 4
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //初始化数据
    private fun initData() {
        val bundle =
            intent.getBundleExtra(EXTRA_DEFAULT_BUNDLE)
        // Both the default bundle and its "state_selection" list must be present, or this throws.
        val items =
            bundle?.getParcelableArrayList<MediaItem>("state_selection")!!
        val initPosition = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0) //初始展示第几张图片
        val showSave = intent.getBooleanExtra(EXTRA_SHOW_SAVE, false)
        adapter.setMediaItems(items)
        adapter.notifyDataSetChanged()
        // The jump is made without smooth scrolling, so intermediate pages are not selected on the
        // way.
        vBinding.viewPager.setCurrentItem(initPosition, false)
        updateActionButtons(showSave)
        shareCount = items.size
        // Moving to position 0 targets the page that is already current, so the page callback may
        // not raise the counter. It is raised here instead.
        if (initPosition == 0) {
            clickCount++
        }
        // This is true when at least one item is a video.
        hasVideo = items.firstOrNull { it.isVideo }.isNotNull()
    }

    // 根据入参，判断是否删除和保存按钮
    private fun updateActionButtons(show: Boolean) {
        // When saving is offered, delete is hidden and download is shown. Otherwise only download
        // is hidden.
        if (show) {
            vBinding.ivDelete.gone()
            vBinding.ivDownload.visible()
        } else {
            vBinding.ivDownload.gone()
        }
    }

    //展示确认删除图片/视频弹框
    private fun showDeleteDialog() {
        // The dialog only opens when the spec allows the original. Otherwise a long press does
        // nothing.
        if (selectionSpec.allowOriginal) {
            val dialog = LgOptionDialog(this)
            dialog.setItems(
                listOf(
                    LgOptionItem(
                        ITEM_DELETE, dialog.getString(
                            R.string.lg_widget_core_delete
                        )
                    )
                )
            )
            // The item under the current page is removed, and the title is recomputed from the new
            // item count. If nothing is left, the result is sent as applied and the screen closes.
            dialog.setItemSelectListener { _: String, _: Int, _: Boolean ->
                adapter.removeItem(vBinding.viewPager.currentItem)
                updatePageIndicator(vBinding.viewPager.currentItem)
                if (adapter.getMediaItems().size == 0) {
                    sendBackResult(true)
                    finish()
                }
                false
            }
            dialog.showFromActivity(this)
        }
    }

    //返回给调起页选择的图片和视频资源
    private fun sendBackResult(apply: Boolean) {
        // The result holds the items still in the adapter, not the original selection. For
        // example, opening with 3 items and deleting 1 returns 2 items and 2 paths. Each item must
        // have a non-null filePath or the loop throws.
        val intent = Intent()
        val selectedItems: ArrayList<MediaItem> = adapter.getMediaItems()
        val selectedPaths: ArrayList<String> = ArrayList()
        for (item in selectedItems) {
            selectedPaths.add(item.filePath!!)
        }
        intent.putParcelableArrayListExtra(
            "extra_result_selection",
            selectedItems
        )
        intent.putStringArrayListExtra(
            "extra_result_selection_path",
            selectedPaths
        )
        intent.putExtra(
            EXTRA_RESULT_BUNDLE,
            selectedCollection.toBundle()
        )
        intent.putExtra(EXTRA_RESULT_APPLY, apply)
        intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnable)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * These values are what the restore branch in onCreate reads back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        selectedCollection.saveState(outState)
        outState.putBoolean(CHECK_STATE, originalEnable)
        super.onSaveInstanceState(outState)
    }

    /**
     * Back always reports apply = true, and the same transition as onCreate is replayed on exit.
     */
    override fun onBackPressed() {
        sendBackResult(true)
        super.onBackPressed()
        overridePendingTransition(
            R.anim.lg_widget_gallery_anim_preview_activity_in,
            R.anim.lg_widget_gallery_anim_preview_activity_out
        )
    }

    override fun onClick(v: View) {
        if (v.id == R.id.ivClose) {
            onBackPressed()
        } else if (v.id == R.id.ivDelete) {
            // Unlike the long-press path, this deletes at once with no confirmation. Emptying the
            // list goes through onBackPressed, so the result is still sent.
            adapter.removeItem(vBinding.viewPager.currentItem)
            updatePageIndicator(vBinding.viewPager.currentItem)
            if (adapter.getMediaItems().size == 0) {
                onBackPressed()
            }
        } else if (v.id == R.id.ivDownload) {
            val item =
                adapter.getMediaItem(vBinding.viewPager.currentItem)
            // Saving is delegated to NetPreviewActivity with the item on the current page.
            NetPreviewActivity.saveItem(item)
        }
    }

    //标题栏是否已隐藏
    private var barsHidden = false

    //是否全屏
    private fun setFullScreen(isFullScreen: Boolean) {
        // Both branches set the same system UI flags. The true branch also makes the status bar
        // transparent, but the only callers here pass false.
        if (isFullScreen) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    //跟新滑动时，标题栏中的页码
    private fun updatePageIndicator(position: Int) {
        // The position is zero-based, so position 0 with 5 items shows "1/5".
        vBinding.tvTitle.text = "${position + 1}/${adapter.itemCount}"
    }

    //进行动画展示和隐藏标题栏
    private fun animateBarsVisibility(show: Boolean) {
        // Showing slides the title container down from one full height above its place over 300
        // ms. Hiding slides it up by its height and then leaves it INVISIBLE. Each guard skips the
        // animation when the bar is already in the requested state.
        if (show) {
            if (barsHidden) {
                setFullScreen(false)
                val animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f,
                    Animation.RELATIVE_TO_SELF, 0f
                )
                animation.duration = 300
                vBinding.titleContainer.startAnimation(animation)
                vBinding.titleContainer.visibility = View.VISIBLE
                applyBarVisibility(true)
            }
        } else {
            if (!barsHidden) {
                setFullScreen(false)
                val animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f
                )
                animation.duration = 300
                vBinding.titleContainer.startAnimation(animation)
                vBinding.titleContainer.visibility = View.INVISIBLE
                applyBarVisibility(false)
            }
        }
        // The flag is updated even when the guard skipped the animation, so it always matches the
        // last request.
        barsHidden = !show
    }

    //应用显示隐藏标题栏
    private fun applyBarVisibility(show: Boolean) {
        if (show) {
            // The status bar is shown or hidden together with the title so the two stay in sync.
            getImmersionBar().hideBar(BarHide.FLAG_SHOW_BAR).init()
        } else {
            getImmersionBar().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        }
    }

    override fun toggleTitleBar(show: Boolean?): Boolean {
        // A null argument flips the current state: with the bar hidden, barsHidden is true, so the
        // bar is shown. The return value is the visibility that was requested.
        val isShow = show ?: barsHidden
        animateBarsVisibility(isShow)
        return isShow
    }

    override fun toggleContentButton(show: Boolean): Boolean {
        // There is no content button here, so nothing is toggled and false is always returned.
        return false
    }

    override fun onImageClick() {
        // Passing barsHidden flips the bar: a hidden bar is shown, and a visible one is hidden.
        animateBarsVisibility(barsHidden)
    }

    override fun onLongImageClick() {
        showDeleteDialog()
    }

    override fun onLongVideoClick() {
        showDeleteDialog()
    }

    /**
     * Extends the base bar setup so the content draws behind transparent system bars with light
     * icons. applyBarVisibility relies on this setup.
     */
    override fun getImmersionBar(): ImmersionBar {
        return super.getImmersionBar()
            .fitsSystemWindows(false)
            .fullScreen(false)
            .transparentBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
    }

    override fun onResume() {
        super.onResume()
        // The title is refreshed on return, since the page or item count may have changed while
        // the screen was paused.
        updatePageIndicator(vBinding.viewPager.currentItem) //跟新滑动时，标题栏中的页码
    }

    /**
     * This exposes the stats passed in the launch intent unchanged.
     */
    override fun getStats(): GalleryStatEntity? = intent.getParcelableExtra("extra_stats")
}
