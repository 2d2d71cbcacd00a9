/*
 * Checks the web bridge's previewPhoto call. A DWebView gets a WebviewJSInject tied to a fragment
 * in a real FragmentActivity, and the test calls its JavaScript interface directly, as a page
 * script would. After idling the main looper it inspects the activity Robolectric recorded as
 * started. The assertions pin the intent: the target class, the start-position extra, and the
 * bundled MediaItems in page order.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.gallery.ui.LocalPreviewActivity
import com.nio.lego.widget.web.webview.DWebView
import com.nio.lego.widget.web.webview.WebviewJSInject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A web page asks to preview its photos: the gallery's preview opens at the photo the page names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreviewPhotoBridgeTest {

    @Test
    fun thePagesPhotosOpenInThePreviewAtTheNamedOne() {
        AppContext.setApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so it is attached before the injector is
        // created.
        activity.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        val webView = DWebView(activity)
        webView.setWebviewJSInject(WebviewJSInject(fragment, webView))
        // The interface registered under BRIDGE_NAME, taken from the shadow WebView.
        val entry = shadowOf(webView).getJavascriptInterface(DWebView.BRIDGE_NAME) as DWebView.JsEntry

        // Position 1 must reach the preview unchanged as its start index, and the urls must keep
        // their order.
        entry.call("previewPhoto", """{"data":{"position":1,"urls":["https://cdn.example.test/a.jpg","https://cdn.example.test/b.jpg"]}}""")
        // The bridge's work is posted to the main thread, so it runs only when the looper idles.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LocalPreviewActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("extra_current_position", -1))
        val items = started.getBundleExtra("extra_default_bundle")!!.getParcelableArrayList<MediaItem>("state_selection")!!
        assertEquals(listOf("https://cdn.example.test/a.jpg", "https://cdn.example.test/b.jpg"), items.map { it.url })
    }
}
