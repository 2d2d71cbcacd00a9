/*
 * Keeps the generic Map<String, String> type at runtime for Gson.
 */
package com.nio.pe.debugs

import com.google.gson.reflect.TypeToken

class MockResponsesTypeToken : TypeToken<Map<String, String>>()
