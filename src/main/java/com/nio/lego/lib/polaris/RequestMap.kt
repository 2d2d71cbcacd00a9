/*
 * Holds a file-private, lazily created concurrent map from strings to copy-on-write lists of Any.
 */
package com.nio.lego.lib.polaris

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

private val requestMap: ConcurrentHashMap<String, CopyOnWriteArrayList<Any>> by lazy {
    ConcurrentHashMap<String, CopyOnWriteArrayList<Any>>()
}
