/*
 * Reads named values from an Intent, preferring the data Uri's query over extras. It also reads
 * Bundle values with defaults and builds intents to view a PDF or open the dialer.
 */
package com.nio.lego.lib.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import java.io.File

class IntentUtils {

    /**
     * Returns "" instead of null when the uri or key is missing, the value is empty, or the value
     * is the literal text "null". Callers only need to test for empty.
     */
    private fun getQueryParameter(uri: Uri?, key: String?): String {
        var queryParameter = ""
        if (uri != null && !key.isNullOrEmpty()) {
            val tempStr = uri.getQueryParameter(key)
            if (!TextUtils.isEmpty(tempStr) && "null" != tempStr) {
                queryParameter = tempStr!!
            }
        }
        return queryParameter
    }

    fun getStringParam(intent: Intent?, key: String?): String? {
        if (intent == null) return ""
        val queryParameter = getQueryParameter(intent.data, key)
        return if (queryParameter.isNullOrEmpty()) intent.getStringExtra(key) else queryParameter
    }

    /**
     * Unlike getStringParam, this never falls back to extras. A missing key gives 0, and "abc" or
     * an out-of-range number prints the error and gives 0.
     */
    fun getIntParam(intent: Intent?, key: String?): Int {
        if (intent == null) {
            return 0
        }
        val queryParameter = getQueryParameter(intent.data, key)
        if (queryParameter.isNullOrEmpty()) {
            return 0
        }
        return try {
            Integer.valueOf(queryParameter)
        } catch (ex: Exception) {
            ex.printStackTrace()
            0
        }
    }

    fun getIntExtra(bundle: Bundle?, key: String?): Int {
        return bundle?.getInt(key, 0) ?: 0
    }

    fun getStringExtra(bundle: Bundle?, key: String?): String {
        return bundle?.getString(key, "") ?: ""
    }

    fun createPdfViewIntent(path: String?): Intent? {
        val file = File(path)
        //跳转pdf阅读器
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK lets a non-Activity context start the viewer; the read grant lets it open
            // the FileProvider uri.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(FileUtils.getFileUri(file) ?: Uri.fromFile(file), "application/pdf")
        }
        return intent
    }

    fun dialPhone(context: Context, phone: String?) {
        // A null or empty number starts nothing.
        if (phone.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Clearing component and selector keeps the intent implicit, so the system resolves it
            // to a dial handler.
            component = null
            selector = null
        }
        context.startActivity(intent)
    }

}
