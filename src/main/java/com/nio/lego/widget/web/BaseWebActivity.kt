/*
 * Chains web pages through activity results, so that one page can close several pages above it at
 * once. Each instance gets a 16-bit id that is kept across recreation. startActivity passes the
 * caller's id stack to the child and always launches for result. goBack and goBackIdentifier put a
 * back request in the result before finishing, and the parent's onActivityResult carries it on.
 * setIdentifier records page identifiers in the shared BridgeConst set, and onDestroy drops them.
 */
package com.nio.lego.widget.web

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.core.utils.back.IActivityBackIdentifier
import com.nio.lego.widget.web.bridge.core.const_.BridgeConst
import com.nio.lego.widget.web.bridge.page.IPageContract
import com.nio.lego.widget.web.webview.MpWebLog
import java.util.UUID

abstract class BaseWebActivity : AppCompatActivity(), IPageContract, IActivityBackIdentifier {
    private val TAG = BaseWebActivity::class.java
    var webpageIdentifier: String = this.javaClass.simpleName
    var instanceId = 0
    companion object {
        const val INSTANCE_ID = "instanceId"
        const val BACK_COUNT = "backCount"
        const val BACK_IDENTIFIER = "backIdentifier"
        const val BACK_TARGET_URL = "targetUrl"
        const val STACK = "stack"
    }

    /**
     * Keeps only the low 16 bits of a random UUID's hash, so ids fall between 0 and 65535.
     */
    private fun getUuid(): Int = UUID.randomUUID().hashCode().and(0xffff)


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the id lets onCreate restore the same one after recreation instead of drawing a
        // new one.
        outState.putInt(INSTANCE_ID, instanceId)
    }

    /**
     * Ids of the pages that launched this one, root first, read from the STACK extra in onCreate.
     */
    val actStack = arrayListOf<Int>()
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The SDK listener is told about the configuration before super applies it.
        CommWebViewSdk.getInstance().activityCallBackListener?.onConfigurationChanged(
            overrideConfiguration,
            this
        )
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved bundle that lacks the key also falls back to a fresh id.
        instanceId = savedInstanceState?.getInt(INSTANCE_ID, getUuid()) ?: getUuid()
        actStack.clear()
        intent.getIntegerArrayListExtra(STACK)?.let { actStack.addAll(it) }
        CommWebViewSdk.getInstance().activityCallBackListener?.onActivityCreated(savedInstanceState, this)
    }

    open fun immersionBar(): ImmersionBar? = ImmersionBar
        .with(this)
        .transparentStatusBar()
        .statusBarDarkFont(true)
        .navigationBarColorInt(Color.WHITE)
        .navigationBarDarkIcon(true)
        .navigationBarEnable(true)
        .navigationBarWithKitkatEnable(true)
        .keyboardMode(window.attributes.softInputMode)
        .keyboardEnable(false)
        .supportActionBar(false)
        .fullScreen(false)
        .hideBar(BarHide.FLAG_SHOW_BAR)

    override fun startActivity(intent: Intent?, options: Bundle?) {
        // The child gets a copy of this stack with this id appended; for example, stack [5] and id
        // 9 give the child [5, 9]. Copying leaves this activity's own list unchanged.
        intent?.putIntegerArrayListExtra(STACK, ArrayList(actStack).apply { add(instanceId) })
        // Every launch asks for a result so that back requests flow back here; the request code is
        // the id's low 8 bits, 0 to 255.
        val requestCode = instanceId and 0xFF
        if (options != null)
            startActivityForResult(intent, requestCode, options)
        else
            startActivityForResult(intent, requestCode)
    }

    override fun goBack(count: Int) {
        // Each page finishes with count minus one, and the parent's onActivityResult calls goBack
        // with that value. goBack(2) closes this page, the parent gets 1 and closes, and the
        // grandparent gets 0 and stays. Zero or a negative count closes nothing.
        if (count > 0) {
            val intent = Intent()
            intent.putExtra(BACK_COUNT, (count - 1))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun goBackIdentifier(identifier: String, targetUrl: String?) {
        // A page whose identifier doesn't match finishes and hands the identifier and URL up. The
        // first matching page stays open and loads targetUrl only when one is given.
        if (identifier != provideCurrentIdentifier()) {
            val intent = Intent()
            intent.putExtra(BACK_IDENTIFIER, identifier)
            intent.putExtra(BACK_TARGET_URL, targetUrl)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            if (targetUrl != null) {
                replaceTargetUrl(targetUrl)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MpWebLog.d(" $TAG onActivityResult")
        // Only OK results that carry data are routed, and a back count takes precedence over a
        // back identifier when both are present.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (data.hasExtra(BACK_COUNT)) {
                goBack(data.getIntExtra(BACK_COUNT, 0))
            } else if (data.hasExtra(BACK_IDENTIFIER)) {
                val identifier = data.getStringExtra(BACK_IDENTIFIER)
                val targetUrl = data.getStringExtra(BACK_TARGET_URL)
                // A missing or empty identifier is ignored, so this page stays open.
                if (identifier.isNotNullOrEmpty()) {
                    goBackIdentifier(identifier!!, targetUrl)
                }
            }
        }
    }

    override fun currentIdentifier(): String
    {
        return this.webpageIdentifier
    }


    override fun onDestroy() {
        super.onDestroy()
        // Undoes the add made by setIdentifier once the page is destroyed.
        BridgeConst.INSTANCE.webPageIdentifiers.remove(provideCurrentIdentifier())
    }

    fun provideCurrentIdentifier(): String {
        return webpageIdentifier
    }

    override fun replaceTargetUrl(targetUrl: String) {
        super.replaceTargetUrl(targetUrl)
    }

    override fun setIdentifier(identifier: String) {
        // Adds the identifier to the shared set that onDestroy later removes it from.
        BridgeConst.INSTANCE.webPageIdentifiers.add(identifier)
        webpageIdentifier = identifier
    }
}
