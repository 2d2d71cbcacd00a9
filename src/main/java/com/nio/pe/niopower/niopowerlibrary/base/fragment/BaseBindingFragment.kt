package com.nio.pe.niopower.niopowerlibrary.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A fragment whose view is a data binding. Subclasses make the binding in inflateBinding (also
 * reached as createBinding or getViewBinding); it is kept until the view is destroyed.
 */
abstract class BaseBindingFragment<T : ViewDataBinding> : Fragment() {
    private var viewBinding: T? = null

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T =
        createBinding(inflater, container, savedInstanceState)

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T =
        getViewBinding(inflater, container, savedInstanceState)

    open fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T =
        throw IllegalStateException("${javaClass.simpleName} makes no binding")

    fun getViewBinding(): T? = viewBinding

    @JvmName("binding")
    fun getBinding(): T? = viewBinding

    fun bindView(): T? = viewBinding

    /** True when the fragment handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = inflateBinding(inflater, container, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        viewBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
