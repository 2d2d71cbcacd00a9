/*
 * Gson type token for a nested concurrent string-to-string map.
 */
package com.nio.lego.lib.polaris

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

class LocalCacheType : TypeToken<ConcurrentHashMap<String, ConcurrentHashMap<String, String>>>()
