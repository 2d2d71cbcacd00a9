package cn.com.evsano.chargingpile.utils

object ResourceCheckUtil {
    /**
     * Shared process-wide and mutable. isStationType compares against its current value.
     */
    var stationType = "ChargeStation"

    fun isStationType(type: String = "") = stationType == type

    val nioCode = "NIO"
    val phsCode = "PHS"
    val tslCode = "TSL"
    val sgcCode = "SGC"
    val vpcCode= "VPC"


    fun isTsl(operatorId: String = ""): Boolean {

        return tslCode == operatorId
    }

    fun isSgc(operatorId: String = ""): Boolean  {

        return sgcCode == operatorId
    }

    /**
     * isNio and isPhs accept null and ignore case. isTsl, isSgc and isVpc need an exact match.
     */
    fun isNio(operatorId: String? = ""): Boolean {
        if (operatorId.isNullOrBlank())
            return false
        val code = operatorId.uppercase()
        return nioCode== code
    }

    fun isPhs(operatorId: String? = ""): Boolean {
        if (operatorId.isNullOrBlank())
            return false
        val code = operatorId.uppercase()
        return phsCode == code
    }

    fun isVpc(operatorId: String = ""): Boolean {

        return vpcCode == operatorId
    }
}
