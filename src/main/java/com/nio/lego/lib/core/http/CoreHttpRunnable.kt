package com.nio.lego.lib.core.http

/**
 * CoreHttp 提交到线程池的请求任务，cancelRequests 据此识别
 */
interface CoreHttpRunnable : Runnable
