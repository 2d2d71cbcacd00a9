package com.nio.pe.lib.widget.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The behavior PeBottomSheetBehaviorCardLayout puts on list cards, read from the card's attributes
 * (peek height, hideable). The list inside the card is the sheet's nested scrolling child, so a drag
 * moves the list while it can scroll up and the sheet once it is at its top.
 */
class PeCardBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs)
