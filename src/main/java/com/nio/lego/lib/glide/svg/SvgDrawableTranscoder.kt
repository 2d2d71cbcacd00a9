/*
 * Glide transcoder that turns a decoded SVG into a PictureDrawable. It records the SVG into a
 * Picture and wraps the drawable in a SimpleResource for Glide to hand on.
 */
package com.nio.lego.lib.glide.svg

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * Responsible for converting an [SVG] resource into a [PictureDrawable].
 */
class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable>? {
        val svg: SVG = toTranscode.get()
        // Rendering happens once here, and the drawable then replays the recorded Picture.
        val picture: Picture = svg.renderToPicture()
        val drawable = PictureDrawable(picture)
        return SimpleResource(drawable)
    }
}
