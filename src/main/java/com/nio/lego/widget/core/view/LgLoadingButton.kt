/*
 * A button that can swap its label for a progress spinner while work runs. The btnText and
 * buttonStyle setters push the text and appearance into the inner button. buttonStyle also tints
 * the spinner with the style's text colour and sizes it from the button height. showLoading and
 * hideLoading are guarded by the loading flag, so a repeated call does nothing, and hideLoading
 * restores the label from btnText. Clicks on the inner button go to onLoadingButtonClick.
 */
package com.nio.lego.widget.core.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.databinding.LgWidgetCoreLayoutLoadingButtonBinding
import com.nio.lego.widget.core.utils.UiUtils
import com.nio.lego.widget.core.utils.resource.applyTextAppearance

class LgLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        LgWidgetCoreLayoutLoadingButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var loading = false
    /**
     * Invoked for every click on the inner button; the loading flag is not checked, so callers
     * decide what a click does while loading.
     */
    var onLoadingButtonClick: (() -> Unit)? = null

    /**
     * The text is written to the button at once, even while the spinner is showing.
     */
    var btnText: String = ""
        set(value) {
            field = value
            binding.button.text = value
            //update Button Width
            val mLayoutParams = binding.button.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.button.layoutParams = mLayoutParams
            invalidate()
        }

    /**
     * When the XML omits lg_load_btn_style, init assigns this same default through the setter.
     */
    var buttonStyle: Int = R.style.LgWidgetCoreButtonBase_Primary
        set(value) {
            field = value
            binding.button.applyTextAppearance(value)
            //update Button Width
            val mLayoutParams = binding.button.layoutParams
            mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.button.layoutParams = mLayoutParams
            // default
            binding.button.maxLines = 2
            binding.button.ellipsize = TextUtils.TruncateAt.END
            binding.button.setPadding(
                binding.button.paddingLeft,
                0,
                binding.button.paddingRight,
                0
            )
            val attrs =
                intArrayOf(
                    android.R.attr.textColor
                )
            // Reads android:textColor from the style resource; index 0 is the only attribute
            // requested, and white is used when the style sets none.
            val array = context.theme.obtainStyledAttributes(value, attrs)
            val progressColor = array.getColor(0, Color.WHITE)
            array.recycle()
            val indeterminate = binding.progress.indeterminateDrawable
            indeterminate.setTint(progressColor)
            binding.progress.indeterminateDrawable = indeterminate
            // This is the raw layout value, so MATCH_PARENT (-1) or WRAP_CONTENT (-2) count as
            // small. Example: 48dp in pixels is above 40dp and gives a 20dp spinner, while 36dp
            // gives 16dp.
            val buttonHeight = binding.button.layoutParams.height

            val btnHeight: Int = if(buttonHeight > UiUtils.dpToPx(context, 40f)){
                UiUtils.dpToPx(context, 20f)
            }else {
                UiUtils.dpToPx(context, 16f)
            }

            // The params are changed in place, and the new size takes effect on the next layout
            // pass.
            val mProgressLayoutParams = binding.progress.layoutParams
            mProgressLayoutParams.width = btnHeight
            mProgressLayoutParams.height = btnHeight
        }

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.LgLoadingButton)
            // A missing attribute becomes an empty label.
            btnText = array.getString(R.styleable.LgLoadingButton_lg_load_btn_text) ?: ""
            buttonStyle =
                array.getResourceId(
                    R.styleable.LgLoadingButton_lg_load_btn_style,
                    R.style.LgWidgetCoreButtonBase_Primary
                )
            isEnabled = array.getBoolean(R.styleable.LgLoadingButton_lg_load_btn_enabled, true)
            array.recycle()
        }

        binding.button.setOnClickListener {
            onButtonClick()
        }
    }

    private fun onButtonClick() {
        onLoadingButtonClick?.invoke()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.button.isEnabled = enabled
    }

    /**
     * The label is cleared but btnText keeps it, so hideLoading can restore it.
     */
    fun showLoading() {
        if (loading){
            return
        }
        binding.progress.visibility = View.VISIBLE
        binding.button.text = ""
        loading = true
    }

    fun hideLoading() {
        if (!loading){
            return
        }
        // INVISIBLE keeps the spinner's layout space, unlike GONE.
        binding.progress.visibility = View.INVISIBLE
        binding.button.text = btnText
        loading = false
    }

    fun isLoading(): Boolean {
        return loading
    }
}
