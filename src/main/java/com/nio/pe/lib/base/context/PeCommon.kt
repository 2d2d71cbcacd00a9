/*
 * Lazily creates one shared IPeCommon by reflectively instantiating a class chosen from
 * PeContext's package checks, using double-checked locking on a volatile field. If loading or
 * constructing that class throws, a bare anonymous IPeCommon is stored instead. setImpl replaces
 * the instance under the same lock.
 */
package com.nio.pe.lib.base.context

object PeCommon {

    @Volatile
    private var impl: IPeCommon? = null

    fun getImpl(): IPeCommon {
        // Reads the volatile field once into a local, so an already-set instance is returned
        // without locking.
        var current = impl
        if (current == null) {
            synchronized(PeCommon::class.java) {
                // Rechecked inside the lock so that only the first of several racing callers
                // creates the instance.
                if (impl == null) {
                    val nioAppClass =
                        if (PeContext.isNioPowerPackage()) {
                            "com.nio.pe.niopower.utils.impl.PeAppCommon"
                        } else if (PeContext.isNioAppPackage()) {
                            ""
                        } else if (PeContext.isAlpsApp()) {
                            "cn.com.evsano.base.NioAppCommon"
                        } else {
                            "cn.com.evsano.chargingmap.integration.NioAppCommon"
                        }
                    try {
                        impl = Class.forName(nioAppClass).newInstance() as? IPeCommon
                    } catch (e: Throwable) {
                        // Any load or construction failure falls back to an object that relies
                        // solely on IPeCommon's default members.
                        impl = object : IPeCommon {}
                    }
                }
                current = impl
            }
        }

        return current!!
    }

    /**
     * Usually, you do not need to call this method unless you have a better IPeCommon implementation.
     */
    fun setImpl(impl: IPeCommon?) {
        // Uses the same lock as getImpl so a replacement cannot interleave with lazy creation.
        synchronized(PeCommon::class.java) {
            this.impl = impl
        }
    }
}
