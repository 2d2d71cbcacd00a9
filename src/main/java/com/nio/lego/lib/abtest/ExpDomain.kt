/*
 * Pairs a domain name with its map of values, kept from code shrinking.
 */
package com.nio.lego.lib.abtest

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class ExpDomain(val domain: String, val values: HashMap<String, Any>)
