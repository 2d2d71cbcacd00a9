/*
 * A CoordinatorLayout that inflates a bottom-sheet card template into itself and then, in
 * onFinishInflate, moves its own XML children into the template's header, center, expand, bottom
 * and follow slots. Which children go where is chosen by resource ids read from attributes. The
 * sheet's BottomSheetBehavior is built lazily from the template's inner ConstraintLayout. Slide
 * callbacks and the draggable flag go through that behavior. CardStatus lambdas and
 * CardStatusListener entries are only stored here. The view stays INVISIBLE from construction
 * until the slots are filled.
 */
package com.nio.pe.lib.widget.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nio.pe.lib.widget.core.utils.PeViewUtil

/**
 * 底部有个拉升view类
 */
open class PeBottomSheetBehaviorCardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :CoordinatorLayout(context, attrs, defStyleAttr),PeBottomSheetBehaviorHelper.IAddSlideCallback {


    /**
     * Lazy, so isListCard must already hold its final value when behavior is first read, and later
     * changes are ignored. Setting isDraggable, calling addSlideListener and onFinishInflate's
     * savebehaviorStatus all count as a first read. attrs is the constructor parameter captured by
     * this lambda.
     */
    val behavior: BottomSheetBehavior<ConstraintLayout> by lazy {
        // For a list card, PeCardBehavior is installed on the sheet's params first, so
        // BottomSheetBehavior.from on the next line returns it. If the params are not
        // CoordinatorLayout params, the safe cast skips the install and from() throws.
        if (isListCard)
        (bottomsheetbehaviorLayout.layoutParams as? LayoutParams)?.behavior = PeCardBehavior<ConstraintLayout>(context, attrs)
        BottomSheetBehavior.from(bottomsheetbehaviorLayout)
    }

    var isDraggable: Boolean = true
        get() {
            return field
        }

        set(value) {
            field = value
            // Reading behavior here creates it, so setting this before isListCard is final locks
            // in the default behavior.
            behavior.setDraggable(value)
        }

    /**
     * Open so a subclass can override it to return true before behavior is first read.
     */
    open var isListCard: Boolean = false

    var slideOffsetHeight: Float = 0f

    var cardStatusFunction : CardStatus? = null

    var smallCardHeight : Float = 0f

    var statusBarBgView : View? = null

    /**
     * Exposed through the IAddSlideCallback interface together with the status bar background view
     * below.
     */
    override fun getSmallCardHei(): Float = smallCardHeight

    override fun getStatusBarBg(): View? = statusBarBgView

    override fun setStatusBarBg(view: View) {
        statusBarBgView = view
    }

    lateinit var bottomsheetbehaviorLayout: ConstraintLayout
    var headerLayout: FrameLayout
    var centerLayout: FrameLayout
    var expandLayout: FrameLayout
    var bottomLayout: FrameLayout
    var followLayout: FrameLayout
    var alphablack : View
    var nestedScrollView : NestedScrollView
    var mExpandview:View? = null
    /**
     * The slot ids are null when no attributes were given and -1 when an attribute is missing;
     * onFinishInflate treats both as no view for that slot.
     */
    var topid:Int? = null
    var centerid:Int? = null
    var expandid:Int? = null
    var bottomid:Int? = null
    var followid:Int? = null


    var expandheight: Int = 0
    /**
     * Defaults to 122dp converted to pixels by PeViewUtil.dpToPxSystem.
     */
    var peekHeight: Int = DEFAULT_PEEK_HEIGHT
    var halfExpandedRatio: Float = DEFAULT_HALF_EXPANDED_RATIO

    var cardStatusListeners : ArrayList<CardStatusListener>? = null

    init {
        // The template becomes a child before the XML children are added after construction, so
        // those children are still direct children of this view when onFinishInflate runs.
        View.inflate(context, R.layout.pe_widget_powercharging_bottomsheetcardlayout,this)
        visibility = View.INVISIBLE

        bottomsheetbehaviorLayout = findViewById(R.id.bottomsheetcardlayout_layout_bottomsheetbehavior)
        headerLayout = findViewById(R.id.bottomsheetcardlayout_layout_header)
        centerLayout = findViewById(R.id.bottomsheetcardlayout_layout_center)
        expandLayout = findViewById(R.id.bottomsheetcardlayout_layout_expand)
        bottomLayout = findViewById(R.id.bottomsheetcardlayout_layout_bottom)
        followLayout = findViewById(R.id.bottomsheetcardlayout_layout_follow)
        alphablack = findViewById(R.id.bottomsheetcardalphablack)
        nestedScrollView = findViewById(R.id.scrollView)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBehaviorCardLayout, defStyleAttr, 0)
            topid = a.getResourceId(R.styleable.BottomSheetBehaviorCardLayout_toplayoutid,-1)
            centerid = a.getResourceId(R.styleable.BottomSheetBehaviorCardLayout_centerlayoutid,-1)
            expandid = a.getResourceId(R.styleable.BottomSheetBehaviorCardLayout_expandlayoutid,-1)
            bottomid = a.getResourceId(R.styleable.BottomSheetBehaviorCardLayout_bottomlayoutid,-1)
            followid = a.getResourceId(R.styleable.BottomSheetBehaviorCardLayout_followlayoutid,-1)
            // getDimension returns pixels as a float and toInt truncates, so 122.7px becomes 122.
            peekHeight = a.getDimension(R.styleable.BottomSheetBehaviorCardLayout_peekHeight,
                DEFAULT_PEEK_HEIGHT.toFloat()
            ).toInt()
            halfExpandedRatio = a.getFloat(R.styleable.BottomSheetBehaviorCardLayout_halfExpandedRatio,
                DEFAULT_HALF_EXPANDED_RATIO
            )
            // A missing expandheight gives 0, which the expand slot and its view are then sized
            // to.
            expandheight = a.getDimension(R.styleable.BottomSheetBehaviorCardLayout_expandheight,0f).toInt()
            a.recycle()
        }
    }




    /**
     * Each call registers a new callback that forwards only onSlide. Its offset runs from -1
     * (hidden) through 0 (collapsed) to 1 (expanded).
     */
    override fun addSlideListener(slideCallback: ((Float) -> Unit)) {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                slideCallback.invoke(slideOffset)
            }
        })
    }
    /**
     * The list is created even when listener is null; a null listener is then simply not added,
     * and duplicates are kept.
     */
    fun addCardStatusListener(listener: CardStatusListener?) {
        if(cardStatusListeners == null){
            cardStatusListeners = arrayListOf<CardStatusListener>()
        }
        if (listener != null) {
            cardStatusListeners?.add(listener)
        }
    }


    // 保存behavior的status
    private fun savebehaviorStatus(){
        // Registers a no-op callback. Its visible effect is that the lazy behavior gets created at
        // this point in onFinishInflate.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        var topView:View? = null
        var centerView:View? = null
        var bottomView:View? = null
        var followView:View? = null
        try {
            // findViewById searches the whole subtree, but removeView only detaches direct
            // children. A matched view nested deeper keeps its parent, so addView throws and the
            // catch below stops all remaining moves.
            topView = if(topid != null && topid != -1) this.findViewById<View>(topid!!) else null
            centerView = if(centerid != null && centerid != -1) this.findViewById<View>(centerid!!) else null
            bottomView = if(bottomid != null && bottomid != -1) this.findViewById<View>(bottomid!!) else null
            followView = if(followid != null && followid != -1) this.findViewById<View>(followid!!) else null
            mExpandview = if(expandid != null && expandid != -1) this.findViewById<View>(expandid!!) else null
            topView?.let {
                this.removeView(topView)
                this.headerLayout.addView(topView)
            }
            centerView?.let {
                this.removeView(centerView)
                this.centerLayout.addView(centerView)
            }
            // The expand slot starts GONE, and both the slot and the moved view get height
            // expandheight. A null layoutParams skips the height change.
            mExpandview?.let {
                this.removeView(mExpandview)
                this.expandLayout.visibility = View.GONE
                this.expandLayout.layoutParams?.height = expandheight
                mExpandview?.layoutParams?.height = expandheight
                this.expandLayout.addView(mExpandview)
            }
            bottomView?.let {
                this.removeView(bottomView)
                this.bottomLayout.addView(bottomView)
            }
            followView?.let {
                this.removeView(followView)
                this.followLayout.addView(followView)
            }
        } catch (xe:Exception){
        }finally {
            // Runs even after an exception: header, center and bottom slots with no found view are
            // hidden. Follow and expand slots are not touched here.
            topView ?: headerLayout.setVisibility(View.GONE)
            centerView ?: centerLayout.setVisibility(View.GONE)
            bottomView ?: bottomLayout.setVisibility(View.GONE)
        }
        savebehaviorStatus()
        // Shown only now, after the slots are filled and the behavior exists.
        visibility = View.VISIBLE
    }


    companion object{
        private val DEFAULT_PEEK_HEIGHT = PeViewUtil.dpToPxSystem(122.0f) // 默认
        /**
         * With 0.4, the half-expanded state would take 40% of the total height.
         */
        private val DEFAULT_HALF_EXPANDED_RATIO = 0.4f // 二级状态  高度占总高度的比例
    }

    /**
     * The default is an empty lambda, so calling with no argument replaces any earlier CardStatus
     * with an empty one. Passing null keeps the earlier one.
     */
    fun setCardStatus(function: (CardStatus.() -> Unit)? = {}){

        if (function != null) {
            var s = CardStatus()
            function.invoke(s)
            cardStatusFunction = s
        }
    }


    /**
     * Holds one lambda per slot, and each setter overwrites the previous one. Each invoke method
     * returns null without doing anything when its lambda was never set.
     */
    class CardStatus{
        private var primaryListener: (() -> Unit)? = null
        private var tertiaryListener: (() -> Unit)? = null
        private var quaternaryListener: (() -> Unit)? = null
        private var quinaryListener: (() -> Unit)? = null
        private var senaryListener: (() -> Unit)? = null
        private var secondaryListener: (() -> Unit)? = null

        private var textChangedListener: ((string:String?) -> Unit)? = null

        fun setOnPrimary(listener: (() -> Unit)){
            primaryListener = listener
        }

        fun setOnQuinary(listener: (() -> Unit)){
            quinaryListener = listener
        }

        fun setOnTertiary(listener: (() -> Unit)){
            tertiaryListener = listener
        }

        fun setOnQuaternary(listener: (() -> Unit)){
            quaternaryListener = listener
        }

        fun setOnTextChanged(listener: ((String?) -> Unit)){
            textChangedListener = listener
        }


        fun setOnSenary(listener: (() -> Unit)){
            senaryListener = listener
        }



        fun invokePrimary() = primaryListener?.invoke()

        fun invokeQuaternary() = quaternaryListener?.invoke()

        fun invokeTertiary() = tertiaryListener?.invoke()

        fun invokeQuinary() = quinaryListener?.invoke()

        fun invokeTextChanged(s :String?) = textChangedListener?.invoke(s)

        fun invokeSenary() = senaryListener?.invoke()


        fun invokeSecondary() = secondaryListener?.invoke()

        fun setOnSecondary(listener: (() -> Unit)) {
            secondaryListener = listener
        }
    }

    /**
     * One callback per sheet state name. This class only stores implementations in
     * cardStatusListeners and never calls them itself.
     */
    interface CardStatusListener {
        fun onExpanded()
        fun onCollapsed()
        fun onHidden()
        fun onHalfExpanded()
    }
}
