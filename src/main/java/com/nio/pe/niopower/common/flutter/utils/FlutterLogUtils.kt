/*
 * Writes any value to Android's error log under one fixed tag, printing null as the text "null".
 */
package com.nio.pe.niopower.common.flutter.utils

import android.util.Log

class FlutterLogUtils {
    companion object {
        fun logError(msg: Any?){
            Log.e("pe-flutter",msg?.toString() ?: "null")
        }
    }

}
