/*
 * A ConstraintLayout that inflates a fixed page-status layout (status image, large title, title,
 * subtitle, main button, secondary text) and exposes properties whose setters push each value
 * straight into the matching child view. The init block inflates the layout, binds the children,
 * and then reads XML attributes through those setters. That order matters because every setter
 * touches a bound view. When attached, the view reports itself to LgTokenManager under the
 * component name and design token it declares.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.token.Empty
import com.nio.lego.widget.core.utils.UiUtils

class LgPageStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), IDesignWidget {

    /**
     * Child views are bound in init and left public, so callers can add listeners or restyle them
     * directly.
     */
    var tvLargeTitle: TextView
    var tvTitle: TextView
    var tvSubTitle: TextView
    var btnMainOperation: Button
    var tvSubOperation: TextView
    private var ivStatus: ImageView

    /**
     * 图片属性
     */
    @DrawableRes
    var statusImage: Int = 0
        set(value) {
            field = value
            ivStatus.setImageResource(field)
        }

    /**
     * 标题
     */
    var title: String? = ""
        set(value) {
            field = value
            UiUtils.setText(tvTitle, field)
        }

    /**
     * 副标题
     */
    var subTitle: String? = ""
        set(value) {
            field = value
            UiUtils.setText(tvSubTitle, field)
        }

    /**
     * 大标题
     */
    var largeTitle: String? = ""
        set(value) {
            field = value
            UiUtils.setText(tvLargeTitle, field)
        }

    /**
     * 主要的背景动作内容
     */
    var mainOperationText: String? = ""
        set(value) {
            field = value
            UiUtils.setText(btnMainOperation, field)
        }

    /**
     * 次要的背景动作内容
     */
    var subOperationText: String? = ""
        set(value) {
            field = value
            UiUtils.setText(tvSubOperation, field)
        }

    init {
        inflate(context, R.layout.lg_widget_core_page_status, this)

        // The views must be bound before the attributes below are read, since each property setter
        // writes into one of these views.
        tvLargeTitle = findViewById(R.id.tvLargeTitle)
        tvTitle = findViewById(R.id.tvTitle)
        tvSubTitle = findViewById(R.id.tvSubTitle)
        btnMainOperation = findViewById(R.id.btnMainOperation)
        tvSubOperation = findViewById(R.id.tvSubOperation)
        ivStatus = findViewById(R.id.ivStatus)
        // Created from code with no attrs, no setter runs here, so the "" defaults never reach the
        // views and the layout's own content stays until a property is set.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.LgPageStatusView).apply {
                title = this.getString(R.styleable.LgPageStatusView_android_title)
                subTitle = this.getString(R.styleable.LgPageStatusView_android_subtitle)
                largeTitle = this.getString(R.styleable.LgPageStatusView_lg_psv_largeTitle)
                mainOperationText = this.getString(R.styleable.LgPageStatusView_lg_psv_mainOperationText)
                subOperationText = this.getString(R.styleable.LgPageStatusView_lg_psv_subOperationText)

                //这样会能保证一定有类型
                statusImage = this.getResourceId(
                    R.styleable.LgPageStatusView_lg_psv_statusImage,
                    R.drawable.lg_widget_core_picture_empty_wifi
                )

                // The TypedArray is recycled only after every read, and it must not be touched
                // afterwards.
                recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, so a view that is detached and re-attached reports again.
        LgTokenManager.report(this)
    }

    override fun getComponentName(): String = "Empty"

    override fun getDesignToken(): String = Empty.PAGE_EMPTY.token

    companion object
}
