/*
 * Holds the integer error codes that are handed to the observers' error callbacks, such as the
 * errorCode that ConsumerObserver passes on. The codes run from -1 to -21 in steps of one, with
 * MALL_NOT_OPEN_CODE set apart at -1025, so none of them collides with zero or a positive value.
 */
package com.nio.pe.niopower.coremodel

class ErrorCode {
    /**
     * Each code is a plain val in the companion rather than a const val. Kotlin reads it through a
     * getter, Java reaches it as ErrorCode.Companion.getNETWORK_FAILED(), and it cannot be used in
     * annotations or Java switch cases.
     */
    companion object {
        /**
         * 网络连接错误
         */
        val NETWORK_FAILED = -1

        /**
         * 后台服务错误，结果描述中有后台返回的错误描述
         */
        val SERVICE_FAILED = -2

        /**
         * 请求参数不合法
         */
        val PARAMS_ILLEGAL = -3

        /**
         * 通用错误代码,
         * 如没有绑定充电卡, 等一切无法划分到这个接口的问题都算入这里
         */
        val COMMON_ERROR_CODE = -4

        /**
         * 资源不存在，通常对应http返回码404
         */
        val RESOURCE_NOT_FOUND = -5

        /**
         * 认证信息无法通过认证
         */
        val AUTH_FAILED = -6

        /**
         * 请求被禁止，通常对应http返回码403
         */
        val REQUEST_FORBIDDEN = -7

        /**
         * 使用接口的参数无效或不合法，如电话号格式不对，文件大小超过限制，枚举值不匹配...
         */
        val INVALID_PARAM = -8

        /**
         * 服务端错误，如service没有正常返回
         * 服务端没有返回正确结果
         */
        val INTERNAL_ERROR = -9

        /**
         * 业务错误，如这时候还没有有效的车辆，这不算是错误，大家可以根据代码处理问题
         */
        val BUSINESS_MESSAGE = -10

        /**
         * 该条内容包含敏感词, 请进行修改
         */
        val BLACKLISTED_INPUT = -11

        /**
         * 重复操作
         */
        val COMMENT_REPEAT_OPERATION = -12

        /**
         * 频繁操作
         */
        val COMMENT_FREQUENT_OPERATION = -13

        /**
         * 需要验证码
         */
        val REQUIRE_CAPTCHA = -14

        /**
         * 服务暂时不可用
         */
        val TEMPORARILY_UNAVAILABLE = -15

        /**
         * 加签失败
         */
        val SIGN_FAILED = -16

        /**
         * 发送验证码达上限
         */
        val VC_SENDING_UPPER_LIMIT_REACHED: Int = -17

        /**
         * 验证码错误
         */
        val CAPTCHA_ERROR: Int = -18

        /**
         * 需要PIN验证
         */
        val PIN_REQUIRED: Int = -19

        /**
         * pin错误过于频繁
         */
        val FREQUENT_PIN_ERROR: Int = -20

        /**
         * pin校验错误
         */
        val PIN_ERROR: Int = -21

        /**
         * Lies far outside the consecutive -1 to -21 run.
         */
        val MALL_NOT_OPEN_CODE: Int = -1025

    }
}
