/*
 * Click handler for vehicle list items whose callback ignores the clicked position.
 */
package com.nio.pe.niopower.oneclickpower.view

import com.nio.pe.niopower.commonbusiness.vehicle.view.IOnClick

class VehicleItemClickListener : IOnClick{
    override fun onClick(position: Int) {
    }
}
