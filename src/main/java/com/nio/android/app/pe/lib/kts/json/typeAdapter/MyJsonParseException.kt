/*
 * An IllegalStateException with an optional message and cause.
 */
package com.nio.android.app.pe.lib.kts.json.typeAdapter

class MyJsonParseException(
    message: String? = null,
    cause: Throwable? = null
) : IllegalStateException(message, cause)
