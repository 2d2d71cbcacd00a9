/*
 * Describes a one-click power service order as Gson reads it from JSON: each property's
 * @SerializedName gives its JSON key, and nested types hold the payment, the pickup location, the
 * assigned staff, the service status and the step in progress. Vehicle, PowerCharger and the
 * service option and step types come from other packages and are only referenced here.
 * currentServerTime carries no annotation, so Gson matches it by its own property name. The only
 * hand-written logic is PaymentInfo.isNotPay, which folds the payment fields into one unpaid flag.
 * Everything else is plain data, with nullable types marking fields that may be absent.
 */
package com.nio.pe.niopower.coremodel.order

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.oneclickpower.PowerCharger
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceProgress
import com.nio.pe.niopower.coremodel.vehicle.Vehicle

/**
 * 一键加电订单的数据结构
 */
data class OneClickPowerOrder(
    /**
     * 订单 id
     */
    @SerializedName("order_id")
    var orderId: String,

    @SerializedName("user_id")
    var userId: String,

    /**
     * 服务类型
     */
    @SerializedName("service_option_type")
    var serviceOptionType: ServiceOption.ServiceOptionType,

    /**
     * 服务资源类型
     */
    @SerializedName("charge_resource_type")
    var resourceType: ServiceOption.ResourceType,

    /**
     * 订单状态
     */
    @SerializedName("status")
    var status: Status,

    /**
     * 取车数据结构
     */
    @SerializedName("pickup_parking_info")
    var pickupInfo: PickupInfo?,

    /**
     * 车辆信息
     */
    @SerializedName("vehicle_info")
    var vehicle: Vehicle,

    /**
     * 充电枪信息
     */
    @SerializedName("power_charge_info")
    var charger: PowerCharger,

    /**
     * 联系电话
     */
    @SerializedName("contact_tel")
    var contactTel: String,

    /**
     * 联系人
     */
    @SerializedName("contact")
    var contact: String?,

    @SerializedName("payment_info")
    var paymentInfo: PaymentInfo,

    /**
     * 订单对应的服务步骤
     */
    @SerializedName("step_info")
    var stepInfo: List<ServiceProgress.ServiceStep>,

    /**
     * 预期服务时间
     */
    @SerializedName("estimate_start_time")
    var estimateStartTime: Long?,

    /**
     * 预期完成服务时间
     */
    @SerializedName("estimate_end_time")
    var estimateEndTime: Long?,

    @SerializedName("step_ing")
    var stepIng: StepIng,

    /**
     * 下单后，对应的员工信息
     */
    @SerializedName("staff_info")
    var staffInfo: StaffInfo,

    /**
     * 订单原始状态
     */
    @SerializedName("order_origin_status")
    var orderOriginStatus: Int,

    @SerializedName("original_start_time")
    var originalStartTime: Double,

    @SerializedName("creation_time")
    var createTime: Long,

    @SerializedName("update_time")
    var updateTime: Long,

    @SerializedName("order_status_desc")
    var orderStatusDesc: String,

    /**
     * 剩余距离
     */
    @SerializedName("remainning_distance")
    var remainningDistance: String,

    var currentServerTime: Long?

) {
    //订单支付信息
    data class PaymentInfo(
            //原始总价
            @SerializedName("original_payment_amount")
            var originalPaymentAmount: Double?,
            @SerializedName("payment_status")
            var paymentStatus: Int,
            //实际要支付的总价
            @SerializedName("payment_amount")
            var paymentAmount: Double,
            //支付类型
            @SerializedName("payment_type")
            var paymentType: Int,
            @SerializedName("price_strategy")
            var priceStrategy: Int?,
            //是否需要支付
            @SerializedName("payment_need")
            var paymentNeed: Boolean) {

        /**
         * 是否未支付
         */
        fun isNotPay(): Boolean {
            // Returns true only when all three conditions hold: payment is needed, the status code
            // is exactly 1, and the amount due is above zero. For example, paymentNeed true,
            // paymentStatus 1 and paymentAmount 12.5 give true. The same values with paymentAmount
            // 0.0, or with paymentStatus 2, give false. originalPaymentAmount plays no part, so a
            // paymentAmount of zero returns false even when the original amount is larger.
            return (paymentNeed && paymentStatus == 1 && paymentAmount > 0)
        }
    }

    // Declared inner, so each instance holds a reference to an enclosing OneClickPowerOrder and
    // can only be constructed through one. Latitude and longitude are nullable, so callers must
    // handle a pickup point that has no position.
    inner class PickupInfo(
        /**
         * 取车地点 id
         */
        @SerializedName("poi_id")
        var poiId: String,

        /**
         * 取车地点
         */
        @SerializedName("poi_name")
        var poiName: String,

        @SerializedName("poi_area")
        var poiArea: String,

        @SerializedName("poi_address")
        var poiAddress: String,

        /**
         * 取车地点纬度
         */
        @SerializedName("poi_latitude")
        var latitude: Double?,

        /**
         * 取车地点经度
         */
        @SerializedName("poi_longitude")
        var longitude: Double?


        )

    /**
     * 服务状态
     */
    enum class Status(var desc: String) {
        /**
         * 已创建
         */
        @SerializedName("CREATED")
        CREATED("已创建"),

        /**
         * 服务中
         */
        @SerializedName("IN_SERVICE")
        IN_SERVICE("服务中"),

        /**
         * 已完成
         */
        @SerializedName("FINISHED")
        FINISHED("已完成"),

        /**
         * 已取消
         */
        @SerializedName("CANCELED")
        CANCELED("已取消"),

        @SerializedName("TERMINATED")
        TERMINATED("已终止")
    }


    // Holds the staff member assigned after ordering: identity and contact details, a live
    // position stamped by modifiedAt, and two distance-and-duration pairs. One pair is to the
    // car's pickup spot and the other is to the charger. Unlike PickupInfo, every coordinate and
    // both pairs here are non-null.
    data class StaffInfo(
        @SerializedName("id")
        var id: String,

        /**
         * 员工姓名
         */
        @SerializedName("name")
        var name: String,

        /**
         * 手机号
         */
        @SerializedName("phone")
        var phone: String,

        /**
         * 头像
         */
        @SerializedName("avatar_url")
        var avatar: String,

        /**
         * 员工的实时纬度
         */
        @SerializedName("latitude")
        var latitude: Double,

        /**
         * 员工的实时经度
         */
        @SerializedName("longitude")
        var longitude: Double,
        /**
         * 最后一次更新时间
         */
        @SerializedName("modified_at")
        var modifiedAt: Long,

        /**
         * 员工到车的距离和时间
         */
        @SerializedName("pickup_parking_map_matrix")
        var carParkingDistanceAndTime: PickupDistanceAndTime,

        /**
         * 员工到充电枪的距离和时间
         */
        @SerializedName("power_charge_map_matrix")
        var chargerDistanceAndTime: PickupDistanceAndTime
    )

    // Holds one distance and one duration as plain Ints. StaffInfo uses this type for both the car
    // leg and the charger leg, so any change here affects both.
    data class PickupDistanceAndTime(
        /**
         * 距离
         */
        @SerializedName("distance")
        var distance: Int,

        /**
         * 时间
         */
        @SerializedName("duration")
        var duration: Int
    )


    /**
     * 当前进行中的步骤
     */
    data class StepIng(
            @SerializedName("desc")
            var desc: String,
            //原因描述
            @SerializedName("reason_desc")
            var reason_desc: String)
}
