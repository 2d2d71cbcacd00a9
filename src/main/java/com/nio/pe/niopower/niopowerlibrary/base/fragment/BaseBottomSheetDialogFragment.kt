/*
 * A material bottom sheet dialog fragment whose view is a subclass binding. onCreateView goes
 * through inflateBinding, then createBinding, then inflate. The last of these throws unless a
 * subclass overrides some step of the chain. viewBinding holds the binding between onCreateView
 * and onDestroyView, and the binding and getBinding accessors return null at other times.
 * onViewCreated calls initWindow, then initView.
 */
package com.nio.pe.niopower.niopowerlibrary.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet dialog fragment whose view is a data binding made in inflateBinding (also reached as
 * createBinding or inflate). initWindow then initView run once the view exists.
 */
abstract class BaseBottomSheetDialogFragment<T : ViewDataBinding> : BottomSheetDialogFragment() {
    private var viewBinding: T? = null

    /**
     * Without this JVM name, the property getter would have the same signature as getBinding().
     */
    @get:JvmName("bindingOrNull")
    val binding: T?
        get() = viewBinding

    fun getBinding(): T? = viewBinding

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T =
        createBinding(inflater, container, savedInstanceState)

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T =
        inflate(inflater, container, savedInstanceState)

    /**
     * Reached only when no override sits earlier in the chain. The exception message names the
     * subclass.
     */
    open fun inflate(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T =
        throw IllegalStateException("${javaClass.simpleName} makes no binding")

    open fun initWindow() {
    }

    open fun initView(view: View) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = inflateBinding(inflater, container, savedInstanceState)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initWindow runs after super.onViewCreated and before initView.
        initWindow()
        initView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed, so later getBinding calls return null.
        viewBinding = null
    }
}
