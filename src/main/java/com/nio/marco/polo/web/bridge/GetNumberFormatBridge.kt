/*
 * Answers the web page's "getNumberFormat" action: formats the price in the request's locale,
 * falling back to the app's current one, and returns it with the formatted text.
 */
package com.nio.marco.polo.web.bridge

import com.nio.lego.lib.core.locale.LgLocaleHelper
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.NumberBean
import com.nio.lego.widget.web.bridge.bean.NumberData
import com.nio.lego.widget.web.bridge.contract.GetNumberFormatContract
import com.nio.lego.widget.web.bridge.utils.FormatUtils
import com.nio.lego.widget.web.webview.WebviewJSInject
import java.util.Locale

@WebAction(actionName = "getNumberFormat", priority = 1)
class GetNumberFormatBridge : GetNumberFormatContract() {
    fun getLocale(): Locale = LgLocaleHelper.getCurrentLocale()

    override fun onActionImpl(webviewJSInject: WebviewJSInject, numberBean: NumberBean): NumberData {
        // Unlike the currency bridge, the digit limits pass to FormatUtils as given, with no
        // default of 2.
        val formatNum = FormatUtils.formatNumber(numberBean.price, numberBean.maximumFractionDigits, numberBean.minimumFractionDigits, FormatUtils.getLocal(numberBean.local, getLocale()))
        return NumberData(numberBean.price, formatNum)
    }
}
