/*
 * Runs the registered interceptors one after another for a route, each deciding asynchronously
 * whether the route may continue. intercept starts a recursive walk over a fresh iterator. Each
 * success moves on to the next interceptor, the first error is passed straight to the caller and
 * stops the chain, and passing the last one reports success.
 */
package com.nio.lego.lgrouter.router.interceptor

import com.nio.lego.lgrouter.LgRouter
import com.nio.lego.lgrouter.router.RouteItem
import java.util.LinkedList

/**
 * 责任链拦截器
 */
class ChainedInterceptor : UriInterceptor {

    /**
     * 所有拦截器的列表
     */
    private val interceptors: MutableList<UriInterceptor> = LinkedList()

    private fun runChain(iterator: Iterator<UriInterceptor>, routeItem: RouteItem, callback: UriCallback) {
        // An empty list reaches this branch at once, so a chain with no interceptors succeeds
        // immediately.
        if (!iterator.hasNext()) {
            callback.onSuccess()
            return
        }
        val uriInterceptor = iterator.next()
        LgRouter.getLogger()("ChainedInterceptor", "intercept = ${uriInterceptor.javaClass.simpleName} routeItem = $routeItem")
        uriInterceptor.intercept(routeItem, object : UriCallback {
            override fun onSuccess() {
                runChain(iterator, routeItem, callback)
            }

            override fun onError(code: Int) {
                callback.onError(code)
            }
        })
    }

    override fun intercept(routeItem: RouteItem, callback: UriCallback) {
        runChain(interceptors.iterator(), routeItem, callback)
    }

    /**
     * 添加拦截器
     */
    fun addInterceptor(interceptor: UriInterceptor) {
        interceptors.add(interceptor)
    }
}
