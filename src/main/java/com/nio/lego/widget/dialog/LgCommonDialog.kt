/*
 * Builds a centred, modal message dialog whose text, buttons and callbacks come either from the
 * arguments of a show method or from stored fields set through the chainable with* methods. Each
 * show path first calls show(), so that onCreate has bound the views. It then passes every setting
 * to bindLayout, which sets visibility, text, styles and click listeners. Because one instance
 * reuses the same views, bindLayout rewrites each setting on every call. The calling path then
 * adjusts the confirm button width or the secondary button. The design token reported to
 * LgTokenManager depends on whether the secondary button is visible.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible
import com.nio.lego.widget.core.token.Dialog
import com.nio.lego.widget.core.utils.resource.setTextAttrAppearance

/**
 * The views are lateinit and are bound only in onCreate (normally run by the first show()).
 * Reading btnCancel or checkBoxAgree, or calling isAgreeChecked, applyDesignToken or
 * getDesignToken before then, throws UninitializedPropertyAccessException.
 */
class LgCommonDialog(context: Context) : LgBaseDialog(context), IDesignWidget {

    /**
     * 标题TextView
     */
    private lateinit var tvTitle: TextView

    /**
     * 消息TextView
     */
    private lateinit var tvMsg: TextView

    /**
     * 消息默认顶部外边距
     */
    private var msgTopMargin = 0

    /**
     * 取消按钮
     */
    lateinit var btnCancel: Button

    /**
     * 确认按钮
     */
    lateinit var btnConfirm: Button

    /**
     * 次要按钮
     */
    lateinit var btnSecondary: Button

    /**
     * 链接文本
     */
    private lateinit var tvLink: TextView

    /**
     * 协议复选框
     */
    lateinit var checkBoxAgree: CheckBox

    /**
     * 协议文本
     */
    lateinit var tvAgree: TextView

    /**
     * 协议区域布局
     */
    private lateinit var rlAgreement: RelativeLayout

    /**
     * Backing value for topMargin; it starts as UiUtils.convertDpToPx(context, 50f).
     */
    private var minWidth: Int? = UiUtils.convertDpToPx(context, 50f)

    /**
     * Backing value for bottomMargin, with the same starting value as minWidth.
     */
    private var minHeight: Int? = UiUtils.convertDpToPx(context, 50f)

    var title: String = ""

    var message: String = ""

    /**
     * Styled message text, set only through withMessageChar. When it is non-empty, bindLayout
     * shows it in place of the plain message.
     */
    private var messageChar: CharSequence = ""

    override fun getComponentName(): String = "Dialog"

    /**
     * 布局类型：1-隐藏协议区域和链接，2-显示链接，3-显示协议区域
     */
    var layoutType = 1

    /**
     * 是否显示标题组件
     */
    var titleVisible: Boolean = true

    /**
     * 是否为危险对话框
     */
    var danger: Boolean = false

    /**
     * 协议区域是否居中显示
     */
    var centeredLayout: Boolean = false

    /**
     * 消息文本的对齐方式（例如：左对齐、右对齐、居中）
     */
    var messageGravity: Int? = null

    /**
     * 消息文本的尺寸
     */
    var messageTextSize: Int? = null

    /**
     * 消息文本的样式
     */
    @StyleRes
    var messageTextAppearance: Int? = null

    /**
     * 链接文本内容
     */
    var linkText: String? = null

    /**
     * 链接文本的样式
     */
    @StyleRes
    var linkTextAppearance: Int? = null

    /**
     * 链接文本的颜色
     */
    @ColorRes
    var linkTextColor: Int? = null

    /**
     * 协议文本内容
     */
    var agreementText: String? = null

    /**
     * 取消按钮文本
     */
    var cancelText: String = context.resources.getString(R.string.lg_widget_core_cancel)

    /**
     * 确认按钮文本
     */
    var confirmText: String = context.resources.getString(R.string.lg_widget_core_ok)

    /**
     * 取消按钮回调函数
     */
    var cancelCallback: (() -> Unit)? = null

    /**
     * 确认按钮回调函数
     */
    var confirmCallback: (() -> Unit)? = null

    /**
     * 链接点击回调函数
     */
    var linkCallback: (() -> Unit)? = null

    /**
     * 获取布局资源ID
     */
    override fun getLayoutResId() = R.layout.lg_widget_core_layout_dialog_common

    /**
     * 底部外边距
     */
    override var bottomMargin: Int?
        get() = minHeight
        set(margin) {
            // Stores into minHeight, which the getter returns, so a value set here reads back
            // unchanged.
            minHeight = margin
        }

    /**
     * 顶部外边距
     */
    override var topMargin: Int?
        get() = minWidth
        set(margin) {
            // Stores into minWidth, so topMargin and minWidth always hold the same value.
            minWidth = margin
        }

    /**
     * 获取布局对齐方式
     */
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * 设置协议区域是否居中显示
     */
    fun withCenteredLayout(centeredLayout: Boolean): LgCommonDialog {
        this.centeredLayout = centeredLayout
        return this
    }

    /**
     * 设置协议文本
     */
    fun withAgreementText(text: String?): LgCommonDialog {
        this.agreementText = text
        return this
    }

    /**
     * 视图附加到窗口时的回调
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reports this widget once the window is attached, which happens after onCreate has bound
        // the views that getDesignToken reads.
        LgTokenManager.report(this)
    }

    /**
     * 对话框创建时的回调
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Touches outside the dialog window do not close the dialog.
        setCanceledOnTouchOutside(false)
        tvTitle = findViewById(R.id.tvTitle)
        tvMsg = findViewById(R.id.tvMsg)
        // Captures the message's top margin as inflated from the layout. bindLayout uses it to
        // restore the margin when a title is shown after an earlier call applied the title-less
        // margin.
        msgTopMargin = (tvMsg.layoutParams as LinearLayout.LayoutParams).topMargin
        btnCancel = findViewById(R.id.btnCancel)
        btnConfirm = findViewById(R.id.btnConfirm)
        btnSecondary = findViewById(R.id.btnSecondary)
        tvLink = findViewById(R.id.tvLink)
        rlAgreement = findViewById(R.id.rlAgreement)
        checkBoxAgree = findViewById(R.id.checkAgree)
        tvAgree = findViewById(R.id.tvAgreement)
    }

    /**
     * 显示char两个按钮弹窗（支持回调，支持index、danger!!!）
     */
    private fun showCharTwoButtonCallbacks(
        title: String,
        message: String,
        messageChar: CharSequence,
        cancelText: String = context.resources.getString(R.string.lg_widget_core_cancel),
        confirmText: String = context.resources.getString(R.string.lg_widget_core_ok),
        cancelCallback: (() -> Unit)? = null,
        confirmCallback: (() -> Unit)? = null,
        layoutType: Int = 1,
        titleVisible: Boolean = true,
        danger: Boolean = false,
        linkText: String? = null,
        linkCallback: (() -> Unit)? = null
    ) {
        // show() runs first so that onCreate has bound the lateinit views before btnCancel and
        // bindLayout use them.
        show()
        btnCancel.visible()
        bindLayout(
            title,
            message,
            messageChar,
            cancelText,
            confirmText,
            cancelCallback,
            confirmCallback,
            layoutType,
            titleVisible,
            danger,
            linkText,
            linkCallback
        )
        // Width 0 is set after bindLayout. It replaces any MATCH_PARENT that a single-button call
        // left on the reused confirm button.
        btnConfirm.layoutParams.width = 0
    }

    /**
     * 显示消息及单个确认按钮（支持回调、支持index、danger!!!）
     */
    @JvmOverloads
    fun showMessageWithRightButton(
        title: String,
        message: String,
        rightBtnText: String = context.resources.getString(R.string.lg_widget_core_ok),
        confirmCallback: (() -> Unit)? = null,
        layoutType: Int = 1,
        titleVisible: Boolean = true,
        danger: Boolean = false,
        linkText: String? = null,
        linkCallback: (() -> Unit)? = null
    ) {
        // Passes the message argument together with the stored messageChar. If withMessageChar set
        // non-empty text, that text is displayed instead of message.
        showSingleButton(
            title,
            message,
            messageChar,
            rightBtnText,
            confirmCallback,
            layoutType,
            titleVisible,
            danger,
            linkText,
            linkCallback
        )
    }

    fun applyDesignToken(token: Dialog) {
        // Only BASIC_VERTICAL shows the secondary button. Any later show call runs bindLayout,
        // which hides it again, unless that call is showThreeButtons.
        if (token == Dialog.BASIC_VERTICAL) {
            btnSecondary.visibility = View.VISIBLE
        } else {
            btnSecondary.visibility = View.GONE
        }
    }


    /**
     * 绑定布局和事件
     */
    private fun bindLayout(
        title: String,
        message: String,
        messageChar: CharSequence,
        cancelText: String = context.resources.getString(R.string.lg_widget_core_cancel),
        confirmText: String = context.resources.getString(R.string.lg_widget_core_ok),
        cancelCallback: (() -> Unit)? = null,
        confirmCallback: (() -> Unit)? = null,
        layoutType: Int = 1,
        titleVisible: Boolean = true,
        danger: Boolean = false,
        linkText: String? = null,
        linkCallback: (() -> Unit)? = null
    ) {

        // Type 1 hides the agreement row and the link, type 2 shows only the link, and type 3
        // shows the agreement row and hides the link. Any other value leaves these views as an
        // earlier call set them.
        when (layoutType) {
            1 -> {
                rlAgreement.gone()
                tvLink.gone()
            }
            2 -> {
                rlAgreement.gone()
                tvLink.visible()
            }
            3 -> {
                rlAgreement.visible()
                checkBoxAgree.visible()
                tvAgree.visible()
                tvLink.gone()
            }
        }

        // Runs after the layoutType switch and can only make the link visible. For example, with
        // layoutType 1 or 3 and linkText "Terms", the link is still shown.
        if(linkText.isNullOrEmpty().not()){
            tvLink.visible()
        }

        // Reads the stored agreementText field, not an argument. Any non-empty text set by
        // withAgreementText therefore shows the agreement row whatever layoutType is, although
        // only type 3 makes the checkbox visible.
        if(agreementText.isNullOrEmpty().not()){
            rlAgreement.visible()
            tvAgree.visible()
            tvAgree.text = agreementText
        }

        // The title-less top margin comes from the lg_widget_core_space_7 dimension. The visible
        // branch restores msgTopMargin, captured in onCreate.
        if(titleVisible.not()){
            tvTitle.gone()
            (tvMsg.layoutParams as LinearLayout.LayoutParams).topMargin = context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_7)
        } else {
            tvTitle.visible()
            (tvMsg.layoutParams as LinearLayout.LayoutParams).topMargin = msgTopMargin
        }

        // The confirm button's style is chosen on every call, so a danger dialog does not leave
        // the danger style on for a later normal one.
        btnConfirm.setTextAttrAppearance(if(danger) {
            R.style.LgWidgetCoreButtonBase_Danger
        } else {
            R.style.LgWidgetCoreButtonBase_Primary
        })


        // An empty title hides the title view and applies the title-less margin even when
        // titleVisible is true. A non-empty title with titleVisible false gets its text but stays
        // hidden, because this branch never makes the view visible.
        if (title.isEmpty()) {
            tvTitle.gone()
            (tvMsg.layoutParams as LinearLayout.LayoutParams).topMargin = context.resources.getDimensionPixelSize(R.dimen.lg_widget_core_space_7)
        } else {
            tvTitle.text = title
        }
        tvMsg.visible()
        // Styled text takes precedence. Non-empty messageChar gets LinkMovementMethod so that
        // clickable spans respond to touches. Otherwise a non-empty message scrolls with
        // ScrollingMovementMethod, and if both are empty the message view is hidden.
        if (messageChar.isNotEmpty()) {
            tvMsg.movementMethod = LinkMovementMethod.getInstance()
            tvMsg.text = messageChar
        } else if (message.isNotEmpty()) {
            tvMsg.movementMethod = ScrollingMovementMethod.getInstance()
            tvMsg.text = message
        } else {
            tvMsg.gone()
        }

        // These overrides apply only when set. A null leaves whatever gravity, appearance or size
        // the view already has, including values from an earlier call.
        messageGravity?.let {
            tvMsg.gravity = it
        }
        messageTextAppearance?.let {
            tvMsg.setTextAppearance(it)
        }
        // The size is taken as raw pixels: messageTextSize 42 gives exactly 42 px on any screen
        // density.
        messageTextSize?.let {
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
        }
        // Hidden on every bind. showThreeButtons shows it again afterwards, which makes
        // getDesignToken report BASIC_VERTICAL.
        btnSecondary.gone()
        btnCancel.text = cancelText
        // Each button dismisses the dialog before invoking its callback. The listeners are
        // replaced on every call, so only the latest callbacks fire.
        btnCancel.setOnClickListener {
            dismiss()
            cancelCallback?.invoke()
        }
        btnConfirm.text = confirmText
        btnConfirm.setOnClickListener {
            dismiss()
            confirmCallback?.invoke()
        }

        linkTextAppearance?.let {
            tvLink.setTextAppearance(it)
        }
        linkTextColor?.let {
            // The colour resource is resolved as a ColorStateList through tvLink's own context.
            tvLink.setTextColor(ContextCompat.getColorStateList(tvLink.context, it))
        }

        // A null linkText leaves the link view empty. Clicking the link calls linkCallback without
        // dismissing the dialog.
        tvLink.text = linkText
        tvLink.setOnClickListener {
            linkCallback?.invoke()
        }
        // The agreement row's content is centred when centeredLayout is true and aligned to the
        // start edge otherwise.
        if(centeredLayout){
            rlAgreement.gravity = Gravity.CENTER
        } else {
            rlAgreement.gravity = Gravity.START
        }

        show()
    }

    /**
     * 显示单按钮弹窗（支持回调，支持Flag、danger!!!）
     */
    private fun showSingleButton(
        title: String,
        message: String,
        messageChar: CharSequence,
        confirmText: String = context.resources.getString(R.string.lg_widget_core_ok),
        confirmCallback: (() -> Unit)? = null,
        layoutType: Int = 1,
        titleVisible: Boolean = true,
        danger: Boolean = false,
        linkText: String? = null,
        linkCallback: (() -> Unit)? = null
    ) {
        show()
        // The cancel button is hidden before binding; bindLayout still gives it empty text and a
        // listener that only dismisses.
        btnCancel.gone()
        bindLayout(
            title,
            message,
            messageChar,
            "",
            confirmText,
            null,
            confirmCallback,
            layoutType,
            titleVisible,
            danger,
            linkText,
            linkCallback
        )

        // Full-width confirm button for the single-button layout; the two-button path sets it back
        // to 0.
        btnConfirm.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * 显示存储的CharSequence消息（仅确认按钮）
     */
    fun showStoredSingleButton() {
        // Uses only stored fields, so configure the dialog through the with* methods first.
        // cancelText and cancelCallback are not used here.
        showSingleButton(
            title,
            message,
            messageChar,
            confirmText,
            confirmCallback,
            layoutType,
            titleVisible,
            danger,
            linkText,
            linkCallback
            )
    }

    /**
     * 显示存储的CharSequence消息（取消确认按钮）
     */
    fun showStoredTwoButtons() {
        // Uses the same stored fields as showStoredSingleButton plus cancelText and
        // cancelCallback, producing a cancel button and a confirm button.
        showCharTwoButtonCallbacks(
            title,
            message,
            messageChar,
            cancelText,
            confirmText,
            cancelCallback,
            confirmCallback,
            layoutType,
            titleVisible,
            danger,
            linkText,
            linkCallback
        )
    }

    /**
     * Derived from the current visibility: VERTICAL while the secondary button shows, as after
     * showThreeButtons, and HORIZONTAL otherwise.
     */
    override fun getDesignToken() =
        if (btnSecondary.visibility == View.VISIBLE) Dialog.BASIC_VERTICAL.token else Dialog.BASIC_HORIZONTAL.token

    /**
     * 显示消息及主次两个按钮（支持回调、支持index、danger!!!）
     *
     * @param title 标题
     * @param message 消息
     * @param primaryBtnText 确认按钮文本
     * @param confirmCallback 确认按钮回调
     * @param secondaryBtnText 次级按钮文本
     * @param secondaryCallback 次级按钮回调
     * @param layoutType 布局类型
     * @param titleVisible 标题是否可见
     * @param danger 是否为危险对话框
     * @param link 链接文本
     * @param linkCallback 链接点击回调
     */
    @JvmOverloads
    fun showThreeButtons(
        title: String,
        message: String,
        primaryBtnText: String = context.resources.getString(R.string.lg_widget_core_ok),
        confirmCallback: (() -> Unit)? = null,
        secondaryBtnText: String = context.resources.getString(R.string.lg_widget_core_cancel),
        secondaryCallback: (() -> Unit)? = null,
        layoutType: Int = 1,
        titleVisible: Boolean = true,
        danger: Boolean = false,
        link: String? = null,
        linkCallback: (() -> Unit)? = null
    ) {
        // Repeats the single-button setup (show, hide cancel, bind with no cancel callback,
        // stretch confirm) and then adds the secondary button. The message argument is paired with
        // the stored messageChar, which wins when non-empty.
        show()
        btnCancel.gone()
        bindLayout(
            title,
            message,
            messageChar,
            "",
            primaryBtnText,
            null,
            confirmCallback,
            layoutType,
            titleVisible,
            danger,
            link,
            linkCallback
        )
        btnConfirm.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Set after bindLayout, because bindLayout always hides the secondary button.
        btnSecondary.visibility = View.VISIBLE
        btnSecondary.text = secondaryBtnText
        btnSecondary.setOnClickListener {
            dismiss()
            secondaryCallback?.invoke()
        }

    }

    @JvmOverloads
    fun showCharTwoButtons(
        title: String,
        messageChar: CharSequence,
        leftBtnText: String = context.resources.getString(R.string.lg_widget_core_cancel),
        rightBtnText: String = context.resources.getString(R.string.lg_widget_core_ok),
        cancelCallback: (() -> Unit)? = null,
        confirmCallback: (() -> Unit)? = null,
        layoutType: Int = 1,
        titleVisible: Boolean = true,
        danger: Boolean = false,
        link: String? = null,
        linkCallback: (() -> Unit)? = null
    ) {
        // This method has no message argument, so the stored message field is passed. It is shown
        // only when messageChar is empty.
        showCharTwoButtonCallbacks(
            title,
            message,
            messageChar,
            leftBtnText,
            rightBtnText,
            cancelCallback,
            confirmCallback,
            layoutType,
            titleVisible,
            danger,
            link,
            linkCallback
        )
    }

    @JvmOverloads
    fun showStringTwoButtons(
        title: String,
        message: String,
        leftBtnText: String = context.resources.getString(R.string.lg_widget_core_cancel),
        rightBtnText: String = context.resources.getString(R.string.lg_widget_core_ok),
        cancelCallback: (() -> Unit)? = null,
        confirmCallback: (() -> Unit)? = null,
        layoutType: Int = 1,
        titleVisible: Boolean = true,
        danger: Boolean = false,
        link: String? = null,
        linkCallback: (() -> Unit)? = null
    ) {
        // Passes the stored messageChar, so a non-empty value set by withMessageChar replaces the
        // message argument on screen.
        showCharTwoButtonCallbacks(
            title,
            message,
            this.messageChar,
            leftBtnText,
            rightBtnText,
            cancelCallback,
            confirmCallback,
            layoutType,
            titleVisible,
            danger,
            link,
            linkCallback
        )
    }

    /**
     * Forwards without layoutType, titleVisible, danger or link, so those take
     * showStringTwoButtons' defaults rather than the stored fields.
     */
    fun showStringTwoButtonDefaults(
        title: String,
        message: String,
        leftBtnText: String = context.resources.getString(R.string.lg_widget_core_cancel),
        rightBtnText: String = context.resources.getString(R.string.lg_widget_core_ok),
        cancelCallback: (() -> Unit)? = null,
        confirmCallback: (() -> Unit)? = null
    ) = showStringTwoButtons(title, message, leftBtnText, rightBtnText, cancelCallback, confirmCallback)

    /**
     * Builder 模式方法
     */
    fun withTitle(title: String): LgCommonDialog {
        this.title = title
        return this
    }

    fun withMessage(message: String): LgCommonDialog {
        this.message = message
        return this
    }

    fun withMessageGravity(messageGravity: Int): LgCommonDialog {
        this.messageGravity = messageGravity
        return this
    }

    /**
     * In show paths that take no messageChar argument, this stored text is passed and wins over
     * the message when non-empty.
     */
    fun withMessageChar(messageChar: CharSequence): LgCommonDialog {
        this.messageChar = messageChar
        return this
    }

    fun withLayoutType(layoutType: Int): LgCommonDialog {
        this.layoutType = layoutType
        return this
    }

    fun withDanger(danger: Boolean): LgCommonDialog {
        this.danger = danger
        return this
    }

    fun withCancelText(leftBtnText: String): LgCommonDialog {
        this.cancelText = leftBtnText
        return this
    }

    fun withConfirmText(rightBtnText: String): LgCommonDialog {
        this.confirmText = rightBtnText
        return this
    }

    fun withCancelCallback(callback: (() -> Unit)?): LgCommonDialog {
        this.cancelCallback = callback
        return this
    }

    fun withConfirmCallback(callback: (() -> Unit)?): LgCommonDialog {
        this.confirmCallback = callback
        return this
    }

    fun withLinkCallback(linkCallback: (() -> Unit)?): LgCommonDialog {
        this.linkCallback = linkCallback
        return this
    }

    fun withLinkText(linkText: String?): LgCommonDialog {
        this.linkText = linkText
        return this
    }

    fun withLinkTextColor(@ColorRes linkTextColorRes: Int?): LgCommonDialog {
        this.linkTextColor = linkTextColorRes
        return this
    }

    fun withLinkTextAppearance(@StyleRes linkTextAppearanceRes: Int?): LgCommonDialog {
        this.linkTextAppearance = linkTextAppearanceRes
        return this
    }

    /**
     * Works like showMessageWithRightButton, except the caller supplies messageChar and the stored
     * message field is the fallback when it is empty.
     */
    @JvmOverloads
    fun showCharMessageWithRightButton(
        title: String,
        messageChar: CharSequence,
        rightBtnText: String = context.resources.getString(R.string.lg_widget_core_ok),
        confirmCallback: (() -> Unit)? = null,
        layoutType: Int = 1,
        titleVisible: Boolean = true,
        danger: Boolean = false,
        link: String? = null,
        linkCallback: (() -> Unit)? = null
    ) = showSingleButton(
        title,
        message,
        messageChar,
        rightBtnText,
        confirmCallback,
        layoutType,
        titleVisible,
        danger,
        link,
        linkCallback
    )

    /**
     * 是否同意
     */
    fun isAgreeChecked(): Boolean = checkBoxAgree.isChecked
}
