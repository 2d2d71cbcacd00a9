package com.dranelix.android.analytics.exceptions

/**
 * The event database could not be built or opened; the message names the cause.
 */
class NTDatabaseInitializationException(errorMsg: String) : Exception(errorMsg)
