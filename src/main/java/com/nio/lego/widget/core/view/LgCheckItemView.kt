/*
 * Horizontal row with a checkbox and a label inflated from a layout; the isChecked and title
 * properties push their values onto those child views, and their first values come from styleable
 * attributes. The checkbox listener writes user toggles back into isChecked, so the property stays
 * in step with the widget.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.nio.lego.widget.core.R
import kotlin.jvm.JvmOverloads

/**
 *
 * 带checkbox的item
 */

@Deprecated("user lgCheckBox instead")
class LgCheckItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var checkBox: CheckBox
    private lateinit var titleView: TextView

    var isChecked: Boolean=false
        set(value) {
            field = value
            // Setting the box fires the listener, which calls this setter again with the same
            // value; CompoundButton notifies only when the state changes, so the loop stops there.
            checkBox.isChecked = isChecked
        }

    var title: String? = ""
        set(value) {
            field = value
            titleView.text = value
        }

    var vCheckBox: CheckBox
        get() = checkBox
        set(value) {
            // Swapping the reference does not change the inflated layout; later isChecked writes
            // go to the new box, while the listener stays on the old one.
            checkBox = value
        }

    var vTitle: TextView
        get() = titleView
        set(value) {
            titleView = value
        }

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.lg_widget_core_layout_check_item, this)

        checkBox = findViewById(R.id.checkBoxStart)
        titleView = findViewById(R.id.tvLabel)
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.LgCheckItemView).apply {
                // getString returns null when the attribute is missing, which leaves the label
                // empty.
                title = getString(R.styleable.LgCheckItemView_title)
                isChecked = getBoolean(R.styleable.LgCheckItemView_isChecked, false)
                recycle()
            }
        }

        // Registered after the attributes are read, so the initial state set in init does not go
        // through this listener.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            this.isChecked = isChecked
        }
    }
}
