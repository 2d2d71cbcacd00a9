package cn.com.evsano.chargingmap.chargingpile

/**
 * Route and extras of the car code scan the add-car sheet opens: the app's scan screen, told the
 * page it serves and the order and charge point it comes from.
 */
class RouterConstant {
    companion object {
        const val ROUTE_CAR_QRSCANNING = "/chargingmap/scancharge"
        const val QR_PAGE_TYPE = "qr_page_type"
        const val QR_CODE_SCAN_TYPE = "qr_code_scan_type"
        const val QR_ORDER_ID = "qr_order_id"
        const val QR_CHARGE_POINT_ID = "qr_charge_point_id"

        object TIQrCodePageType {
            const val ADD = 1
        }
    }
}
