/*
 * Uploads one attachment to a file-management service and reports progress through two parallel
 * sets of callbacks, one passed to the constructor and one set later through the setMulti methods.
 * launchUpload or launchSingleUpload runs getUploadToken on the IO dispatcher, which either takes
 * a ready-made upload target from the builder or requests a token and CDN path from the server. It
 * then calls upload, which starts a separate coroutine that may watermark or compress the file
 * before uploadCloud sends it and then either runs an audit or calls notifySuccess. Every callback
 * is posted to the main dispatcher through scope, and uploadState records the outcome so that
 * start can retry only from the idle or error state.
 */
package com.nio.lego.lib.fms.upload

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.forjrking.lubankt.Luban
import com.nio.lego.lib.audit.LgAudit
import com.nio.lego.lib.audit.bean.AuditBean
import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.lib.core.ext.toJson
import com.nio.lego.lib.core.network.LgNetwork
import com.nio.lego.lib.core.utils.CryptoUtils
import com.nio.lego.lib.core.utils.MediaFileUtils
import com.nio.lego.lib.core.utils.MediaTypeUtils
import com.nio.lego.lib.fms.LgFms
import com.nio.lego.lib.fms.bean.BaseResponse
import com.nio.lego.lib.fms.bean.Ext
import com.nio.lego.lib.fms.bean.TokenRequest
import com.nio.lego.lib.fms.bean.TokenResult
import com.nio.lego.lib.fms.bean.UploadResult
import com.nio.lego.lib.fms.bean.toAttachmentInfo
import com.nio.lego.lib.fms.mark.WaterMark
import com.nio.lego.lib.fms.mark.WaterMarkManager
import com.nio.lego.lib.fms.network.api.FmsApi
import com.nio.lego.lib.fms.options.FmsCompressOptions
import com.nio.lego.lib.fms.utils.FmsLog
import com.nio.lego.lib.fms.utils.StatusCode
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Each event is delivered to the matching on* callback here and also to the matching multi*
 * callback declared further down; all of them default to no-ops. The onCompressIntercept given
 * here is checked only when a URL-based image is compressed; URI-based images ask
 * builder.onCompressIntercept instead.
 */
class FmsUploadScope @JvmOverloads constructor(
    private val builder: LgFms.SingleBuilder,
    val uri: Uri,
    val scope: CoroutineScope,
    private val auditEnabled: Boolean = true,
    private val bizType: String,
    private val compressEnabled: Boolean = true,
    private val waterMark: WaterMark = WaterMark.NULL,
    var onTokenSuccess: (uri: Uri, code: String, response: BaseResponse<TokenResult>) -> Unit =
        { _, _, _ -> },
    var onTokenError: (uri: Uri, code: Int, message: String) -> Unit = { _, _, _ -> },
    var onComplete: (uri: Uri, resp: BaseResponse<UploadResult>) -> Unit = { _, _ -> },
    var onError: (uri: Uri, code: Int, message: String) -> Unit = { _, _, _ -> },
    val onCompressIntercept: (file: File) -> Boolean = { true },
) {

    private val tag = FmsUploadScope::class.java.simpleName

    // Built once from builder.attachmentUri; its isUri flag, its type (1 image, 2 file, 3 video)
    // and its attachmentUri or attachmentUrl choose the branch taken in upload().
    private val attachmentInfo = builder.attachmentUri.toAttachmentInfo()

    // The default options stay in effect unless setCompressOptions is called with a non-null value
    // before the upload coroutine reads sizeLimit and quality.
    private var compressOptions = FmsCompressOptions()

    // Filled by getUploadToken, either from builder.supplierUrl or from the server reply, and then
    // passed as the first argument of uploadFMS.
    var token = ""

    // Becomes the upload result path that is given to the audit and to notifySuccess; it stays
    // empty if the token reply lists no CDN domain.
    var cloudPath = ""

    // Resolved from the builder's attachment URI at the start of getUploadToken; the file-name
    // suffix is taken from it, and it appears in the log lines of the URL compression branch.
    var localPath = ""

    // Refers only to the token coroutine; upload() launches its own coroutine directly in scope,
    // so cancelling this job does not reach that coroutine.
    var job: Job? = null

    // Compared only with ==, so each STATE_* constant acts as a distinct code even though their
    // bit patterns overlap.
    var uploadState = STATE_IDLE

    private fun signRequest(accessKey: String, tokenRequest: TokenRequest): String {
        val args = mutableListOf<String>()
        args.add("POST")
        args.add("/service/file/getUploadToken")
        args.add(AppContext.getCommonParameters()["timestamp"].toString())
        args.add(tokenRequest.toJson())
        val signStr = args.joinToString(separator = "\n")
        val hmacSha256 = CryptoUtils.hmacSha256(
            signStr.toByteArray(charset = Charsets.UTF_8),
            accessKey.toByteArray()
        )
        return CryptoUtils.base64Encode(hmacSha256)
    }

    // When both builder.supplierUrl and builder.cdnUrl are set, no token request is sent and no
    // token callbacks fire. Otherwise a "success" reply fills token and cloudPath, fires both
    // token-success callbacks and starts the upload. A rejected reply fires both token-error
    // callbacks and sets ERROR. Cancellation is rethrown to the launching coroutine.
    private suspend fun getUploadToken() {
        FmsLog.logInfoWithTag("FMS_FLOW", "开始获取上传凭证")
        val context = AppContext.getApp()
        // An unresolvable URI leaves localPath empty, which skips the suffix step below, so the
        // name is sent as the builder gave it.
        localPath = MediaFileUtils.getPathFromUri(context, builder.attachmentUri.attachmentUri)
            ?: ""
        // Both values must be non-empty; with only one of them set, the normal token request is
        // made.
        if (builder.supplierUrl.isNotNullOrEmpty() && builder.cdnUrl.isNotNullOrEmpty()) {
            token = builder.supplierUrl
            cloudPath = builder.cdnUrl
            FmsLog.logInfoWithTag(
                "FMS_FLOW",
                "获取外传上传凭证成功 uri: $uri, path: $cloudPath"
            )
            upload()
            return
        }
        // Example: with localPath "/a/b/photo.jpg" the suffix is ".jpg", so fileName "x" becomes
        // "x.jpg" and an empty name becomes a random UUID plus ".jpg". A path such as "/a.b/c"
        // yields ".b/c", which contains "/", so no suffix is added.
        var fileName = builder.fileName
        if (localPath.isNotNullOrEmpty() && localPath.contains(".")) {
            val suff = localPath.substring(localPath.lastIndexOf("."), localPath.length)
            if (!suff.contains("/")) {
                if (fileName.isNotNullOrEmpty()) {
                    fileName += suff
                } else {
                    fileName = UUID.randomUUID().toString() + suff
                }
            }
        }
        val tokenRequest = TokenRequest(
            clientId = builder.clientId,
            bucketKey = builder.bucketKey,
            expireSec = builder.expireSeconds,
            uuid = builder.isEnabled,
            fileDir = builder.fileDir,
            fileName = fileName,
            fileKey = builder.fileKey,
            fileCheckSumMd5 = builder.fileChecksumMd5,
            fileCheckSumSha256 = builder.fileChecksumSha256,
            ext = Ext(builder.timeoutSeconds)
        )
        try {
            // uploadCloud obtains the service through the same network key.
            val service = LgNetwork.getByKey("lg-lib-fms").getService(FmsApi::class.java)
            val baseResponseModel = service.getUploadToken(
                builder.clientSecret,
                tokenRequest
            )
            // Only the exact resultCode "success" is accepted; any other code reports a token
            // error, sets ERROR and never starts the upload.
            if (baseResponseModel.resultCode == "success") {
                // The supplierHttp URL is preferred, and the STS session token is used only when
                // supplierHttp is null.
                token = if (baseResponseModel.resultData.supplierHttp != null)
                    baseResponseModel.resultData.supplierHttp.url else
                    baseResponseModel.resultData.supplierSts.sessionToken
                baseResponseModel.resultData.domainInfoList.apply {
                    this.filter {
                        it.domainAttr.cdn
                    }.apply {
                        this.forEach {
                            cloudPath = it.protocol + "://" + it.domain + "/" + baseResponseModel.resultData.fileKey
                        }
                    }
                }
                FmsLog.logInfoWithTag("FMS_FLOW", "获取上传凭证成功 uri: $uri")
                // 获取 token 成功回调
                val tokenResult = TokenResult(token, cloudPath, baseResponseModel.resultData.preview.url)
                val baseResp =
                    BaseResponse(
                        StatusCode.UPLOAD_STATUS_GET_TOKEN_SUCCESS.code.toString(),
                        StatusCode.UPLOAD_STATUS_GET_TOKEN_SUCCESS.message,
                        tokenResult,
                        uri
                    )
                // These callbacks are only queued on the main dispatcher, so they may run after
                // the upload coroutine has already begun.
                dispatchTokenSuccess(baseResp)
                dispatchMultiTokenSuccess(baseResp)
                upload()
            } else {
                FmsLog.logInfoWithTag(
                    "FMS_FLOW",
                    "获取上传凭证失败 uri: $uri, code: ${baseResponseModel.resultCode}, message: ${baseResponseModel.resultDesc}"
                )
                dispatchTokenError(
                    uri,
                    StatusCode.UPLOAD_STATUS_GET_TOKEN_FAIL.code,
                    "response code: ${baseResponseModel.resultCode}, message: ${baseResponseModel.resultDesc}"
                )
                dispatchMultiTokenError(
                    uri,
                    StatusCode.UPLOAD_STATUS_GET_TOKEN_FAIL.code,
                    "response code: ${baseResponseModel.resultCode}, message: ${baseResponseModel.resultDesc}"
                )
                // This path does not fire the general onError or multiError callbacks; only the
                // token-error callbacks report the rejection.
                setState(STATE_ERROR)
            }
        } catch (e: Throwable) {
            // On a thrown failure other than cancellation, the token-error callbacks fire and
            // handleUploadException also fires the general error callbacks and sets ERROR.
            if (e is CancellationException) throw e
            FmsLog.logInfoWithTag("FMS_FLOW", "获取上传凭证失败 e: ${e.message}")
            // 获取 token 失败回调
            dispatchTokenError(
                uri,
                StatusCode.UPLOAD_STATUS_SERVERERROR.code,
                e.message.toString()
            )
            dispatchMultiTokenError(
                uri,
                StatusCode.UPLOAD_STATUS_SERVERERROR.code,
                e.message.toString()
            )
            // Runs on the IO thread here, but every callback it triggers is still posted to the
            // main dispatcher.
            handleUploadException(e)
        }
    }

    // Returns at once, because the work runs in a new coroutine inside scope. As a result,
    // launchUpload's finally block runs as soon as getUploadToken returns, not when the upload
    // ends.
    private fun upload() {
        scope.launch(Dispatchers.IO) {
            var file: File
            // 类型 1: 图片, 2: 文件, 3: 视频
            if (!isCompressEnabled() || attachmentInfo.type == 3) {
                when {
                    attachmentInfo.isUri -> {
                        attachmentInfo.attachmentUri?.apply {
                            val path = MediaFileUtils.getPathFromUri(AppContext.getApp(), this)
                            file = File(path ?: "")
                            if (attachmentInfo.type == 1) {
                                WaterMarkManager.dealWithWaterMarkV2(file, waterMark)
                            }
                            uploadCloud(file)
                        }
                    }

                    else -> {
                        attachmentInfo.attachmentUrl?.apply {
                            file = File(this)
                            if (attachmentInfo.type == 1) {
                                WaterMarkManager.dealWithWaterMarkV2(file, waterMark)
                            }
                            uploadCloud(file)
                        }
                    }
                }
            } else {
                // With compression on, only images are compressed and watermarked, and files (type
                // 2) are sent as they are.
                when (attachmentInfo.type) {
                    1 -> {
                        // 压缩图片
                        when {
                            attachmentInfo.isUri -> {
                                attachmentInfo.attachmentUri?.apply {
                                    val startCompressTime = System.currentTimeMillis()
                                    val path =
                                        MediaFileUtils.getPathFromUri(
                                            AppContext.getApp(),
                                            this
                                        ) ?: ""
                                    FmsLog.logInfoWithTag(
                                        "FMS_FLOW",
                                        "开始压缩流程 filePath: $path"
                                    )
                                    // The file produced by the Luban chain replaces the source;
                                    // sizeLimit and quality from compressOptions are passed into
                                    // that chain.
                                    file = try {
                                        val result = Luban.b.c(ProcessLifecycleOwner.get())
                                            .e(path)
                                            .d(true)
                                            .E(true)
                                            .t {
                                                FmsLog.logInfoWithTag("FMS_FLOW", "开始压缩 path: $path")
                                            }
                                            .q(compressOptions.sizeLimit)
                                            .e { error ->
                                                if (isActive) {
                                                    FmsLog.logInfoWithTag(
                                                        "FMS_FLOW",
                                                        "压缩失败 path: $path   异常: $error"
                                                    )
                                                }
                                            }
                                            .s(compressOptions.quality)
                                            .g()
                                        FmsLog.logInfoWithTag(
                                            "FMS_FLOW",
                                            "结束压缩 path: $path  大小: ${result.length()}  耗时: ${System.currentTimeMillis() - startCompressTime}ms"
                                        )
                                        result
                                    } catch (e: IOException) {
                                        FmsLog.logInfoWithTag(
                                            "FMS_FLOW",
                                            "压缩失败 path: $path   异常: $e"
                                        )
                                        // The failure is reported, but the uncompressed source is
                                        // then used and the upload continues, so an onComplete
                                        // callback can still follow this onError.
                                        dispatchError(
                                            uri,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code,
                                            e.message
                                                ?: StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.message
                                        )
                                        dispatchMultiError(
                                            uri,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code,
                                            e.message
                                                ?: StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.message
                                        )
                                        File(path)
                                    }
                                    // A false result reports INVALID_COMPRESS and skips the
                                    // upload, and uploadState is left as it was.
                                    if (builder.onCompressIntercept(file)) {
                                        WaterMarkManager.dealWithWaterMarkV2(file, waterMark)
                                        uploadCloud(file)
                                    } else {
                                        dispatchError(
                                            uri,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.message
                                        )
                                        dispatchMultiError(
                                            uri,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.message
                                        )
                                    }
                                }
                            }

                            else -> {
                                // The URL string itself is the compression source here; the log
                                // lines print localPath, not this URL.
                                attachmentInfo.attachmentUrl?.apply {
                                    FmsLog.logInfoWithTag(
                                        "FMS_FLOW",
                                        "开始压缩流程 path: $localPath"
                                    )
                                    val startCompressTime = System.currentTimeMillis()
                                    file = try {
                                        val result = Luban.b.c(ProcessLifecycleOwner.get())
                                            .e(this)
                                            .d(true)
                                            .E(true)
                                            .t {
                                                FmsLog.logInfoWithTag("FMS_FLOW", "开始压缩 path: $this")
                                            }
                                            .q(compressOptions.sizeLimit)
                                            .e { error ->
                                                if (isActive) {
                                                    FmsLog.logInfoWithTag(
                                                        "FMS_FLOW",
                                                        "压缩失败 path: $this   异常: $error"
                                                    )
                                                }
                                            }
                                            .s(compressOptions.quality)
                                            .g()
                                        FmsLog.logInfoWithTag(
                                            "FMS_FLOW",
                                            "结束压缩 path: $localPath  大小: ${result.length()}  耗时: ${System.currentTimeMillis() - startCompressTime}"
                                        )
                                        result
                                    } catch (e: IOException) {
                                        FmsLog.logInfoWithTag(
                                            "FMS_FLOW",
                                            "压缩失败 path: $localPath   异常: $e"
                                        )
                                        dispatchError(
                                            uri,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code,
                                            e.message
                                                ?: StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.message
                                        )
                                        dispatchMultiError(
                                            uri,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code,
                                            e.message
                                                ?: StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.message
                                        )
                                        File(this)
                                    }
                                    // Uses the constructor's onCompressIntercept, not the
                                    // builder's as in the URI branch.
                                    if (onCompressIntercept(file)) {
                                        WaterMarkManager.dealWithWaterMarkV2(file, waterMark)
                                        uploadCloud(file)
                                    } else {
                                        dispatchError(
                                            uri,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.message
                                        )
                                        dispatchMultiError(
                                            uri,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.code,
                                            StatusCode.UPLOAD_STATUS_INVALID_COMPRESS.message
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Files are sent as they are, with no compression and no watermark.
                    2 -> {
                        when {
                            attachmentInfo.isUri -> {
                                attachmentInfo.attachmentUri?.apply {
                                    val path =
                                        MediaFileUtils.getPathFromUri(AppContext.getApp(), this)
                                    file = File(path ?: "")
                                    uploadCloud(file)
                                }
                            }

                            else -> {
                                attachmentInfo.attachmentUrl?.apply {
                                    file = File(this)
                                    uploadCloud(file)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    // Rejects oversized files, builds a request body with a guessed MIME type and sends it with
    // token. After a 2xx reply it either starts an audit or completes at once, and any thrown
    // failure goes through handleUploadException on the main dispatcher.
    private suspend fun uploadCloud(file: File) {
        val path = file.absolutePath
        FmsLog.logInfoWithTag("FMS_FLOW", "开始上传流程 path: $path 文件大小：${file.length()}")
        // Files larger than 800000000 bytes are rejected with BIG_FILE before any network call is
        // made.
        if (file.length() > 800000000L) {
            setState(STATE_ERROR)
            dispatchError(
                uri,
                StatusCode.UPLOAD_STATUS_BIG_FILE.code,
                StatusCode.UPLOAD_STATUS_BIG_FILE.message
            )
            dispatchMultiError(
                uri,
                StatusCode.UPLOAD_STATUS_BIG_FILE.code,
                StatusCode.UPLOAD_STATUS_BIG_FILE.message
            )
            return
        }
        try {
            // "/x/a.png" gives "png". A path with no dot gives a lastIndexOf of -1, so the whole
            // path becomes the suffix.
            val suffix = path.substring(path.lastIndexOf(".") + 1, path.length)
            //获取文件对应的MIME类型（mime-type）
            var mediaType = MediaTypeUtils.guessMimeType(file)
            // If the MIME type cannot be guessed, the code falls back to "image/" plus the suffix,
            // whatever the actual file type is.
            if (mediaType == null) {
                mediaType = "image/$suffix"
            }
            // If the type string cannot be parsed, toMediaTypeOrNull returns null and the body is
            // sent without a content type.
            val description =
                file.asRequestBody(mediaType.toMediaTypeOrNull())
            val service = LgNetwork.getByKey("lg-lib-fms").getService(FmsApi::class.java)
            val response = service.uploadFMS(
                token,
                description
            )
            // isSuccessful means a 2xx status code from Retrofit.
            if (response.isSuccessful) {
                // With auditing on, this method does not call notifySuccess; completion is left to
                // the audit listener that is given this scope.
                if (auditEnabled) {
                    FmsLog.logInfoWithTag("FMS_FLOW", "开始审核...")
                    LgAudit.audit(
                        bizType = bizType,
                        contentType = "IMAGE",
                        imageUrl = cloudPath,
                        listener = UploadCloudAuditListener(this@FmsUploadScope)
                    )
                } else {
                    notifySuccess(cloudPath)
                }
            } else {
                // A non-2xx reply that does not throw is reported here as HTTPERROR without its
                // body; HttpException bodies are parsed only in handleUploadException.
                setState(STATE_ERROR)
                dispatchError(
                    uri,
                    StatusCode.UPLOAD_STATUS_HTTPERROR.code,
                    StatusCode.UPLOAD_STATUS_HTTPERROR.message
                )
                dispatchMultiError(
                    uri,
                    StatusCode.UPLOAD_STATUS_HTTPERROR.code,
                    StatusCode.UPLOAD_STATUS_HTTPERROR.message
                )
            }
        } catch (e: Throwable) {
            FmsLog.logInfoWithTag("FMS_FLOW", "上传失败 path: $path 文件大小：${file.length()}")
            // Posted to the main dispatcher, so the ERROR state is set only when that coroutine
            // runs, not before uploadCloud returns.
            scope.launch(Dispatchers.Main) {
                handleUploadException(e)
            }
        }
    }

    companion object {

        /**
         * start() accepts only IDLE or ERROR, isRunning() checks RUNNING, and notifySuccess sets
         * SUCCESS.
         */
        const val STATE_IDLE = 0b000

        const val STATE_RUNNING = 0b001

        const val STATE_PENDING = 0b010

        const val STATE_ERROR = 0b100

        const val STATE_SUCCESS = 0b101

    }

    // Always sets ERROR first. For an HttpException whose error body is JSON, it reports
    // SERVERERROR with the "errors" field. For a missing or non-JSON body it reports HTTPERROR
    // with the status code and message, and for any other throwable it reports HTTPERROR with the
    // throwable's text.
    internal fun handleUploadException(e: Throwable) {
        setState(STATE_ERROR)
        if (e is HttpException) {
            // OkHttp lets a response body's string() be read only once, so the body is read here a
            // single time and kept in body.
            val body = e.response()?.errorBody()?.string()
            if (body != null) {
                try {
                    val jsonObject = JSONObject(body)
                    // optString returns "" when the key is absent, so the message can end with an
                    // empty error text.
                    val error = jsonObject.optString("errors")
                    dispatchError(
                        uri,
                        StatusCode.UPLOAD_STATUS_SERVERERROR.code,
                        "Upload server error, code:" + e.code() + ", message:" + error
                    )
                    dispatchMultiError(
                        uri,
                        StatusCode.UPLOAD_STATUS_SERVERERROR.code,
                        "Upload server error, code:" + e.code() + ", message:" + error
                    )
                    return
                } catch (ignored: JSONException) {
                }
            }
            // Reached when the body is null or when JSONObject cannot parse it.
            dispatchError(
                uri,
                StatusCode.UPLOAD_STATUS_HTTPERROR.code,
                "Upload http error, code:" + e.code() + ", message:" + e.message()
            )
            dispatchMultiError(
                uri,
                StatusCode.UPLOAD_STATUS_HTTPERROR.code,
                "Upload http error, code:" + e.code() + ", message:" + e.message()
            )
        } else {
            e.printStackTrace()
            dispatchError(
                uri,
                StatusCode.UPLOAD_STATUS_HTTPERROR.code,
                "Upload http error, message:$e"
            )
            dispatchMultiError(
                uri,
                StatusCode.UPLOAD_STATUS_HTTPERROR.code,
                "Upload http error, message:$e"
            )
        }
    }

    // Like every dispatch helper here, it posts to the main dispatcher through scope; if scope is
    // already cancelled, the callback body never runs.
    private fun dispatchComplete(uri: Uri, response: BaseResponse<UploadResult>) =
        scope.launch(Dispatchers.Main) {
            onComplete.invoke(uri, response)
        }

    // Sets SUCCESS and sends the same result to both completion callbacks. With auditing on, a
    // null bean gives AUDIT_FAIL with the message argument; with auditing off the code is always
    // SUCCESS.
    internal fun notifySuccess(
        path: String,
        bean: AuditBean? = null,
        message: String = StatusCode.UPLOAD_STATUS_AUDIT_FAIL.message
    ) {
        // SUCCESS is set even when the response below carries AUDIT_FAIL, so a retry through
        // start() is not possible after a failed audit.
        setState(STATE_SUCCESS)
        FmsLog.logInfoWithTag("FMS_FLOW", "上传成功 path: $path")
        // Example: auditEnabled true, bean null and the default message give code AUDIT_FAIL with
        // its message, and the UploadResult holds the path and a null bean.
        val baseResp = if (auditEnabled) BaseResponse(
            if (bean == null) {
                StatusCode.UPLOAD_STATUS_AUDIT_FAIL.code.toString()
            } else {
                StatusCode.UPLOAD_STATUS_SUCCESS.code.toString()
            },
            if (bean == null) {
                message
            } else {
                StatusCode.UPLOAD_STATUS_SUCCESS.message
            },
            UploadResult(path, bean),
            uri
        ) else BaseResponse(
            StatusCode.UPLOAD_STATUS_SUCCESS.code.toString(),
            StatusCode.UPLOAD_STATUS_SUCCESS.message,
            UploadResult(path),
            uri
        )
        dispatchComplete(uri, baseResp)
        // The same class as baseResp, but built as a separate instance so the multi callback gets
        // its own object.
        val multiBaseResp = if (auditEnabled) com.nio.lego.lib.fms.bean.BaseResponse(
            if (bean == null) {
                StatusCode.UPLOAD_STATUS_AUDIT_FAIL.code.toString()
            } else {
                StatusCode.UPLOAD_STATUS_SUCCESS.code.toString()
            },
            if (bean != null) {
                StatusCode.UPLOAD_STATUS_SUCCESS.message
            } else {
                message
            },
            UploadResult(path, bean),
            uri
        ) else com.nio.lego.lib.fms.bean.BaseResponse(
            StatusCode.UPLOAD_STATUS_SUCCESS.code.toString(),
            StatusCode.UPLOAD_STATUS_SUCCESS.message,
            UploadResult(path),
            uri
        )
        dispatchMultiComplete(uri, multiBaseResp)
    }

    private fun dispatchError(uri: Uri, code: Int, message: String) =
        scope.launch(Dispatchers.Main) {
            onError.invoke(uri, code, message)
        }

    // Runs the token step and, when it ends by any route, asks FmsScopeManager on the main
    // dispatcher to launch the next entry for this uri. The returned job is also stored in job.
    fun launchUpload(): Job {
        val launch = scope.launch(Dispatchers.IO) {
            try {
                getUploadToken()
            } catch (e: Throwable) {
                // Reached mostly through the CancellationException that getUploadToken rethrows,
                // or through errors thrown before its try block; cancellation still fires both
                // error callbacks with code EXCEPTION.
                dispatchError(uri, StatusCode.UPLOAD_STATUS_EXCEPTION.code, e.message ?: "")
                dispatchMultiError(uri, StatusCode.UPLOAD_STATUS_EXCEPTION.code, e.message ?: "")
                FmsLog.logInfoWithTag(tag, Log.getStackTraceString(e))
                // 真正发生异常的时候，切换状态码为 failed
                if (e !is CancellationException) {
                    // On cancellation the state is left unchanged, for example RUNNING.
                    setState(STATE_ERROR)
                }
            } finally {
                // 单文件任务完成
                scope.launch(Dispatchers.Main) {
                    // This finally block runs on success, failure and cancellation alike. Because
                    // upload() starts its own coroutine, it fires once the token step returns,
                    // even while the file is still being sent.
                    FmsScopeManager.launchNext(uri)
                }
            }
        }
        job = launch
        return launch
    }

    // 只执行获取token和上传
    fun launchSingleUpload(): Job {
        // The same as launchUpload except that FmsScopeManager.launchNext is never called.
        val launch = scope.launch(Dispatchers.IO) {
            try {
                getUploadToken()
            } catch (t: Throwable) {
                dispatchError(uri, StatusCode.UPLOAD_STATUS_EXCEPTION.code, t.message ?: "")
                dispatchMultiError(uri, StatusCode.UPLOAD_STATUS_EXCEPTION.code, t.message ?: "")
                FmsLog.logInfoWithTag(tag, Log.getStackTraceString(t))
                // 真正发生异常的时候，切换状态码为 failed
                if (t !is CancellationException) {
                    setState(STATE_ERROR)
                }
            }
        }
        job = launch
        return launch
    }

    // A null argument keeps the current options; the scope itself is returned so calls can be
    // chained.
    fun setCompressOptions(options: FmsCompressOptions?): FmsUploadScope {
        options?.let {
            compressOptions = it
        }
        return this
    }

    fun getSingleBuilder(): LgFms.SingleBuilder {
        return builder
    }

    fun isCompressEnabled(): Boolean {
        return compressEnabled
    }

    fun setState(state: Int) {
        this.uploadState = state
    }

    private fun dispatchTokenError(uri: Uri, code: Int, message: String) =
        scope.launch(Dispatchers.Main) {
            onTokenError.invoke(uri, code, message)
        }

    private fun dispatchTokenSuccess(response: BaseResponse<TokenResult>) =
        scope.launch(Dispatchers.Main) {
            onTokenSuccess.invoke(
                uri, StatusCode.UPLOAD_STATUS_GET_TOKEN_SUCCESS.code.toString(), response
            )
        }

    // Only IDLE or ERROR allow a start. The state is set to RUNNING at once, on the calling
    // thread, so a second call made before FmsScopeManager.launchScope runs is ignored.
    fun start() {
        if (uploadState == FmsUploadScope.STATE_IDLE || uploadState == FmsUploadScope.STATE_ERROR) {
            setState(FmsUploadScope.STATE_RUNNING)
            scope.launch(Dispatchers.Main) {
                FmsScopeManager.launchScope(this@FmsUploadScope)
            }
        }
    }

    fun isRunning(): Boolean {
        return uploadState == STATE_RUNNING
    }


    // Set through setMultiTokenCallback and setMultiUploadCallback; each of these is fired right
    // after the matching on* callback.
    var multiTokenSuccess: (uri: Uri, code: String, response: BaseResponse<TokenResult>) -> Unit =
        { _, _, _ -> }

    var multiTokenError: (uri: Uri, code: Int, message: String) -> Unit = { _, _, _ -> }

    var multiComplete: (uri: Uri, resp: BaseResponse<UploadResult>) -> Unit = { _, _ -> }

    var multiError: (uri: Uri, code: Int, message: String) -> Unit = { _, _, _ -> }


    // Both callbacks are replaced, so passing only success resets error to a no-op.
    fun setMultiTokenCallback(
        success: (uri: Uri, code: String, response: BaseResponse<TokenResult>) -> Unit = { _, _, _ -> },
        error: (uri: Uri, code: Int, message: String) -> Unit = { _, _, _ -> }
    ): FmsUploadScope {
        multiTokenSuccess = success
        multiTokenError = error
        return this
    }

    // Both callbacks are replaced, so passing only complete resets error to a no-op.
    fun setMultiUploadCallback(
        complete: (uri: Uri, resp: BaseResponse<UploadResult>) -> Unit = { _, _ -> },
        error: (uri: Uri, code: Int, message: String) -> Unit = { _, _, _ -> }
    ): FmsUploadScope {
        multiComplete = complete
        multiError = error
        return this
    }


    private fun dispatchMultiComplete(uri: Uri, resp: BaseResponse<UploadResult>) =
        scope.launch(Dispatchers.Main) {
            multiComplete.invoke(uri, resp)
        }

    // Posted to the main dispatcher, like every other dispatch helper in this class.
    private fun dispatchMultiError(uri: Uri, code: Int, message: String) =
        scope.launch(Dispatchers.Main) {
            multiError.invoke(uri, code, message)
        }

    private fun dispatchMultiTokenError(uri: Uri, code: Int, message: String) =
        scope.launch(Dispatchers.Main) {
            multiTokenError.invoke(uri, code, message)
        }

    private fun dispatchMultiTokenSuccess(response: BaseResponse<TokenResult>) =
        scope.launch(Dispatchers.Main) {
            multiTokenSuccess.invoke(
                uri,
                StatusCode.UPLOAD_STATUS_GET_TOKEN_SUCCESS.code.toString(),
                response
            )
        }

}
