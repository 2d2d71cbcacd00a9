/*
 * Sets the view model's network status to SUCCESS each time an option arrives, null included, then
 * passes the option through unchanged.
 */
package com.nio.pe.niopower.oneclickpower.viewmodel

import com.nio.pe.niopower.niopowerlibrary.loading.NetworkStatus
import com.nio.pe.niopower.oneclickpower.view.OneClickPowerServiceOption

private class ServiceOptionSuccessMapper(
    private val viewModel: OneClickPowerHomeViewModel
) : Function1<OneClickPowerServiceOption?, OneClickPowerServiceOption?> {
    override fun invoke(option: OneClickPowerServiceOption?): OneClickPowerServiceOption? {
        viewModel.networkStatus().value = NetworkStatus.SUCCESS
        return if (option != null) option else null
    }
}
