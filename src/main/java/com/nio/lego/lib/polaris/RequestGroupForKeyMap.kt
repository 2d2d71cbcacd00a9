/*
 * Lazily builds one file-private concurrent map from string keys to copy-on-write lists of Any
 * values.
 */
package com.nio.lego.lib.polaris

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

private val requestGroupForKeyMap:ConcurrentHashMap<String, CopyOnWriteArrayList<Any>> by lazy {
    ConcurrentHashMap<String, CopyOnWriteArrayList<Any>>()
}
