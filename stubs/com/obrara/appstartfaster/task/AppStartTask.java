// Stand-in for AppStartFaster (com.obrara.appstartfaster): one start-up task, run on the main thread
// or on a worker thread.
package com.obrara.appstartfaster.task;

public abstract class AppStartTask implements Runnable {
    public boolean isRunOnMainThread() {
        return false;
    }
}
