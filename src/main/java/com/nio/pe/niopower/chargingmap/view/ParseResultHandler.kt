/*
 * Passes a non-null string parse result to the fragment's handleParseResult along with the stored
 * context; a null result does nothing.
 */
package com.nio.pe.niopower.chargingmap.view

import android.content.Context
import com.nio.pe.niopower.niopowerlibrary.parser.ParseResult

internal class ParseResultHandler(
    private val fragment: ChargingMapFragment,
    private val context: Context
) : (ParseResult<String>?) -> Unit {
    override fun invoke(result: ParseResult<String>?) {
        result?.let { fragment.handleParseResult(context, it) }
    }
}
