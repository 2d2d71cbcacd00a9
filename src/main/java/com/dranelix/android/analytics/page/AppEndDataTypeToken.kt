/*
 * Gson type token for reading stored JSON back as a string-keyed map.
 */
package com.dranelix.android.analytics.page

import com.google.gson.reflect.TypeToken

class AppEndDataTypeToken : TypeToken<Map<String, Any>>()
