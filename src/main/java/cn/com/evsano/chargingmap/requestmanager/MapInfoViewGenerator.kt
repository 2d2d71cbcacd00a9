/*
 * Builds the map marker graphics for one charging station model, either as a live View or as a
 * Drawable with a risk tag attached. Swap and fake swap stations become a plain ImageView whose
 * background is chosen from the scannable and opening flags. Other stations become a TextView
 * showing available and total counts, on a background picked by activity type and operator group.
 * For the risk tag path, each view is measured and laid out, captured as a bitmap, and painted
 * onto one canvas with a small bitmap of the tag drawable and message. Both entry points report
 * the recommendation level to event tracking first.
 */
package cn.com.evsano.chargingmap.requestmanager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.com.evsano.chargingpile.MapInitializer
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.utils.ResourceCheckUtil
import cn.com.evsano.map.R

import com.nio.pe.niopower.coremodel.route.ChargingPileModel
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.ViewToImageUtil

class MapInfoViewGenerator {
    /**
     * Every member sits in the companion object, so callers use these functions through the class
     * name and no instance state exists between calls.
     */
    companion object {
        /**
         * Swap-type stations return early with an ImageView; all others fall through to a TextView
         * with count text and an activity or recommendation background.
         */
        fun createMarkerView(
            power: ChargingPileModel.Power,
            context: Context
        ): View {
            val recommendationLevel = power.recommendationLevel
            trackResourceLevelClick(recommendationLevel)

            // Inside this branch the type string, not the isFakePS flag, picks the fake or the
            // real swap drawable set, so a fake station whose type differs gets the swap images.
            if (power.isPowerSwap || power.isFakePS) {
                val view = ImageView(context)
                // A failing drawable lookup is only reported, and the ImageView is still returned
                // with no background.
                try {
                    if (power.type == "FakePowerSwap") {
                        if (power.is_scannable) {
                            if (!power.is_opening) {
                                view.background =
                                    context.getDrawable(R.drawable.charging_map_fake_close_open)
                            } else {
                                view.background =
                                    context.getDrawable(R.drawable.charging_meeting_place_marker_picked)
                            }
                        } else {
                            view.background =
                                context.getDrawable(R.drawable.charging_invalid_meeting_place_marker_picked)
                        }
                    } else {
                        if (power.is_scannable) {
                            if (!power.is_opening) {
                                view.background =
                                    context.getDrawable(R.drawable.charging_map_swap_close_open)
                            } else {
                                view.background =
                                    context.getDrawable(R.drawable.nio_marker_power_picked)
                            }
                        } else {
                            view.background =
                                context.getDrawable(R.drawable.nio_marker_invalid_power_picked)
                        }
                    }
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat222", e)
                }
                return view
            }
            // Only the bottom padding is given, as 4, which createTextView scales by density; the
            // zero paddings need no scaling.
            val textView = createTextView(
                0,
                0,
                0,
                4,
                context
            )
            setAvailableNumberText(
                textView,
                power,
                context
            )
            // Discount and coupon activities take precedence over red pack, and red pack over the
            // plain recommendation marker.
            if (power.isDisResourceActivity || power.isCouponGiftActivity) {
                textView.background = getActivityMarkerDrawable(power, context)
            } else if (power.isRedPackActivity) {
                textView.background = getRedPackDrawable(power, context)
            } else {
                textView.background = getRecommendationMarkerDrawable(power, context)
            }
            return textView
        }

        /**
         * Any exception while building the composite, including a null snapshot hitting a !!, is
         * reported under its tag and turned into a null return.
         */
        fun createRiskTagDrawable(
            power: ChargingPileModel.Power,
            context: Context
        ): Drawable? {
            return try {
                val recommendationLevel = power.recommendationLevel
                trackResourceLevelClick(recommendationLevel)

                val riskTag = context.getDrawable(R.drawable.risk_tag)
                var drawable: Drawable? = null

                if (power.isPowerSwap) {
                    val view = ImageView(context).apply {
                        if (power.is_scannable) {
                            if (!power.is_opening) {
                                background =
                                    context.getDrawable(R.drawable.charging_map_swap_close_open)
                            } else {
                                background = context.getDrawable(R.drawable.nio_marker_power_picked)
                            }
                        } else {
                            background =
                                context.getDrawable(R.drawable.nio_marker_invalid_power_picked)
                        }
                    }

                    // UNSPECIFIED specs let the view take its background's natural size, and
                    // layout then sets its bounds; without both, width and height stay 0 when the
                    // view is captured.
                    view.measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)

                    drawable = composeViewWithDrawable(
                        view,
                        riskTag,
                        power.risk_level_message
                    )
                } else if (power.isFakePS) {
                    val view = ImageView(context).apply {
                        if (power.is_scannable) {
                            if (!power.is_opening) {
                                background =
                                    context.getDrawable(R.drawable.charging_map_fake_close_open)
                            } else {
                                background =
                                    context.getDrawable(R.drawable.charging_meeting_place_marker_picked)
                            }
                        } else {
                            background =
                                context.getDrawable(R.drawable.charging_invalid_meeting_place_marker_picked)
                        }
                    }

                    view.measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)

                    drawable = composeViewWithDrawable(
                        view,
                        riskTag,
                        power.risk_level_message
                    )
                } else {
                    // Same background precedence as createMarkerView: activity first, then red
                    // pack, then recommendation.
                    val bgDrawable: Drawable
                    if (power.isDisResourceActivity || power.isCouponGiftActivity) {
                        bgDrawable = getActivityMarkerDrawable(power, context)
                    } else if (power.isRedPackActivity) {
                        bgDrawable = getRedPackDrawable(power, context)
                    } else {
                        bgDrawable = getRecommendationMarkerDrawable(power, context)
                    }

                    val markerTextView = createMarkerTextView(context, power, bgDrawable)
                    // NIO-operated stations pass 1.1 and 2.4 instead of the defaults 1.2 and 1.6,
                    // which moves the tag further right and higher over the marker.
                    drawable = if (ResourceCheckUtil.isNio(power.operator_id)) {
                        composeViewWithDrawable(
                            markerTextView,
                            riskTag,
                            power.risk_level_message,
                            1.1.toFloat(),
                            2.4.toFloat()
                        )
                    } else {
                        composeViewWithDrawable(
                            markerTextView,
                            riskTag,
                            power.risk_level_message
                        )
                    }
                }
                drawable
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat221", e)
                null
            }
        }

        /**
         * Picks one of three operator groups (NIO, TSL, everything else), and within each the
         * general image only when the station is open and the level is not "low". A closed station
         * always gets the low image, whatever its level.
         */
        fun getRecommendationMarkerDrawable(
            power: ChargingPileModel.Power,
            context: Context
        ): Drawable {
            val recommendationLevel = power.recommendationLevel
            val resId: Int
            if (ResourceCheckUtil.isNio(power.operator_id)) {
                resId = if (power.is_opening && recommendationLevel != "low") {
                    R.drawable.nio_oneself_marker_recommendation_general_picked
                } else {
                    R.drawable.nio_oneself_marker_recommendation_low_picked
                }
            } else if (ResourceCheckUtil.isTsl(power.operator_id)) {
                resId = if (power.is_opening && recommendationLevel != "low") {
                    R.drawable.tsl_marker_recommendation_general_picked
                } else {
                    R.drawable.tsl_marker_recommendation_low_picked
                }
            } else {
                resId = if (power.is_opening && recommendationLevel != "low") {
                    R.drawable.nio_marker_recommendation_general_picked
                } else {
                    R.drawable.nio_marker_recommendation_low_picked
                }
            }
            // A missing resource makes !! throw; createMarkerView calls this outside its try, so
            // the exception propagates from there.
            return context.getDrawable(resId)!!
        }

        /**
         * NIO operators return their own image at once; SGC, VPC and TSL share the free activity
         * image, and every other operator gets the plain activity image.
         */
        fun getActivityMarkerDrawable(
            power: ChargingPileModel.Power,
            context: Context
        ): Drawable {
            var bgDrawable: Drawable
            if (ResourceCheckUtil.isNio(power.operator_id)) {
                return context.getDrawable(R.drawable.nio_self_marker_free_recommendation_activity_picked)!!
            }
            bgDrawable = if (ResourceCheckUtil.isSgc(power.operator_id)
                || ResourceCheckUtil.isVpc(power.operator_id)
                || ResourceCheckUtil.isTsl(power.operator_id)
            ) {
                context.getDrawable(R.drawable.nio_marker_free_recommendation_activity_picked)!!
            } else {
                context.getDrawable(R.drawable.nio_marker_recommendation_activity_picked)!!
            }
            return bgDrawable
        }

        /**
         * Only the bottom padding is multiplied by display density; the other three are used as
         * raw pixels. Example: bottom 4 on a density of 2.75 gives 11 px.
         */
        fun createTextView(
            paddingStart: Int,
            paddingTop: Int,
            paddingEnd: Int,
            paddingBottom: Int,
            context: Context
        ): TextView {
            val scale = context.resources.displayMetrics.density
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.setTextAppearance(context, R.style.MarkerOpenIcon_TextAppearance)
            textView.setPadding(paddingStart, paddingTop, paddingEnd, (paddingBottom * scale).toInt())
            return textView
        }

        /**
         * The TextView carries no text, so the captured size comes from the drawable and padding
         * alone; it is built on the app context from MapInitializer, not a caller's context.
         */
        fun createBitmapFromDrawable(drawable: Drawable?): Bitmap? {
            val appContext = MapInitializer.getAppContext()
            val textView = TextView(appContext).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                background = drawable
            }

            textView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)

            return ViewToImageUtil.captureViewSnapshot(textView)
        }

        /**
         * NIO stations get their own expanded red pack, the SGC, VPC and TSL group gets the closed
         * one, and other operators get the generic expanded one.
         */
        fun getRedPackDrawable(
            power: ChargingPileModel.Power,
            context: Context
        ): Drawable {
            if (ResourceCheckUtil.isNio(power.operator_id)) {
                return context.getDrawable(R.drawable.nio_self_red_pack_expend)!!
            } else if (ResourceCheckUtil.isSgc(power.operator_id) ||
                ResourceCheckUtil.isVpc(power.operator_id) ||
                ResourceCheckUtil.isTsl(power.operator_id)
            ) {
                return context.getDrawable(R.drawable.red_pack_close)!!
            }
            return context.getDrawable(R.drawable.red_pack_expend)!!
        }

        /**
         * Like createTextView with bottom padding of 4 dp, but it also sets the count text and
         * background and then measures and lays out the view, so it can be captured right away.
         */
        fun createMarkerTextView(
            context: Context,
            power: ChargingPileModel.Power,
            markerDrawable: Drawable
        ): TextView {
            val scale = context.resources.displayMetrics.density
            val textView = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextAppearance(
                    context,
                    R.style.MarkerOpenIcon_TextAppearance
                )
                setPadding(0, 0, 0, (4 * scale).toInt())
                setAvailableNumberText(this, power, context)
                background = markerDrawable
            }
            // Measuring after text and background are set lets the size cover both the text and
            // the background's minimum size.
            textView.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
            return textView
        }

        /**
         * Renders the risk message in bold over the tag drawable and captures it; measure and
         * layout run inside let, so the snapshot has real bounds.
         */
        fun createTextBitmap(drawable: Drawable?, text: String?): Bitmap? {
            TextView(MapInitializer.getAppContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                background = drawable
                this.text = text
                // The plain textSize setter treats the value as sp, so the tag text scales with
                // the user's font size setting.
                textSize = 9.0f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setTextColor(Color.parseColor("#00263C"))
            }.let {
                it.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                it.layout(0, 0, it.measuredWidth, it.measuredHeight)
                return ViewToImageUtil.captureViewSnapshot(it)
            }
        }

        /**
         * Captures the view, renders the tag, and merges the two; each !! throws when a capture
         * returns null, and in createRiskTagDrawable that is caught and becomes a null result.
         */
        fun composeViewWithDrawable(
            view: View,
            drawable: Drawable?,
            text: String?,
            alignX: Float = 1.2f,
            alignY: Float = 1.6f
        ): Drawable? {
            val viewBitmap = ViewToImageUtil.captureViewSnapshot(view)
            val textBitmap = createTextBitmap(drawable, text)
            val combinedBitmap =
                mergeBitmapsVertically(viewBitmap!!, textBitmap!!, alignX, alignY)
            return ViewToImageUtil.toDrawable(combinedBitmap!!, MapInitializer.getAppContext())
        }


        /**
         * The canvas is the sum of both widths and both heights, so there is room for the tag to
         * sit up and to the right. The marker is drawn at the left edge, pushed down by the tag's
         * height. The tag is drawn at (marker width / alignX, tag height / alignY), which makes it
         * overlap the marker. Example: a 60x80 marker and a 40x20 tag with defaults 1.2 and 1.6
         * give a 100x100 canvas. The marker is at (0, 20) and the tag at (50, 12.5), so the tag
         * covers the marker's top-right corner.
         */
        fun mergeBitmapsVertically(
            bitmap: Bitmap,
            bitmap2: Bitmap,
            alignX: Float,
            alignY: Float
        ): Bitmap? {
            val height = (bitmap.height + bitmap2.height)
            val width = (bitmap.width + bitmap2.width)
            // The result uses the marker bitmap's config, so both images are drawn in that format.
            val resultBitmap = Bitmap.createBitmap(
                width,
                height,
                bitmap.config
            )
            val canvas = Canvas(resultBitmap)
            val moveX = bitmap.width / alignX
            val moveY = bitmap2.height / alignY
            val pointX = moveX
            val pointY = moveY
            canvas.drawBitmap(bitmap, 0F, bitmap2.height.toFloat(), null)
            canvas.drawBitmap(bitmap2, pointX, pointY, null)
            return resultBitmap
        }


        /**
         * Closed stations always show a fixed literal instead of counts. Open stations show "-"
         * for a missing total. They choose the template with a free count only when free_number is
         * present, e.g. free 3 and total 8 pass "3" and "8".
         */
        fun setAvailableNumberText(
            textView: TextView,
            power: ChargingPileModel.Power,
            context: Context
        ) {
            if (!power.is_opening) {
                textView.text = "暂未营业"
            } else {
                val totalNumber =
                    if (power.charger_total_number != null) power.charger_total_number.toString() else "-"
                if (power.free_number != null) {
                    textView.text = context.resources.getString(
                        R.string.chargingpile_available_number,
                        power.free_number.toString(),
                        totalNumber
                    )
                } else {
                    textView.text = context.resources.getString(
                        R.string.chargingpile_available_number_without_free,
                        totalNumber
                    )
                }
            }
        }

        /**
         * Only the exact strings "high", "low" and "general" send an event; any other value,
         * including an empty one, sends nothing. Each call of either creation entry point fires it
         * once.
         */
        fun trackResourceLevelClick(level: String) {
            when (level) {
                "high" -> {
                    ScanChargingEvent.onMapResourceLevelHighClickEvent()
                }
                "low" -> {
                    ScanChargingEvent.onMapResourceLevelLowClickEvent()
                }
                "general" -> {
                    ScanChargingEvent.onMapResourceLevelGeneralClickEvent()
                }
            }
        }
    }
}
