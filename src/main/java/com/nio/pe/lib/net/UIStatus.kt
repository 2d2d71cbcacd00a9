/*
 * Request state for the UI, each with a fixed integer code.
 */
package com.nio.pe.lib.net

enum class UIStatus(val value: Int = 0){
    LOADING(value = 0),
    SUCCESS(value = 1),
    FAIL(value = 2)
}
