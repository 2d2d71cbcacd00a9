/*
 * Builds stat maps of scan method and success flag and sends them through
 * LgDevStat.instance.trackEvent, with local-image results under qrcode_local_img and photo results
 * under qrcode_photo.
 */
package com.nio.lego.widget.qrcode.utils

import com.nio.lego.lib.bocote.LgDevStat
import com.nio.lego.lib.bocote.stat.LgStatMap

/**
 * The constants are the method values placed in these reports.
 */
internal object LgQrCodeStat {
  // zxing_zbar方式
  const val zxingZbar = "zxing+zbar"
  // 华为扫码
  const val hms = "hms"
  // 尝试所有方式
  const val all = "all"
  // 异常
  const val invalid = "invalid"

  internal fun reportLocalImageResult(method: String, result: Boolean) {
    LgStatMap().also {
      it.put("method", method)
      it.put("result", result)
      LgDevStat.instance.trackEvent("qrcode_local_img", it, null)
    }
  }

  internal fun reportPhotoResult(method: String, result: Boolean) {
    LgStatMap().also {
      it.put("method", method)
      it.put("result", result)
      LgDevStat.instance.trackEvent("qrcode_photo", it, null)
    }
  }

  internal fun reportPhotoBean(lgQrcodeStatBean: LgQrcodeStatBean?) {
    // A bean whose method is invalid is dropped without reporting, while a null bean is reported
    // as method all with result false.
    if (lgQrcodeStatBean?.method == invalid) return
    LgStatMap().also {
      if (lgQrcodeStatBean != null) {
        it.put("method", lgQrcodeStatBean.method)
        it.put("result", lgQrcodeStatBean.result)
      } else {
        it.put("method", all)
        it.put("result", false)
      }
      LgDevStat.instance.trackEvent("qrcode_photo", it, null)
    }
  }
}
