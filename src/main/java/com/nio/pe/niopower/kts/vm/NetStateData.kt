/*
 * An event carrying a load state, the launch tag and, on FAIL, the converted exception.
 */
package com.nio.pe.niopower.kts.vm

open class NetStateData(val netState: NetState, val tag: String, val exception: BaseNetException?) {

    override fun toString(): String {
        return "NetStateData:netState=${netState},tag=${tag},info=${exception}"
    }
}
