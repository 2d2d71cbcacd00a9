/*
 * Gson type token that keeps the List<String> type for parsing.
 */
package com.nio.pe.niopower.community.view

import com.google.gson.reflect.TypeToken

internal class PostDetailActivityUsedMessageListType : TypeToken<List<String>>()
