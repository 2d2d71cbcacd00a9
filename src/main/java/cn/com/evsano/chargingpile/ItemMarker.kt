/*
 * Builds the map marker icon for one charging pile record and exposes that record as a cluster
 * item. buildDescriptor and markerIcon check the record's flags in the same kind of order to pick
 * a background. They pass it to the iconGenerator, sometimes with a charger count or with a risk
 * tag made from snapshotted TextViews, and hand the bitmap to toBitmapDescriptor, which shrinks it
 * by a factor taken from the zoom field. getDescriptorForMap and scaleBitmapForMap copy the camera
 * zoom into that field first, so it must be set before a descriptor is built. Level-keyed
 * drawables and lookup tables live in the companion object and are loaded once.
 */
package cn.com.evsano.chargingpile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.evsano.chargingpile.utils.ResourceCheckUtil
import cn.com.evsano.map.R
import cn.com.evsano.map.android.clustering.ClusterItem
import cn.com.evsano.map.android.ui.IconGenerator
import com.nio.pe.niopower.commonbusiness.AppEnv
import com.nio.pe.niopower.coremodel.route.ChargingPileModel
import com.nio.pe.niopower.utils.ViewToImageUtil
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker

/**
 * Equality and hash code depend only on power, so in hash-based collections two markers for equal
 * records count as the same item whatever their index or zoom.
 */
open class ItemMarker(val power: ChargingPileModel.Power, iconGenerator: IconGenerator) :
    ClusterItem {

    public var index: Int = 0

    private val iconGenerator: IconGenerator
    /**
     * Assigned once in the init block from power.latLngForDrawing; nothing in this class reassigns
     * it afterwards.
     */
    final override var position: LatLng

    /**
     * A null can be written here (getDescriptorForMap stores the camera zoom, which may be
     * absent), but reads fall back to 14, which lands in the full-size bucket of getScaleForZoom.
     */
    public var zoom: Float? = 14f
        get() = field ?: 14f

    // icon scale derived from the current map zoom
    private val iconScale: Float
        get() = getScaleForZoom(zoom ?: 14f)

    /**
     * Scales only when the zoom bucket is below 1; above zoom 10 the bitmap is passed through
     * untouched. Example: zoom 8 gives 0.7, so a 60x80 bitmap becomes 42x56.
     */
    public fun toBitmapDescriptor(bitmap: Bitmap): BitmapDescriptor {
        val scale = iconScale
        return if (scale < 1f) {
            BitmapDescriptorFactory.fromBitmap(scaleBitmap(bitmap))
        } else {
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * At full scale the resource id goes straight to the map SDK without decoding; only a
     * shrinking zoom forces a decode through the application context so the pixels can be scaled.
     */
    public fun resourceToBitmapDescriptor(res: Int): BitmapDescriptor {
        val scale = iconScale
        return if (scale < 1f) {
            val bitmap = BitmapFactory.decodeResource(MapInitializer.getAppContext().resources, res)
            toBitmapDescriptor(bitmap)
        } else {
            BitmapDescriptorFactory.fromResource(res)
        }
    }

    /**
     * Uses the instance's current zoom, so the result depends on the last zoom that was stored.
     */
    fun scaleBitmap(decodeResource: Bitmap): Bitmap {
        return scaleBitmap(decodeResource, iconScale)
    }

    /**
     * Variant of buildDescriptor for candidate, non-merged records flagged isRisk: it overlays a
     * risk tag showing risk_level_message on the chosen background. Branch order is discount
     * activity, red packet, isTSL, power swap, fake power station, own station with count, then
     * generic count. Candidates that are not risky, and merged records, skip all of this and get a
     * plain generator icon at text size 14.
     */
    val markerIcon: BitmapDescriptor
        get() {
            if (!power.is_candidate) { //非候选桩
                return defaultIcon
            }

            if (!isMerged) {
                if (power.isRisk) {
                    val tag = ContextCompat.getDrawable(MapInitializer.getAppContext(), R.drawable.risk_tag)
                    // recommendationLevel is used as a key into the level maps; only low, general
                    // and high have entries, so any other value yields a null drawable from the
                    // drawable maps and throws at the !! lookups.
                    val recommended_level = power.recommendationLevel
                    if (null != power) {
                        if (power.isDisResourceActivity) {
                            // The own-operator variant is used when ResourceCheckUtil.isNio
                            // accepts operator_id, otherwise the generic one; the red packet
                            // branch below splits the same way.
                            val valueDrawable =
                                if (ResourceCheckUtil.isNio(power.operator_id)) ContextCompat.getDrawable(
                                    MapInitializer.getAppContext(),
                                    ownDiscountsActivityMarkerRes
                                ) else ContextCompat.getDrawable(
                                    MapInitializer.getAppContext(),
                                    discountsActivityMarkerRes
                                )
                            val riskIcon =
                                buildRiskIcon(valueDrawable, tag, power.risk_level_message)
                            // The composite becomes the generator's background and empty text is
                            // passed, so the icon is built around the composed image rather than a
                            // label.
                            iconGenerator.setBackground(riskIcon)
                            val bitmap = iconGenerator.makeIcon("")
                            return toBitmapDescriptor(bitmap)
                        }
                    }

                    if (null != power) {
                        if (power.isRedPackActivity) {
                            val valueDrawable =
                                if (ResourceCheckUtil.isNio(power.operator_id)) ContextCompat.getDrawable(
                                    MapInitializer.getAppContext(),
                                    ownRedPacketMarkerRes
                                ) else ContextCompat.getDrawable(MapInitializer.getAppContext(), redPacketMarkerRes)
                            val riskIcon =
                                buildRiskIcon(valueDrawable, tag, power.risk_level_message)
                            iconGenerator.setBackground(riskIcon)
                            val bitmap = iconGenerator.makeIcon("")
                            return toBitmapDescriptor(bitmap)
                        }
                    }

                    // 特来电优先
                    if (power.isTSL) {
                        // 自营 --- 特来电
                        val valueDrawable = tslDrawables[recommended_level]
                        // Unlike buildDescriptor, this branch relies on power.isTSL alone, without
                        // the isStationType check.
                        val riskIcon =
                            buildRiskIcon(valueDrawable, tag, power.risk_level_message)
                        iconGenerator.setBackground(riskIcon)
                        val bitmap = iconGenerator.makeIcon("")
                        return toBitmapDescriptor(bitmap)
                    }
                    if (power.isPowerSwap) { // 换电站
                        // Here valid versus invalid swap icons are decided by isUseful, while
                        // buildDescriptor uses is_scannable and is_opening, so the two paths can
                        // pick different icons for the same record.
                        if (power.isUseful) {
                            val valueDrawable = ContextCompat.getDrawable(
                                MapInitializer.getAppContext(), markerResByLevel[recommended_level]!!
                            )
                            val riskIcon =
                                buildRiskIcon(valueDrawable, tag, power.risk_level_message)
                            iconGenerator.setBackground(riskIcon)
                            val bitmap = iconGenerator.makeIcon("")
                            return toBitmapDescriptor(bitmap)
                        } else {
                            val invalidValueDrawable = ContextCompat.getDrawable(
                                MapInitializer.getAppContext(), markerResByLevel["invalid"]!!
                            )
                            val riskIcon =
                                buildRiskIcon(
                                    invalidValueDrawable,
                                    tag,
                                    power.risk_level_message
                                )
                            iconGenerator.setBackground(riskIcon)
                            val bitmap = iconGenerator.makeIcon("")
                            return toBitmapDescriptor(bitmap)
                        }
                    } else if (power.isFakePS) { //假电站
                        if (power.isUseful) {
                            val valueDrawable = ContextCompat.getDrawable(
                                MapInitializer.getAppContext(), meetingPlaceMarkerRes
                            )
                            val riskIcon =
                                buildRiskIcon(valueDrawable, tag, power.risk_level_message)
                            iconGenerator.setBackground(riskIcon)
                            val bitmap = iconGenerator.makeIcon("")
                            return toBitmapDescriptor(bitmap)
                        } else {
                            val invalidValueDrawable = ContextCompat.getDrawable(
                                MapInitializer.getAppContext(), invalidMeetingPlaceMarkerRes
                            )
                            val riskIcon =
                                buildRiskIcon(
                                    invalidValueDrawable,
                                    tag,
                                    power.risk_level_message
                                )
                            iconGenerator.setBackground(riskIcon)
                            val bitmap = iconGenerator.makeIcon("")
                            return toBitmapDescriptor(bitmap)
                        }
                    } else if (power.isNioChargerStationResource) { // 自营
                        val valueDrawable = oneselfDrawables[recommended_level]
                        val text = power.totalNumber
                        // The count variant draws totalNumber centred on the background at the
                        // level's text size (13 for high, 10 otherwise). It places the tag with
                        // ratios 1.1 and 2.3 instead of buildRiskIcon's 2.5, so the tag's top
                        // offset is larger and it sits slightly lower.
                        val riskIcon =
                            buildCountRiskIcon(
                                valueDrawable,
                                tag,
                                power.risk_level_message,
                                zoomScaleByLevel[recommended_level]!!,
                                text,
                                1.1f,
                                2.3f
                            )
                        iconGenerator.setBackground(riskIcon)
                        val bitmap = iconGenerator.makeIcon("")
                        return toBitmapDescriptor(bitmap)
                    } else {
                        val valueDrawable = lowLevelDrawables[recommended_level]
                        val text = power.totalNumber
                        val riskIcon =
                            buildCountRiskIcon(
                                valueDrawable,
                                tag,
                                power.risk_level_message,
                                zoomScaleByLevel[recommended_level]!!,
                                text,
                                1.1f,
                                2.3f
                            )
                        iconGenerator.setBackground(riskIcon)
                        val bitmap = iconGenerator.makeIcon("")
                        return toBitmapDescriptor(bitmap)
                    }
                }
            }

            // Reached by merged records and by candidates that are not risky.
            iconGenerator.setTextSize(14f)
            val bitmap = iconGenerator.makeIcon()
            return toBitmapDescriptor(bitmap!!)
        }

    /**
     * Icon for non-candidate records. A low recommendation level always gets the closed marker,
     * and swap or fake-swap stations get the own or closed marker by isUseful. Other open records
     * get the tsl marker only when their type passes isStationType and the operator passes isTsl,
     * else the own marker; closed records get the closed marker. Every result goes through
     * resourceToBitmapDescriptor, so it is scaled by zoom too.
     */
    val defaultIcon: BitmapDescriptor
        get() {
            val icon: BitmapDescriptor
            if (power.recommendationLevel == "low") {
                icon = resourceToBitmapDescriptor(notCandidateClosedMarkerRes)
            } else if (isPowerSwap || isFakePowerSwap) {
                if (isUseful) {
                    icon = resourceToBitmapDescriptor(notCandidateOwnMarkerRes)
                } else {
                    icon = resourceToBitmapDescriptor(notCandidateClosedMarkerRes)
                }
            } else {
                if (isOpening) {
                    if (!ResourceCheckUtil.isStationType(power.type)) {
                        // notCandidateOwnMarkerResAlias and notCandidateOwnMarkerRes refer to the
                        // same drawable.
                        icon = resourceToBitmapDescriptor(notCandidateOwnMarkerResAlias)
                    } else {
                        // 特来电
                        if (ResourceCheckUtil.isTsl(power.operator_id)) {
                            icon = resourceToBitmapDescriptor(notCandidateTslMarkerRes)
                        } else {
                            icon = resourceToBitmapDescriptor(notCandidateOwnMarkerResAlias)
                        }
                    }
                } else {
                    icon = resourceToBitmapDescriptor(notCandidateClosedMarkerRes)
                }
            }
            return icon
        }

    /**
     * Renders the risk tag as a TextView with the tag drawable as background and bold 9sp text. It
     * is measured with UNSPECIFIED specs so it takes its natural size, laid out at the origin and
     * snapshotted; without measure and layout the view would stay at zero size.
     */
    private fun createTextBitmap(drawable: Drawable?, text: String): Bitmap? {
        val tv = TextView(MapInitializer.getAppContext())
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tv.background = drawable
        tv.text = text
        tv.textSize = 9.0f
        tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tv.setTextColor(Color.parseColor("#00263C"))
        tv.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        tv.layout(0, 0, tv.measuredWidth, tv.measuredHeight)
        return ViewToImageUtil.captureViewSnapshot(tv)
    }

    /**
     * Same measure, layout and snapshot sequence as createTextBitmap, but with centred white text
     * at the caller's size; a null text leaves the view showing only its background.
     */
    fun createCountBitmap(drawable: Drawable?, textSize: Float, text: String?): Bitmap? {
        val tv = TextView(MapInitializer.getAppContext())
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tv.background = drawable
        tv.textSize = textSize
        tv.text = text
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.parseColor("#FFFFFF"))
        tv.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        tv.layout(0, 0, tv.measuredWidth, tv.measuredHeight)
        return ViewToImageUtil.captureViewSnapshot(tv)
    }

    /**
     * Snapshot of the background alone; with no text, the measured size comes from the drawable
     * and the view's padding.
     */
    fun createBackgroundBitmap(drawable: Drawable?): Bitmap? {
        val tv = TextView(MapInitializer.getAppContext())
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tv.background = drawable
        tv.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        tv.layout(0, 0, tv.measuredWidth, tv.measuredHeight)
        return ViewToImageUtil.captureViewSnapshot(tv)
    }

    /**
     * Both inputs must be non-null, since the !! below throws otherwise. The canvas is as wide and
     * as tall as both bitmaps added together. The background is drawn at the left edge, one
     * foreground height down, and the foreground at x = background width / ratioW, y = foreground
     * height / ratioH. Example: background 100x120, tag 40x20, ratios 1.1 and 2.5 give a 140x140
     * canvas, background at (0,20), tag at about (90.9,8), overlapping the background's right edge
     * and sticking out above it.
     */
    fun combineBitmaps(
        background: Bitmap?,
        foreground: Bitmap?,
        ratioW: Float,
        ratioH: Float
    ): Bitmap {
        val xOffset = 0f
        val totalHeight = background!!.height + foreground!!.height
        val xR: Float
        val yR: Float
        xR = background.width.toFloat() / ratioW
        yR = foreground.height.toFloat() / ratioH
        val bitmap = Bitmap.createBitmap(
            background.width + foreground.width,
            totalHeight,
            background.config
        )
        val cv = Canvas(bitmap)
        cv.drawBitmap(background, xOffset, foreground.height.toFloat(), null)
        cv.drawBitmap(foreground, xR, yR, null)
        return bitmap
    }

    /**
     * Combines a background-only snapshot with the risk tag using fixed ratios 1.1 and 2.5, then
     * wraps the bitmap as a Drawable so it can be handed to the generator as a background.
     */
    fun buildRiskIcon(
        background: Drawable?,
        risk_tag: Drawable?,
        riskMessage: String
    ): Drawable {
        val result = combineBitmaps(
            createBackgroundBitmap(background),
            createTextBitmap(risk_tag, riskMessage),
            1.1f,
            2.5f
        )
        return ViewToImageUtil.toDrawable(result, MapInitializer.getAppContext())
    }

    /**
     * Same composition as buildRiskIcon, but the lower layer carries a count label and the tag
     * placement ratios come from the caller.
     */
    fun buildCountRiskIcon(
        background: Drawable?,
        risk_tag: Drawable?,
        riskMessage: String,
        textSize: Float,
        text: String?,
        ratioW: Float,
        ratioH: Float
    ): Drawable {
        val result = combineBitmaps(
            createCountBitmap(background, textSize, text),
            createTextBitmap(risk_tag, riskMessage),
            ratioW,
            ratioH
        )
        return ViewToImageUtil.toDrawable(result, MapInitializer.getAppContext())
    }

    /**
     * These flags compare power.type with literal strings; Kotlin == is null-safe, so a null type
     * just yields false.
     */
    val isFakePowerSwap: Boolean
        get() = ("FakePowerSwap" == power.type)
    val isHighLevel: Boolean
        get() = (power.recommendationLevel == "high")

    /**
     * Merged records skip every level-based branch and get a plain generator icon; updateMarker
     * leaves them untouched.
     */
    override val isMerged: Boolean
        get() = (power.type == "Merged")

    val isOpening: Boolean
        get() = power.is_opening

    val isPowerSwap: Boolean
        get() = ("PowerSwap" == power.type)
    val isRisk: Boolean
        get() = power.isRisk
    val isUseful: Boolean
        get() = power.isUseful

    /**
     * Stores the camera zoom as a side effect, so later markerIcon and buildDescriptor calls scale
     * for the same zoom; this path always runs the bitmap through scaleBitmap, even at factor 1.
     */
    fun scaleBitmapForMap(bitmap: Bitmap, map: TencentMap?): BitmapDescriptor {
        zoom = map?.cameraPosition?.zoom
        return BitmapDescriptorFactory.fromBitmap(scaleBitmap(bitmap))
    }

    /**
     * Rebuilds the descriptor for the current zoom and writes it back only when no old width can
     * be read or the new bitmap width differs. Width changes when the zoom crosses a scale bucket
     * (for example 11 to 9 moves scale from 1 to 0.7), so ordinary camera moves within a bucket
     * leave the icon alone.
     */
    override fun updateMarker(marker: Marker?, tencentMap: TencentMap?) {
        if (isMerged) return
        val descriptor = getDescriptorForMap(tencentMap)
        val currentW = descriptor.getBitmap(AppEnv.instance.appContext).width
        val oldW =
            marker?.options?.icon?.getBitmap(AppEnv.instance.appContext)?.width
        if (oldW == null || currentW != oldW) {
            marker?.options?.icon(descriptor)
            marker?.setMarkerOptions(marker.options)
        }
    }

    /**
     * Copies the camera zoom, or null when there is no map or camera (read back as 14), before
     * building, so the descriptor is scaled for that map.
     */
    override fun getDescriptorForMap(tencentMap: TencentMap?): BitmapDescriptor {
        zoom = tencentMap?.cameraPosition?.zoom
        return buildDescriptor()
    }

    /**
     * Picks the candidate icon without risk tags, in priority order: discount activity, red
     * packet, tsl station, own station with charger count, power swap, fake power swap, then the
     * generic level icon with count. Merged records get a generator icon at text size 0. Example:
     * a non-merged candidate whose type passes isStationType, level high, isNio operator and 12
     * chargers gets oneselfDrawables high at text size 13 with label 12.
     */
    override fun buildDescriptor(): BitmapDescriptor {
        if (!power.is_candidate) { //非候选桩
            return defaultIcon
        }

        if (!isMerged) {
            val recommended_level = power.recommendationLevel
            if (power.isDisResourceActivity == true) {
                val valueDrawable: Drawable?
                valueDrawable = if (ResourceCheckUtil.isNio(power.operator_id)) {
                    ContextCompat.getDrawable(MapInitializer.getAppContext(), ownDiscountsActivityMarkerRes)
                } else {
                    ContextCompat.getDrawable(MapInitializer.getAppContext(), discountsActivityMarkerRes)
                }
                // Settings on the iconGenerator persist between calls; this branch changes only
                // the background and passes empty text.
                iconGenerator.setBackground(valueDrawable)
                val bitmap = iconGenerator.makeIcon("")
                return toBitmapDescriptor(bitmap)
            }
            if (power.isRedPackActivity == true) {
                val valueDrawable: Drawable?
                valueDrawable = if (ResourceCheckUtil.isNio(power.operator_id)) {
                    ContextCompat.getDrawable(MapInitializer.getAppContext(), ownRedPacketMarkerRes)
                } else {
                    ContextCompat.getDrawable(MapInitializer.getAppContext(), redPacketMarkerRes)
                }
                iconGenerator.setBackground(valueDrawable)
                val bitmap = iconGenerator.makeIcon("")
                return toBitmapDescriptor(bitmap)
            }

            // 特来电优先
            if (ResourceCheckUtil.isStationType(power.type) && ResourceCheckUtil.isTsl(power.operator_id)) {
                // 自营 --- 特来电
                iconGenerator.setBackground(tslDrawables[recommended_level])
                val bitmap = iconGenerator.makeIcon("")
                return toBitmapDescriptor(bitmap)
            } else {
                if (ResourceCheckUtil.isStationType(power.type) && ResourceCheckUtil.isNio(power.operator_id)) { // 自营
                    // Text size comes from the level: 13 for high, 10 for low or general.
                    iconGenerator.setTextSize(zoomScaleByLevel[recommended_level]!!)
                    iconGenerator.setBackground(oneselfDrawables[recommended_level])
                    // A null charger_total_number is shown as 0, matching the number property.
                    val number =
                        if (power.charger_total_number != null) power.charger_total_number
                            .toString() else "0"
                    val bitmap = iconGenerator.makeIcon(number)
                    return toBitmapDescriptor(bitmap)
                }
                if (isPowerSwap) { // 换电站
                    // A swap station shows its level icon only when both scannable and open,
                    // otherwise the invalid icon; low and general share the same swap drawable.
                    if (power.is_scannable && power.is_opening) {
                        return resourceToBitmapDescriptor(
                            markerResByLevel[recommended_level]!!
                        )
                    }
                    return resourceToBitmapDescriptor(
                        markerResByLevel["invalid"]!!
                    )
                } else if (isFakePowerSwap) {
                    if (power.is_scannable && power.is_opening) {
                        return resourceToBitmapDescriptor(meetingPlaceMarkerRes)
                    }
                    return resourceToBitmapDescriptor(invalidMeetingPlaceMarkerRes)
                }
            }
            // Fallback for candidates matching none of the cases above, including station types
            // whose operator passes neither isTsl nor isNio.
            iconGenerator.setTextSize(zoomScaleByLevel[recommended_level]!!)
            iconGenerator.setBackground(lowLevelDrawables[recommended_level])
            val text = if (power.charger_total_number != null) {
                power.charger_total_number.toString()
            } else "0"
            val bitmap = iconGenerator.makeIcon(text)
            return toBitmapDescriptor(bitmap)
        } else {
            iconGenerator.setTextSize(0f)
            val bitmap = iconGenerator.makeIcon()
            return toBitmapDescriptor(bitmap!!)
        }
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * ItemMarker even with an equal power; hashCode stays consistent because it also uses only
     * power.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ItemMarker
        return power == that.power
    }

    override val id: String?
        get() = power.id
    override val title: String?
        get() = power.name
    override val snippet: String?
        get() = power.address
    /**
     * Converts charger_total_number with toInt(); a null count yields 0.
     */
    override val number: Int
        get() = if (power.charger_total_number != null) {
            power.charger_total_number.toInt()
        } else {
            0
        }

    override fun hashCode(): Int {
        return power.hashCode()
    }

    override fun toString(): String {
        return "ItemMarker{" +
                "power=" + power +
                '}'
    }

    /**
     * True whenever ResourceCheckUtil.isNio rejects operator_id.
     */
    override fun isNotResourceOperator(): Boolean {
        return !ResourceCheckUtil.isNio(power.operator_id)
    }

    /**
     * Initialised once when the class is first used, through MapInitializer's application context,
     * which must therefore be ready before any ItemMarker exists. The same Drawable instances are
     * shared by every marker.
     */
    companion object {
        public val lowMarkerDrawable: Drawable? = ContextCompat.getDrawable(
            MapInitializer.getAppContext(), R.drawable.nio_new_marker_recommendation_level_low
        )
        public val generalMarkerDrawable: Drawable? = ContextCompat.getDrawable(
            MapInitializer.getAppContext(), R.drawable.nio_new_marker_recommendation_level_general
        )
        public val highMarkerDrawable: Drawable? = ContextCompat.getDrawable(
            MapInitializer.getAppContext(), R.drawable.nio_new_marker_recommendation_level_high
        )

        public val oneselfLowMarkerDrawable: Drawable? = ContextCompat.getDrawable(
            MapInitializer.getAppContext(), R.drawable.nio_new_oneself_marker_recommendation_level_low
        )
        public val neselfGeneralMarkerDrawable: Drawable? = ContextCompat.getDrawable(
            MapInitializer.getAppContext(), R.drawable.nio_new_neself_marker_recommendation_level_general
        )
        public val neselfHighMarkerDrawable: Drawable? = ContextCompat.getDrawable(
            MapInitializer.getAppContext(), R.drawable.nio_new_neself_marker_recommendation_level_high
        )

        // TSL
        public val tslOneselfLowMarkerDrawable: Drawable? = ContextCompat.getDrawable(
            MapInitializer.getAppContext(), R.drawable.tsl_new_oneself_marker_recommendation_level_low
        )
        public val tslNeselfHighMarkerDrawable: Drawable? = ContextCompat.getDrawable(
            MapInitializer.getAppContext(), R.drawable.tsl_new_neself_marker_recommendation_level_high
        )
        public val tslNeselfGeneralMarkerDrawable: Drawable? = ContextCompat.getDrawable(
            MapInitializer.getAppContext(), R.drawable.tsl_new_neself_marker_recommendation_level_general
        )
        public val discountsActivityMarkerRes: Int = R.drawable.discounts_new_activity_marker
        public val ownDiscountsActivityMarkerRes: Int = R.drawable.nio_discounts_new_activity_marker

        public val notCandidateOwnMarkerRes: Int = R.drawable.not_candidate_nio_marker

        public val powerSwapHighMarkerRes: Int =
            R.drawable.nio_marker_power_swap_recommendation_high
        public val powerSwapInvalidMarkerRes: Int =
            R.drawable.nio_marker_power_swap_invalid_recommendation_general
        public val powerSwapGeneralMarkerRes: Int =
            R.drawable.nio_marker_power_swap_recommendation_general

        public val meetingPlaceMarkerRes: Int = R.drawable.charging_new_meeting_place_marker
        public val invalidMeetingPlaceMarkerRes: Int =
            R.drawable.charging_new_invalid_meeting_place_marker

        public val notCandidateOwnMarkerResAlias: Int = R.drawable.not_candidate_nio_marker
        public val notCandidateClosedMarkerRes: Int = R.drawable.not_candidate_closed_marker

        public val redPacketMarkerRes: Int = R.drawable.red_new_packet_marker
        public val ownRedPacketMarkerRes: Int = R.drawable.nio_red_new_packet_marker
        public val notCandidateTslMarkerRes: Int = R.drawable.not_candidate_tsl_marker

        /**
         * Holds text sizes per level, not scale factors: 13 for high, 10 for low, general and
         * invalid.
         */
        private val zoomScaleByLevel: MutableMap<String, Float> = HashMap()
        private val lowLevelDrawables: MutableMap<String, Drawable?> = HashMap()
        private val oneselfDrawables: MutableMap<String, Drawable?> = HashMap()

        // TSL
        private val tslDrawables: MutableMap<String, Drawable?> = HashMap()
        /**
         * Besides the three levels, it has an invalid key used for swap stations that are not
         * usable.
         */
        private val markerResByLevel: MutableMap<String, Int> = HashMap()

        init {
            lowLevelDrawables["low"] = lowMarkerDrawable
            lowLevelDrawables["high"] = highMarkerDrawable
            lowLevelDrawables["general"] = generalMarkerDrawable

            oneselfDrawables["low"] = oneselfLowMarkerDrawable
            oneselfDrawables["high"] = neselfHighMarkerDrawable
            oneselfDrawables["general"] = neselfGeneralMarkerDrawable

            tslDrawables["low"] = tslOneselfLowMarkerDrawable
            tslDrawables["high"] = tslNeselfHighMarkerDrawable
            tslDrawables["general"] = tslNeselfGeneralMarkerDrawable

            // Low maps to the general swap icon; there is no separate low swap drawable.
            markerResByLevel["low"] = powerSwapGeneralMarkerRes
            markerResByLevel["high"] = powerSwapHighMarkerRes
            markerResByLevel["general"] = powerSwapGeneralMarkerRes
            markerResByLevel["invalid"] = powerSwapInvalidMarkerRes

            zoomScaleByLevel["low"] = 10f
            zoomScaleByLevel["high"] = 13f
            zoomScaleByLevel["general"] = 10f
            zoomScaleByLevel["invalid"] = 10f
        }

        /**
         * Static counterpart of scaleBitmapForMap: reads the zoom from the map (14 when absent)
         * without touching any instance, and always rescales. Example: zoom 4 gives 0.5, halving
         * width and height.
         */
        fun createScaledDescriptor(bitmap: Bitmap, tencentMap: TencentMap?): BitmapDescriptor {
            var zoom = 14f
            if (tencentMap != null) {
                zoom = tencentMap.cameraPosition?.zoom ?: 14f
            }
            val scale = getScaleForZoom(zoom)
            return BitmapDescriptorFactory.fromBitmap(scaleBitmap(bitmap, scale))
        }

        /**
         * Applies a uniform scale with smooth filtering; the result is the source size times
         * scale, e.g. 60x80 at 0.5 gives 30x40.
         */
        fun scaleBitmap(decodeResource: Bitmap, scale: Float): Bitmap {
            val matrix = Matrix()
            matrix.postScale(scale, scale) //长和宽放大缩小的比例
            return Bitmap.createBitmap(
                decodeResource,
                0,
                0,
                decodeResource.width,
                decodeResource.height,
                matrix, true
            )
        }

        /**
         * Three buckets: zoom up to 4 gives 0.5, above 10 gives 1, and anything in between gives
         * 0.7. Boundaries: 4 gives 0.5, 10 gives 0.7, 10.1 gives 1.
         */
        fun getScaleForZoom(zoom: Float): Float {
            return if (zoom <= 4) {
                0.5f
            } else if (zoom > 10) {
                1f
            } else {
                0.7f
            }
        }
    }

    /**
     * Assigns the constructor's generator and fixes the position at construction time from
     * power.latLngForDrawing.
     */
    init {
        this.iconGenerator = iconGenerator
        position = power.latLngForDrawing
    }
}
