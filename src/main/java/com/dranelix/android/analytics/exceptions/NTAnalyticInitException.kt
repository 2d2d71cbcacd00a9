/*
 * Plain exception type that carries only the given error message.
 */
package com.dranelix.android.analytics.exceptions

class NTAnalyticInitException(errorMsg: String) : Exception(errorMsg)
