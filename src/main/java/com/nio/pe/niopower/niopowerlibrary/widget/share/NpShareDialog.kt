/*
 * Shows a bottom-sheet share panel built from an NpShareRequest. onViewCreated keeps the sheet
 * expanded and non-draggable, places any custom view given earlier through setCustomView, and then
 * calls populateChannels to inflate one button per requested channel. Each button dismisses the
 * sheet before passing its channel and the custom view to the request's shareAction. The
 * layoutType and actionLayout strings pick a layout, but only actionLayout is read here, through
 * isGridAction. show commits the fragment with state loss allowed, and an instance made by the
 * no-argument constructor closes itself on resume.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.share

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nio.lego.widget.core.ext.gone
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.databinding.NpWidgetShareDialogBinding
import com.nio.pe.niopower.niopowerlibrary.databinding.NpWidgetSocialCnShareItemBinding

class NpShareDialog(private val shareRequest: NpShareRequest) :
    BottomSheetDialogFragment() {
    companion object {
        const val LAYOUT_TEXT_THUMBNAIL = "TEXT_THUMBNAIL"
        const val LAYOUT_ONLY_TEXT = "ONLY_TEXT"

        const val ACTION_SCROLL = "SCROLL_ACTION"
        const val ACTION_GRID = "GRID_ACTION"
    }

    /**
     * Assigned in onCreateView. Because the property is lateinit, reading it before then throws.
     */
    private lateinit var binding: NpWidgetShareDialogBinding

    /**
     * Set only through setCustomView and read in onViewCreated, so it must be set before the view
     * is created. It is also passed to shareAction on each button tap.
     */
    private var customView: View? = null

    private val lgSocialHelperCN by lazy {
    }

    /**
     * Left padding of every button in the horizontal row, and also the right padding of the last
     * button.
     */
    private val gapAtoms by lazy {
        resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_6)
    }

    /**
     * Bottom margin under each button when the grid layout is used.
     */
    private val atomListBottomSpace by lazy {
        resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_6)
    }

    /**
     * The framework calls this constructor when it recreates the fragment. That instance has the
     * default channels but a null shareAction, so it closes itself in onResume instead of showing
     * buttons that do nothing.
     */
    constructor() : this(NpShareRequest()) {
        dismissOnResume = true
    }

    /**
     * 布局类型：文字加缩略图，或仅文字
     */
    var layoutType: String = LAYOUT_TEXT_THUMBNAIL

    var actionLayout: String = ACTION_SCROLL

    /**
     * 为 true 时在 onResume 中直接关闭弹窗
     */
    private var dismissOnResume = false

    /**
     * Custom view size in pixels. It is applied only when both values are non-null.
     */
    private var customWidth: Int? = null
    private var customHeight: Int? = null

    fun setCustomView(view: View, customWidth: Int? = null, customHeight: Int? = null) {
        customView = view
        this.customWidth = customWidth
        this.customHeight = customHeight
    }

    /**
     * 指定 actionLayout 为 [ACTION_GRID] 时，分享按钮平均分布排列铺满宽度，否则使用水平列表排列
     */
    fun isGridAction(): Boolean {
        return actionLayout == ACTION_GRID
    }

    /**
     * 指定 layoutType 为 [LAYOUT_ONLY_TEXT] 时为仅文字布局
     */
    fun isOnlyText(): Boolean {
        return layoutType == LAYOUT_ONLY_TEXT
    }

    /**
     * show 提交之后调用，默认无操作
     */
    private fun onShowCommitted() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is created, or the frameless style and the
        // LgBottomSheetStyle theme would not apply.
        setStyle(STYLE_NO_FRAME, R.style.LgBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NpWidgetShareDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (dismissOnResume) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSubTitle.text = getShareTitle()
        binding.ivActionCLose.setOnClickListener { dismiss() }
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
        // Clears the container's background so that only the inflated layout's own background
        // shows.
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundColor(
            Color.TRANSPARENT
        )

        // 自定义内容区域
        val customView = this.customView
        if (customView != null) {
            binding.customView.isVisible = true

            val widthPx = this.customWidth
            val heightPx = this.customHeight
            // Example: setCustomView(v, 300, 200) adds v at 300×200 px. setCustomView(v, 300)
            // ignores the lone width, and v gets full width with wrapped height.
            if (widthPx != null && heightPx != null) {
                binding.customView.addView(
                    customView, ViewGroup.LayoutParams(widthPx, heightPx)
                )
            } else {
                binding.customView.addView(
                    customView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }

        populateChannels()
    }

    /**
     * 动态添加分享按钮
     */
    private fun populateChannels() {
        val channelList = shareRequest.channelList
        // An empty list hides the scroll container, and the loop below then adds nothing.
        if (channelList.isEmpty()) {
            binding.hsvShare.gone()
        }
        // The loop iterates over a copy of the request's list, not the list itself.
        val tempList = mutableListOf<NpShareRequest.Channel>()
        tempList.addAll(channelList)

        tempList.forEachIndexed { index, channel ->
            var view: View
            when (channel) {
                NpShareRequest.Channel.WX_FRIEND -> {
                    view = NpWidgetSocialCnShareItemBinding.inflate(layoutInflater).let {
                        it.ivIcon.setImageResource(R.drawable.np_share_wechat)
                        it.tvName.text = "微信好友"
                        it.root
                    }
                }
                NpShareRequest.Channel.WX_CIRCLE -> {
                    view = NpWidgetSocialCnShareItemBinding.inflate(layoutInflater).let {
                        it.ivIcon.setImageResource(R.drawable.np_share_wechat_circle)
                        it.tvName.text = "朋友圈"
                        it.root
                    }
                }
                NpShareRequest.Channel.DOWNLOAD -> {
                    view = NpWidgetSocialCnShareItemBinding.inflate(layoutInflater).let {
                        it.ivIcon.setImageResource(R.drawable.lg_widget_core_icon_download_s)
                        it.tvName.text = "下载"
                        it.root
                    }
                }
            }
            // Dismisses first, then calls shareAction, which may be null, with the tapped channel
            // and the customView field.
            view.setOnClickListener {
                dismiss()
                shareRequest.shareAction?.invoke(channel, customView)
            }

            // A column weight of 1 together with a zero width makes the grid columns share the
            // width equally.
            if (isGridAction()) {
                // 均分宽度
                val lp = GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1F),
                    GridLayout.spec(GridLayout.UNDEFINED, 1F)
                )
                lp.width = 0
                lp.bottomMargin = atomListBottomSpace

                view.layoutParams = lp
            } else {
                // Example with three channels: the first two get only the left padding gapAtoms,
                // and the last gets it on both sides. Every button is therefore one gap from its
                // neighbour, and the row ends with a trailing gap.
                if (index == tempList.lastIndex) {
                    view.setPadding(
                        gapAtoms,
                        0,
                        gapAtoms,
                        0,
                    )
                } else {
                    view.setPadding(
                        gapAtoms,
                        0,
                        0,
                        0,
                    )
                }

                binding.llShare.addView(view)
            }
        }
    }

    private fun getShareTitle(): String {
        return "分享至"
    }

    /**
     * Adds the fragment through its own transaction. commitAllowingStateLoss lets it commit even
     * after state has been saved. An IllegalStateException from the transaction is printed rather
     * than thrown, which leaves the dialog unshown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
            onShowCommitted()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
