package com.nio.pe.niopower.utils

/**
 * Tells resource kinds and operators apart by the codes the map resources carry.
 */
class ResourceCheckUtil private constructor() {

    fun isChargeStation(type: String?): Boolean = "ChargeStation" == type

    fun isNio(operatorId: String?): Boolean = "NIO".equals(operatorId, ignoreCase = true)

    fun isPhs(operatorId: String?): Boolean = "PHS".equals(operatorId, ignoreCase = true)

    fun isTsl(operatorId: String?): Boolean = "TSL" == operatorId

    /**
     * The equipment owner of the privately shared chargers.
     */
    fun isVpcuppEquipmentOwner(equipmentOwnerId: String?): Boolean = "VPCUPP001" == equipmentOwnerId

    companion object {
        @JvmField
        val instance = ResourceCheckUtil()
    }
}
