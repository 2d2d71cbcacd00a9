/*
 * Static helpers that read files from the app's assets, either as UTF-8 text or as JSON parsed
 * with the shared Gson from PeContext. Other helpers turn doubles into display strings.
 * loadAssetAsync hands loadAndEmit to Observable.create, runs it on the IO scheduler and delivers
 * the parsed value to the consumer on the main thread. An IOException while reading is printed and
 * gives null.
 */
package com.nio.pe.niopower.niopowerlibrary

import android.content.res.AssetManager
import com.nio.pe.lib.base.context.PeContext
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.Charset
import java.text.DecimalFormat

class AssetUtil {
    companion object {
        private fun <T> loadAndEmit(
            assetsManager: AssetManager,
            fileName: String,
            type: Type,
            emitter: ObservableEmitter<T>
        ) {
            val t = readJsonAsset<T>(assetsManager, fileName, type)
            // A null result emits nothing, so the consumer is not called. No onComplete is sent in
            // either case.
            t?.let {
                emitter.onNext(t)
            }
        }

        fun formatDouble(cost: Double): String {
            val b = BigDecimal(cost)
            // The value is rounded up, away from zero, to two decimals. A whole result is printed
            // without a fraction: 3.141 gives "3.15" and 5.0 gives "5".
            val r = b.setScale(2, RoundingMode.UP).toDouble()
            if (Math.round(r) - r == 0.0) {
                return Math.round(r).toString()
            }
            return r.toString()
        }

        fun formatDecimal(cost: Double?): String {
            if (cost == null) {
                return ""
            }
            try {
                // FLOOR rounds toward negative infinity, and the "0.##" pattern drops trailing
                // zeros. So 3.149 gives "3.14", 2.0 gives "2" and -1.231 gives "-1.24". The
                // decimal separator follows the default locale.
                return DecimalFormat("0.##").apply {
                    roundingMode = RoundingMode.FLOOR
                }.format(cost)
            } catch (e: Exception) {
                return ""
            }
        }

        fun <T> readJsonAsset(
            assetsManager: AssetManager,
            fileName: String,
            type: Type
        ): T? {
            try {
                val file = assetsManager.open(fileName)
                // The buffer is sized from available() and filled by a single read call.
                val length = file.available()
                val buffer = ByteArray(length)
                file.read(buffer)
                file.close()
                val content = String(buffer, Charset.forName("UTF-8"))
                // A java Type is passed so that generic targets such as lists can be parsed. Only
                // IOException is caught, so a Gson parse exception reaches the caller.
                return PeContext.gson().fromJson<T>(content, type)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }

        fun <T> loadAssetAsync(
            assetsManager: AssetManager,
            fileName: String,
            type: Type,
            consumer: Consumer<T>
        ) {
            Observable.create<T> { emitter -> loadAndEmit(assetsManager, fileName, type, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        }

        fun readAssetText(
            assetsManager: AssetManager,
            fileName: String
        ): String? {
            try {
                val file = assetsManager.open(fileName)
                val length = file.available()
                val buffer = ByteArray(length)
                file.read(buffer)
                file.close()
                return String(buffer, Charset.forName("UTF-8"))
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        }
    }
}
