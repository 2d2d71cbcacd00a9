/*
 * BaseData item carrying a string field ch, reporting type code 2.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.api.data

import com.nio.pe.niopower.coremodel.BaseData

class FirstCharData : BaseData() {
    var ch=""
    override fun getType(): Int {
        return 2
    }
}
