/*
 * Maps each string to a GroupParams sharing one DataType, APP_PLATFORM by default.
 */
package com.nio.lego.lib.polaris

private const val defaultTimeout = 10000L

fun List<String>.toGroupParams(dataType: DataType = DataType.APP_PLATFORM) = map { GroupParams(it, dataType) }
