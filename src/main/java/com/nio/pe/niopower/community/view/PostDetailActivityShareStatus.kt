/*
 * Fetches the post's share info in a suspending call. Data from a success is passed to the
 * activity's sharePost, while an error shows a toast.
 */
package com.nio.pe.niopower.community.view

import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.network.NioPowerException
import com.nio.pe.niopower.repository.Result

internal class PostDetailActivityShareStatus(private val activity: PostDetailActivity) {
    suspend operator fun invoke() {
        with(activity) {
            when (val result = viewModel.getPostShareInfoSuspend()) {
                is Result.Success -> {
                    // A success with null data does nothing.
                    result.data?.let { sharePost(it) }
                }
                is Result.Error -> {
                    // The server's message is used only for a NioPowerException carrying a
                    // non-null result message; every other error gets the fixed fallback text.
                    val message = if (result.exception is NioPowerException) {
                        result.exception.result?.message ?: "请求出错，请稍后再试"
                    } else "请求出错，请稍后再试"
                    ToastUtil.showToast(message)
                }
                else -> {}
            }
        }
    }
}
