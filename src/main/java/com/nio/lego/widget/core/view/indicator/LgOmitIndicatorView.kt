/*
 * Shows a page indicator with at most five items visible. When there are more pages, the items
 * form one row that is shifted by translation, and the items at the window edges are scaled down
 * to hint at hidden pages. setCount must run first to build the items and reset the selection.
 * setSelectedIndex then either animates a one-step move through moveToNext or moveToPrevious, or
 * repositions instantly through scrollToIndex. currentIndex is the absolute selected item, while
 * curPos is its slot within the visible window.
 */
package com.nio.lego.widget.core.view.indicator

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import com.nio.lego.widget.core.R
import kotlin.math.abs

class LgOmitIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LgBaseIndicator(context, attrs, defStyleAttr) {

    private var currentIndex = 0
    private val scaleLazy = lazy {
        val typedValue = TypedValue()
        context.resources.getValue(R.dimen.lg_widget_core_omit_indicator_scale, typedValue, true)
        typedValue.float
    }

    private val itemList = ArrayList<ImageView>()

    private fun createIndicatorView(index: Int): ImageView {
        val indicatorLp = LinearLayout.LayoutParams(normalSize, indicatorHeight.toInt())
        if (index > 0) {
            indicatorLp.setMargins(space, 0, 0, 0)
        }
        val imageView = ImageView(context)
        imageView.setImageResource(res)
        imageView.layoutParams = indicatorLp
        return imageView
    }

    private fun resetItemScale(index: Int) {
        if (index < itemList.size) {
            itemList[index].scaleX = 1f
        }
    }

    /**
     * Round dots shrink on both axes; any other shape shrinks only in width.
     */
    private fun isOvalShape(): Boolean {
        return ovalShape == 1f
    }

    private fun scrollToIndex(index: Int) {
        if (index == currentIndex) {
            return
        }

        if (index < 0 || index >= indicatorCount) {
            return
        }

        var scrollX = 0

        // With five or fewer items nothing scrolls, so the slot equals the index.
        if (indicatorCount <= maxVisibleCount) {
            curPos = index
        } else {
            // Example: count 8, index 6 gives leftOmitIndex 4 and a scroll of three slots, so the
            // last five items are shown. curPos becomes 3, item 3 is shrunk and items 4 to 7 are
            // at full size.
            val leftOmitIndex = indicatorCount - maxVisibleCount + 1
            // omit left
            if (index < indicatorCount && index >= leftOmitIndex) {
                scrollX = (indicatorCount - maxVisibleCount) * (normalSize + space)
                curPos = index - indicatorCount + maxVisibleCount
                applyItemScale(indicatorCount - maxVisibleCount, index)
                for (i in leftOmitIndex until indicatorCount) {
                    resetItemScale(i)
                }
            } else if (index >= 2 && index < indicatorCount - 4) { // normal scroll but omit both side
                // Example: count 10, index 4 shows items 3 to 7 with item 4 in slot 1. Items 3 and
                // 7 are shrunk and items 4 to 6 are restored.
                scrollX = (index - 1) * (normalSize + space)
                curPos = 1
                applyItemScale(index - 1, index)
                applyItemScale(index + 3, index)

                for (i in index until index + 3) {
                    itemList[i].scaleX = 1F
                }
            } else  if (index in 0..2) { // front 4
                curPos = index
                for (i in 0 until 4) {
                    resetItemScale(i)
                }
                applyItemScale(4, index)
            }

            // Setting x changes translationX, so this puts item 0 at -scrollX and moves every item
            // by the same amount. This also cancels any translation left by earlier shift
            // animations.
            val offset = -scrollX.toFloat() - itemList[0].x
            for (i in 0 until indicatorCount) {
                itemList[i].x += offset
            }
        }

        // Reversing the old item's transition and starting the new one's swaps the shown layers;
        // duration 0 makes the swap instant.
        val drawable = itemList[currentIndex].drawable
        if (drawable is TransitionDrawable) {
            drawable.reverseTransition(0)
        }

        val selectedDrawable = itemList[index].drawable
        if (selectedDrawable is TransitionDrawable) {
            selectedDrawable.startTransition(0)
        }

        currentIndex = index
    }

    /**
     * Every item's animator joins one set, so the whole row moves one slot (item width plus gap)
     * together over 200 ms: left going forwards, right going back.
     */
    private fun animateItemsShift(forwards: Boolean) {
        val animatorSet = AnimatorSet()
        val shift = if(forwards) -space  - normalSize else space + normalSize
        for(i in 0 until indicatorCount) {
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    itemList[i],
                    "translationX",
                    itemList[i].translationX,
                    itemList[i].translationX + shift
                )
            )
        }
        animatorSet.duration = 200
        animatorSet.start()
    }

    /**
     * Shrinks an item instantly. For non-oval items the pivot sits on the edge facing itemIndex:
     * an item left of the selection keeps its right edge fixed, and any other item keeps its left
     * edge fixed.
     */
    private fun applyItemScale(index: Int, itemIndex: Int) {
        if(index < itemList.size) {
            if(!isOvalShape()) {
                if(index < itemIndex) {
                    itemList[index].pivotX = itemList[index].width.toFloat()
                } else {
                    itemList[index].pivotX = 0F
                }
            } else {
                itemList[index].scaleY = scale
            }
            itemList[index].scaleX = scale
        }
    }

    private fun animateItemGrow(index: Int) {
        if(index < 0 || index >= itemList.size) {
            return
        }
        if(!isOvalShape()) {
            itemList[index].pivotX = 0f
        }
        val scaleNormal = ObjectAnimator.ofFloat(itemList[index], "scaleX", scale, 1F)
        val animatorSet = AnimatorSet()
        if(isOvalShape()) {
            animatorSet.play(ObjectAnimator.ofFloat(itemList[index], "scaleY", scale, 1F))
                .with(scaleNormal)
        } else {
            animatorSet.play(scaleNormal)
        }
        animatorSet.duration = 200
        animatorSet.start()
    }

    private val scale get() = scaleLazy.value

    /**
     * Must run before currentIndex changes, because the pivot side is chosen against the old
     * currentIndex.
     */
    private fun animateItemShrink(index: Int) {
        if(index < 0 || index >= itemList.size) {
            return
        }
        if(!isOvalShape()) {
            itemList[index].pivotX = if(index < currentIndex) {
                itemList[index].width.toFloat()
            } else {
                0F
            }
        }
        val scaleSmall = ObjectAnimator.ofFloat(itemList[index], "scaleX", 1f, scale)
        val animatorSet = AnimatorSet()
        if(isOvalShape()) {
            animatorSet.play(ObjectAnimator.ofFloat(itemList[index], "scaleY", 1f, scale))
                .with(scaleSmall)
        } else {
            animatorSet.play(scaleSmall)
        }
        animatorSet.duration = 200
        animatorSet.start()
    }

    private fun moveToPrevious() {
        val drawable = itemList[currentIndex].drawable
        if(drawable is TransitionDrawable) {
            drawable.reverseTransition(200)
        }
        val selectedDrawable = itemList[currentIndex - 1].drawable
        if(selectedDrawable is TransitionDrawable) {
            selectedDrawable.startTransition(200)
        }

        // In slot 1 with earlier items hidden, the row shifts right instead of moving the slot.
        // Item currentIndex-2 becomes the shrunk left edge unless it is item 0, the newly selected
        // item grows back, and currentIndex+2 shrinks as the right edge.
        if(curPos == 1 && currentIndex != 1) {
            animateItemsShift(false)
            if(currentIndex != 2) {
                animateItemShrink(currentIndex - 2)
            }
            animateItemGrow(currentIndex - 1)
            animateItemShrink(currentIndex + 2)
        } else {
            curPos--
        }
        currentIndex--
    }

    private fun moveToNext() {
        val drawable = itemList[currentIndex].drawable
        if(drawable is TransitionDrawable) {
            drawable.reverseTransition(200)
        }
        val selectedDrawable = itemList[currentIndex + 1].drawable
        if(selectedDrawable is TransitionDrawable) {
            selectedDrawable.startTransition(200)
        }

        // Example: count 8, currentIndex 3 in slot 3. The row shifts left, item 5 shrinks as the
        // new right edge, item 4 grows and is selected, item 1 shrinks, and curPos stays 3. When
        // currentIndex is count-3, the new right edge is the last item, so it stays full size.
        if(curPos == 3 && currentIndex != indicatorCount - 2) {
            animateItemsShift(true)
            if(currentIndex != indicatorCount - 3) {
                animateItemShrink(currentIndex + 2)
            }
            animateItemGrow(currentIndex + 1)
            animateItemShrink(currentIndex - 2)
        } else {
            curPos++
        }
        currentIndex++
    }

    fun setCount(count: Int) {
        // A count of one or less hides the view and returns without touching the existing items or
        // positions.
        if(count <= 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        removeAllViews()
        itemList.clear()
        curPos = 0
        currentIndex = 0
        indicatorCount = count

        // Example: 8 pages give 4 gaps plus 5 item widths; the remaining items are laid out past
        // the container's right edge until translated into view.
        val indicatorContainerWidth = if(count >= maxVisibleCount) {
            space * (maxVisibleCount - 1) + maxVisibleCount * normalSize
        } else {
            (count - 1) * space + count * normalSize
        }

        // layoutParams is used directly, so the view must already have layout params when this is
        // called.
        layoutParams.width = indicatorContainerWidth

        for(i in 0 until count) {
            val imageView = createIndicatorView(i)
            addView(imageView)
            itemList.add(imageView)
        }

        val drawable = itemList[0].drawable
        if(drawable is TransitionDrawable) {
            drawable.startTransition(0)
        }

        if(count <= maxVisibleCount) {
            return
        }

        // The fifth item starts as the shrunk right edge, pivoted on its left side because it lies
        // after the selection.
        applyItemScale(maxVisibleCount - 1, currentIndex)
    }

    fun setSelectedIndex(index: Int) {
        if(index == currentIndex) {
            return
        }
        if(index < 0 || index >= indicatorCount) {
            return
        }
        // jumps of more than one position reposition the items without animation
        if(abs(index - currentIndex) > 1) {
            scrollToIndex(index)
        } else {
            // Without scrolling, curPos always equals currentIndex, so itemList[curPos] is the
            // item being deselected.
            if(indicatorCount <= maxVisibleCount) {
                val drawable = itemList[curPos].drawable
                if(drawable is TransitionDrawable) {
                    drawable.reverseTransition(200)
                }
                val selectedDrawable = itemList[index].drawable
                if(selectedDrawable is TransitionDrawable) {
                    selectedDrawable.startTransition(200)
                }
                if(index > currentIndex) {
                    currentIndex++
                    curPos++
                } else {
                    currentIndex--
                    curPos--
                }
            } else {
                if(index > currentIndex) {
                    moveToNext()
                } else {
                    moveToPrevious()
                }
            }
        }
    }

    companion object {
        private const val maxVisibleCount = 5
    }
}
