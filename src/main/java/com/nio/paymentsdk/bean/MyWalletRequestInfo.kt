/*
 * Carries the optional URL of a wallet request, null by default.
 */
package com.nio.paymentsdk.bean

class MyWalletRequestInfo(val url: String? = null)
