/*
 * Base activity that supplies a content layout containing a navigation bar. It looks the bar up
 * during initViews and makes the back button close the activity. Subclasses may override
 * initNavigationBar, replace the back listener or set a title. setBackListener and setTitle do
 * nothing until the bar has been found.
 */
package cn.com.evsano.chargingmap.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.com.evsano.map.R
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView

open class PEBaseTitleActivity : PEBaseActivity() {

    private var navigationBar: CommonNavigationBarView? = null
    override fun getContentLayoutId(): Int {
        return R.layout.activity_base_title_content
    }

    override fun initViews() {
        super.initViews()
        initNavigationBar()
    }

    fun getNavigationBar(): CommonNavigationBarView? {
        return navigationBar
    }

    open fun initNavigationBar() {
        navigationBar = findViewById(R.id.pe_activity_navigation_bar)
        // NoDoubleClickListener wraps the back action so that repeated taps are filtered before
        // finish runs.
        navigationBar?.setBackListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    fun setBackListener(onclickListener: View.OnClickListener) {
        navigationBar?.setBackListener(onclickListener)
    }

    /**
     * A null or empty title is shown as an empty string.
     */
    fun setTitle(title: String?) {
        if (TextUtils.isEmpty(title))
            navigationBar?.setTitle("") else navigationBar?.setTitle(title)
    }
}
