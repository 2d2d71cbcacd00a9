/*
 * Location source contract: attach to a context, observe locations, then destroy.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.content.Context;
import android.location.Location;

import io.reactivex.Observable;

public interface ILocationProvider {
    void attach(Context context);
    Observable<Location> observeLocation();
    void destroy();
}
