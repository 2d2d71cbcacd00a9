package com.obrara.appstartfaster.task;

/**
 * One startup task; isRunOnMainThread tells whether it must run on the main thread.
 */
public abstract class AppStartTask implements Runnable {

    public abstract boolean isRunOnMainThread();
}
