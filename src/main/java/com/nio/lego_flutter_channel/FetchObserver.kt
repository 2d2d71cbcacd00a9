/*
 * Pairs a path with a handler that answers requests through a reply callback.
 */
package com.nio.lego_flutter_channel

class FetchObserver(
    val path: String,
    val callback: (String, (String) -> Unit) -> Unit
) {}
