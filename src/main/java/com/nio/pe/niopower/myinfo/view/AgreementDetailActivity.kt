/*
 * Shows an agreement clause full screen: it asks its own CancellationViewModel for the clause by
 * key and draws the returned rich text, with a loading indicator covering the request.
 */
package com.nio.pe.niopower.myinfo.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.iqiyi.extension.onClick
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.viewmodel.CancellationViewModel
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView
import com.nio.pe.niopower.view.RichTextView

class AgreementDetailActivity: TransBaseActivity() {
    private val viewModel by viewModels<CancellationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement_detail)
        initView()
        initData()
    }

    private fun initData() {
        // A null result or null content leaves the view empty, but the loading indicator is still
        // hidden.
        viewModel.agreementLiveData.observe(this, Observer {
            hideFragmentLoading()
            if (it != null) {
                val content = it.content
                if (content != null) {
                    val richText = findViewById<RichTextView>(R.id.rich_view)
                    richText.setViewData(content)
                }
            }
        })
        showFragmentLoading()
        // Uses a different key from the cancellation page, which asks for
        // user_close_apply_contract.
        viewModel.getAgreement("user_close_apply_clause")
    }

    private fun initView() {
        val navi = findViewById<CommonNavigationBarView>(R.id.navigation_bar)
        // The tap is handled on the navigation bar view; the close icon set below replaces the
        // default back icon.
        navi.onClick {
            onBackPressed()
        }
        navi.setBackIcon(R.drawable.close_icon_no_bg)
    }
}
