/*
 * A full-window overlay View that highlights focusView and places a tip around it. The constructor
 * copies the gravity, offset and padding arguments into fields and finds the Activity's content
 * root. It hooks global layout listeners on both the content root and focusView, so companion b
 * and a rerun after every layout pass, and it routes clicks on the overlay to c. Drawing, sizing
 * and the Builder's setters are external. Builder defaults match the view's defaults, and
 * BorderType exposes its three constants only through external accessors.
 */
package com.nio.paymentv2.ui.view

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.view.ViewGroup
import shellsuperv.vmppro

/**
 * 高亮引导布局
 * 可添加一个高亮的view及与之对应的文字提示
 */
class MultiPayV2GuideView(
    context: Context,
    focusView: View,
    offset: Int,
    gravity: Int,
    padding: Int
) : View(context) {
    /**
     * Alpha 180 of 255 gives black at about 70% opacity over the page.
     */
    private val maskColor: Int = Color.argb(180, 0, 0, 0) // 遮罩颜色

    /**
     * 高亮view的坐标
     */
    private val focusLocation = IntArray(2)
    private val windowLocation = IntArray(2)
    /**
     * 页面内容根布局
     */
    private val contentRoot: ViewGroup
    /**
     * These defaults (10, -1, 0) are overwritten by the constructor arguments in init.
     */
    private var padding = 10
    private var tipGravity: Int = -1
    private var tipDirection = 0

    // tipView
    private var focusView: View? = null

    private var guideText: String? = null

    init {
        tipGravity = gravity
        // The offset argument is stored in tipDirection, not in a field named offset.
        tipDirection = offset
        this.padding = padding
        this.focusView = focusView
        // The context must be an Activity or this cast throws ClassCastException;
        // android.R.id.content is the container holding the Activity's own content.
        contentRoot = (context as Activity).findViewById<View>(android.R.id.content) as ViewGroup
        // A global layout listener fires on every layout pass of the content tree, so b runs
        // repeatedly, not once.
        contentRoot.viewTreeObserver.addOnGlobalLayoutListener { b(this) }
        // 使用软件绘制层
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // This listener is attached to the focusView parameter's tree, which can differ from the
        // content root's tree.
        focusView.viewTreeObserver.addOnGlobalLayoutListener { a(focusView, this) }
        // A click anywhere on the overlay goes to c with the constructing context.
        setOnClickListener { v: View? -> c(context, this, v) }
    }

    private external fun j(canvas: Canvas, textRect: FloatArray, tipPaint: Paint?, bottom: Int)

    private external fun h(tipPaint: Paint?, canvas: Canvas?, tipWidth: Int, textRect: FloatArray)

    private external fun i(tipPaint: Paint?, canvas: Canvas?, tipWidth: Int, textRect: FloatArray)

    private external fun g(tipPaint: Paint, canvas: Canvas, tipWidth: Int, textRect: FloatArray)

    /***
     * 绘制 mask 层
     */
    public override external fun onDraw(canvas: Canvas)

    /**
     * TargetApi only silences lint for newer-API calls; it adds no runtime check of the device's
     * SDK level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    external fun k()

    /**
     * 构造者模式
     */
    class Builder {
        // The defaults -1, 0 and 10 match the view's own field defaults.
        private var gravity = -1
        private var offset = 0
        private var padding = 10
        /**
         * tipView
         */
        private var anchorView: View? = null

        private var context: Context? = null


        external fun setGravity(gravity: Int): Builder

        external fun setOffset(offset: Int): Builder

        external fun setPadding(padding: Int): Builder

        external fun setAnchorView(anchorView: View): Builder

        external fun setContext(context: Activity): Builder

        external fun a(): MultiPayV2GuideView?

        companion object {
            init {
                // 注册本类的 native 方法实现
                vmppro.init(688)
                vmppro.init(687)
                vmppro.init(686)
                vmppro.init(685)
                vmppro.init(684)
                vmppro.init(683)
            }
        }
    }

    /**
     * The three values are private, so callers can reach 0, 1 and 2 only through the external a, b
     * and c.
     */
    object BorderType {
        private val NONE: Int = 0
        private val SOLID: Int = 1
        private val DASHED: Int = 2

        init {
            // 注册本类的 native 方法实现
            vmppro.init(586)
            vmppro.init(585)
            vmppro.init(584)
        }

        external fun a(): Int

        external fun b(): Int

        external fun c(): Int
    }

    companion object {
        init {
            // 注册本类的 native 方法实现
            vmppro.init(217)
            vmppro.init(216)
            vmppro.init(215)
            vmppro.init(214)
            vmppro.init(213)
            vmppro.init(212)
            vmppro.init(211)
            vmppro.init(210)
            vmppro.init(209)
            vmppro.init(208)
            vmppro.init(207)
            vmppro.init(206)
        }

        @JvmStatic
        private external fun f(
            context: Context,
            multiPayV2GuideView: MultiPayV2GuideView,
            view: View?
        )

        @JvmStatic
        private external fun d(multiPayV2GuideView: MultiPayV2GuideView)

        @JvmStatic
        private external fun e(
            focusView: View,
            multiPayV2GuideView: MultiPayV2GuideView
        )

        /**
         * This is the click target set in the constructor; c, b and a are public because the
         * lambdas in init call them.
         */
        @JvmStatic
        external fun c(
            context: Context,
            multiPayV2GuideView: MultiPayV2GuideView,
            v: View?
        )

        @JvmStatic
        external fun b(multiPayV2GuideView: MultiPayV2GuideView)

        @JvmStatic
        external fun a(
            focusView: View,
            multiPayV2GuideView: MultiPayV2GuideView
        )
    }
}
