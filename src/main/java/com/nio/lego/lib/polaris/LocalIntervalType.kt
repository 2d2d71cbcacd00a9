/*
 * Gson type token for a concurrent map from strings to longs.
 */
package com.nio.lego.lib.polaris

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

class LocalIntervalType : TypeToken<ConcurrentHashMap<String, Long>>()
