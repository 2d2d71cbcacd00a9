/*
 * A LinearLayout row that inflates its own key/value layout and shows a key label and a value
 * text. It can also swap the value for a progress bar, show a left icon, and put an arrow or icon
 * drawable beside the value. Its four child views are looked up lazily by id, so they are found
 * only after the init block has inflated the layout. The init block also reads keyText and
 * valueText from XML attributes. resetContent and resetStyle return a reused row to empty text and
 * its first styling, using the value colours captured at construction.
 */
package cn.com.evsano.chargingpile.ui.charging

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.evsano.map.R

class KeyValueViewWithSelection @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Each view is looked up with findViewById on first access and then cached. Reading one before
     * inflate runs in init would look for a view that does not exist yet.
     */
    private val keyViewLazy = lazy {
        findViewById<TextView>(R.id.description)
    }

    private val valueViewLazy = lazy {
        findViewById<TextView>(R.id.value)
    }

    private val leftViewLazy = lazy {
        findViewById<TextView>(R.id.left_icon)
    }

    private val loadingViewLazy = lazy {
        findViewById<ProgressBar>(R.id.loading)
    }

    interface Listener {
        fun onClick()
    }

    init {
        inflate(context, R.layout.layout_key_value_view_with_selection, this)
        attrs?.also {
            // Only attributes actually set in the XML are visited through indexCount and getIndex,
            // so a missing keyText leaves the key view untouched. recycle releases the typed array
            // once the loop is done.
            context.obtainStyledAttributes(attrs, R.styleable.KeyValueViewWithSelection)?.apply {
                (0 until indexCount).forEach { index ->
                    when (val attr = getIndex(index)) {
                        R.styleable.KeyValueViewWithSelection_keyText -> {
                            val value = getString(attr)
                            setDescription(value)
                        }
                        R.styleable.KeyValueViewWithSelection_valueText -> {
                            val value = getString(attr)
                            setValue(value)
                        }
                    }
                }
                recycle()
            }
        }
    }

    fun setTextBackground(id: Int) {
        mValueView.setBackgroundResource(id)
    }

    fun clearTextBackground() {
        // Resource id 0 removes the background entirely.
        mValueView.setBackgroundResource(0)
    }

    /**
     * true puts the right arrow at the value's end. false removes every compound drawable,
     * including an icon placed by setTextBackgroundIcon.
     */
    fun setIsSelection(boolean: Boolean) {
        if (boolean) {
            setDrawable(R.drawable.lg_widget_core_icon_arrows_right_2xs)
        } else {
            mValueView.setCompoundDrawables(null, null, null, null)
        }
    }

    fun setLeftIcon(boolean: Boolean) {
        if (boolean) {
            mLeftView.visibility = View.VISIBLE
        } else {
            mLeftView.visibility = View.GONE
        }
    }

    fun clearValueDrawables() {
        mValueView.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Puts the drawable at the value's start and clears the other sides. The !! throws if the id
     * resolves to no drawable.
     */
    fun setTextBackgroundIcon(id: Int) {
        val drawable = ContextCompat.getDrawable(context, id)
        drawable!!.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        mValueView.setCompoundDrawables(drawable, null, null, null)
    }

    fun setDrawable(resInt: Int) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. An id that yields no drawable passes null and leaves the value with
        // no compound drawables.
        val drawable = ContextCompat.getDrawable(context, resInt)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        mValueView.setCompoundDrawables(null, null, drawable, null)
    }

    fun setDescription(descText: CharSequence?) {
        mKeyView.text = descText
    }

    fun setValue(value: CharSequence?) {
        mValueView.text = value
    }

    /**
     * Takes a string resource id, not a number to display.
     */
    fun setValue(value: Int) {
        mValueView.setText(value)
    }

    fun setTextValueColor(color: Int) {
        mValueView.setTextColor(color)
    }

    /** Clears the key and value texts before the row is filled again. */
    fun resetContent() {
        mKeyView.text = ""
        mValueView.text = ""
    }

    /** Back to the row's first look: the value's own colour, the right arrow, no left icon, no background. */
    fun resetStyle() {
        mValueView.setTextColor(valueColors)
        clearTextBackground()
        setLeftIcon(false)
        // Runs last because setCompoundDrawables replaces all four sides, which also removes any
        // start icon.
        setIsSelection(true)
    }

    /**
     * Captured once, after init has inflated the layout and applied the attributes. Declaring this
     * above the init block would look up the value view before it exists.
     */
    private val valueColors = mValueView.textColors

    private fun handleClick(v: View?) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs only when the row itself is inflated from XML, so a row built in code gets no
        // default arrow or click listener here.
        setDrawable(R.drawable.lg_widget_core_icon_arrows_right_2xs)
        setOnClickListener(this::handleClick)
    }

    // Shows the progress bar in place of the value text while loading
    fun setOnLoading(loading: Boolean) {
        // The two views always get opposite visibility, so the value and the progress bar are
        // never shown together.
        if (loading) {
            mValueView.visibility = GONE
            mLoadingView.visibility = VISIBLE
        } else {
            mValueView.visibility = VISIBLE
            mLoadingView.visibility = GONE
        }
    }

    val mKeyView: TextView
        get() = keyViewLazy.value

    val mValueView: TextView
        get() = valueViewLazy.value

    val mLeftView: TextView
        get() = leftViewLazy.value

    val mLoadingView: ProgressBar
        get() = loadingViewLazy.value
}
