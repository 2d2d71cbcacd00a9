package com.dranelix.android.analytics.exceptions

/**
 * 重试失败
 */
class NTRetryCycleUploadException(message: String) : Exception(message)
