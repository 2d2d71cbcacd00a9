/*
 * A toggleable filter chip that inflates its own layout and flips its selected state on every
 * click. Each click copies the new state onto the inner filterText view and then reports it
 * through onSelectedChange. Callers set that callback and the label through setContent after
 * construction.
 */
package com.nio.pe.lib.resourcecard.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.pe.lib.resource.card.R
import com.nio.pe.lib.resource.card.databinding.PeResourcecardFilteritemViewBinding

class FilterItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Receives the selection state after each toggle; when null, clicks still toggle but nobody is
     * told.
     */
    var onSelectedChange : ((Boolean) -> Unit)? = null

    private lateinit var binding : PeResourcecardFilteritemViewBinding
    init {
        if (isInEditMode) {
            inflate(context, R.layout.pe_resourcecard_filteritem_view, this)
        } else {
            binding = PeResourcecardFilteritemViewBinding.inflate(LayoutInflater.from(context), this, true)
        }
        setupClickListener()
    }

    private fun setupClickListener() {
        // Toggles the selection state and notifies the listener
        setOnClickListener {
            // Holds the negation of the current state, so false becomes true; this is the state
            // being applied, not the previous one.
            val oldSelectType = !isSelected
            isSelected = oldSelectType
            binding.filterText.isSelected = oldSelectType
            onSelectedChange?.invoke(oldSelectType)
        }
    }
    fun setContent(text : String?) {
        binding.filterText.text = text
    }
}
