/*
 * Contract for map objects that can be removed, queried for removal, and release their data.
 */
package com.nio.pe.lib.map.api.base;

public  interface IRemovable {

    void remove();


    boolean isRemoved();

    void releaseData();
}
