/*
 * Reads an asset file as UTF-8 text and, in parseAssetJson, turns that text into an object with
 * the Gson instance from PeContext. Both companion helpers open and close the stream themselves,
 * and any exception becomes a printed stack trace and a null result.
 */
package com.nio.pe.lib.base.util

import android.content.res.AssetManager
import com.nio.pe.lib.base.context.PeContext
import java.lang.reflect.Type
import java.nio.charset.Charset

class MockJsonAssetsParseUtil {

    companion object {
        fun <T> parseAssetJson(assetsManager: AssetManager, fileName: String, type: Type): T? {
            try {
                val inputStream = assetsManager.open(fileName)
                // The buffer is sized from available() and filled by a single read call.
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val json = String(buffer, Charset.forName("UTF-8"))
                // Gson gives null for empty text, and the type argument must describe T because
                // the value is returned as T without a check.
                val modal: T? = PeContext.getGson().fromJson(json, type)
                return modal
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun readAssetText(assetsManager: AssetManager, fileName: String): String? {
            try {
                val inputStream = assetsManager.open(fileName)
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                return String(buffer, Charset.forName("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
