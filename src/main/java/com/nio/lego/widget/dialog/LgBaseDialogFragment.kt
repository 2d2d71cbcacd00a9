/*
 * Shows a bottom sheet, top sheet or centered dialog as a full-window DialogFragment whose content
 * comes from a subclass's view binding and whose settings come from the DialogBuilder returned by
 * createDialogBuilder. onCreateView builds a transparent root that holds a tap-to-close mask and a
 * content frame, then posts animateIn. animateIn fades the mask in while the builder's show
 * animator moves or scales the content. dismiss plays the matching hide animation and calls the
 * framework dismiss only when that animation ends. onStart stretches the window, applies gravity
 * and cancelability, and routes the back key through a listener that is cut off when the window
 * detaches; the isAnimating flag, shared by both animations, blocks dismiss while one runs.
 */
package com.nio.lego.widget.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.nio.lego.immersionbar.LgImmersionBar
import com.nio.lego.immersionbar.bar.BarHide
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.loading.LgPageLoading
import com.nio.lego.widget.core.loading.LgToastLoading
import java.util.Arrays

abstract class LgBaseDialogFragment<T : ViewBinding> : DialogFragment() {
    private var _binding: T? = null
    /**
     * Non-null view of the binding; throws if read before onCreateView has called createBinding.
     */
    val binding: T get() = _binding!!
    lateinit var dialogBuilder: DialogBuilder
    private lateinit var fadeView: View // 设置在根布局中
    private lateinit var customView: View // 设置在内容根布局中
    /**
     * Frame that holds customView and takes its params from dialogBuilder.getLayoutParams, so it
     * decides where the content sits inside the full-window root.
     */
    private lateinit var contentView: FrameLayout

    /**
     * Set true when either animator set starts; animateIn resets it on end, but dismiss leaves it
     * true, so once the hide animation has begun every later dismiss call returns at once.
     */
    var isAnimating = false

    val handler = Handler(Looper.getMainLooper())

    // Dialog

    val loadingDialog: LgToastLoading by lazy { LgToastLoading(requireActivity()) }
    /**
     * Current in-page indicator, replaced by each showPageLoading call and kept after
     * hidePageLoading dismisses it.
     */
    private var pageLoading: LgPageLoading? = null

    /**
     * 导航栏高度
     */
    private fun getNavigationBarHeight(activity: Activity): Int {
        if (!hasNavigationBar(activity)) {
            return 0
        }
        // 读取系统导航栏高度资源
        (context?.resources?.getIdentifier("navigation_bar_height", "dimen", "android")).let { resId ->
            return resources.getDimensionPixelSize(resId ?: 0)
        }
    }

    /**
     * getRealSize overwrites point, so only the real display size and the screenPoint filled by
     * getCurrentSizeRange reach the comparison.
     */
    private fun hasNavigationBar(activity: Activity): Boolean {
        val display = activity.windowManager.defaultDisplay
        val point = Point()
        val screenPoint = Point()
        // 获取尺寸范围
        display.getCurrentSizeRange(point, screenPoint)
        // 获取物理屏幕尺寸
        display.getRealSize(point)
        // 如果物理高度和内容高度不同，说明有导航栏
        return point.y != screenPoint.x
    }

    // region DefaultValue

    abstract fun createDialogBuilder(): DialogBuilder

    // endregion

    private fun onFadeClick(view: View) {
        // Tapping the mask closes the dialog only when the builder is cancelable, and the call
        // goes through the animated dismiss.
        if (dialogBuilder.isCancelable) dismiss()
    }

    /**
     * Animates the target's alpha from customView's current alpha, not the target's own, to 1;
     * animateIn builds it before the show animator, while customView.alpha is still 0 from
     * onCreateView, so the mask fades from 0 to 1.
     */
    open fun createFadeInAnimator(target: View?): ObjectAnimator? =
        ObjectAnimator.ofFloat(target, "alpha", customView.alpha, 1f)

    /**
     * Starts from customView's alpha at dismiss time, which is 1 after a finished show, so the
     * mask fades from 1 to 0.
     */
    open fun createFadeOutAnimator(target: View?): ObjectAnimator? =
        ObjectAnimator.ofFloat(target, "alpha", customView.alpha, 0f)

    /**
     * Only a back key press-down is handled, and only when cancelable; key-ups and other keys
     * return false and reach the dialog's default handling.
     */
    private fun onDialogKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (dialogBuilder.isCancelable) {
            // Returning true consumes
            // the key, so the dialog's own back handling does not also run and skip the hide
            // animation.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                dismiss()
                return true
            }
        }
        return false
    }

    /**
     * Runs the mask fade-in and the content show animator as one 300 ms decelerating set; a custom
     * show animator from the builder also gets this duration and interpolator, because the set
     * overrides both for its children.
     */
    open fun animateIn() {
        AnimatorSet().apply {
            playTogether(createFadeInAnimator(fadeView), dialogBuilder.getShowAnimator(customView))
            duration = 300L
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    // region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置布局显示样式和默认主题
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The builder is created anew on each view creation and must exist before onStart, dismiss
        // or the key handler read it.
        dialogBuilder = createDialogBuilder()
        val rlp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        var rootView = FrameLayout(requireContext())
        // Only for bottom-gravity dialogs before API 30, with the deprecated back-dismissible flag
        // left true, is the root padded by the reported bottom inset, which lifts the content
        // above it.
        if (dialogBuilder.gravity == Gravity.BOTTOM && Build.VERSION.SDK_INT < Build.VERSION_CODES.R ) {
            if (dialogBuilder.isBackDismissible) {
                UiUtils.addInsetsListener(requireContext(), true) { _: Int, bottom: Int ->
                    rootView.setPadding(0, 0, 0, bottom)
                }
            }
        }
        //填充并绑定根布局
        rootView.layoutParams = rlp
        rootView.setBackgroundColor(Color.TRANSPARENT)
        //窗口背景遮罩
        fadeView = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        fadeView.setBackgroundColor(
            dialogBuilder.run {
                // Color.WHITE is -1 as an Int, so the builder's default backgroundColor also
                // selects the translucent black mask; an opaque white mask cannot be chosen this
                // way.
                if (backgroundColor == -1) Color.parseColor("#66000000") else backgroundColor
            }
        )
        fadeView.alpha = 0f
        // The mask fills the whole root, so any tap outside the content reaches onFadeClick.
        fadeView.setOnClickListener { onFadeClick(it) }
        rootView.addView(fadeView)

        contentView = FrameLayout(requireContext()).apply {
            // getLayoutParams applies any margins set on the builder before returning its params,
            // which default to full width, wrapped height and bottom gravity.
            layoutParams = dialogBuilder.getLayoutParams()
        }
        rootView.setBackgroundColor(Color.parseColor("#00000000"))

        _binding = createBinding(inflater, container, savedInstanceState)
        // The binding root becomes the animated content and is detached from any parent it was
        // inflated into, since a view may have only one parent and addView would otherwise throw.
        customView = _binding?.root!!
        if (customView.parent != null) {
            (customView.parent as ViewGroup).removeView(customView)
        }
        // 拦截内容区域的点击，避免传递到遮罩
        customView.setOnClickListener {
            // Giving the content a click listener makes it consume taps, so touches on it never
            // fall through to the mask behind and close the dialog.
            onCustomViewClick(it)
        }
        // Hidden until the show animator runs; the centered case fades it up from this 0, and the
        // other cases set it to 1 as their animator is built.
        customView.alpha = 0f
        contentView.addView(customView)
        rootView.addView(contentView)
        // Posted so the animation starts after the view is attached and laid out; the slide
        // distances come from target.height, which is 0 before layout and would make a bottom or
        // top slide start at its end position.
        customView.post { animateInPosted() }
        return rootView
    }

    private fun onCustomViewClick(view: View) {

    }

    private fun animateInPosted() {
        animateIn()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            // Clearing both messages leaves the dialog no Message to send when it is dismissed or
            // cancelled.
            dialog!!.setDismissMessage(null)
            dialog!!.setCancelMessage(null)
        }
    }

    override fun onStart() {
        val dialog = dialog
        if (dialog != null) {
            // 取消背景变暗
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            //设置布局
            val window = dialog.window
            // The window fills the screen and takes the builder's gravity; the content's actual
            // placement comes from contentView's params inside the full-window root.
            val lp = window!!.attributes
            lp.gravity = dialogBuilder.gravity
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
            // The dialog's own cancelability follows the builder, matching the checks in
            // onFadeClick and onDialogKey.
            dialog.setCancelable(dialogBuilder.isCancelable)

            // The wrapper forwards keys to onDialogKey until the dialog window detaches, then
            // drops the lambda, and with it the reference to this fragment, and returns false for
            // any later key.
            val onKeyListener = DetachableOnKeyListener.create { dialog, keyCode, event ->
                onDialogKey(dialog, keyCode, event)
            }
            dialog.setOnKeyListener(onKeyListener)
            onKeyListener.attachTo(dialog)
        }
        // The window is configured before super.onStart, which is where the dialog is shown.
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createImmersionBar()?.init()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (fixFragmentShowEnabled) {
            try {
                // Removes this fragment from the manager in its own transaction before showing it
                // again; an exception from either step is printed and not rethrown.
                manager.beginTransaction().remove(this).commit()
                super.show(manager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            super.show(manager, tag)
        }
    }

    // endregion

    fun createImmersionBar(): LgImmersionBar? {
        // Dereferences the host activity's window attributes with !!, so it throws if the fragment
        // has no activity; the soft input mode is copied from the activity.
        return LgImmersionBar.with(this)
            .statusBarColorInt(-1)
            .statusBarDarkFont(true)
            .navigationBarColorInt(-1)
            .navigationBarDarkIcon(true)
            .navigationBarEnable(true)
            .keyboardMode(activity?.window?.attributes!!.softInputMode)
            .keyboardEnable(false)
            .supportActionBar(false)
            .fullScreen(false)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .transparentStatusBar()
    }

    /**
     * Host for the page-loading overlay; the default casts the binding root, so that root must be
     * a ViewGroup.
     */
    open val rootViewGroup: ViewGroup get() = binding.root as ViewGroup

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T

    fun showLoading() {
        showLoadingMessage(getString(R.string.mp_common_status_loading))
    }

    fun showLoadingMessage(msg: String) {
        // Guarded so a second call while the toast is showing neither shows it again nor changes
        // its message.
        if (!loadingDialog.isShowing) {
            loadingDialog.showLoading(msg)
        }
    }

    fun hideLoadingDialog() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    fun setLoadingCancelable(isCancelable: Boolean) {
        loadingDialog.setCancelable(isCancelable)
        loadingDialog.setCanceledOnTouchOutside(isCancelable)
        // Also shows the default loading message right away.
        showLoading()
    }

    fun showSubmittingMessage() {
        showLoadingMessage(getString(R.string.mp_common_status_submitting))
    }

    fun showPageLoading() {
        // Any previous indicator is dismissed before a new one is attached, so at most one from
        // this fragment stays on screen.
        hidePageLoading()
        pageLoading = LgPageLoading(rootViewGroup).apply { show() }
    }

    fun hidePageLoading() {
        pageLoading?.dismiss()
    }

    fun showDialog(manager: FragmentManager) {
        // The class's canonical name becomes the tag; for anonymous or local subclasses it is
        // null.
        show(manager, this::class.java.canonicalName)
    }

    override fun dismiss() {
        // Returns while either animation runs, so a dismiss during the show animation is ignored
        // and the dialog stays open, and repeated calls during the hide do nothing.
        if (isAnimating) {
            return
        }
        handler.sendMessage(handler.obtainMessage())
        AnimatorSet().apply {
            playTogether(createFadeOutAnimator(fadeView), dialogBuilder.getHideAnimator(customView))
            duration = 300L
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The framework dismiss runs only after the hide animation ends; a cancelled
                    // animation never reaches it.
                    super@LgBaseDialogFragment.dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Chainable settings read by the fragment when its view is created, started, shown and hidden.
     */
    class DialogBuilder {
        var isDimBehind: Boolean = false
            private set
        var isCancelable: Boolean = true
            private set
        var backgroundColor: Int = Color.WHITE
            private set
        /**
         * Used for the window gravity and to pick the show and hide animators; setGravity also
         * copies it into the content's layout params.
         */
        var gravity: Int = Gravity.BOTTOM
            private set
        private var layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        private val paddings = IntArray(4)
        /**
         * Held in left, top, right, bottom order; -1 marks an entry as unset, so a margin of -1 is
         * never applied.
         */
        private val margins: IntArray
        var isFullScreen: Boolean = false
            private set

        /**
         * When set, these replace the gravity-based animators built in createShowAnimator and
         * createHideAnimator.
         */
        private var showAnimator: AnimatorSet? = null
        private var hideAnimator: AnimatorSet? = null
        @Deprecated("should not be used")
        var isBackDismissible: Boolean = true

        init {
            margins = IntArray(4)
            // 默认值使用-1
            Arrays.fill(margins, UNSET)
        }

        /**
         * Only recorded here; the values reach the layout params when getLayoutParams is called.
         */
        fun setMargins(left: Int, top: Int, right: Int, bottom: Int): DialogBuilder {
            margins[0] = left
            margins[1] = top
            margins[2] = right
            margins[3] = bottom
            return this
        }

        fun setPaddings(left: Int, top: Int, right: Int, bottom: Int): DialogBuilder {
            paddings[0] = left
            paddings[1] = top
            paddings[2] = right
            paddings[3] = bottom
            return this
        }

        fun setDimBehind(dimBehind: Boolean): DialogBuilder {
            this.isDimBehind = dimBehind
            return this
        }

        fun setCancelable2(cancelable: Boolean): DialogBuilder {
            this.isCancelable = cancelable
            return this
        }

        fun setBackgroundColor2(@ColorInt backgroundColor: Int): DialogBuilder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun setFullScreen(fullScreen: Boolean): DialogBuilder {
            this.isFullScreen = fullScreen
            return this
        }

        /**
         * Params passed to setLayoutParams2 afterwards replace the ones this gravity was copied
         * into and keep their own gravity.
         */
        fun setGravity(gravity: Int): DialogBuilder {
            this.gravity = gravity
            layoutParams.gravity = gravity
            return this
        }

        fun getShowAnimator(target: View): AnimatorSet {
            // A custom animator is returned as is, whatever the gravity, with the content made
            // fully visible as the translation animators do. Without one, a new set is built on
            // every call.
            return showAnimator?.also { target.alpha = 1f } ?: createShowAnimator(gravity, target)
        }

        private fun createShowAnimator(gravity: Int, target: View): AnimatorSet {
            return AnimatorSet().apply {
                // Matches the gravity exactly, so a combined value such as BOTTOM or'd with
                // CENTER_HORIZONTAL falls into else and gets the scale animation.
                when (gravity) {
                    // Example: content 600 px tall starts 600 px below its place and slides up to
                    // 0.
                    Gravity.BOTTOM -> {
                        target.alpha = 1f
                        this.playTogether(
                            ObjectAnimator.ofFloat(target, "TranslationY", target.height.toFloat(), 0f)
                        )
                    }

                    Gravity.TOP -> {
                        target.alpha = 1f
                        this.playTogether(
                            ObjectAnimator.ofFloat(target, "TranslationY", -target.height.toFloat(), 0f)
                        )
                    }

                    // Only the centered case animates alpha, from the current 0 up to 1, while the
                    // content also grows from 90% to full size.
                    Gravity.CENTER -> {
                        this.playTogether(
                            ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1.0f),
                            ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1.0f),
                            ObjectAnimator.ofFloat(target, "alpha", target.alpha, 1f)
                        )
                    }

                    else -> {
                        // Other gravities show the content at once and only grow it from 90%.
                        target.alpha = 1f
                        this.playTogether(
                            ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1.0f),
                            ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1.0f)
                        )
                    }
                }
            }
        }

        @Deprecated("should not be used")
        fun setBackDismissibleLegacy(backDismissible: Boolean): DialogBuilder {
            isBackDismissible = backDismissible
            return this
        }

        fun setShowAnimator(showAnimator: AnimatorSet?) {
            this.showAnimator = showAnimator
        }

        fun setLayoutParams2(layoutParams: FrameLayout.LayoutParams) {
            this.layoutParams = layoutParams
        }

        fun getLayoutParams(): FrameLayout.LayoutParams {
            // Set margins overwrite those of the current layout params, including params passed to
            // setLayoutParams2. Index order is left, top, right, bottom, and unset entries are
            // skipped.
            if (margins[3] != UNSET) layoutParams.bottomMargin = margins[3]
            if (margins[0] != UNSET) layoutParams.leftMargin = margins[0]
            if (margins[2] != UNSET) layoutParams.rightMargin = margins[2]
            if (margins[1] != UNSET) layoutParams.topMargin = margins[1]
            return layoutParams
        }

        fun getHideAnimator(target: View): AnimatorSet {
            // Alpha is not touched here; a custom hide animator is returned as is, and the
            // fragment dismisses when it ends, whatever it animated.
            return hideAnimator ?: createHideAnimator(gravity, target)
        }

        private fun createHideAnimator(gravity: Int, target: View): AnimatorSet {
            return AnimatorSet().apply {
                when (gravity) {
                    // Reverse of the show slide: moves from 0 down by the content's height, for
                    // example 600 px for content 600 px tall.
                    Gravity.BOTTOM -> {
                        this.playTogether(ObjectAnimator.ofFloat(target, "TranslationY", 0f, target.height.toFloat()))
                    }

                    Gravity.TOP -> {
                        this.playTogether(ObjectAnimator.ofFloat(target, "TranslationY", 0f, -target.height.toFloat()))
                    }

                    // Only this case fades the content out; for the other gravities the content
                    // stays opaque while the mask fades and the window is dismissed.
                    Gravity.CENTER -> {
                        this.playTogether(
                            ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f),
                            ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f),
                            ObjectAnimator.ofFloat(target, "alpha", target.alpha, 0f)
                        )
                    }

                    else -> {
                        this.playTogether(
                            ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f),
                            ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f)
                        )
                    }
                }
            }
        }

        fun setHideAnimator(hideAnimator: AnimatorSet?) {
            this.hideAnimator = hideAnimator
        }

        companion object {
            /**
             * 返回一个新的 [DialogBuilder] 实例.
             */
            fun create(): DialogBuilder {
                // Each call returns a fresh builder with the defaults above.
                return DialogBuilder()
            }

            private const val UNSET = -1
        }
    }

    /**
     * 可分离的 [DialogInterface.OnKeyListener]：当它所连接的 [Window] 分离时，
     * 将内部委托引用置为 null。
     */
    class DetachableOnKeyListener private constructor(private var delegate: DialogInterface.OnKeyListener?) :
        DialogInterface.OnKeyListener {
        fun attachTo(dialog: Dialog) {
            // A missing window, decor view or observer makes this a no-op, so the delegate then
            // stays in place for the dialog's lifetime.
            val window = dialog.window ?: return
            val decorView = window.decorView ?: return
            val viewTreeObserver = decorView.viewTreeObserver ?: return
            viewTreeObserver.addOnWindowAttachListener(object : ViewTreeObserver.OnWindowAttachListener {
                override fun onWindowAttached() {}

                // Once the window detaches, keys are no longer forwarded and the delegate can be
                // collected.
                override fun onWindowDetached() {
                    this@DetachableOnKeyListener.delegate = null
                }
            })
        }

        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            // Returns false once detached, which lets the dialog handle the key itself.
            return if (delegate != null) {
                delegate!!.onKey(dialog, keyCode, event)
            } else false
        }

        companion object {
            fun create(delegate: DialogInterface.OnKeyListener): DetachableOnKeyListener {
                return DetachableOnKeyListener(delegate)
            }
        }
    }

    companion object {
        /**
         * Evaluated once, when the companion is initialized, with true as the default; that value
         * then decides the show path for every dialog shown afterwards.
         */
        private val fixFragmentShowEnabled =
            LgABTestHelper.getBoolean("nio-app-device", "fixFragmentShowEnable", true)
    }
}
