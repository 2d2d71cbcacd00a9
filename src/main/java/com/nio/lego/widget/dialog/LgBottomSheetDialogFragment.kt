/*
 * Builds a bottom-sheet dialog fragment: subclasses supply the layout and fill it in initView2,
 * and the base class sizes, places and styles the Material sheet. onCreate applies the sheet
 * style, onCreateView inflates the layout, optionally inside a scroll-fixing wrapper, and
 * onViewCreated calls initView2. onStart then sets the top margin, sheet width, peek height and
 * background before the dialog is shown. The stored nullable context is shared state: it comes
 * from the constructor or showFromActivity and feeds every resource helper, and without it the
 * fragment dismisses itself in onCreate.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.ActivityUtils
import com.nio.lego.lib.core.utils.SystemBarUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.view.LgScrollFixedFrameLayout

/**
 * When the constructor context is null, getContext falls back to the application context, but
 * onCreate still dismisses, so a context must come from here or from showFromActivity before
 * showing.
 */
abstract class LgBottomSheetDialogFragment @JvmOverloads constructor(
private var context: Context? = null) :
  BottomSheetDialogFragment() {
  abstract val layoutResId: Int

  /**
   * 背景设置，优先级从上到下递减：
   * 1. backgroundResId
   * 2. backgroundDrawable
   * 3. cornerRadii
   * 4. 默认圆角 R.dimen.lg_widget_core_sheet_radius
   * */
  @DrawableRes
  open var backgroundResId: Int? = null
  open var backgroundDrawable: Drawable? = null
  open var cornerRadii: FloatArray? = null
  /**
   * When set, this pixel value replaces the default top-margin dimension in onStart, and the
   * status bar height is still added to it.
   */
  open var topMarginOverride: Int? = null

  /**
   * 底部Sheet是否可隐藏
   */
  open var isHideable: Boolean = false

  /**
   * layout with scroll fix
   * */
  open var isScrollFixed = false

  /**
   * 点击外部是否取消
   */
  open var isCanceledOnTouchOutside: Boolean = true

  /**
   * 默认在底部
   */
  open val gravity: Int = Gravity.BOTTOM

  /**
   * Assigned in onCreateView; because it is lateinit, findViewById called before then throws.
   */
  private lateinit var contentView: View

  /**
   * Both callbacks run after the superclass has handled the dismiss or cancel, and receive the
   * same DialogInterface.
   */
  var dismissCallback: ((DialogInterface) -> Unit)? = null

  var cancelCallback: ((DialogInterface) -> Unit)? = null

  @Deprecated(message = "immersionBar() never used")
  open fun createImmersionBar(): ImmersionBar? {
    return ImmersionBar.with(this)
      .statusBarColorInt(Color.WHITE)
      .statusBarDarkFont(true)
      .navigationBarColorInt(Color.WHITE)
      .navigationBarDarkIcon(true)
      .navigationBarEnable(true)
      .navigationBarWithKitkatEnable(true)
      .keyboardMode(activity?.window?.attributes!!.softInputMode)
      .keyboardEnable(false)
      .supportActionBar(false)
      .fullScreen(false)
      .fitsSystemWindows(false)
      .hideBar(BarHide.FLAG_SHOW_BAR)
      .transparentStatusBar()
  }

  open val sheetWidth: Int get() = WindowManager.LayoutParams.MATCH_PARENT

  /**
   * Values above 0 set both the peek height and the sheet height. Any other value makes the peek
   * height the screen height minus the coordinator's top margin. PEEK_HEIGHT_AUTO (-1) also sets
   * the sheet height to that result, while the default WRAP_CONTENT (-2) leaves the sheet height
   * unchanged.
   */
  open val peekHeight: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT

  abstract fun initView2()

  /**
   * These helpers resolve through getContext(), so they work before the fragment is attached.
   */
  fun getDimensionPixelSize2(@DimenRes id: Int) = getContext().resources.getDimensionPixelSize(id)

  fun getColor2(@ColorRes id: Int) = getContext().resources.getColor(id, null)

  fun getDrawable2(@DrawableRes id: Int): Drawable = getContext().resources.getDrawable(id, null)

  val screenWidth: Int get() = getContext().resources.displayMetrics.widthPixels
  val screenHeight: Int get() = getContext().resources.displayMetrics.heightPixels

  fun <T : View?> findViewById(@IdRes id: Int): T {
    return contentView.findViewById(id)
  }

  val isShown: Boolean get() = isVisible

  /**
   * Never returns null: it returns the stored context, or else the application context.
   */
  override fun getContext(): Context {
    return context ?: AppContext.getApp()
  }

  open fun setOnTouchOutsideCancelable(cancelable: Boolean) {
    isCanceledOnTouchOutside = cancelable
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    cancelCallback?.invoke(dialog)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This checks the private field, not getContext(), so a fragment with no supplied context
    // dismisses itself instead of applying the style.
    if(context == null) {
      dismiss()
      return
    }
    setStyle(STYLE_NO_FRAME, R.style.LgBottomSheetStyle)
  }

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The view is inflated with an inflater from getContext() rather than the supplied one, so the
    // theme comes from that context.
    contentView = LayoutInflater.from(getContext()).inflate(layoutResId, container, false)
    return if (isScrollFixed) {
      LgScrollFixedFrameLayout(getContext()).apply {
        addView(contentView)
      }
    } else contentView
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    dismissCallback?.invoke(dialog)
  }

  override fun onStart() {
    // All sizing happens before super.onStart(), which shows the dialog, so the first layout
    // already uses these values.
    dialog?.apply {
      setCanceledOnTouchOutside(isCanceledOnTouchOutside)

      // 上方最大距离
      val coordinateLayout = this.findViewById<CoordinatorLayout>(R.id.coordinator)
      // Assumes the coordinator's parent is a FrameLayout. The status bar height is added, so
      // the visible gap below the status bar equals the configured margin.
      val coordinateLayoutParams = coordinateLayout.layoutParams as FrameLayout.LayoutParams
      // Example: a 40 px margin dimension plus an 80 px status bar gives a topMargin of 120.
      coordinateLayoutParams.topMargin =
        (topMarginOverride ?: getDimensionPixelSize2(R.dimen.lg_widget_core_dialog_margin_top_bottom)) + SystemBarUtils.getStatusBarHeight()

      // 底部 Sheet
      val sheet = this.findViewById<FrameLayout>(R.id.design_bottom_sheet).apply {
        layoutParams.also {
          it.width = sheetWidth
        }
      }
      val bottomSheetBehavior = BottomSheetBehavior.from(sheet).apply {
        // The qualified receiver is needed because inside this apply block the bare isHideable and
        // peekHeight refer to the behavior's own properties.
        isHideable = this@LgBottomSheetDialogFragment.isHideable
        skipCollapsed = false
        peekHeight = if (this@LgBottomSheetDialogFragment.peekHeight > 0) {
          this@LgBottomSheetDialogFragment.peekHeight
        } else {
          // With the default peekHeight, a 2400 px screen and a topMargin of 120, the peek height
          // is 2280 px, so the sheet opens over the whole area below the margin.
          screenHeight - (coordinateLayout.layoutParams as FrameLayout.LayoutParams).topMargin
        }
      }
      sheet.layoutParams.also {
        if (this@LgBottomSheetDialogFragment.peekHeight > 0 || this@LgBottomSheetDialogFragment.peekHeight == BottomSheetBehavior.PEEK_HEIGHT_AUTO) {
          it.height = bottomSheetBehavior.peekHeight
        }
      }

      // backgroundResId > backgroundDrawable > cornerRadii 优先级依次递减
      applyBackground(sheet)
    }

    super.onStart()
  }

  /**
   * Exactly one background is applied and the first match wins: resource id, then drawable, then a
   * cornerRadii of exactly four values, else the default shape. A cornerRadii of any other length
   * falls through to the default.
   */
  private fun applyBackground(sheet: View) {
    if (null != backgroundResId) {
      sheet.setBackgroundResource(backgroundResId!!)
    } else if (null != backgroundDrawable) {
      sheet.background = backgroundDrawable
    } else if (cornerRadii?.size == 4) {
      val drawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(getContext(), R.color.lg_widget_core_color_bg_default))
        // 四个值依次对应 GradientDrawable 的左上、右上、右下、左下圆角
        cornerRadii = this@LgBottomSheetDialogFragment.cornerRadii!!.let {
          // Each radius becomes an x/y pair, so [16, 16, 0, 0] becomes [16,16,16,16,0,0,0,0] and
          // only the top corners are rounded.
          floatArrayOf(it[0], it[0], it[1], it[1], it[2], it[2], it[3], it[3])
        }
      }
      sheet.background = drawable
    } else {
      // 定义一个默认的圆角背景Drawable
      val drawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(getContext(), R.color.lg_widget_core_color_bg_default))
        val radius = resources.getDimension(R.dimen.lg_widget_core_sheet_radius)
        if (radius > 0) {
          // Only the top-left and top-right corners get the radius; a zero or negative dimension
          // leaves the corners square.
          cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
      }
      // 统一设置背景
      sheet.background = drawable
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs after the view exists, so subclasses can call findViewById inside initView2.
    initView2()
  }

  open fun showFromActivity(activity: FragmentActivity) {
    // The activity is stored before show so that onCreate finds a context; an already added
    // fragment is not shown again.
    context = activity
    if(!isAdded) {
      this.show(activity.supportFragmentManager, this.javaClass.canonicalName)
    }
  }

  open fun showFromContext() {
    // If no FragmentActivity can be found from the stored context, nothing is shown.
    val activity = ActivityUtils.findFragmentActivity(context)
    if(!isAdded) {
      activity?.supportFragmentManager?.apply {
        show(this, this@LgBottomSheetDialogFragment.javaClass.canonicalName)
      }
    }
  }

  override fun show(manager: FragmentManager, tag: String?) {
    // When the flag is on, a transaction removing this fragment is committed before showing, and
    // any exception from either step is printed and swallowed, so the dialog does not appear.
    if (fixFragmentShowEnabled) {
      try {
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else {
      super.show(manager, tag)
    }
  }

  companion object {
    /**
     * Read once when the class is first loaded, and true unless the experiment returns otherwise.
     */
    private val fixFragmentShowEnabled =
      LgABTestHelper.getBoolean("nio-app-device", "fixFragmentShowEnable", true)
  }
}
