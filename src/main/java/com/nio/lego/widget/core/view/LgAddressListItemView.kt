/*
 * A FrameLayout for one address row. It inflates a layout whose content sits in a SwipeMenuLayout
 * with two slide actions. Property setters push name, address, phone, tag and the default flag
 * into the text views, and the views are recolored when the enabled state changes. XML attributes
 * feed the same setters during init, while other code reaches the swipe layout only through the
 * setSwipe methods and the action listener.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.disable
import com.nio.lego.widget.core.ext.enable
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible

class LgAddressListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    /**
     * Kept private; other code reaches it only through setSwipeEnabled, setSwipeOpen and the
     * slide-action click handlers.
     */
    private val swipeLayout: SwipeMenuLayout
    val vContent: ConstraintLayout
    var tvName: TextView
    var tvDefault: TextView
    var tvAddress: TextView
    var tvTag: TextView
    var tvPhone: TextView
    var ivEdit: ImageView
    var tvSlidDefault: TextView
    var tvSlidDelete: TextView

    /**
     * Initial values do not run the setters, so without attributes every view keeps whatever state
     * the inflated layout gives it.
     */
    var isDefault: Boolean = false
        set(value) {
            field = value
            if (value) tvDefault.visible() else tvDefault.gone()
        }

    var name: String? = ""
        set(value) {
            field = value
            tvName.text = value
        }

    var address: String? = ""
        set(value) {
            field = value
            tvAddress.text = value
        }

    var phone: String? = ""
        set(value) {
            field = value
            tvPhone.text = value
        }

    var tag: String? = ""
        set(value) {
            field = value
            // Null and empty are treated alike: both hide tvTag and leave its old text in place.
            if (value.isNullOrEmpty()) tvTag.gone() else {
                tvTag.visible()
                tvTag.text = value
            }
        }

    init {
        // Inflation and all findViewById calls must come before the attribute block, since each
        // setter writes to these views.
        View.inflate(context, R.layout.lg_widget_core_layout_address_item, this)

        swipeLayout = findViewById(R.id.slSwipe)
        vContent = findViewById(R.id.clContent)
        tvName = findViewById(R.id.tvName)
        tvDefault = findViewById(R.id.tvDefault)
        tvAddress = findViewById(R.id.tvAddress)
        tvTag = findViewById(R.id.tvTag)
        tvPhone = findViewById(R.id.tvPhone)
        ivEdit = findViewById(R.id.ivEdit)
        tvSlidDefault = findViewById(R.id.tvSlidDefault)
        tvSlidDelete = findViewById(R.id.tvSlidDelete)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LgAddressListItemView)

            name = typedArray.getString(R.styleable.LgAddressListItemView_name)
            address = typedArray.getString(R.styleable.LgAddressListItemView_address)
            phone = typedArray.getString(R.styleable.LgAddressListItemView_phone)
            tag = typedArray.getString(R.styleable.LgAddressListItemView_tag)
            // When attributes are present but isDefault is absent, the default false hides
            // tvDefault.
            isDefault = typedArray.getBoolean(R.styleable.LgAddressListItemView_isDefault, false)

            typedArray.recycle()
        }
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeLayout.setSwipeEnable(enabled)
    }

    fun setSwipeOpen(open: Boolean) {
        swipeLayout.setMenuOpen(open)
    }

    // isSlideOff 为 true 时，点击侧滑按钮后收起菜单
    fun setOnActionClickListener(onDefault: () -> Unit, onDelete: () -> Unit, isSlideOff: Boolean = true) {
        // The caller's action runs before the menu closes; isSlideOff is captured per call, and a
        // later call replaces both click listeners.
        tvSlidDefault.setOnClickListener {
            onDefault()
            if (isSlideOff) swipeLayout.closeMenu()
        }
        tvSlidDelete.setOnClickListener {
            onDelete()
            if (isSlideOff) swipeLayout.closeMenu()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // super.setEnabled does not reach the children, so vContent, ivEdit and the slide actions
        // keep their own enabled state; only colors and the enable or disable calls change.
        if (enabled) {
            tvName.setTextColor(context.getColor(R.color.lg_widget_core_color_text_primary))
            tvAddress.setTextColor(context.getColor(R.color.lg_widget_core_color_text_primary))
            // Phone uses the secondary color when enabled but shares the disabled color with the
            // other texts.
            tvPhone.setTextColor(context.getColor(R.color.lg_widget_core_color_text_secondary))

            // The text color resource is loaded as a ColorStateList to tint the edit icon.
            ivEdit.imageTintList = context.getColorStateList(R.color.lg_widget_core_color_text_primary)

            tvDefault.enable()
            tvTag.enable()
        } else {
            tvName.setTextColor(context.getColor(R.color.lg_widget_core_color_text_disable))
            tvAddress.setTextColor(context.getColor(R.color.lg_widget_core_color_text_disable))
            tvPhone.setTextColor(context.getColor(R.color.lg_widget_core_color_text_disable))

            ivEdit.imageTintList = context.getColorStateList(R.color.lg_widget_core_color_text_disable)

            tvDefault.disable()
            tvTag.disable()
        }
    }
}
