/*
 * Base class for the payment screens. It inflates a subclass's view binding in a fixed onCreate
 * and then hands off to onCreated. Each page keeps an id and a list of ids, and pushes its own id
 * onto the list each time it calls startActivity. Multi-page back navigation runs through activity
 * results: goBack and goBackIdentifier finish the page with BACK_COUNT or BACK_IDENTIFIER in the
 * result Intent, and onActivityResult in the page below reads that extra and repeats the step.
 */
package com.nio.paymentsdk.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.nio.lego.widget.core.base.BaseCoreActivity
import com.nio.lego.widget.core.loading.LgPageLoading
import com.nio.lego.widget.core.loading.LgToastLoading
import com.nio.lego.widget.core.status.StatusHelper

abstract class BasePayActivity<T : ViewBinding> : BaseCoreActivity() {
    var instanceId = 0

    @Suppress("PropertyName")
    val actStack = arrayListOf<Int>()

    private var binding: T? = null

    val loadingDialog by lazy { LgToastLoading(this) }

    //页面级别的Loading
    private val pageLoading by lazy { LgPageLoading(getPageLoadView()) }

    /**
     * Reading this before onCreate has assigned binding throws a NullPointerException.
     */
    val v: T
        get() = binding!!

    /**
     * Keeps only the low 32 bits of the millisecond clock through toInt(), so the value can be
     * negative.
     */
    private fun getUuid() = System.currentTimeMillis().toInt()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 继续向上回退，直到回退次数用完或到达目标页面
        val backCount = data?.getIntExtra(BACK_COUNT, 0) ?: 0
        val backIdentifier = data?.getStringExtra(BACK_IDENTIFIER)
        // A count wins over an identifier when both are present. A null data Intent or missing
        // extras give 0 and null, so nothing happens.
        if (backCount > 0) {
            goBack(backCount)
        } else if (backIdentifier != null) {
            goBackIdentifier(backIdentifier)
        }
    }

    override fun onDestroy() {
        //防止内存泄漏
        actStack.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (actStack.isNotEmpty()) {
            actStack.removeAt(actStack.size.dec())
        }
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives the trimmed stack.
        setResult(RESULT_OK, Intent().apply { putIntegerArrayListExtra(STACK, actStack) })
        super.onBackPressed()
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        super.startActivity(intent, options)
        actStack.add(instanceId)
    }

    fun provideCurrentIdentifier() = "obj_${instanceId}"

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A clock-based id is assigned first and is overwritten below when the starting Intent
        // carries INSTANCE_ID, which lets a page share its caller's id.
        instanceId = getUuid()
        // binding is set before setContentView and before onCreated, because v and getPageLoadView
        // read it.
        binding = getViewBinding(layoutInflater, savedInstanceState)
        setContentView(binding!!.root)
        //是否透传，根据业务来
        instanceId = intent.getIntExtra(INSTANCE_ID, instanceId)
        onCreated(savedInstanceState)
    }

    fun goBack(count: Int) {
        if (count > 0) {
            // Count 1 closes this page through onBackPressed, so a subclass's onBackPressed
            // override decides what happens. Larger counts finish with count - 1. For example,
            // goBack(3) on page C finishes C with 2, page B's onActivityResult calls goBack(2) and
            // finishes with 1, and page A then calls goBack(1).
            if (count == 1) {
                onBackPressed()
            } else {
                setResult(RESULT_OK, Intent().apply { putExtra(BACK_COUNT, count - 1) })
                finish()
            }
        }
    }

    fun goBackIdentifier(identifier: String) {
        // Pages finish one after another, each passing the identifier down, until a page whose
        // provideCurrentIdentifier matches it; that page stays open. For example, with target
        // "obj_42", the page with id 7 finishes and the page with id 42 does nothing.
        if (identifier != provideCurrentIdentifier()) {
            setResult(RESULT_OK, Intent().apply { putExtra(BACK_IDENTIFIER, identifier) })
            finish()
        }
    }

    abstract fun onCreated(savedInstanceState: Bundle?)

    abstract fun getViewBinding(inflater: LayoutInflater, savedInstanceState: Bundle?): T

    private val statusHelper by lazy {
        StatusHelper(this).apply {
        }
    }

    /**
     * 展示空状态页面，无网络，出错等情况
     */
    fun showEmpty(container: ViewGroup? = null, @DrawableRes iconRes: Int, title: String,
        message: String? = null, primaryText: String? = null, secondaryText: String? = null,
        primaryExtra: Any? = null, primaryListener: View.OnClickListener? = null,
        secondaryKey: String? = null, secondaryExtra: Any? = null,
        secondaryListener: View.OnClickListener? = null) {
        getPageLoadView()
    }

    /**
     * 展示空状态页面并检查网络状态，无网络，出错等情况
     */
    fun showEmptyAndCheckNet(container: ViewGroup? = null, @DrawableRes iconRes: Int, title: String,
        message: String? = null, primaryText: String? = null, secondaryText: String? = null,
        primaryExtra: Any? = null, primaryListener: View.OnClickListener? = null,
        secondaryKey: String? = null, secondaryExtra: Any? = null,
        secondaryListener: View.OnClickListener? = null, throwable: Throwable? = null) {
    }

    /**
     * 展示网络状态，无网络，出错等情况
     */
    fun showNetError(container: ViewGroup? = null, @DrawableRes iconRes: Int, title: String,
        message: String? = null, primaryText: String? = null, secondaryText: String? = null,
        primaryExtra: Any? = null, primaryListener: View.OnClickListener? = null,
        secondaryKey: String? = null, secondaryExtra: Any? = null,
        secondaryListener: View.OnClickListener? = null) {
    }

    /**
     * dismiss 空状态或无网络
     */
    fun dismissEmptyAndNetError() {
        statusHelper.dismiss()
    }

    /**
     * 显示加载loading
     */
    fun showLoading() {
        showLoading(false)
    }

    /**
     * 显示加载loading
     */
    fun showLoading(cancelable: Boolean) {
    }

    /**
     * 显示加载loading, 带文字
     */
    fun showLoading(text: String) {

    }

    /**
     * 页面级别的loading
     */
    fun showPageLoading() {
    }

    /**
     * 用于提交按钮点击的loading
     */
    fun showLoading4Submit() {
    }

    /**
     * dismiss 加载loading
     */
    fun dismissLoading() {
    }

    /**
     * dismiss 页面加载loading
     */
    fun dismissPageLoading() {
    }

    open fun getPageLoadView(): ViewGroup {
        // Defaults to the binding root, which must be a ViewGroup or the cast throws. The lazy
        // pageLoading is built from whatever this returns.
        return binding!!.root as ViewGroup
    }

    companion object {
        const val STACK = "stack"
        const val INSTANCE_ID = "instanceId"
        const val BACK_COUNT = "backCount"
        const val BACK_IDENTIFIER = "backIdentifier"
    }
}
