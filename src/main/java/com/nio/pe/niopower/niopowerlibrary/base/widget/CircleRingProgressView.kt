/*
 * Draws a filled circle inside a gray full ring, with either a coloured progress arc and centred
 * percentage or a status string, plus optional used-label and used-flow text. Attributes are read
 * and paints built once in the constructor. Callers then jump to a value with showProgress, climb
 * to it with startProgressAnimation, or show text with setStateDescription. The animation runs on
 * a background thread that posts rising values through a Handler, and setProgress ends in
 * postInvalidate so onDraw repaints from currentProgress and targetProgress.
 */
package com.nio.pe.niopower.niopowerlibrary.base.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.ViewUtil

/** 描述  圆环进度条
 *
 */
class CircleRingProgressView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * initAttributes must run before initPaints, since the paints copy circleColor, ringColor,
     * ringStrokeWidth and textSize from the parsed attributes.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context;
        initAttributes(context,attrs)
        initPaints()
    }
    //圆形的颜色
    private var circleColor = 0
    //进度的颜色
    private var ringColor = 0
    //圆的半径
    private var circleRadius = 0f
    //圆圈的半径
    private var ringRadius = 0f
    //画笔圆圈宽
    private var ringStrokeWidth = 0f
    //所有的都是基于这个宽度
    private  var centerX = 0
    //对应的。高度
    private var centerY = 0
    //字体的宽度，用来居中显示中间的文字
    private var textWidth = 0f

    private var textHeight = 0
    //画笔对象
    private var circlePaint: Paint? = null
    private var progressRingPaint: Paint? = null
    private var grayRingPaint: Paint? = null
    private var progressTextPaint: Paint? = null
    private var whitePaint: Paint? = null
    private var usedTextPaint: Paint? = null
    //自定义View上下文
    private var context: Context? = null

    //当前进度
    private var currentProgress = 0
    //目标进度
    private var targetProgress = 0
    //状态描述文字
    private var stateDescription: String? = null
    // 是否显示已用
    private var showUsed = false
    private var showUsedFlow = false
    private var usedFlow: String? = null

    //最大进度
    private val maxProgress = 100
    //字体大小
    private var textSize = 0f
    //重置加载圈
    fun reset() {
        // Zero targets make onDraw skip the arc; stateDescription becomes empty rather than null,
        // so the text branch still runs but draws nothing visible. No redraw is requested here.
        currentProgress = 0
        targetProgress = 0
        stateDescription = ""
    }

    fun  initAttributes(context: Context, attrs: AttributeSet?) {
        var array: TypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ProgressCircleRingView)
        //获取自定义属性和默认值
        circleRadius = array.getDimension(R.styleable.ProgressCircleRingView_progressRadius,
                80F)
        ringStrokeWidth = array.getDimension(R.styleable.ProgressCircleRingView_progressStrokeWidth,
                10F)
        textSize = array.getDimension(R.styleable.ProgressCircleRingView_progressTextSize,
                11f)
        circleColor = array.getColor(R.styleable.ProgressCircleRingView_progressCircleColor,
                this.resources.getColor(R.color.charging_map_white));
        ringColor = array.getColor(R.styleable.ProgressCircleRingView_progressRingColor,
                this.resources.getColor(R.color.public_nio));
        // A stroke is centred on its path, so moving the radius out by half the stroke puts the
        // ring's inner edge on the filled circle: with the defaults, 80 + 10/2 = 85.
        ringRadius = circleRadius + ringStrokeWidth / 2
    }

    fun initPaints() {
        try {
            circlePaint = Paint().also { paint ->
                paint.isAntiAlias = true
                paint.color = circleColor
                // 设置画笔的样式，为FILL(充满)
                paint.style = Paint.Style.FILL// 画笔为实心圆
            }
            grayRingPaint = Paint().also { p ->
                p!!.isAntiAlias = true
                // 设置画笔的颜色
                p.color = this.resources.getColor(R.color.charging_map_gray)
                // 设置画笔的样式为STROKE(空心)
                p.style = Paint.Style.STROKE
                // 设置圆环的宽度
                p.strokeWidth = ringStrokeWidth
            }


            progressRingPaint = Paint().also { p ->
                p!!.isAntiAlias = true
                // 设置画笔的颜色
                p.color = ringColor
                // 设置画笔的样式为STROKE(空心)
                p.style = Paint.Style.STROKE
                // 设置圆环的宽度
                p.strokeWidth = ringStrokeWidth
            }


            usedTextPaint = Paint().also { usedTextPaint ->
                usedTextPaint.setAntiAlias(true)
                // 设置画笔的颜色
                usedTextPaint.setColor(this.resources.getColor(R.color.charging_map_hight_paid))
                // 设置画笔的样式为FILL
                usedTextPaint.setStyle(Paint.Style.FILL)
                // Unlike the progress text paint, this size comes from a fixed 12 passed through
                // ViewUtil.dp2px, not from an attribute.
                usedTextPaint.setTextSize(ViewUtil.dp2px(context,12F).toFloat())
            }

                progressTextPaint = Paint().also {
                    it.isAntiAlias = true
                    it.style = Paint.Style.FILL
                    it.color = ringColor
                    it.textSize = textSize
            }

            whitePaint = Paint().also {
                it.color = Color.WHITE
            }

            // textHeight is the full ascent-to-descent span at the progress text size; onDraw uses
            // a fifth of it to push text down toward the vertical centre.
            progressTextPaint?.fontMetrics?.let {
                textHeight = ((it.descent - it.ascent)).toInt()
            }


        } catch (e: Exception) {
        }
    }


    /**
     * @param progress ring progress;
     * @param color    color resource id
     */
    fun startProgressAnimation(progress: Int, color: Int) {
        // Each call starts a new thread whose own progress begins at 0, so the ring climbs from
        // zero rather than from the value shown; only targetProgress is shared with that thread.
        targetProgress = progress
        progressRingPaint!!.color = this.resources.getColor(color)
        progressTextPaint!!.color = this.resources.getColor(color)
        Thread(CircleThread()).start()
    }

    /**
     * Display progress
     *
     * @param progress ing progress;
     * @param color    color resource id
     */
    fun showProgress(progress: Int, color: Int) {
        // Clearing the description keeps status text from being drawn over the percentage.
        stateDescription = null
        targetProgress = progress
        progressRingPaint!!.color = this.resources.getColor(color)
        progressTextPaint!!.color = this.resources.getColor(color)
        setProgress(targetProgress)
    }

    /**
     * Displays text
     *
     * @param stateDesc progress describes
     * @param color     color resource id
     */
    fun setStateDescription(stateDesc: String, color: Int) {
        targetProgress = 0
        this.stateDescription = stateDesc
        // A zero target hides the arc and percentage in onDraw; the colour goes to the gray base
        // ring paint, which keeps it for later draws.
        grayRingPaint!!.color = this.resources.getColor(color)
        progressTextPaint!!.color = this.resources.getColor(color)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        try {
            //获取中心圆点的高度=当前view宽度的一半
            centerX = width / 2 //圆心的x坐标
            centerY = height / 2 //圆心的y坐标
            //画中心圆
            canvas?.drawCircle(centerX.toFloat(), centerY.toFloat(), circleRadius, circlePaint!!)

            //设置外框圆，值为RectF
            //因为圆形越画越大，画圆不计画笔宽，只计半径。画矩形计中心线。
            val oval = RectF()
            // The oval is a square of side 2 * ringRadius centred on the view; for a 200 px view
            // and ringRadius 85 it spans 15 to 185.
            oval.left = (centerX - ringRadius)
            oval.top = (centerY - ringRadius)
            oval.right = (centerX - ringRadius + ringRadius * 2)
            oval.bottom = (centerY - ringRadius + ringRadius * 2)


            //灰色圆环
            canvas?.drawArc(oval, -90f, 360F, false, grayRingPaint!!)
            //画出内部的进度百分比文字
            if (targetProgress > 0) {
                //弧度为360*当前进度在物体走过总长度的概率
                val progressSweep = (currentProgress.toFloat() / maxProgress.toFloat()) * 360
                //设置画进度条,画笔为progressRingPaint
                canvas?.drawArc(oval, -90f, progressSweep, false, progressRingPaint!!)

                //显示文字文字的宽度起点以及y偏移量
                val percent = "$currentProgress%"
                textWidth = progressTextPaint!!.measureText(percent, 0, percent.length)
                //将文字居中摆放
                val x = centerX - textWidth / 2
                // The baseline sits textHeight/5 + 3 px below centre, with integer division; for
                // textHeight 15 that is 15/5 + 3 = 6.
                val y = centerY + textHeight / 5 + 3
                canvas?.drawText(percent, x, y.toFloat(), progressTextPaint!!)
            }
            // This runs independently of the progress branch, so a non-null description lands in
            // the same spot as the percentage.
            if(stateDescription != null){
                //显示文字文字的宽度起点以及y偏移量
                textWidth = progressTextPaint!!.measureText(stateDescription, 0, stateDescription!!.length)
                //将文字居中摆放
                var x = centerX - textWidth / 2
                val y = centerY + textHeight / 5+3
                canvas?.drawText(stateDescription!!, x, y.toFloat(), progressTextPaint!!)
            }

            if (showUsed) {
                val rect = Rect()
                usedTextPaint?.getTextBounds("已用", 0, 2, rect)
                val w = rect.width()
                val x = centerX - w / 2
                val y = centerY / 2f
                canvas?.drawText("已用", x.toFloat(), y, usedTextPaint!!)
            }

            if (showUsedFlow) {
                usedFlow?.let {
                    val rect = Rect()
                    usedTextPaint!!.getTextBounds(it, 0, it.length, rect)
                    val w = rect.width()
                    val x = centerX - w / 2
                    val y = centerY
                    // The flow text baseline is y + y/1.7, about 1.59 times centerY; a 200 px tall
                    // view gives centerY 100 and a baseline of 158.8.
                    canvas?.drawText(it, x.toFloat(), (y + y / 1.7).toFloat(), usedTextPaint!!)
                }
            }

        }catch (e: Exception){
        }
    }
    /**
     * Applies values from CircleThread on the looper of the thread that built the view; what 1
     * carries the progress Int in obj.
     */
    private var circleHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                if (msg.what == 1) {
                    setProgress(msg.obj as Int)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The drawn value is set with no range check; postInvalidate lets this be called from any
     * thread.
     */
    fun setProgress(progress: Int) {
        currentProgress = progress
        postInvalidate()
    }

    fun setUsedFlow(usedFlow : String?){
        this.usedFlow = usedFlow;
        // A null string hides the flow text; no redraw is requested, so the change shows on the
        // next invalidate.
        this.showUsedFlow = usedFlow != null
    }
    inner class CircleThread : Runnable {
        var progress = 0
        var step = 0
        override fun run() {
            while (!Thread.currentThread().isInterrupted) {
                try {
                    Thread.sleep(50)
                    step++
                    val message = Message()
                    message.what = 1
                    if (progress < targetProgress) {
                        // The increment grows every 50 ms tick (1, 2, 3, ...), giving 1, 3, 6, 10,
                        // ...; reaching 100 takes 14 messages, the last one clamped from 105 to
                        // 100.
                        progress = minOf(progress + step, targetProgress) //每次增加step，不超过目标值
                        message.obj = progress
                        circleHandler.sendMessage(message) //发送更改进度的信息
                    } else {
                        // Once the local value reaches the target the loop exits; a target lowered
                        // below it also ends the loop here without sending a lower value.
                        progress = targetProgress
                        break
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }

    }

}
