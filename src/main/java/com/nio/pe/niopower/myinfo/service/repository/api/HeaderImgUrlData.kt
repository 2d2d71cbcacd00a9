/*
 * Gson model of the avatar upload reply, holding the uploaded image's url.
 */
package com.nio.pe.niopower.myinfo.service.repository.api

import com.google.gson.annotations.SerializedName

class HeaderImgUrlData {

    @SerializedName("url")
    var url = ""

}
