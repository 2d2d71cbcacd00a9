/*
 * Clickable-text handler that opens an introduction web page and then applies a popup enter
 * animation to the fragment's activity. The page URL is the first element of a shared pair, and
 * its subtitle is a shared string.
 */
package com.nio.pe.niopower.oneclickpower.view

import com.alibaba.android.arouter.launcher.ARouter
import com.jaychang.st.OnTextClickListener
import com.jaychang.st.Range
import com.nio.pe.niopower.oneclickpower.R
import kotlin.Pair
import kotlin.jvm.internal.Ref

class SpanClickListener constructor(
    val pairRef: Ref.ObjectRef<Pair<String, String>?>,
    val subTitleRef: Ref.ObjectRef<String?>,
    val fragment: OneClickPowerHomeFragment
) : OnTextClickListener {
    override fun onClicked(text: CharSequence?, range: Range?, tag: Any?) {
        // Nothing happens while the pair is null, and the pair's second element is never read.
        pairRef.element?.let { params ->
            ARouter.getInstance()
                .build("/niopowerlibrary/niopower_introduce_webview")
                .withString("subTitle", subTitleRef.element.toString()).withString("url", params.first).navigation()
            fragment.activity?.overridePendingTransition(
                R.anim.activity_popup_enter_in,
                R.anim.activity_popup_silent
            )
        }
    }
}
