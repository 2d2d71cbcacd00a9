/*
 * Shows a titled web page for charging help. start puts the url and title into intent extras.
 * onCreate reads them back, sets up the navigation bar, then loads the url into the help web view
 * with a ChargingPileHelpHandler attached as its JavaScript interface. parseIntent must run before
 * initViews and loadData, because those read pageTitle and webUrl.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import cn.com.evsano.chargingpile.hanlder.ChargingPileHelpHandler
import cn.com.evsano.chargingpile.ui.charging.ChargingPileHelpWebView
import cn.com.evsano.map.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView

@Route(path = "/chargingmap/help")
class ChargingMapLicenseActivityKt : TransBaseActivity() {

    private var helpWebView: ChargingPileHelpWebView? = null
    private var navigationBar: CommonNavigationBarView? = null
    private var webUrl: String = ""
    private var pageTitle: String = ""

    private fun initViews() {
        helpWebView = findViewById(R.id.help_web)
        navigationBar = findViewById(R.id.header)
        // The layout must contain both ids, since the views are asserted non-null here.
        navigationBar!!.setLineVisibility(false)
        navigationBar!!.setBackListener {
            onBackPressed()
        }
        navigationBar!!.setTitle(pageTitle)
    }

    private fun loadData() {
        // buildUpon followed by build adds nothing to the URL, so an empty webUrl loads an empty
        // string.
        val uri = Uri.parse(webUrl).buildUpon()
        // The interface is attached before loadUrl so the page can reach the handler from its
        // first load.
        helpWebView!!.setJavascriptInterface(ChargingPileHelpHandler(this))
        helpWebView!!.loadUrl(uri.build().toString())
    }

    private fun parseIntent() {
        val intent = intent
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        // A missing or empty extra becomes an empty string, so neither field is ever null.
        webUrl = if (TextUtils.isEmpty(url)) {
            ""
        } else {
            url ?: ""
        }
        pageTitle = if (TextUtils.isEmpty(title)) {
            ""
        } else {
            title ?: ""
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charging_pile_help)
        parseIntent()
        initViews()
        loadData()
    }

    companion object {
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, ChargingMapLicenseActivityKt::class.java)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK on
            // Android.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
