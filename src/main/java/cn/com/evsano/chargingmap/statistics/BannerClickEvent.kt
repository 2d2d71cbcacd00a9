/*
 * Carries a banner click's fields and flattens them into a map keyed by the field names, shifting
 * order from zero-based to one-based.
 */
package cn.com.evsano.chargingmap.statistics

data class BannerClickEvent(
    val adid: String?,
    val landingpageurl: String?,
    val resourcesid: String?,
    val resourcestype: String?,
    val order: String?,
) {
    fun toMap(): HashMap<String, String?>? {
        val map = HashMap<String, String?>();
        // A null or non-numeric order leaves the "order" key mapped to null, while "0" becomes
        // "1".
        val positionNo = order?.toIntOrNull()?.let { it + 1 }?.toString();
        map["adid"] = adid;
        map["landingpageurl"] = landingpageurl;
        map["resourcesid"] = resourcesid;
        map["resourcestype"] = resourcestype;
        map["order"] = positionNo;
        return map;
    }

    companion object {
        const val PS_TYPE = "PS"
        const val CS_TYPE = "CS"

    }
}
