/*
 * Holds the biz code and code list sent as a batch request body; @Keep stops shrinking from
 * renaming its fields.
 */
package com.nio.lego.lib.polaris

import androidx.annotation.Keep

@Keep
class PolarisRequestBody(
    var biz_code: String,
    var code_list: List<String>
)
