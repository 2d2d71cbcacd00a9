/*
 * Shows a row of star views with a comment line and a description line, all inflated from a layout
 * and looked up in init. Star views are built only in refreshStars, which runs from the itemSpace,
 * starIconRes, starCount and starSize setters, setCustomStarItemView and refresh. setStarRating
 * then tints or binds the stars and swaps the description for the comment that commentList holds
 * at the rating index. starSize also chooses which comment TextView mCurrentTvComment points at,
 * so tip and comment text go to the view for the current size. A click on a star passes its index
 * to setStarRating, or to starDisableClickListener when rating is disabled.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Rate

/**
 * 星级评价组件，默认5颗星
 *
 * ## Features
 * 1. 支持自定义星星图标资源 <br/>
 * 2. 支持两种尺寸，大星星和小星星 <br/>
 * 3. 支持显示评价提示文字 <br/>
 * 4. 支持自定义评论文字和颜色 <br/>
 * 5. 支持自定义星星视图 <br/>
 * 6. 支持自定义星级数量 <br/>
 * 7. 支持自定义星级间距 <br/>
 * 8. 支持描述性文字 <br/>
 * 9. 支持设置是否可点击评分 <br/>
 * 10. 支持点击事件 <br/>
 */
class LgRateStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : ConstraintLayout(context, attrs, def), IDesignWidget {
    companion object {
        private const val DEFAULT_STAR_COUNT = 5
        /** 大尺寸 */
        const val LARGE_SIZE = 0
        /** 小尺寸 */
        const val SMALL_SIZE = 1
    }

    private val mStarsContainer: LinearLayout
    /**
     * Points at either mTvCommentLg or mTvCommentSm and is reassigned only in applyStarSize;
     * setDefaultTipText and setStarRating write through it.
     */
    private var mCurrentTvComment: TextView
    private val mTvCommentLg: TextView
    private val mTvCommentSm: TextView
    val descriptionTv: TextView
    /**
     * Zero-based index of the last star set by setStarRating, so 0 means one star is lit; it also
     * indexes commentList.
     */
    var starNum: Int = 0
        private set

    /** 自定义星级间距
     * - if params not set, use default value */
    var itemSpace: Int? = null
        set(value) {
            field = value
            refreshStars()
        }

    /** 自定义星级图标资源。*/
    @DrawableRes
    var starIconRes: Int? = null
        set(value) {
            field = value
            refreshStars()
        }

    /** 点击监听 */
    var startClickListener: ((Int) -> Unit)? = null
    /** 不可点击评分时的星星点击回调 */
    var starDisableClickListener: ((Int) -> Unit)? = null

    /**
     * When set, star views come from createItemView and the selection is drawn by bindItemView
     * instead of ImageView tints; it also switches getDesignToken to the custom tokens.
     */
    private var customItemListener: LgRateCustomItemListener? = null

    /** 星级数量
     * @see [DEFAULT_STAR_COUNT]
     */
    var starCount = DEFAULT_STAR_COUNT // 星级数量
        set(value) {
            field = value
            refreshStars()
        }

    /** 是否可以选中评分等级，默认:true */
    var isStarClickable: Boolean = true

    /** 是否显示评论：[R.string.lg_widget_eva_tip_star_one]-[R.string.lg_widget_eva_tip_star_five] */
    var isShowComment: Boolean = true

    /** 评论列表 */
    var commentList: List<LgRateCommentItem> = listOf(
        LgRateCommentItem(resources.getString(R.string.lg_widget_eva_tip_star_one)),
        LgRateCommentItem(resources.getString(R.string.lg_widget_eva_tip_star_two)),
        LgRateCommentItem(resources.getString(R.string.lg_widget_eva_tip_star_three)),
        LgRateCommentItem(resources.getString(R.string.lg_widget_eva_tip_star_four), R.color.lg_widget_core_color_rate_text2),
        LgRateCommentItem(resources.getString(R.string.lg_widget_eva_tip_star_five), R.color.lg_widget_core_color_rate_text2))

    private var defaultTipText: String? = null

    /**
     * Resets the comment view to the rate_text1 color, then shows the tip or hides the view when
     * the value is null or empty; the value is kept so refresh can apply it again.
     */
    fun setDefaultTipText(value: String?) {
        defaultTipText = value
        val colorPrimary = ContextCompat.getColor(context, R.color.lg_widget_core_color_rate_text1)
        mCurrentTvComment.setTextColor(colorPrimary)
        if (value.isNullOrEmpty()) {
            mCurrentTvComment.visibility = GONE
        } else {
            mCurrentTvComment.text = value
            mCurrentTvComment.visibility = View.VISIBLE
        }
    }

    private var description: String? = null

    fun setDescription(value: String?) {
        description = value
        if (value.isNullOrEmpty()) {
            descriptionTv.visibility = GONE
        } else {
            descriptionTv.text = value
            descriptionTv.visibility = VISIBLE
        }
    }

    /* 设置自定义星星视图，并重新创建星星 */
    fun setCustomStarItemView(listener: LgRateCustomItemListener? = null) {
        customItemListener = listener
        refreshStars()
    }

    private fun refreshStars() {
        mStarsContainer.removeAllViews()
        // Every rebuild discards the old views, so each new star starts unselected and starNum is
        // not redrawn until setStarRating is called again.
        for (i in 0..<starCount) {
            // The first star gets no left margin; the others use itemSpace if it is set, else the
            // small or large gap dimension for starSize.
            val itemMargin = when {
                i == 0 -> 0
                itemSpace != null -> itemSpace ?: 0
                starSize == SMALL_SIZE -> resources.getDimensionPixelSize(R.dimen.lg_widget_core_rate_horizontal_gap_icons)
                else -> resources.getDimensionPixelSize(R.dimen.lg_widget_core_rate_vertical_gap_icons)
            }
            val view = customItemListener?.createItemView(i) ?: createStarImage(i)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.leftMargin = itemMargin
            mStarsContainer.addView(view, params)
            // The lambda captures its own index, so clicking the third star passes 2.
            view.setOnClickListener { onStarClicked(i, it) }
        }
    }

    /**
     * The starCount parameter is the clicked star's index, not the star-count property.
     */
    private fun onStarClicked(starCount: Int, view: View) {
        if (isStarClickable) {
            // Uses the default isClickable of true, which leaves clicking enabled.
            setStarRating(starCount)
        } else {
            starDisableClickListener?.invoke(starCount)
        }
    }

    /** 创建星级对应的view和图标 */
    private fun createStarImage(i: Int): ImageView {
        val imageView = ImageView(context)
        if (starSize == SMALL_SIZE) {
            imageView.setImageResource(R.drawable.lg_widget_core_icon_star_filled_s)
        } else {
            imageView.setImageResource(R.drawable.lg_widget_core_icon_star_filled_xl)
        }
        // A custom icon replaces the size-based default, and the unselected tint below is applied
        // to either.
        starIconRes?.let { imageView.setImageResource(it) }
        imageView.imageTintList = ContextCompat.getColorStateList(imageView.context, R.color.lg_widget_core_color_rate_star_unselected)
        return imageView

    }

    // set: 1.文字;2.颜色;
    private fun setStarCommentText(ratingItem: LgRateCommentItem) {
        mCurrentTvComment.text = ratingItem.text
        mCurrentTvComment.setTextColor(ContextCompat.getColor(context, ratingItem.colorRes))
    }

    /* 评分大小标记  */
    var starSize = LARGE_SIZE
        set(value) {
            field = value
            applyStarSize()
        }

    override fun getComponentName(): String = "Rate"

    /**
     * Large size maps to the vertical tokens and small size to the horizontal ones; a custom item
     * listener picks the CUSTOM pair instead of BASIC.
     */
    override fun getDesignToken(): String = if (customItemListener == null) {
        if (starSize == LARGE_SIZE) Rate.BASIC_VERTICAL.token
        else Rate.BASIC_HORIZONTAL.token
    } else {
        if (starSize == LARGE_SIZE) Rate.CUSTOM_VERTICAL.token
        else Rate.CUSTOM_HORIZONTAL.token
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and attached again reports again.
        LgTokenManager.instance.report(this)
    }

    /**
     * 重新创建星星，并刷新提示文字和描述文字
     */
    fun refresh() {
        refreshStars()
        setDefaultTipText(defaultTipText)
        setDescription(description)
    }

    /**
     * 设置星星的点亮数量和响应点击事件状态
     */
    fun setStarRating(number: Int, isClickable: Boolean = true) {
        // Clickability is stored before the negative check, so a call such as setStarRating(-1,
        // false) changes only clickability and leaves starNum and the stars alone; a one-argument
        // call turns clicking back on.
        this.isStarClickable = isClickable
        if (number < 0) return
        starNum = number
        val listener = customItemListener
        if (listener != null) {
            // In this branch startClickListener is not invoked; only the built-in ImageView branch
            // calls it.
            listener.bindItemView(starNum, mStarsContainer)
        } else {
            for (i in 0..<starCount) {
                // Children that are not ImageViews are skipped, and getChildAt returns null past
                // the last child, so those indices are skipped too.
                val starIv = mStarsContainer.getChildAt(i) as? ImageView ?: continue
                val unselectStar = R.color.lg_widget_core_color_rate_star_unselected
                val selectedStar = R.color.lg_widget_core_color_rate_star_selected
                // Stars with an index up to and including number are lit: number 2 with five stars
                // lights the first three and leaves two unselected.
                starIv.imageTintList = ContextCompat.getColorStateList(context, if (i <= number) selectedStar else unselectStar)
            }
            startClickListener?.invoke(starNum)
        }
        // 选中后隐藏描述文字，按需显示对应的评论
        descriptionTv.visibility = GONE
        // The comment is shown only when isShowComment is true, and its text and color then
        // replace whatever setDefaultTipText put there.
        if (isShowComment && starNum < commentList.size) {
            mCurrentTvComment.visibility = VISIBLE
            // commentList needs an entry for every reachable index. The default five entries cover
            // 0..4, and a larger starNum hides the comment.
            setStarCommentText(commentList[starNum])
        } else {
            mCurrentTvComment.visibility = GONE
        }
    }

    init {
        // The layout must provide ll_star, tv_comment_large, tv_comment_small and tv_description,
        // since the lookups below need them.
        ViewGroup.inflate(context, R.layout.lg_widget_five_stars_layout, this)
        mStarsContainer = findViewById(R.id.ll_star)
        mTvCommentLg = findViewById(R.id.tv_comment_large)
        mTvCommentSm = findViewById(R.id.tv_comment_small)
        descriptionTv = findViewById(R.id.tv_description)

        mCurrentTvComment = mTvCommentLg  // 默认采用大尺寸的评论

        // starCount and starSize go through their setters here, so each of them rebuilds the
        // stars; with null attrs no setter runs, and no stars exist until refresh() or a
        // rebuilding setter is called.
        if (attrs != null) {
            with(context.obtainStyledAttributes(attrs, R.styleable.LgRateStarView)) {
                defaultTipText = this.getString(R.styleable.LgRateStarView_lg_star_tip_text)
                description = this.getString(R.styleable.LgRateStarView_lg_star_description)
                isShowComment = this.getBoolean(R.styleable.LgRateStarView_lg_star_show_comment, true)
                isStarClickable = this.getBoolean(R.styleable.LgRateStarView_lg_start_clickable, true)
                starCount = this.getInt(R.styleable.LgRateStarView_lg_star_count, 5)
                starSize = this.getInt(R.styleable.LgRateStarView_lg_star_size, 0)
                recycle()
            }
        }
        // Runs after starSize has been applied, so the tip lands in the comment view for the
        // chosen size.
        setDefaultTipText(defaultTipText)

        setDescription(description)
    }

    /**
     * applyStarSize written to handle 2 states:
     * 1. The Textview (the comment) changes between large and small sizes when starSize toggles
     * 2. Calls [refreshStars] to create the star views
     */
    private fun applyStarSize() {
        // The unused comment view is hidden, and the chosen one keeps its visibility until
        // setDefaultTipText or setStarRating updates it; large size stretches the star row to the
        // parent width, small size wraps it.
        if (starSize == LARGE_SIZE) {
            mCurrentTvComment = mTvCommentLg
            mTvCommentSm.visibility = GONE
            (mStarsContainer.layoutParams as ConstraintLayout.LayoutParams).width = ConstraintLayout.LayoutParams.MATCH_PARENT
        } else {
            mCurrentTvComment = mTvCommentSm
            mTvCommentLg.visibility = GONE
            (mStarsContainer.layoutParams as ConstraintLayout.LayoutParams).width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
        refreshStars()
    }
}
