/*
 * Holds the path, request id and callback that wait for a matching response.
 */
package com.nio.lego_flutter_channel

class Response(
    val path: String,
    val idenfy: String,
    val callback: (String) -> Unit
) {}
