/*
 * Pairs a path with a handler that receives one-way notification data.
 */
package com.nio.lego_flutter_channel

class NotifyObserver(
    val path: String,
    val callback: (String) -> Unit
) {}
