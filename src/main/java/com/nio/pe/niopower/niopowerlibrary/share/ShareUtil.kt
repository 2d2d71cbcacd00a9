/*
 * Builds and sends WeChat mini-program share messages. Both public entry points turn their
 * arguments into a page path plus a thumbnail source and hand them to sendMiniProgram. That method
 * checks that WeChat is installed, fills a WXMiniProgramObject from AccountConfig and attaches a
 * thumbnail, falling back from a resource to a bitmap to a solid placeholder. It then sends the
 * request through a freshly created WeChat API instance.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import cn.com.evsano.chargingmap.util.AppCheckAvilibleUtil
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.config.AccountConfig
import com.nio.pe.niopower.niopowerlibrary.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object ShareUtil {

    fun shareMiniProgram(context: Context, path: String, title: String?, bitmap: Bitmap?
    ) {
        // Passing a null resource id lets the supplied bitmap decide the thumbnail; if that bitmap
        // is also null, the solid placeholder is used.
        sendMiniProgram(context, path, title, null, bitmap)
    }

    fun shareChargerGroup(
        context: Context,
        shareUserId: String?,
        groupId: String,
        title: String?
    ) {
        // A null shareUserId becomes an empty value, so the key stays in the query; e.g. null and
        // groupId "42" give "...share=true&share_userID=&groupId=42". Neither value is
        // URL-encoded.
        val path = "pages/chargerGroupDetail/chargerGroupDetail?share=true&share_userID=${shareUserId ?: ""}&groupId=$groupId"
        // A fixed drawable is always given here, so the bitmap parameter keeps its null default
        // and is never consulted.
        sendMiniProgram(
            context,
            path,
            title,
            R.drawable.niopower_wx_mini_program_share_bg
        )
    }

    private fun sendMiniProgram(
        context: Context,
        path: String?,
        title: String?,
        thumbResId: Int?,
        bitmap: Bitmap? = null
    ) {
        // Returning before the API is created means nothing is sent when WeChat is missing; the
        // user only sees a toast.
        if (!AppCheckAvilibleUtil.isWechatAvilible(context)) {
            ToastUtil.showToast(context, "需先安装微信才可以打开小程序")
            return
        }
        // A new API instance is created on every call; the app id and mini-program settings all
        // come from AccountConfig.
        val api = WXAPIFactory.createWXAPI(context, AccountConfig.INSTANCE.getWX_APP_ID())
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = "https://miniprogram.example/"
        miniProgramObj.miniprogramType = AccountConfig.INSTANCE.getWX_MINI_PROGRAM_SHARE_TYPE()
        miniProgramObj.userName = AccountConfig.INSTANCE.getWX_MINI_ID()
        miniProgramObj.path = path
        val msg = WXMediaMessage(miniProgramObj)
        // A null title is replaced with an empty string, and the description is always empty.
        msg.title = title ?: ""
        msg.description = ""
        // A resource thumbnail takes precedence over the given bitmap; fall back to a solid placeholder
        msg.setThumbImage(
            when {
                // The elvis operator applies to the whole when-expression, so a resource that
                // BitmapFactory cannot decode (null) also falls through to the placeholder.
                thumbResId != null -> BitmapFactory.decodeResource(context.resources, thumbResId)
                else -> bitmap
            }
                ?: createSolidBitmap(1024, 728, context.getColor(R.color.lg_widget_core_color_bg_secondary))
        )
        val req = SendMessageToWX.Req()
        req.message = msg
        req.scene = 0
        // The boolean returned by sendReq is ignored, so a rejected request fails silently.
        api.sendReq(req)
    }

    /**
     * Allocates an ARGB_8888 bitmap and paints it with one colour; the 1024x728 placeholder takes
     * 1024*728*4 = 2,981,888 bytes.
     */
    private fun createSolidBitmap(width: Int, height: Int, color: Int): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val paint = Paint()
        paint.color = color
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return bmp
    }
}
