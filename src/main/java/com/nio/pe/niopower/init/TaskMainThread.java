/*
 * App-start task marked to run on the main thread, with an empty run body.
 */
package com.nio.pe.niopower.init;

import com.obrara.appstartfaster.task.AppStartTask;

public final class TaskMainThread extends AppStartTask {
    @Override
    public boolean isRunOnMainThread() {
        return true;
    }

    @Override
    public void run() {
    }
}
