/*
 * Answers the web page's "getCurrencyFormat" action with a locale-aware currency view of a price.
 * onActionImpl picks the request's locale or falls back to the app's current one, then formats the
 * bare number through FormatUtils. It then configures a currency NumberFormat with the same locale
 * and digit limits to get the symbol and the full currency string, returning all of them in one
 * CurrencyData.
 */
package com.nio.marco.polo.web.bridge

import com.nio.lego.lib.core.locale.LgLocaleHelper
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.web.bridge.bean.CurrencyBean
import com.nio.lego.widget.web.bridge.bean.CurrencyData
import com.nio.lego.widget.web.bridge.contract.GetCurrencyFormatContract
import com.nio.lego.widget.web.bridge.utils.FormatUtils
import com.nio.lego.widget.web.webview.WebviewJSInject
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@WebAction(actionName = "getCurrencyFormat", priority = 1)
class GetCurrencyFormatBridge : GetCurrencyFormatContract() {

    fun getLocale(): Locale = LgLocaleHelper.getCurrentLocale()

    override fun onActionImpl(webviewJSInject: WebviewJSInject, currencyBean: CurrencyBean): CurrencyData {
        val local = FormatUtils.getLocal(currencyBean.local, getLocale())
        val formatNum = FormatUtils.formatNumber(currencyBean.price, currencyBean.maximumFractionDigits ?: 2, currencyBean.minimumFractionDigits
                ?: 2, local)
        val numberFormat: NumberFormat = DecimalFormat.getCurrencyInstance(local)
        numberFormat.maximumFractionDigits = currencyBean.maximumFractionDigits ?: 2
        numberFormat.minimumFractionDigits = currencyBean.minimumFractionDigits ?: 2
        // Currency.getInstance throws for a code that is not a supported ISO 4217 code, and that
        // exception leaves onActionImpl.
        numberFormat.currency = Currency.getInstance(currencyBean.currencyCode)
        return CurrencyData(currencyBean.currencyCode, currencyBean.price, numberFormat.currency?.getSymbol(local).orEmpty(), formatNum, numberFormat.format(currencyBean.price))
    }
}
