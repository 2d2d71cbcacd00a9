/*
 * Routed host activity that puts one OneClickPowerHomeFragment into its container, reuses the
 * tagged instance after recreation, and passes activity results on to it.
 */
package com.nio.pe.niopower.oneclickpower.view

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.oneclickpower.R

@Route(path = "/oneclickpower/home_activity")
class OneclickPowerActivity : TransBaseActivity() {

    lateinit var mOneClickPowerFragment: OneClickPowerHomeFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the fragment, so onCreate must have assigned the lateinit field
        // before any result arrives.
        mOneClickPowerFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oneclick_power)
        // The tag lookup runs only after recreation, because the fragment manager has already
        // restored the fragment; adding a new one would give two.
        val restored = savedInstanceState?.let {
            supportFragmentManager.findFragmentByTag("mOneClickPowerFragment") as? OneClickPowerHomeFragment
        }
        if (restored != null) {
            mOneClickPowerFragment = restored
            return
        }
        mOneClickPowerFragment = OneClickPowerHomeFragment().apply {
            // The fragment's arguments come from a bundle extra, so they are null when the intent
            // lacks it.
            arguments = intent.getBundleExtra("/oneclickpower/home_activity_bunder")

        }
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_oneclickpower, mOneClickPowerFragment, "mOneClickPowerFragment")
                .commit()
            show(mOneClickPowerFragment)
        }
    }
}
