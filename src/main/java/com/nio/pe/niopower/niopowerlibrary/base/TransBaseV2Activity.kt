/*
 * Sets up a screen in a fixed order: the view model is created, its observers are registered, the
 * layout is applied, then initView and initData run. The layout goes through data binding with
 * this activity as lifecycle owner, or through plain setContentView when the constructor flag is
 * false.
 */
package com.nio.pe.niopower.niopowerlibrary.base

import android.os.Bundle
import android.view.MotionEvent
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class TransBaseV2Activity<ViewModel : BaseViewModel>(
    private val _userBinding: Boolean = true
) : TransBaseActivity() {
    lateinit var mBinding: ViewDataBinding
    lateinit var mViewModel: ViewModel

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = initViewModel()
        // Observers are registered before any content view exists, so they must not touch views.
        startObserve()
        if (_userBinding) {
            // mBinding is set only on this branch; reading it when the flag is false throws.
            mBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutResId())
            mBinding.lifecycleOwner = this
        } else {
            setContentView(getLayoutResId())
        }
        initView()
        initData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    @LayoutRes
    open fun getLayoutResId(): Int = 0

    abstract fun initView()

    abstract fun initData()

    abstract fun initViewModel(): ViewModel

    abstract fun startObserve()
}
