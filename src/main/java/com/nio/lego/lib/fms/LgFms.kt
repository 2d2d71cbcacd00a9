/*
 * Runs file uploads through one shared object, either one file at a time or as a batch. `init`
 * registers a network factory under the key "lg-lib-fms", and each upload entry point first checks
 * that key through `isNetworkReady`. It then validates the `SingleBuilder` or each of a batch's
 * builders and calls `build()`. `build()` stores the builder in this object's mutable fields
 * (`singleMode`, `singleBuilder`, `multiBuilder`), and `execute()` then reads those fields. A
 * single upload becomes one `FmsUploadScope`; a batch becomes a Uri-keyed map of scopes handed to
 * `FmsScopeManager.launch`, whose aggregate callbacks are forwarded to the `MultiBuilder`. Because
 * state is shared, `build()` must precede `execute()`, and each failure path calls `clear()` to
 * drop the stored builders.
 */
package com.nio.lego.lib.fms

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.core.network.LgProviderManager
import com.nio.lego.lib.fms.bean.AttachmentPath
import com.nio.lego.lib.fms.bean.AttachmentUri
import com.nio.lego.lib.fms.bean.BaseResponse
import com.nio.lego.lib.fms.bean.TokenResult
import com.nio.lego.lib.fms.bean.TokenResultModel
import com.nio.lego.lib.fms.bean.UploadResult
import com.nio.lego.lib.fms.mark.WaterMark
import com.nio.lego.lib.fms.network.FmsHostConstants
import com.nio.lego.lib.fms.network.FmsNetWorkFactory
import com.nio.lego.lib.fms.options.FmsCompressOptions
import com.nio.lego.lib.fms.upload.FmsScopeManager
import com.nio.lego.lib.fms.upload.FmsUploadScope
import com.nio.lego.lib.fms.utils.FmsLog
import com.nio.lego.lib.fms.utils.StatusCode
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * A Kotlin object, so every caller shares the same stored builders and mode flag; a second
 * `build()` overwrites what the first stored.
 */
object LgFms {
    private val TAG = this::class.java.simpleName

    /**
     * Picks the branch `execute()` takes: true after `useSingle`, false after `useMulti` or
     * `clear()`.
     */
    private var singleMode = false
    private var singleBuilder: SingleBuilder? = null
    private var multiBuilder: MultiBuilder? = null
    /**
     * Used when `setAudit` is called without a bizType and as every builder's initial bizType.
     */
    private const val DEFAULT_BIZ_TYPE = "community"

    /**
     * 同时上传
     */
    @JvmStatic
    fun uploadMulti(builder: MultiBuilder) {
        // Readiness is checked before any builder is inspected, so an uninitialised SDK reports
        // `UPLOAD_STATUS_NO_INIT` with an empty error list even when the builders are also
        // invalid.
        if (!isNetworkReady()) {
            FmsLog.logInfoWithTag("FMS_FLOW", "未初始化，请调用LgFMS.init初始化")
            builder.onError.invoke(
                StatusCode.UPLOAD_STATUS_NO_INIT.code, "未初始化，请调用LgFMS.init初始化", emptyList()
            )
            clear()
            return
        }

        // Requires `builders` to have been assigned, since it is `lateinit` and reading it unset
        // throws. The first invalid item stops the loop and reports one error for the whole batch,
        // so nothing in the batch is uploaded.
        builder.builders.forEach {
            if (!validateSingle(it)) {
                FmsLog.logDebugWithTag(TAG, "error params...")
                builder.onError.invoke(
                    StatusCode.UPLOAD_STATUS_INVALID_PARAM.code, "builder error params", emptyList()
                )
                clear()
                return
            }
        }

        // 执行上传
        builder.build().execute()
    }

    /**
     * 独立上传
     */
    @JvmStatic
    fun uploadSingle(builder: SingleBuilder) {
        // The single path reports through the builder's own `onError`, whose first argument here
        // is a Uri parsed from an empty string, not the attachment's Uri.
        if (!isNetworkReady()) {
            FmsLog.logInfoWithTag("FMS_FLOW", "未初始化，请调用LgFMS.init初始化")
            builder.onError.invoke(
                Uri.parse(""), StatusCode.UPLOAD_STATUS_NO_INIT.code, "未初始化，请调用LgFMS.init初始化"
            )
            clear()
            return
        }

        // Same rules as for each batch item; see `validateSingle`.
        if (!validateSingle(builder)) {
            FmsLog.logDebugWithTag(TAG, "error params...")
            builder.onError.invoke(
                Uri.parse(""), StatusCode.UPLOAD_STATUS_INVALID_PARAM.code, "builder error params..."
            )
            clear()
            return
        }

        // 执行上传
        builder.build().execute()
    }

    /**
     * 初始化
     * @param isDebug 是否是Debug版本
     * @param zone 区域
     */
    @JvmStatic
    fun init(
        isDebug: Boolean = false,
        zone: String = "cn"
    ) {
        // The key must match the one `isNetworkReady` looks up. The host comes from the debug flag
        // and zone, defaulting to release and "cn".
        LgNetwork.registerFactoryForKey("lg-lib-fms", FmsNetWorkFactory(FmsHostConstants.getHostForZone(isDebug, zone)))
        FmsLog.logInfoWithTag("FMS_FLOW", "完成初始化")
    }

    /**
     * Returns the object itself so `MultiBuilder.build()` can be chained straight into
     * `execute()`.
     */
    private fun useMulti(builder: MultiBuilder): LgFms {
        singleMode = false
        multiBuilder = builder
        return this
    }

    /**
     * Like `useMulti` but switches `execute()` to the single-upload branch.
     */
    private fun useSingle(singleBuilder: SingleBuilder): LgFms {
        singleMode = true
        this.singleBuilder = singleBuilder
        return this
    }

    /**
     * 是否完成网络初始化
     */
    private fun isNetworkReady(): Boolean {
        // Only a `NullPointerException` from the provider lookup counts as "not initialised"; any
        // other exception propagates to the caller.
        return try {
            LgProviderManager.getProvider("lg-lib-fms")
            true
        } catch (e: NullPointerException) {
            false
        }
    }

    /**
     * Returns false on the first broken rule. Null or empty `fileDir` and `fileName` are allowed.
     * For example, "/img/" passes, while "img/" and "/img" fail the leading and trailing slash
     * checks.
     */
    private fun validateSingle(singleBuilder: SingleBuilder): Boolean {
        // token已通过[parseTokenResult]设置时无需校验其他参数
        if (singleBuilder.supplierUrl.isNotNullOrEmpty() && singleBuilder.cdnUrl.isNotNullOrEmpty()) {
            return true
        }

        // Without a token, all three credentials must be non-empty; one empty value rejects the
        // builder.
        if (singleBuilder.clientId.isEmpty() || singleBuilder.clientSecret.isEmpty() || singleBuilder.bucketKey.isEmpty()) return false
        singleBuilder.fileDir.apply {
            // Accepts a length of exactly 100 and rejects 101. A one-character "/" passes because
            // its first and last characters are both '/'.
            if (this.isNotNullOrEmpty() && (this!!.length > 100 || this[0] != '/' || this[this.length - 1] != '/')) {
                return false
            }
        }
        singleBuilder.fileName.apply {
            // Accepts a length of exactly 140. Any '/' or '?' anywhere in the name rejects it.
            if (this.isNotNullOrEmpty() && (this!!.length > 140 || this.contains('/') || this.contains('?'))) {
                return false
            }
        }

        return true
    }

    /**
     * Resets every stored field. A successful launch does not call this, so the last builder stays
     * stored until the next `build()` or failure.
     */
    private fun clear() {
        singleMode = false
        singleBuilder = null
        multiBuilder = null
    }

    /**
     * Reads only the shared fields set by `useSingle` or `useMulti`, so calling it before any
     * `build()` does nothing beyond logging.
     */
    private fun execute() {
        FmsLog.logInfoWithTag("FMS_FLOW", "开始执行")
        if (singleMode) {
            singleBuilder?.let {
                FmsLog.logDebugWithTag("FMS_FLOW", "builder start")
                // Rejects an attachment whose Uri has no path component, reporting
                // `UPLOAD_STATUS_INVALID_PARAM` through the builder's `onError`.
                if ((it.attachmentUri.attachmentUri.path == null) || it.scope == null) {
                    FmsLog.logDebugWithTag(TAG, "error param...")
                    it.onError.invoke(
                        Uri.parse(""),
                        StatusCode.UPLOAD_STATUS_INVALID_PARAM.code,
                        StatusCode.UPLOAD_STATUS_INVALID_PARAM.message
                    )
                    clear()
                    return
                }

                // One scope carries every setting and callback of the builder. Compress options
                // are applied before `launchSingleUpload`, so they are in place when the upload
                // starts.
                FmsUploadScope(
                    builder = it,
                    uri = it.attachmentUri.attachmentUri,
                    scope = it.scope,
                    auditEnabled = it.isAudit,
                    bizType = it.bizType,
                    compressEnabled = it.isCompressEnabled,
                    waterMark = it.waterMark,
                    onTokenSuccess = it.onTokenSuccess,
                    onTokenError = it.onTokenError,
                    onComplete = it.onComplete,
                    onError = it.onError,
                    onCompressIntercept = it.onCompressIntercept
                ).setCompressOptions(it.compressOptions).launchSingleUpload()
            }
        } else {
            // The lambda parameter shadows the object's `multiBuilder` field; inside the observer,
            // `LgFms.multiBuilder` refers to the field instead.
            multiBuilder?.let { multiBuilder ->
                multiBuilder.lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // Reads the field at destroy time, so it clears the owner of whichever
                            // batch builder is stored then, possibly a later one.
                            LgFms.multiBuilder?.lifecycleOwner = null
                        }
                    }
                })

                // Even after validation passes, an empty batch is rejected here with an empty
                // error list and the state is cleared.
                if (multiBuilder.builders.isEmpty() || multiBuilder.scope == null) {
                    FmsLog.logDebugWithTag("FMS_FLOW", "执行失败，error param...")
                    multiBuilder.onError.invoke(
                        StatusCode.UPLOAD_STATUS_INVALID_PARAM.code,
                        StatusCode.UPLOAD_STATUS_INVALID_PARAM.message, arrayListOf()
                    )
                    clear()
                    return
                }

                // A linked map keeps the builders' order when handed to the manager. Builders
                // sharing one Uri collapse into one entry, with the later builder's scope
                // replacing the earlier one.
                val attachmentUriMulti = linkedMapOf<Uri, FmsUploadScope>()
                multiBuilder.builders.forEach {
                    // Each item's token and upload callbacks are passed both to the constructor
                    // and to the multi-callback setters, and its compress options are set last.
                    attachmentUriMulti[it.attachmentUri.attachmentUri] = FmsUploadScope(
                        builder = it,
                        uri = it.attachmentUri.attachmentUri,
                        scope = it.scope,
                        auditEnabled = it.isAudit,
                        bizType = it.bizType,
                        compressEnabled = it.isCompressEnabled,
                        waterMark = it.waterMark,
                        onTokenSuccess = it.onTokenSuccess,
                        onTokenError = it.onTokenError,
                        onComplete = it.onComplete,
                        onError = it.onError,
                        onCompressIntercept = it.onCompressIntercept
                    ).setMultiTokenCallback(it.onTokenSuccess, it.onTokenError)
                        .setMultiUploadCallback(it.onComplete, it.onError)
                        .setCompressOptions(it.compressOptions)
                }

                // The manager reports aggregate results through these lambdas, which only forward
                // to the `MultiBuilder` callbacks; `message` is turned into a String before
                // `onComplete`.
                val result = FmsScopeManager.launch(
                    attachmentUriMulti,
                    onTokenComplete = { failed, needUpdate, unnecessaryUpdate ->
                        multiBuilder.onTokenComplete.invoke(failed, needUpdate, unnecessaryUpdate)
                    },
                    onTokenError = { failed -> multiBuilder.onTokenError.invoke(failed) },
                    onCompressComplete = { message, imgCompressFailed, imgCompressSuccess ->
                        multiBuilder.onCompressComplete.invoke(message, imgCompressFailed, imgCompressSuccess)
                    },
                    onComplete = { message, unnecessaryUpdate, failed, success ->
                        multiBuilder.onComplete.invoke(message.toString(), unnecessaryUpdate, failed, success)
                    },
                    onError = { code, message, errorList ->
                        multiBuilder.onError.invoke(code, message, errorList)
                    }
                )

                // A false result is reported once through `onError` with
                // `UPLOAD_STATUS_UPLOADING`. The list holds one response per builder, each with an
                // empty `UploadResult` and that builder's Uri; the stored state is not cleared
                // here.
                if (!result) {
                    multiBuilder.onError.invoke(
                        StatusCode.UPLOAD_STATUS_UPLOADING.code,
                        StatusCode.UPLOAD_STATUS_UPLOADING.message,
                        multiBuilder.builders.map {
                            BaseResponse(
                                StatusCode.UPLOAD_STATUS_UPLOADING.code.toString(),
                                StatusCode.UPLOAD_STATUS_UPLOADING.message,
                                UploadResult("", null),
                                uri = it.attachmentUri.attachmentUri
                            )
                        }
                    )
                    FmsLog.logDebugWithTag(TAG, "onError code: ${StatusCode.UPLOAD_STATUS_UPLOADING.code}")
                    FmsLog.logInfoWithTag("FMS_FLOW", "上传结束")
                }
            }
        }
    }

    /**
     * 任务Builder
     */
    abstract class Builder<T> {
        /**
         * Set by `bindLifecycle` or `withScope` and read by `execute()`; it must be assigned
         * before upload, since reading an unset `lateinit` throws.
         */
        lateinit var scope: CoroutineScope
        var isAudit = false
        var bizType = DEFAULT_BIZ_TYPE
        /**
         * Compression is on unless `setCompress(false)` is called.
         */
        var isCompressEnabled = true
        var waterMark: WaterMark = WaterMark.NULL
        var lifecycleOwner: LifecycleOwner? = null
        /**
         * Null leaves compression settings to `FmsUploadScope.setCompressOptions`.
         */
        var compressOptions: FmsCompressOptions? = null

        /**
         * Omitting `bizType` resets it to the default, even if an earlier call set another value.
         * The unchecked cast works only because each subclass passes itself as `T`.
         */
        fun setAudit(isAudit: Boolean, bizType: String = DEFAULT_BIZ_TYPE): T {
            this.isAudit = isAudit
            this.bizType = bizType
            return this as T
        }

        /**
         * 图片压缩 默认开启
         */
        fun setCompress(isCompress: Boolean): T {
            this.isCompressEnabled = isCompress
            return this as T
        }

        /**
         * 图片压缩 默认开启
         * @param isCompress 图片压缩 默认开启
         * @param compressOptions 图片压缩参数
         */
        fun setCompress(isCompress: Boolean, compressOptions: FmsCompressOptions?): T {
            // Passing null clears options set by an earlier call.
            this.isCompressEnabled = isCompress
            this.compressOptions = compressOptions
            return this as T
        }

        /**
         * 绑定生命周期，生命周期取消时 FmsScope 会自动取消
         *
         * @param owner 实现了 LifecycleOwner 的宿主，比如 Activity 或 Fragment
         */
        open fun bindLifecycle(owner: LifecycleOwner): T {
            // Sets both the owner and its `lifecycleScope`. A later `withScope` replaces only the
            // scope, while the owner stays bound.
            lifecycleOwner = owner
            scope = owner.lifecycleScope
            return this as T
        }

        /**
         * 绑定 CoroutineScope，生命周期取消时 FmsScope 也会自动取消
         */
        fun withScope(scope: CoroutineScope): T {
            this.scope = scope
            return this as T
        }

        fun withWaterMark(waterMark: WaterMark): T {
            this.waterMark = waterMark
            return this as T
        }
    }

    /**
     * 单项上传Builder
     *
     * 以下字段必填:
     *  #attachmentUri: [AttachmentUri]
     *
     */
    class SingleBuilder : Builder<SingleBuilder>() {
        /**
         * Required; set through `attachmentUri` or `attachmentPath` before upload, or reading it
         * throws.
         */
        lateinit var attachmentUri: AttachmentUri
        var fileDir: String? = null
        var fileName: String? = null
        var fileKey: String? = null
        var fileChecksumMd5: String? = null
        var fileChecksumSha256: String? = null

        /** 临时token，通过[parseTokenResult]设置 */
        var supplierUrl = ""
        /**
         * Filled together with `supplierUrl` by `parseTokenResult`; when both are non-empty,
         * `validateSingle` skips its other checks.
         */
        var cdnUrl = ""

        /** [supplierUrl]和[cdnUrl]为空时必填 */
        var clientId = ""
        var clientSecret = ""
        var bucketKey = ""

        var isEnabled = true
        /**
         * 15 * 60 = 900 seconds, the same default as `timeoutSeconds`.
         */
        var expireSeconds = 15 * 60
        var timeoutSeconds = 15 * 60

        /**
         * All callbacks default to no-ops, so unset ones silently drop their events.
         */
        var onTokenSuccess: (Uri, String, BaseResponse<TokenResult>) -> Unit =
            { _: Uri, _: String, _: BaseResponse<TokenResult> -> }

        var onTokenError: (Uri, Int, String) -> Unit = { _: Uri, _: Int, _: String -> }

        var onComplete: (Uri, BaseResponse<UploadResult>) -> Unit =
            { _: Uri, _: BaseResponse<UploadResult> -> }

        var onError: (Uri, Int, String) -> Unit = { _: Uri, _: Int, _: String -> }

        /**
         * The default returns true for every compressed file.
         */
        var onCompressIntercept: (File) -> Boolean = { _ -> true }

        fun attachmentUri(attachmentUri: AttachmentUri): SingleBuilder {
            this.attachmentUri = attachmentUri
            return this
        }

        fun attachmentPath(attachmentPath: AttachmentPath): SingleBuilder {
            // 标记PATH->URI
            val uri = Uri.fromFile(File(attachmentPath.attachmentUrl))
            this.attachmentUri = AttachmentUri(attachmentPath.type, uri)
            return this
        }

        /**
         * Returns unchanged on a null or empty string. Otherwise it parses with Gson, which throws
         * on malformed JSON.
         */
        fun parseTokenResult(tokenResultStr: String?): SingleBuilder {
            if (!tokenResultStr.isNotNullOrEmpty()) {
                return this
            }

            val tokenResultModel: TokenResultModel = Gson().fromJson(tokenResultStr, TokenResultModel::class.java)
            // Prefers the HTTP supplier's url and falls back to the STS session token when
            // `supplierHttp` or its url is null.
            supplierUrl = tokenResultModel.supplierHttp?.url ?: tokenResultModel.supplierSts.sessionToken
            tokenResultModel.domainInfoList.forEach {
                if (it.domainAttr.cdn) {
                    // https or http
                    val protocol = it.protocol
                    val domain = it.domain
                    val fileKey = tokenResultModel.fileKey
                    val url = "$protocol://$domain/$fileKey"
                    cdnUrl = url
                }
            }

            return this
        }

        /**
         * Only stores the flag; nothing in this object reads `isEnabled`.
         */
        fun setEnabled2(enabled: Boolean): SingleBuilder {
            this.isEnabled = enabled
            return this
        }

        fun expireSeconds(expireSeconds: Int): SingleBuilder {
            this.expireSeconds = expireSeconds
            return this
        }

        fun timeoutSeconds(timeoutSeconds: Int): SingleBuilder {
            this.timeoutSeconds = timeoutSeconds
            return this
        }

        fun clientId(clientId: String): SingleBuilder {
            this.clientId = clientId
            return this
        }

        fun clientSecret(clientSecret: String): SingleBuilder {
            this.clientSecret = clientSecret
            return this
        }

        fun bucketKey(bucketKey: String): SingleBuilder {
            this.bucketKey = bucketKey
            return this
        }

        fun fileDir(fileDir: String): SingleBuilder {
            this.fileDir = fileDir
            return this
        }

        fun fileName(fileName: String): SingleBuilder {
            this.fileName = fileName
            return this
        }

        fun fileKey(fileKey: String): SingleBuilder {
            this.fileKey = fileKey
            return this
        }

        fun fileChecksumMd5(fileChecksumMd5: String): SingleBuilder {
            this.fileChecksumMd5 = fileChecksumMd5
            return this
        }

        fun fileChecksumSha256(fileChecksumSha256: String): SingleBuilder {
            this.fileChecksumSha256 = fileChecksumSha256
            return this
        }

        fun onTokenSuccess(onTokenSuccess: (Uri, String, BaseResponse<TokenResult>) -> Unit): SingleBuilder {
            this.onTokenSuccess = onTokenSuccess
            return this
        }

        fun onTokenError(onTokenError: (Uri, Int, String) -> Unit): SingleBuilder {
            this.onTokenError = onTokenError
            return this
        }

        fun onComplete(onComplete: (Uri, BaseResponse<UploadResult>) -> Unit): SingleBuilder {
            this.onComplete = onComplete
            return this
        }

        fun onError(onError: (Uri, Int, String) -> Unit): SingleBuilder {
            this.onError = onError
            return this
        }

        fun onCompressIntercept(onCompressIntercept: (File) -> Boolean) : SingleBuilder {
            this.onCompressIntercept = onCompressIntercept
            return this
        }

        /**
         * build 后SDK才能运行
         */
        fun build(): LgFms = useSingle(this)
    }

    /**
     * 多项上传Builder
     *
     * 以下字段必填: #builders
     *
     */
    class MultiBuilder : Builder<MultiBuilder>() {
        /**
         * Required; set through `builders(...)` before `uploadMulti`, which reads it first.
         */
        lateinit var builders: List<SingleBuilder>

        /**
         * 预算结果
         * 完成token返回
         */
        var onTokenComplete: (failed: List<BaseResponse<TokenResult>>, needUpdate: List<BaseResponse<TokenResult>>, unnecessaryUpdate: List<BaseResponse<TokenResult>>) -> Unit =

            { _: List<BaseResponse<TokenResult>>, _: List<BaseResponse<TokenResult>>, _: List<BaseResponse<TokenResult>> ->
            }

        /**
         * 预算结果
         * 任务预算失败返回
         */
        var onTokenError: (failed: List<BaseResponse<TokenResult>>) -> Unit =
            { _: List<BaseResponse<TokenResult>> -> }

        /**
         * 上传结果
         * 上传完成返回
         */
        var onComplete: (
        message: String, unnecessaryUpdate: List<BaseResponse<UploadResult>>, failed: List<BaseResponse<UploadResult>>, success: List<BaseResponse<UploadResult>>,
        ) -> Unit = { _: String, _: List<BaseResponse<UploadResult>>, _: List<BaseResponse<UploadResult>>, _: List<BaseResponse<UploadResult>> -> }

        /**
         * 压缩结果
         * 压缩完成返回
         */
        var onCompressComplete: (
            message: String,
            imgCompressFailed: List<BaseResponse<UploadResult>>,
            imgCompressSuccess: List<BaseResponse<UploadResult>>
        ) -> Unit = { _: String, _: List<BaseResponse<UploadResult>>, _: List<BaseResponse<UploadResult>> -> }

        /**
         * 上传任务执行异常信息
         */
        var onError: (code: Int, message: String, errorList: List<BaseResponse<UploadResult>>) -> Unit =
            { _: Int, _: String, _: List<BaseResponse<UploadResult>> -> }

        /**
         * Stores the list as given; each element is validated later by `uploadMulti`.
         */
        fun builders(builders: List<SingleBuilder>): MultiBuilder {
            this.builders = builders
            return this
        }

        fun onTokenComplete(onTokenComplete: (failed: List<BaseResponse<TokenResult>>, needUpdate: List<BaseResponse<TokenResult>>, unnecessaryUpdate: List<BaseResponse<TokenResult>>) -> Unit): MultiBuilder {
            this.onTokenComplete = onTokenComplete
            return this
        }

        fun onTokenError(onTokenError: (failed: List<BaseResponse<TokenResult>>) -> Unit): MultiBuilder {
            this.onTokenError = onTokenError
            return this
        }

        fun onComplete(onComplete: (message: String, unnecessaryUpdate: List<BaseResponse<UploadResult>>, failed: List<BaseResponse<UploadResult>>, success: List<BaseResponse<UploadResult>>,) -> Unit): MultiBuilder {
            this.onComplete = onComplete
            return this
        }

        fun onCompressComplete(onCompressComplete: (message: String, imgCompressFailed: List<BaseResponse<UploadResult>>, imgCompressSuccess: List<BaseResponse<UploadResult>>) -> Unit): MultiBuilder {
            this.onCompressComplete = onCompressComplete
            return this
        }

        fun onError(onError: (code: Int, message: String, errorList: List<BaseResponse<UploadResult>>) -> Unit): MultiBuilder {
            this.onError = onError
            return this
        }

        /**
         * build 后SDK才能运行
         */
        fun build(): LgFms = useMulti(this)
    }
}
