/*
 * Base screen shared by the preview activities: a ViewPager of full-size media with a horizontal
 * thumbnail strip, a check box and an apply button. onCreate reads the SelectionSpec, asks the
 * subclass for its previewType, then restores the SelectedItemCollection and the original-image
 * flag from the intent or from saved state. After that it builds the views, and subclasses then
 * fill the adapters. Page changes, check-box toggles and thumbnail taps keep the pager, the strip,
 * the check box and the apply button in step through the shared selectedCollection and
 * lastPosition. Back and apply both return the selection bundle with RESULT_OK, and
 * EXTRA_RESULT_APPLY tells the two exits apart.
 */
package com.nio.lego.widget.gallery.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.databinding.LgWidgetGalleryActivityMediaPreviewBinding
import com.nio.lego.widget.gallery.entity.GalleryStatEntity
import com.nio.lego.widget.gallery.entity.IncapableCause
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.entity.SelectionSpec
import com.nio.lego.widget.gallery.listener.OnNetPreviewFragmentListener
import com.nio.lego.widget.gallery.model.SelectedItemCollection
import com.nio.lego.widget.gallery.ui.adapter.PreviewPagerAdapter
import com.nio.lego.widget.gallery.ui.adapter.PreviewThumbAdapter
import com.nio.lego.widget.gallery.ui.adapter.SpacesItemDecoration
import com.nio.lego.widget.gallery.ui.base.GalleryBaseActivity

/**
 * 缩略图预览界面的基类，主要包含利用缩略图滑动、选取功能
 */
abstract class BasePreviewActivity : GalleryBaseActivity(), View.OnClickListener,
    ViewPager.OnPageChangeListener, OnNetPreviewFragmentListener {
    companion object {
        /**
         *  已选中图片列表
         */
        const val TYPE_SELECTED_PREVIEW = 1

        /**
         * 专辑列表图片预览
         */
        const val TYPE_ALBUM_PREVIEW = 2

        /**
         * 图片确定预览
         */
        const val TYPE_CONFIRM_PREVIEW = 3

        /**
         * 传入参数选中图片Bundle
         */
        const val EXTRA_DEFAULT_BUNDLE = "extra_default_bundle"

        /**
         * 原图选项是否启用
         */
        const val EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable"

        /**
         * 保存状态时的原图选项
         */
        const val CHECK_STATE = "checkState"

        /**
         * 传出结果选中图片Bundle
         */
        const val EXTRA_RESULT_BUNDLE = "extra_result_bundle"

        /**
         * 是否选择提交按钮
         */
        const val EXTRA_RESULT_APPLY = "extra_result_apply"

        const val REQUEST_CODE_EDITOR = 25

        /**
         * Toggles the item on the current page. A selected item is removed. An unselected item is
         * added only if the collection accepts it, otherwise nothing changes. In album and
         * selected previews the strip follows the change and is hidden once empty: removing the
         * last of one thumbnail gives itemCount 0, so the strip becomes GONE. The confirm preview
         * changes only the collection. The apply button is refreshed in every case.
         */
        private fun toggleSelection(activity: BasePreviewActivity, view: View) {
            val item = activity.adapter.getMediaItem(activity.vBinding.viewPager.currentItem)
            if (activity.selectedCollection.isSelected(item)) {
                activity.selectedCollection.remove(item)
                if (activity.previewType == TYPE_ALBUM_PREVIEW) {
                    activity.thumbAdapter.removeItem(item)
                    activity.vBinding.recyclerView.visibility =
                        if (activity.thumbAdapter.itemCount > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                } else if (activity.previewType == TYPE_SELECTED_PREVIEW) {
                    activity.thumbAdapter.removeItem(item)
                    activity.vBinding.recyclerView.visibility =
                        if (activity.thumbAdapter.itemCount > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
                activity.vBinding.checkView.isChecked = false
            } else if (activity.isItemSelectable(item)) {
                activity.selectedCollection.add(item)
                if (activity.previewType == TYPE_ALBUM_PREVIEW) {
                    activity.thumbAdapter.addItem(item)
                    activity.vBinding.recyclerView.visibility =
                        if (activity.thumbAdapter.itemCount > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                } else if (activity.previewType == TYPE_SELECTED_PREVIEW) {
                    activity.thumbAdapter.addItem(item)
                    activity.vBinding.recyclerView.visibility =
                        if (activity.thumbAdapter.itemCount > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
                activity.vBinding.checkView.isChecked = true
            }

            activity.updateApplyButton()
        }
    }

    /**
     * These fields are all assigned during onCreate, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedCollection: SelectedItemCollection
    lateinit var selectionSpec: SelectionSpec

    lateinit var adapter: PreviewPagerAdapter
    lateinit var thumbAdapter: PreviewThumbAdapter

    lateinit var vBinding: LgWidgetGalleryActivityMediaPreviewBinding
    private var originalEnable: Boolean = false
    private var barHidden: Boolean = false
    /**
     * While this is -1, onPageSelected skips the previous-page reset and check-box update, and
     * scrollThumbsToCurrent does nothing.
     */
    var lastPosition: Int = -1 // 缓存上个页面，用于更新CheckView选中状态

    /**
     * 预览类型
     */
    var previewType: Int = TYPE_SELECTED_PREVIEW


    /**
     * Subclasses set previewType here. onCreate calls it before initView and updateApplyButton,
     * and both of those branch on the type.
     */
    abstract fun initPreviewType()

    /**
     * isAcceptable returns null when the item can be added; the cause is passed to
     * IncapableCause.show whether or not it is null.
     */
    private fun isItemSelectable(item: MediaItem?): Boolean {
        val cause = selectedCollection.isAcceptable(item)
        IncapableCause.show(this, cause)
        return cause == null
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        vBinding.ivBack.setOnClickListener(this)
        vBinding.btnApply.setOnClickListener(this)
        vBinding.viewPager.addOnPageChangeListener(this)
        // The pager adapter starts empty; subclasses add items after super.onCreate returns.
        adapter = PreviewPagerAdapter(supportFragmentManager, null)
        adapter.setShowAllMedia(selectionSpec.showAllMedia)
        vBinding.viewPager.adapter = adapter

        thumbAdapter = PreviewThumbAdapter(this, ArrayList())
        // A thumbnail tap jumps the pager to that item's page without animation, and
        // onPageSelected then syncs the strip and the check box.
        thumbAdapter.setOnItemClickListener(object : PreviewThumbAdapter.OnItemClickListener {
            override fun onItemClick(mediaItem: MediaItem, position: Int) {
                val b = adapter.getPosition(mediaItem)
                vBinding.viewPager.setCurrentItem(b, false)
            }
        })
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val defaultItemAnimator = DefaultItemAnimator()
        // Short add and remove animations make thumbnails appear and disappear almost at once when
        // the selection changes.
        defaultItemAnimator.addDuration = 10
        defaultItemAnimator.removeDuration = 10
        vBinding.recyclerView.itemAnimator = defaultItemAnimator
        vBinding.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                0, 0, resources.getDimensionPixelSize(
                    R.dimen.lg_widget_core_preview_gap_thumbnails
                ),
                0, resources.getDimensionPixelSize(
                    R.dimen.lg_widget_core_preview_padding_side_container_thumbnail_list
                )
            )
        )
        vBinding.recyclerView.adapter = thumbAdapter
        vBinding.recyclerView.layoutManager = layoutManager
        vBinding.checkView.setOnClickListener {
            toggleSelection(this, it)
        }

        // The confirm preview shows only already chosen items, so it hides the strip and the check
        // box.
        if (previewType == TYPE_CONFIRM_PREVIEW) {
            vBinding.recyclerView.visibility = View.GONE
            vBinding.checkView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws if the "selection_spec" extra is missing.
        selectionSpec = intent.getParcelableExtra<SelectionSpec>("selection_spec")!!
        super.onCreate(savedInstanceState)

        vBinding = LgWidgetGalleryActivityMediaPreviewBinding.inflate(layoutInflater)

        setContentView(vBinding.root)

        initPreviewType()

        selectedCollection = SelectedItemCollection(this, selectionSpec)
        if (selectionSpec.hasMaxLimit()) {
            setRequestedOrientation(selectionSpec.maxSelectable)
        }

        // 恢复状态
        if (savedInstanceState == null) {
            selectedCollection.restore(intent.getBundleExtra(EXTRA_DEFAULT_BUNDLE))
            originalEnable = intent.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false)
        } else {
            selectedCollection.restore(savedInstanceState)
            originalEnable = savedInstanceState.getBoolean(CHECK_STATE)
        }

        initView()

        // At this point lastPosition is still -1 in the base class, so only the button state and
        // text are set.
        updateApplyButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        selectedCollection.saveState(outState)
        outState.putBoolean(CHECK_STATE, originalEnable)
        super.onSaveInstanceState(outState)
    }

    /**
     * RESULT_OK is set for both exits; EXTRA_RESULT_APPLY is false for back and true for the apply
     * button.
     */
    private fun sendBackResult(apply: Boolean) {
        val intent = Intent()
        intent.putExtra(EXTRA_RESULT_BUNDLE, selectedCollection.dataBundle())
        intent.putExtra(EXTRA_RESULT_APPLY, apply)
        intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnable)
        setResult(RESULT_OK, intent)
    }

    override fun onBackPressed() {
        // In the confirm preview, backing out clears the selection, so the result carries an empty
        // selection.
        if (previewType == TYPE_CONFIRM_PREVIEW) {
            selectedCollection.clear()

        }
        sendBackResult(false)
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.ivBack) {
            onBackPressed() // 返回
        } else if (v.id == R.id.btnApply) {
            // 完成按钮
            // 当未选择时，获取当前预览照片并提交
            if (selectedCollection.count() == 0) {
                // With nothing selected, the item on screen is added if the collection accepts it;
                // the result is sent with apply true either way.
                val item = adapter.getMediaItem(vBinding.viewPager.currentItem)
                if (isItemSelectable(item)) {
                    selectedCollection.add(item)
                }
            }

            sendBackResult(true)
            finish()
        }
    }

    override fun onImageClick() {
        // Passing the current hidden state toggles the bars: hidden bars are shown and visible
        // bars are hidden.
        toggleBars(barHidden)
    }

    override fun onLongImageClick() {
    }

    override fun onLongVideoClick() {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * 滑动监听
     */
    override fun onPageSelected(position: Int) {
        val viewPagerAdapter = vBinding.viewPager.adapter as PreviewPagerAdapter
        val mediaItem = viewPagerAdapter.getMediaItem(position)
        // 同步 thumbAdapter
        val index = thumbAdapter.indexOf(mediaItem)
        thumbAdapter.setSelectedItem(mediaItem)
        vBinding.recyclerView.scrollToPosition(index)

        onMediaChanged(mediaItem)

        // 修改选中状态
        if ((lastPosition != -1) && (lastPosition != position)) {
            // instantiateItem returns the fragment the adapter holds for the previous page, so its
            // view can be reset.
            val fragment =
                viewPagerAdapter.instantiateItem(vBinding.viewPager, lastPosition) as NetPreviewFragment
            fragment.resetView()
            if (selectedCollection.isSelected(mediaItem)) {
                vBinding.checkView.isChecked = true
                vBinding.checkView.visibility = View.VISIBLE
            } else {
                // An unselected item becomes INVISIBLE rather than GONE once the selection is
                // full, so the layout keeps its space.
                if (selectedCollection.isFull()) {
                    vBinding.checkView.isChecked = false
                    vBinding.checkView.visibility = View.INVISIBLE
                } else {
                    vBinding.checkView.isChecked = false
                    vBinding.checkView.visibility = View.VISIBLE
                }
            }
            if (previewType == TYPE_CONFIRM_PREVIEW) {
                vBinding.checkView.visibility = View.GONE
            }
        }
        // 判断是否到头
        if (position == 0) {
            LgToastUtils.showRes(R.string.lg_widget_gallery_at_first)
        } else {
            // Example: with 5 items, size is 4 and reaching page 4 shows the last-item toast. With
            // a single item, page 0 shows only the first-item toast. A null item list gives -1, so
            // the toast never shows.
            val size = (viewPagerAdapter.getItems()?.size ?: 0) - 1
            if (position == size) {
                LgToastUtils.showRes(R.string.lg_widget_gallery_at_last)
            }
        }
        lastPosition = position
    }

    /**
     * Always returns false and does nothing else.
     */
    override fun toggleContentButton(isContentButtonOpen: Boolean): Boolean? {
        return false
    }

    /**
     * 切换标题栏显示
     */
    override fun toggleTitleBar(isTitleBarOpen: Boolean?): Boolean? {
        // A null argument toggles based on barHidden; otherwise the given value is passed to
        // toggleBars, where true means show.
        val hide = isTitleBarOpen ?: barHidden
        toggleBars(hide)
        return hide
    }

    /**
     * 更新完成按钮状态
     */
    private fun updateApplyButton() {
        // The button is enabled and opaque with at least one selection, and disabled at alpha 0.3
        // with none.
        val selectedCount = selectedCollection.count()
        if (selectedCount > 0) {
            vBinding.btnApply.isEnabled = true
            vBinding.btnApply.alpha = 1.0f
        } else {
            vBinding.btnApply.isEnabled = false
            vBinding.btnApply.alpha = 0.3f
        }
        if (previewType == TYPE_CONFIRM_PREVIEW) {
            vBinding.btnApply.text = getString(R.string.lg_widget_core_done)
        } else {
            // The text is formatted with the selected count and selectionSpec.gridSpanCount.
            vBinding.btnApply.text = getString(
                R.string.lg_widget_gallery_button_done,
                selectedCount, selectionSpec.gridSpanCount
            )
        }
        // Every button refresh also re-centres the strip on the current page.
        scrollThumbsToCurrent()
    }

    private fun scrollThumbsToCurrent() {
        // 已选列表必须存在
        selectedCollection.dataBundle().getParcelableArrayList<MediaItem>("state_selection")!!
        if (lastPosition != -1) {
            // 同步 thumbAdapter
            val item = adapter.getMediaItem(vBinding.viewPager.currentItem)
            thumbAdapter.setSelectedItem(item)
            vBinding.recyclerView.scrollToPosition(thumbAdapter.indexOf(item))
        }
    }

    /**
     * Has no body; it is called on page selection and when AllMediaPreviewActivity first positions
     * on page 0.
     */
    fun onMediaChanged(mediaItem: MediaItem) {
    }

    private fun setFullScreen(fullScreen: Boolean) {
    }

    private fun updateStatusBar(hidden: Boolean) {
        // true applies BarHide.FLAG_SHOW_BAR and false applies FLAG_HIDE_STATUS_BAR. Each call
        // starts from the configured getImmersionBar and re-runs init.
        if (hidden) {
            getImmersionBar().hideBar(BarHide.FLAG_SHOW_BAR).init();
        } else {
            getImmersionBar().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }

    override fun getImmersionBar(): ImmersionBar {
        // Every ImmersionBar this screen uses starts with fitsSystemWindows and fullScreen turned
        // off.
        return super.getImmersionBar().fitsSystemWindows(false).fullScreen(false)
    }

    private fun toggleBars(toShow: Boolean) {
        // Bars slide in from their own height (title from above, toolbar from below) over 300 ms,
        // and slide out over 150 ms to INVISIBLE. The barHidden checks keep repeated calls from
        // replaying the animation.
        if (toShow) {
            if (barHidden) {
                setFullScreen(false)
                var anim = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f
                )
                anim.duration = 300
                vBinding.titleLayout.startAnimation(anim)
                vBinding.titleLayout.visibility = View.VISIBLE

                anim = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f
                )
                anim.duration = 300
                vBinding.bottomToolbar.startAnimation(anim)
                vBinding.bottomToolbar.visibility = View.VISIBLE
                updateStatusBar(true)
            }
        } else {
            if (!barHidden) {
                setFullScreen(true)
                var anim = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1f
                )
                anim.duration = 150
                vBinding.titleLayout.startAnimation(anim)
                vBinding.titleLayout.visibility = View.INVISIBLE

                anim = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f
                )
                anim.duration = 150
                vBinding.bottomToolbar.startAnimation(anim)
                vBinding.bottomToolbar.visibility = View.INVISIBLE
                updateStatusBar(false)
            }

        }
        // Updated after either branch, so it reflects the request even when no animation ran.
        barHidden = !toShow
    }

    override fun getStats(): GalleryStatEntity? {
        // The qualified super call uses the default from OnNetPreviewFragmentListener rather than
        // any activity base implementation.
        return super<OnNetPreviewFragmentListener>.getStats()
    }

    override fun getTabName(): String {
        return super<OnNetPreviewFragmentListener>.getTabName()
    }

}
