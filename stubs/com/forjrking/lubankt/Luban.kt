// Stand-in for KLuban (com.github.forJrking:KLuban, image compression; not served). Only the calls
// the project makes, under the short member names its callers use: Luban.b.c(owner) gives a
// builder; e(path) source, t{} on start, q(bytes) size limit, e{} on error, s(quality), g() result.
package com.forjrking.lubankt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class Luban private constructor() {

    object b {
        fun c(owner: LifecycleOwner): Builder = Builder()
    }

    class Builder internal constructor() {
        private var path: String? = null
        private var sizeLimit = 0L
        private var quality = 80
        private var onStart: (() -> Unit)? = null
        private var onError: ((Throwable) -> Unit)? = null

        fun e(path: String) = apply { this.path = path }
        fun d(flag: Boolean) = this
        fun E(flag: Boolean) = this
        fun t(block: () -> Unit) = apply { onStart = block }
        fun q(limit: Long) = apply { sizeLimit = limit }
        fun e(block: (Throwable) -> Unit) = apply { onError = block }
        fun s(quality: Int) = apply { this.quality = quality }

        /**
         * A file within the size limit is returned as is; otherwise it is decoded (halving its
         * size until under 2048 px) and written as JPEG at the given quality to a temp file.
         */
        @Throws(IOException::class)
        fun g(): File {
            onStart?.invoke()
            try {
                val src = File(path ?: throw IOException("no source"))
                if (!src.isFile) throw IOException("not a file: $src")
                if (sizeLimit > 0 && src.length() <= sizeLimit) return src
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(src.path, bounds)
                var sample = 1
                while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 2048) sample *= 2
                val bitmap = BitmapFactory.decodeFile(src.path, BitmapFactory.Options().apply { inSampleSize = sample })
                    ?: throw IOException("cannot decode $src")
                val out = File.createTempFile("luban_", ".jpg")
                FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
                bitmap.recycle()
                return out
            } catch (e: IOException) {
                onError?.invoke(e)
                throw e
            }
        }
    }
}
