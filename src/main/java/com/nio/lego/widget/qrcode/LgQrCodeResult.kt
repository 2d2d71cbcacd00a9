package com.nio.lego.widget.qrcode

import android.content.Intent

class LgQrCodeResult(
    val type: Int = TYPE_TEXT,
    /**
     *  Result Status, such as success, canceled, error.
     */
    var status: Int = STATUS_SUCCESS,
    var content: String? = null,
    var data: String? = null,
    /**
     * Original Intent from result data.
     */
    var intent: Intent? = null,
    /**
     * request title.
     */
    var title: String? = null,
    /**
     * result message.
     */
    var message: String? = null
) {
    /**
     * status takes a STATUS_ value and type a TYPE_ value; defaults are success and text.
     */
    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_CANCELED = 1
        const val STATUS_ERROR = 2

        const val TYPE_TEXT = 0
        const val TYPE_URL = 1
        const val TYPE_OTHER = 2
    }
}
