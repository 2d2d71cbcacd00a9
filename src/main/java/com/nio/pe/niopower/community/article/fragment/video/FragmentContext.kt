/*
 * Adapts a Fragment to IContext, forwarding activity lookup and startActivityForResult to the
 * wrapped fragment so callers can start screens and receive results through it.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A fragment context implementation that is a wrapper of [Fragment].
 */
class FragmentContext(private val mFragment: Fragment) : IContext {
    override fun getActivity(): Activity? {
        return mFragment.getActivity()
    }

    override fun startActivityForResult(
        intent: Intent?,
        requestCode: Int
    ) {
        mFragment.startActivityForResult(intent, requestCode)
    }
}
