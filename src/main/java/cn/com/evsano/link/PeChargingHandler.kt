/*
 * Turns a scanned or deep-linked URL into an in-app schema route. handle parses and stores the
 * URL, its context and a qr_type read from a lowercased copy; matches and resolve then read those
 * fields, so handle must run first and each instance holds one URL at a time. resolve tries its
 * cases in order: a group-chat-share path goes to the group homepage, a power H5 URL is wrapped
 * into the webview route, and an app-download link for a charge station goes to its source detail.
 * Anything else, including a download link that fails the checks, falls back to the public spots
 * map carrying the raw link.
 */
package cn.com.evsano.link

import android.net.Uri
import android.text.TextUtils
import com.nio.pe.niopower.commonbusiness.constant.Constant
import com.nio.pe.niopower.niopowerlibrary.parser.DeepLinkUrlUtils
import com.nio.pe.niopower.niopowerlibrary.parser.EmptyContextHandler
import com.nio.pe.niopower.niopowerlibrary.parser.IHandler
import com.nio.pe.niopower.niopowerlibrary.parser.ParseContext
import com.nio.pe.niopower.niopowerlibrary.parser.ParseResult
import com.nio.pe.niopower.niopowerlibrary.parser.ResultType
import io.reactivex.Observable

class PeChargingHandler : IHandler{

    /**
     * These fields are written by handle and read by matches and resolve, so each new URL
     * overwrites the previous one's state.
     */
    private var uri: Uri? = null
    private var qrType: String? =null
    private var parseContext: ParseContext? = null
    private var rawUrl: String?=null
    companion object {

        private const val publicSpotsUrl = "niopower://public_spots"
        private const val peWebContainerUrl = "niopower://peservice/webcontainer"
        private const val webViewUrl = "niopower://web/webview"
        private const val groupHomepageUrl = "niopower://conversation/group_homepage"


        private const val downloadPath = "/download"
        private const val groupChatSharePath = "/pe-app/group-chat-share"
        private const val qrTypeKey = "qr_type"

        const val qrTypePh = "pe.ph"
        const val qrTypePs = "pe.ps"
        const val qrTypePc = "pe.pc"
        private const val snKey = "sn"

        const val qrTypePg = "pe.pg"
        private const val qrTypePa = "pe.pa"

        /**
         * Accepts only https hosts starting with power and ending in .vendor.example, with an
         * optional numeric port and any tail that begins with a slash, question mark or hash.
         */
        private const val powerUrlRegex = "https://power[A-Za-z0-9.-]*\\.vendor\\.example(?::[0-9]+)?(?:[/?#].*)?"
        private const val appDownloadUrl = "https://app.vendor.example/download"
    }

    private fun isGroupChatShare(path: String?): Boolean {
        return groupChatSharePath == path
    }

    private fun isBlankText(text: String?) : Boolean{
        if (null == text || text.isEmpty()){
            return true
        }
        if (text.isBlank()) {
            return true
        }
        return text.trim().isEmpty()
    }

    private fun isPowerH5Url(url: String?) : Boolean{
        return url != null && url.isBlank().not() &&  url.matches(powerUrlRegex.toRegex())
    }

    private fun isAppDownloadUri(uri: Uri?): Boolean{
        return uri?.toString()?.startsWith(appDownloadUrl) ?: false
    }

    private fun isPeDownloadLink(url: String?): Boolean{
        return if (url.isNullOrEmpty() || url.isBlank()) {
            false
        }else {
            val lowerUrl = url.lowercase()
            val uri = Uri.parse(lowerUrl)
            qrType = uri.getQueryParameter(qrTypeKey)
            val deviceEsn = uri.getQueryParameter(snKey)
            val path = uri.path
            val https = "https" == uri.scheme
            val niodomain = DeepLinkUrlUtils.isBrandDomain(uri)
            val downloadPath = PeChargingHandler.downloadPath == path
            if (TextUtils.isEmpty(deviceEsn).not() && (
                        qrType == qrTypePh
                                || qrType == qrTypePs
                                || qrType == qrTypePc
                                || qrType == qrTypePg
                                || qrType == qrTypePa) && downloadPath
                && niodomain && https){
                true
            }else{
                false
            }
        }
    }

    override fun handle(parseContext: ParseContext, url: String) {
        try {
            uri = DeepLinkUrlUtils.parseUri(url)
            this.parseContext = parseContext
            rawUrl = url

            // Lowercasing the whole string makes both the qr_type key and its value
            // case-insensitive, so QR_TYPE=PE.PH is stored as pe.ph.
            val lowerUrl = uri.toString().lowercase()
            val myUri = Uri.parse(lowerUrl)
            qrType = myUri.getQueryParameter(qrTypeKey)
        }catch (e: Exception){

        }
    }

    override fun resolve(): Observable<ParseResult<String>> {
        // parseContext is assigned only after parseUri returns, so if handle never ran or parsing
        // threw, resolve emits an EmptyContextHandler error instead of a route.
        if (parseContext == null){
            return Observable.error(EmptyContextHandler())
        }

        val path = uri?.path

        if (isGroupChatShare(path)){
            val shareId = uri?.getQueryParameter("a")
            val uriAssemble=Uri.parse(groupHomepageUrl).buildUpon()
            uriAssemble.appendQueryParameter("shareId", shareId)
            return Observable.just(ParseResult(ResultType.SCHEMA, uriAssemble.toString()))
        }else if (isPowerH5Url(rawUrl)){
            val uriAssemble=Uri.parse(webViewUrl).buildUpon()
            uriAssemble.appendQueryParameter(Constant.INSTANCE.url, rawUrl)
            return Observable.just(ParseResult(ResultType.SCHEMA, uriAssemble.toString()))
        } else if (uri != null && isAppDownloadUri(uri)) {
            val mUri = Uri.parse("niopower://chargemap/sourcedetail")
            val uriAssemble = mUri.buildUpon()
            val sourceId = uri?.getQueryParameter(snKey)
            val qrType = uri?.getQueryParameter(qrTypeKey)
            if (sourceId.isNullOrEmpty() == false && qrType == "pe.cs") {
                uriAssemble.appendQueryParameter("sourceId", sourceId)
                uriAssemble.appendQueryParameter("sourceType", "ChargeStation")
                return Observable.just(ParseResult(ResultType.SCHEMA, uriAssemble.toString()))
            }
        }


        //非法的路径，跳转到站点地图吧
        val uriAssemble=Uri.parse(publicSpotsUrl).buildUpon()
        //添加扫码的url
        uriAssemble.appendQueryParameter("link", rawUrl)
        uriAssemble.appendQueryParameter("from", "scan")
        // the code's qr type tells the scan screen which request to send
        if (!qrType.isNullOrEmpty()) uriAssemble.appendQueryParameter("type", qrType)

       return Observable.just(ParseResult(ResultType.SCHEMA, uriAssemble.toString()))
    }

    override fun matches(): Boolean {
        // True only once handle has produced a Uri whose text is not empty or whitespace-only.
        return uri != null && isBlankText(uri?.toString()).not()
    }
}
