/*
 * Decides whether an account id belongs to the special account set: the single optional xiaoNeng
 * account or any entry of specialAccountList.
 */
package com.nio.pe.niopower.coremodel.im

class SpecialAccount(
    val xiaoNeng: Account?, val specialAccountList: List<Account>
) {

	fun isSpecialAccount(accountId: String?): Boolean {
		// Null or blank ids are never special, even if a listed account has a blank id.
		if (accountId.isNullOrBlank()) {
			return false
		}
		// A null xiaoNeng yields null here, which never equals the non-blank id.
		if (xiaoNeng?.accountId == accountId) {
			return true
		}
		var isSpecial = false
		specialAccountList.forEach outside@{
			if (it.accountId == accountId) {
				isSpecial = true
				// Only ends this lambda call; the remaining accounts are still visited, but
				// isSpecial stays true.
				return@outside
			}
		}
		return isSpecial
	}

	data class Account(val accountId: String?, val imId: String?)
}
