/*
 * Runs one batch of file uploads at a time, with each file handled by an FmsUploadScope keyed by
 * its Uri. launch registers every scope and wires its token and upload callbacks to shared
 * per-batch result maps and counters, then starts the scopes. When the count of reports equals the
 * batch size, it splits the results into success and error lists for the caller. launchScope and
 * launchNext admit scopes into taskScopeMap, which holds at most five active uploads, and
 * launchNext frees a slot before handing it on. reset ends the batch by cancelling scope jobs and
 * clearing both maps, which lets launch accept a new batch.
 */
package com.nio.lego.lib.fms.upload

import android.net.Uri
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.utils.MediaFileUtils
import com.nio.lego.lib.fms.bean.BaseResponse
import com.nio.lego.lib.fms.bean.TokenResult
import com.nio.lego.lib.fms.bean.UploadResult
import com.nio.lego.lib.fms.utils.FmsLog
import com.nio.lego.lib.fms.utils.StatusCode
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

object FmsScopeManager {

    private val TAG = FmsScopeManager::class.java.simpleName

    /**
     * Set by launch only when the given map is non-empty, and cleared by reset. While it is true,
     * launch refuses another batch. The token callbacks never clear it.
     */
    private var isRunning: Boolean = false

    // 最大并发数
    private val maxConcurrentUploads = 5

    /**
     * Holds every scope of the current batch. Its size is the target that both completion counters
     * in launch are compared against, so entries added or removed mid-batch would shift when the
     * summaries fire.
     */
    private val scopeMap by lazy {
        ConcurrentHashMap<Uri, FmsUploadScope>()
    }

    // 正在运行的上传任务
    private val taskScopeMap by lazy {
        // Capped at maxConcurrentUploads by launchScope and launchNext. An entry leaves only
        // through launchNext's previousUri or through reset.
        ConcurrentHashMap<Uri, FmsUploadScope>()
    }

    /**
     * 启动上传任务
     */
    fun launch(
        map: LinkedHashMap<Uri, FmsUploadScope>,
        onTokenComplete: (list: List<BaseResponse<TokenResult>>, successList: List<BaseResponse<TokenResult>>, errorList: List<BaseResponse<TokenResult>>) -> Unit = { _, _, _ -> },
        onTokenError: (tokenFailList: List<BaseResponse<TokenResult>>) -> Unit = { _ -> },

        onError: (resultCode: Int, errorDesc: String, list: List<BaseResponse<UploadResult>>) -> Unit = { _, _, _ -> },
        onComplete: (uri: Uri, list: List<BaseResponse<UploadResult>>, successList: List<BaseResponse<UploadResult>>, errorList: List<BaseResponse<UploadResult>>) -> Unit = { _, _, _, _ -> },
        onCompressComplete: (resultDesc: String, successList: List<BaseResponse<UploadResult>>, errorList: List<BaseResponse<UploadResult>>) -> Unit = { _, _, _ -> }
    ): Boolean {
        // A batch already running makes this return false without changes. An empty map returns
        // true but starts nothing and leaves isRunning false.
        FmsLog.logInfoWithTag(TAG, "launch  isRun: $isRunning")
        if (isRunning) return false
        isRunning = map.isNotEmpty()
        FmsLog.logInfoWithTag(TAG, "launch: ${map.keys}")
        //  各文件（uri）获取 token 的结果
        val tokenResultMap = LinkedHashMap<Uri, BaseResponse<TokenResult>>()
        // Each file starts with an empty result code, which matches neither the success filter nor
        // the error filter until a callback overwrites it.
        val uploadResultMap = LinkedHashMap<Uri, BaseResponse<UploadResult>>()
        //  上传成功并完成压缩转码的文件（uri）
        val compressResultMap = LinkedHashMap<Uri, BaseResponse<UploadResult>>()

        // Both counters are shared by every scope's callbacks: index counts finished uploads and
        // tokenIndex counts token replies. Each is compared to scopeMap.size to detect the last
        // report. They are captured locals, so each launch call gets fresh ones.
        var index = 0
        var tokenIndex = 0

        map.forEach { (uri, scope) ->
            tokenResultMap[uri] = BaseResponse("", "", buildTokenResult(), uri)
            uploadResultMap[uri] = BaseResponse("", "", UploadResult(uri.toString(), null), uri)
            // Defaults to compress success. Only multiError overwrites it, so a file with no error
            // report ends up in the compress success list.
            compressResultMap[uri] = BaseResponse(
                StatusCode.UPLOAD_STATUS_SUCCESS_COMPRESS.code.toString(),
                StatusCode.UPLOAD_STATUS_SUCCESS_COMPRESS.message,
                UploadResult(uri.toString(), null),
                uri
            )
            // Every scope is added before any is started below, so scopeMap.size already equals
            // the batch size when the first callback fires.
            scopeMap[uri] = scope
            // Token errors and token successes both advance tokenIndex, and the summary runs once,
            // on whichever reply is last. Example: a and b succeed and c fails. On the third
            // reply, successTokenMap is {a, b}, errorTokenMap is {c}, and onTokenComplete receives
            // all three plus the two splits.
            scope.multiTokenError = { fileUri, code, message ->
                tokenIndex += 1
                val filePath = MediaFileUtils.getPathFromUri(AppContext.getApp(), fileUri) ?: ""
                tokenResultMap[fileUri] = BaseResponse(
                    code.toString(), message, buildTokenResult(filePath), fileUri
                )
                if (scopeMap.size == tokenIndex) {
                    // 找出成功的 token
                    val successTokenMap = LinkedHashMap<Uri, BaseResponse<TokenResult>>()
                    tokenResultMap.forEach {
                        // Only GET_TOKEN_SUCCESS counts as success. errorTokenMap is whatever
                        // remains, so a file whose code is still empty would be listed as an
                        // error.
                        if (it.value.resultCode == StatusCode.UPLOAD_STATUS_GET_TOKEN_SUCCESS.code.toString()) {
                            successTokenMap[it.key] = it.value
                        }
                    }
                    // 找出失败的 token
                    val errorTokenMap = tokenResultMap - successTokenMap.keys
                    // 成功的文件为空，则直接返回错误
                    if (successTokenMap.isEmpty()) {
                        // When no token succeeded, only onTokenError fires. Neither token branch
                        // calls reset.
                        onTokenError.invoke(errorTokenMap.values.toList())
                    } else {
                        onTokenComplete.invoke(
                            tokenResultMap.values.toList(),
                            successTokenMap.values.toList(),
                            errorTokenMap.values.toList()
                        )
                    }
                }
            }
            // Stores the scope's response as given, so its resultCode alone decides which split
            // the file lands in.
            scope.multiTokenSuccess = { fileUri, code, response ->
                tokenIndex += 1
                tokenResultMap[fileUri] = response
                FmsLog.logInfoWithTag(
                    TAG,
                    "token success callback: key=${fileUri}, response=${response.uri}. map=${tokenResultMap[fileUri]?.uri}"
                )
                if (scopeMap.size == tokenIndex) {
                    // 找出成功的 token
                    val successTokenMap = LinkedHashMap<Uri, BaseResponse<TokenResult>>()
                    tokenResultMap.forEach {
                        if (it.value.resultCode == StatusCode.UPLOAD_STATUS_GET_TOKEN_SUCCESS.code.toString()) {
                            successTokenMap[it.key] = it.value
                        }
                    }
                    // 找出失败的 token
                    val errorTokenMap = tokenResultMap - successTokenMap.keys
                    // 成功的文件为空，则直接返回错误
                    if (successTokenMap.isEmpty()) {
                        onTokenError.invoke(errorTokenMap.values.toList())
                    } else {
                        onTokenComplete.invoke(
                            tokenResultMap.values.toList(),
                            successTokenMap.values.toList(),
                            errorTokenMap.values.toList()
                        )
                    }
                }
            }

            // Writes the error into both the upload map and the compress map. A file reported here
            // with INVALID_COMPRESS therefore counts as an upload success below and also lands in
            // the compress failure list.
            scope.multiError = { fileUri, resultCode, resultDesc ->
                // 压缩无效的结果不计入完成数量
                if (resultCode != StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code) {
                    // Example: if a reports INVALID_COMPRESS, index stays put, so reaching
                    // scopeMap.size needs another counted report. A later multiComplete for a
                    // replaces its upload entry but leaves its compress entry as INVALID_COMPRESS.
                    index += 1
                }
                val filePath = MediaFileUtils.getPathFromUri(AppContext.getApp(), fileUri) ?: ""
                uploadResultMap[fileUri] = BaseResponse(
                    resultCode.toString(),
                    resultDesc,
                    UploadResult(filePath, null),
                    fileUri
                )
                compressResultMap[fileUri] = BaseResponse(
                    resultCode.toString(),
                    resultDesc,
                    UploadResult(filePath, null),
                    fileUri
                )
                FmsLog.logInfoWithTag(TAG, "$filePath : multi fail")
                if (scopeMap.size == index) {
                    // 找出成功的文件
                    val successUploadResultMap = LinkedHashMap<Uri, BaseResponse<UploadResult>>()
                    uploadResultMap.forEach {
                        // Success includes INVALID_COMPRESS. A code outside both this set and the
                        // error set below, such as a still-empty code, appears only in the full
                        // list passed to onComplete.
                        if (it.value.resultCode == StatusCode.UPLOAD_STATUS_SUCCESS.code.toString()
                            || it.value.resultCode == StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code.toString()
                        ) {
                            successUploadResultMap[it.key] = it.value
                        }
                    }
                    // 找出失败的文件
                    val errorUploadResultMap = LinkedHashMap<Uri, BaseResponse<UploadResult>>()
                    uploadResultMap.forEach {
                        // Only these five codes count as upload failures.
                        if (it.value.resultCode == StatusCode.UPLOAD_STATUS_EXCEPTION.code.toString()
                            || it.value.resultCode == StatusCode.UPLOAD_STATUS_HTTPERROR.code.toString()
                            || it.value.resultCode == StatusCode.UPLOAD_STATUS_SERVERERROR.code.toString()
                            || it.value.resultCode == StatusCode.UPLOAD_STATUS_AUDIT_FAIL.code.toString()
                            || it.value.resultCode == StatusCode.UPLOAD_STATUS_BIG_FILE.code.toString()
                        ) {
                            errorUploadResultMap[it.key] = it.value
                        }
                    }
                    // 成功的文件为空，则直接返回错误
                    if (successUploadResultMap.isEmpty()) {
                        // With no successes, onError reports the generic EXCEPTION code and
                        // message, not the code that triggered this callback.
                        onError.invoke(
                            StatusCode.UPLOAD_STATUS_EXCEPTION.code,
                            StatusCode.UPLOAD_STATUS_EXCEPTION.message,
                            errorUploadResultMap.values.toList()
                        )
                    } else {
                        // fileUri is the file whose report closed the batch, not an identifier for
                        // the batch.
                        onComplete.invoke(
                            fileUri,
                            uploadResultMap.values.toList(),
                            successUploadResultMap.values.toList(),
                            errorUploadResultMap.values.toList()
                        )
                    }
                    // Uses isCompressEnabled from the scope captured in this closure, which
                    // belongs to the file that closed the batch. The settings of the other scopes
                    // are not consulted.
                    if (scope.isCompressEnabled()) {
                        // 找出上传文件的压缩成功文件
                        val compressContentSuccessResultMap =
                            LinkedHashMap<Uri, BaseResponse<UploadResult>>()
                        compressResultMap.forEach {
                            // Files never reported through multiError keep the SUCCESS_COMPRESS
                            // default set in launch. Errors other than INVALID_COMPRESS fall into
                            // neither compress list.
                            if (it.value.resultCode == StatusCode.UPLOAD_STATUS_SUCCESS_COMPRESS.code.toString()) {
                                compressContentSuccessResultMap[it.key] = it.value
                            }
                        }
                        // 找出上传文件的压缩失败文件
                        val compressContentFailResultMap =
                            LinkedHashMap<Uri, BaseResponse<UploadResult>>()
                        compressResultMap.forEach {
                            if (it.value.resultCode == StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code.toString()) {
                                compressContentFailResultMap[it.key] = it.value
                            }
                        }
                        onCompressComplete.invoke(
                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.message,
                            compressContentSuccessResultMap.values.toList(),
                            compressContentFailResultMap.values.toList()
                        )
                    }
                    // Runs only after the summaries are delivered, and clears isRunning so the
                    // next launch is accepted.
                    reset()
                }
            }
            // Every completion advances index, whatever response.resultCode says. That code only
            // decides which split the file lands in.
            scope.multiComplete = { fileUri, response ->
                index += 1
                val filePath = MediaFileUtils.getPathFromUri(AppContext.getApp(), fileUri) ?: ""
                uploadResultMap[fileUri] = response
                FmsLog.logInfoWithTag(TAG, "$filePath : multi success")
                if (scopeMap.size == index) {
                    // 找出成功的文件
                    val successUploadResultMap = LinkedHashMap<Uri, BaseResponse<UploadResult>>()
                    uploadResultMap.forEach {
                        if (it.value.resultCode == StatusCode.UPLOAD_STATUS_SUCCESS.code.toString()
                            || it.value.resultCode == StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code.toString()
                        ) {
                            successUploadResultMap[it.key] = it.value
                        }
                    }
                    // 找出失败的文件
                    val errorUploadResultMap = LinkedHashMap<Uri, BaseResponse<UploadResult>>()
                    uploadResultMap.forEach {
                        if (it.value.resultCode == StatusCode.UPLOAD_STATUS_EXCEPTION.code.toString()
                            || it.value.resultCode == StatusCode.UPLOAD_STATUS_HTTPERROR.code.toString()
                            || it.value.resultCode == StatusCode.UPLOAD_STATUS_SERVERERROR.code.toString()
                            || it.value.resultCode == StatusCode.UPLOAD_STATUS_AUDIT_FAIL.code.toString()
                            || it.value.resultCode == StatusCode.UPLOAD_STATUS_BIG_FILE.code.toString()
                        ) {
                            errorUploadResultMap[it.key] = it.value
                        }
                    }
                    // 成功的文件为空，则直接返回错误
                    if (successUploadResultMap.isEmpty()) {

                        // Unlike multiError, this passes the last response's own code and
                        // description. Its resultCode must parse as an Int, or toInt throws.
                        onError.invoke(
                            response.resultCode.toInt(),
                            response.resultDesc,
                            errorUploadResultMap.values.toList()
                        )
                    } else {
                        onComplete.invoke(
                            fileUri,
                            uploadResultMap.values.toList(),
                            successUploadResultMap.values.toList(),
                            errorUploadResultMap.values.toList()
                        )
                    }
                    // Same compress summary as the error path, again keyed to this closure's scope
                    // setting.
                    if (scope.isCompressEnabled()) {
                        // 找出上传文件的压缩成功文件
                        val compressContentSuccessResultMap =
                            LinkedHashMap<Uri, BaseResponse<UploadResult>>()
                        compressResultMap.forEach {
                            if (it.value.resultCode == StatusCode.UPLOAD_STATUS_SUCCESS_COMPRESS.code.toString()) {
                                compressContentSuccessResultMap[it.key] = it.value
                            }
                        }
                        // 找出上传文件的压缩失败文件
                        val compressContentFailResultMap =
                            LinkedHashMap<Uri, BaseResponse<UploadResult>>()
                        compressResultMap.forEach {
                            if (it.value.resultCode == StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code.toString()) {
                                compressContentFailResultMap[it.key] = it.value
                            }
                        }
                        onCompressComplete.invoke(
                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.message,
                            compressContentSuccessResultMap.values.toList(),
                            compressContentFailResultMap.values.toList()
                        )
                    }
                    // Ends the batch the same way the error path does.
                    reset()
                }
            }
        }
        // Scopes start only after every callback is assigned, so each scope has its handlers
        // before it runs.
        scopeMap.forEach {
            it.value.start()
        }
        return true
    }

    /**
     * Frees previousUri's slot, then starts at most one other scope. It is synchronized on
     * FmsScopeManager. launchScope and reset are not.
     */
    @Synchronized
    fun launchNext(previousUri: Uri) {
        // 运行完成后移除正在执行的任务
        taskScopeMap.remove(previousUri)
        // The non-local returns end the whole method at the first scope whose isRunning() is true,
        // whether or not that scope gets launched. The order follows ConcurrentHashMap iteration,
        // not the order of the batch.
        scopeMap.forEach { (scopeUri, scope) ->
            if (scope.isRunning()) {
                // uploadState is set to 2 even when the checks below return without launching.
                scope.uploadState = 2
                // 达到最大并发数，直接返回
                if (taskScopeMap.size >= maxConcurrentUploads) return
                // taskMap 存在正在执行相同 uri 的任务，直接返回
                if (taskScopeMap.containsKey(scopeUri)) return
                // The scope is registered before launchUpload, so the slot count already includes
                // it when its upload begins.
                taskScopeMap[scopeUri] = scope
                FmsLog.logInfoWithTag(TAG, "launchNext: $scopeUri")
                scope.launchUpload()
                return
            }
        }
    }

    /**
     * Applies the same admission rules as launchNext, but frees no slot and takes no lock. With
     * five entries in taskScopeMap, a sixth scope is simply not started. A scope whose uri is
     * already active is ignored.
     */
    fun launchScope(scope: FmsUploadScope) {
        // 达到最大并发数，直接返回
        if (taskScopeMap.size >= maxConcurrentUploads) return
        // taskMap 存在正在执行相同 uri 的任务，直接返回
        if (taskScopeMap.containsKey(scope.uri)) return
        // Unlike launchNext, uploadState changes only after both checks pass.
        scope.uploadState = 2
        taskScopeMap[scope.uri] = scope
        FmsLog.logInfoWithTag(TAG, "launchScope: ${scope.uri}")
        scope.launchUpload()
    }

    /**
     * Clears isRunning first, then asks each scope to cancel and wait for its job inside that
     * scope's own coroutine. Those launches do not block, so the maps are cleared without waiting
     * for the jobs to end.
     */
    fun reset() {
        isRunning = false
        scopeMap.forEach {
            // A null job leaves nothing to cancel.
            it.value.scope.launch {
                it.value.job?.cancelAndJoin()
            }
        }
        scopeMap.clear()
        taskScopeMap.clear()
        FmsLog.logInfoWithTag(TAG, "reset  isRun: $isRunning")
    }

    /**
     * Builds a TokenResult with uri as the middle constructor argument and empty strings for the
     * other two. The token error path passes the file's path; launch passes nothing.
     */
    private fun buildTokenResult(uri: String = ""): TokenResult {
        return TokenResult("", uri, "")
    }
}
