/*
 * Gson response body whose pois list the repository publishes.
 */
package com.nio.pe.niopower.niopowerlibrary.service.response

import androidx.annotation.Keep
import com.nio.pe.niopower.coremodel.location.NioPowerLocation

@Keep
data class NioPowerLocationResponse(
        var pois: List<NioPowerLocation>
)
