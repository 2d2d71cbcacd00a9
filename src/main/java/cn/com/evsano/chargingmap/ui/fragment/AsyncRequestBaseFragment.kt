package cn.com.evsano.chargingmap.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment that inflates its layout, sets up its views and data, then asks for its first page
 * of data once its view exists.
 */
abstract class AsyncRequestBaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun initView(view: View) {}

    open fun initData() {}

    open fun requestData() {}

    fun getHostContext(): Context? = context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        requestData()
    }
}
