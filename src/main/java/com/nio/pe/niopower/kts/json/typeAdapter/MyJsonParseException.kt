/*
 * Unchecked exception the parse helpers throw when a JSON value cannot convert.
 */
package com.nio.pe.niopower.kts.json.typeAdapter

class MyJsonParseException : IllegalStateException {

    constructor(message: String? = null, cause: Throwable? = null) : super(message, cause)
}
