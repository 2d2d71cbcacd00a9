/*
 * Maps each deployment environment to a base URL string, held in a mutable value property.
 */
package com.nio.pe.lib.net

enum class PENetEnv(var value: String) {
    DEV("https://app-dev.company.example"),
    TEST("https://app-test.company.example"),
    STAGING("https://app-stg.company.example"),
    PRODUCTION("https://app.company.example")
}
