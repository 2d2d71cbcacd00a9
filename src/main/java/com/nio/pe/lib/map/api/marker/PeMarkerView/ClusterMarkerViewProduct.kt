/*
 * Builds and caches the round badge views for charging and partner cluster markers on the map.
 * Each public entry point picks a MarkerViewGenerator by the data's viewType. It either reuses one
 * from generatorCache or builds one through mergeGeneratorCache and squareTextViewCache, then
 * writes the title and the optional text size and scale into it before returning its root view.
 * Generators and text views are cached under fixed keys, so one instance per kind serves every
 * marker of that kind, and each call overwrites the text and style left by the call before.
 * Backgrounds are two-oval LayerDrawables whose ring width is an inset in pixels.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View

import androidx.collection.LruCache

import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.MarkerViewGenerator
import com.nio.pe.lib.map.api.marker.business.PeSquareTextView

/**
 * 承接充电和合作方聚合的View生产者
 */
class ClusterMarkerViewProduct : IMarkerViewProduct {

    /**
     * Keys and colours shared by the charging and partner styles; the INSHARK values are the
     * default ring inset, in pixels, handed to createMarkerBackground.
     */
    companion object {
        private const val CHARGING_GENERATOR_KEY = "charging_generator"

        private const val PARTNER_GENERATOR_KEY = "partner_generator"

        private const val CHARGING_SQUARE_TEXT_VIEW_KEY = "chargingMergeSquareTextView"

        private const val PARTNER_SQUARE_TEXT_VIEW_KEY = "partnerMergeSquareTextView"

        private const val CHARGING_GENERATOR_DEFAULT_COLOR = "#FFFFFF" // -1

        private const val CHARGING_GENERATOR_BACKGROUND_COLOR = -16728900 // #00BCBC

        private const val CHARGING_GENERATOR_INSHARK_COLOR = 4

        private const val PARTNER_GENERATOR_DEFAULT_COLOR = "#FFFFFF" // -1

        private const val PARTNER_GENERATOR_BACKGROUND_COLOR = "#FFB47A"

        private const val PARTNER_GENERATOR_INSHARK_COLOR = 4

    }

    /**
     * @suppress marker_view 的可复用样式生成器  VIEWTYPE为key
     */
    var generatorCache: LruCache<String, MarkerViewGenerator> = LruCache(5)

    /**
     * @suppress 聚合标签可复用的 text view
     */
    var squareTextViewCache: LruCache<String, PeSquareTextView> = LruCache(3)

    /**
     *  @suppress
     */
    var mergeGeneratorCache: LruCache<String, MarkerViewGenerator> = LruCache(3)



    /**
     * 创建或获取充电站聚合 MarkerViewGenerator
     */
    private fun getOrCreateChargingGenerator(context: Context, data: IMarkerViewData?): MarkerViewGenerator {
        // The text view is built with the application context, not the caller's, and is kept under
        // CHARGING_SQUARE_TEXT_VIEW_KEY in the three-entry cache.
        val textView = squareTextViewCache.get(CHARGING_SQUARE_TEXT_VIEW_KEY) ?:
            createSquareTextView(PeContext.getAppContext()).also {
                squareTextViewCache.put(CHARGING_SQUARE_TEXT_VIEW_KEY, it)
            }

        // 设置文本颜色
        textView.setTextColor(context.getColor(R.color.pe_life_marker_content_color))
        // The text colour above is reapplied on every call, even for a cached text view. Because
        // the generator is looked up in mergeGeneratorCache first, the CHARGING_CLUSTER branch and
        // the fallback branch of the public methods end up with the same instance.
        val generator = mergeGeneratorCache.get(CHARGING_GENERATOR_KEY) ?: createChargingGenerator(textView, context).also {
            mergeGeneratorCache.put(CHARGING_GENERATOR_KEY, it)
        }
        // A null data or a null title shows "--".
        val text = data?.getTitle() ?: "--"
        generator.setTextAndGetView(text)
        // Style runs after the text, so a size supplied by data replaces the 8f set when the
        // generator was built.
        applyChargingStyle(generator, data)

        return generator
    }


    /**
     * 创建充电站聚合的 MarkerViewGenerator
     */
    private fun createChargingGenerator(textView: PeSquareTextView, context: Context): MarkerViewGenerator =
        MarkerViewGenerator().apply {
            // Text style, zero padding and the ring background are set before the text view is
            // attached; setTextSize(8f) comes last and holds until data supplies textSize.
            setTextStyle(R.style.PeMarkerChargerMergeIcon)
            setContentPadding(0, 0, 0, 0)
            applyBackground(createMarkerBackground(CHARGING_GENERATOR_DEFAULT_COLOR,CHARGING_GENERATOR_BACKGROUND_COLOR ,CHARGING_GENERATOR_INSHARK_COLOR))
            setContentView(textView)
            setTextSize(8f)
        }

    /**
     * 应用充电样式
     */
    private fun applyChargingStyle(generator: MarkerViewGenerator?, data: IMarkerViewData?) {
        // Fields left null keep whatever an earlier call gave the shared generator, because
        // nothing resets them here.
        data?.textSize?.toFloat()?.let { generator?.setTextSize(it) }
        // scale becomes the ring inset after truncation: a scale of 6.7 gives an inset of 6 pixels
        // in place of the default of 4, and a new LayerDrawable is built each time.
        data?.scale?.toFloat()?.let {
            generator?.applyBackground(
                createMarkerBackground(
                    CHARGING_GENERATOR_DEFAULT_COLOR,
                    CHARGING_GENERATOR_BACKGROUND_COLOR,
                    it.toInt()
                )
            )
        }
    }

    /**
     * 创建或获取合作方充电站聚合 MarkerViewGenerator
     */
    private fun getOrCreatePartnerGenerator(context: Context, data: IMarkerViewData): MarkerViewGenerator {
        // Same flow as the charging path, with its own text view and generator keys so the two
        // kinds never share instances; data is non-null here.
        val textView = squareTextViewCache.get(PARTNER_SQUARE_TEXT_VIEW_KEY) ?:
            createSquareTextView(PeContext.getAppContext()).also {
                squareTextViewCache.put(PARTNER_SQUARE_TEXT_VIEW_KEY, it)
            }

        // 设置文本颜色
        textView.setTextColor(context.getColor(R.color.pe_partner_marker_content_color))
        val generator = mergeGeneratorCache.get(PARTNER_GENERATOR_KEY) ?:
            createPartnerGenerator(textView, context).also {
                mergeGeneratorCache.put(PARTNER_GENERATOR_KEY,it)
            }
        // Only the title can be null here; it falls back to "--".
        val text =  data.getTitle() ?: "--"
        generator.setTextAndGetView(text)
        applyPartnerStyle(generator, data)

        return generator
    }

    /**
     * 创建合作方的 MarkerViewGenerator
     */
    private fun createPartnerGenerator(textView: PeSquareTextView, context: Context): MarkerViewGenerator {
        return MarkerViewGenerator().apply {
            // Differs from the charging generator only in text style and in the outer colour,
            // which is parsed from PARTNER_GENERATOR_BACKGROUND_COLOR on each build.
            setTextStyle(R.style.PeMarkerPartnerMergeIcon)
            setContentPadding(0, 0, 0, 0)
            applyBackground(
                createMarkerBackground(
                    PARTNER_GENERATOR_DEFAULT_COLOR,
                    Color.parseColor(PARTNER_GENERATOR_BACKGROUND_COLOR),
                    PARTNER_GENERATOR_INSHARK_COLOR
                )
            )
            setContentView(textView)

            setTextSize(8f)
        }
    }


    /**
     * 应用合作方样式
     */
    private fun applyPartnerStyle(generator: MarkerViewGenerator?, data: IMarkerViewData?) {
        data?.textSize?.toFloat()?.let { generator?.setTextSize(it) }

        // As in applyChargingStyle, scale is truncated to an integer pixel inset, and the colour
        // string is parsed again on every call that carries a scale.
        data?.scale?.toFloat()?.let {
            generator?.applyBackground(
                createMarkerBackground(
                    PARTNER_GENERATOR_DEFAULT_COLOR,
                    Color.parseColor(PARTNER_GENERATOR_BACKGROUND_COLOR),
                    it.toInt()
                )
            )
        }
    }


    /**
     * 刷新充电站聚合 MarkerViewGenerator
     */
    private fun refreshChargingGenerator(generator: MarkerViewGenerator, data: IMarkerViewData?): MarkerViewGenerator {
        // Refresh skips every cache lookup and the text colour step; it only rewrites the title
        // and reapplies the optional size and scale on a generator already held in generatorCache.
        val text = data?.getTitle() ?: "--"
        generator.setTextAndGetView(text)
        applyChargingStyle(generator, data)
        return generator
    }

    /**
     * 刷新合作方聚合 MarkerViewGenerator
     */
    private fun refreshPartnerGenerator(generator: MarkerViewGenerator, data: IMarkerViewData): MarkerViewGenerator {
        // Partner counterpart of refreshChargingGenerator; data is non-null because only the
        // PARTNER_CLUSTER branch calls it.
        val text = data.getTitle() ?: "--"
        generator.setTextAndGetView(text)
        applyPartnerStyle(generator, data)
        return generator
    }





    // 创建自定义 Marker 的背景
    private fun createMarkerBackground(
        strokeColor: String,
        fillColor: Int,
        insetSize: Int
    ): LayerDrawable {
        // 创建描边的 ShapeDrawable
        val borderShapeDrawable = ShapeDrawable(OvalShape()).apply {
            // Layer 0 fills the full bounds, and layer 1 is inset on all four sides by insetSize
            // pixels. With an inset of 4 on a 40-pixel drawable, the inner oval is 32 pixels wide
            // and a 4-pixel ring of this colour shows around it.
            paint.color = fillColor  // 描边颜色
        }
        // 创建内部填充的 ShapeDrawable
        val fillShapeDrawable = ShapeDrawable(OvalShape()).apply {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            paint?.color = Color.parseColor(strokeColor)  // 填充颜色
        }

        // 将两个形状 Drawable 合并为一个 LayerDrawable
        return LayerDrawable(arrayOf<Drawable>(borderShapeDrawable, fillShapeDrawable)).apply {
            // 外圈使用 fillColor（描边颜色），内圈使用 strokeColor（填充颜色）
            setLayerInset(1, insetSize, insetSize, insetSize, insetSize) // 外圈与内圈距离
        }
    }

    /**
     * @suppress PeSquareTextView
     */
    private fun createSquareTextView(context: Context): PeSquareTextView {
        val peSquareTextview = PeSquareTextView(context)
        peSquareTextview.layoutParams = android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        peSquareTextview.id = com.nio.pe.lib.map.api.R.id.pe_amu_text
        // setPadding takes pixels, so this 12 is not scaled by screen density.
        peSquareTextview.setPadding(12, 12, 12, 12)
        // Charging and partner text views both get the charger text appearance here.
        peSquareTextview.setTextAppearance(context, R.style.PeMarkerChargerMergeIcon)
        return peSquareTextview
    }

    /**
     * The key is the viewType name, or "productMarkerView" when data or its type is null. In the
     * two cluster branches, data is known to be non-null because its viewType matched. Any other
     * type, null included, goes to the charging generator without being stored in generatorCache,
     * though getOrCreateChargingGenerator still caches it in mergeGeneratorCache.
     */
    override fun createMarkerView(context: Context, data: IMarkerViewData?): View {
        val generatorKey: String = data?.viewType?.name ?: "productMarkerView"

        val generator = generatorCache.get(generatorKey)
        // 根据类型创建相应的 Generator
        return when (data?.viewType) {
            VIEWTYPE.PARTNER_CLUSTER -> {
                if (null != generator) {
                    refreshPartnerGenerator(generator, data).requireRootView()
                } else {
                    getOrCreatePartnerGenerator(context, data).also {
                        generatorCache.put(generatorKey, it)
                    }.requireRootView()
                }
            }
            VIEWTYPE.CHARGING_CLUSTER -> {
                if (null != generator) {
                    refreshChargingGenerator(generator, data).requireRootView()
                } else {
                    getOrCreateChargingGenerator(context, data).also {
                        generatorCache.put(generatorKey, it)
                    }.requireRootView()
                }
            }
            else -> {
                getOrCreateChargingGenerator(context, data).requireRootView()
            }
        }
    }


    /**
     * Uses the same selection and caching as createMarkerView, so an open marker and a plain
     * marker of one type get the view of the same shared generator.
     */
    override fun openMarkerView(context: Context, key: String?, data: IMarkerViewData?): View {
        val generatorKey: String = data?.viewType?.name ?: "productMarkerView"

        val generator = generatorCache.get(generatorKey)
        // 根据类型创建相应的 Generator
        return when (data?.viewType) {
            VIEWTYPE.PARTNER_CLUSTER -> {
                if (null != generator) {
                    refreshPartnerGenerator(generator, data).requireRootView()
                } else {
                    getOrCreatePartnerGenerator(context, data).also {
                        generatorCache.put(generatorKey, it)
                    }.requireRootView()
                }
            }
            VIEWTYPE.CHARGING_CLUSTER -> {
                if (null != generator) {
                    refreshChargingGenerator(generator, data).requireRootView()
                } else {
                    getOrCreateChargingGenerator(context, data).also {
                        generatorCache.put(generatorKey, it)
                    }.requireRootView()
                }
            }
            else -> {
                getOrCreateChargingGenerator(context, data).requireRootView()
            }
        }
    }



    /**
     * All three entry points share generatorCache, so whichever is called first for a type creates
     * the generator that the others reuse.
     */
    override fun createClusterView(context: Context, data: IMarkerViewData?): View {
        val generatorKey: String = data?.viewType?.name ?: "productMarkerView"

        val generator = generatorCache.get(generatorKey)
        // 根据类型创建相应的 Generator
        return when (data?.viewType) {
            VIEWTYPE.PARTNER_CLUSTER -> {
                if (null != generator) {
                    refreshPartnerGenerator(generator, data).requireRootView()
                } else {
                    getOrCreatePartnerGenerator(context, data).also {
                        generatorCache.put(generatorKey, it)
                    }.requireRootView()
                }
            }
            VIEWTYPE.CHARGING_CLUSTER -> {
                if (null != generator) {
                    refreshChargingGenerator(generator, data).requireRootView()
                } else {
                    getOrCreateChargingGenerator(context, data).also {
                        generatorCache.put(generatorKey, it)
                    }.requireRootView()
                }
            }
            else -> {
                // 处理其他类型的聚合标记
                getOrCreateChargingGenerator(context, data).requireRootView()
            }
        }
    }


}
