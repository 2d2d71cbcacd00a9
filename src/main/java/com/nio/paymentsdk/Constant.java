/*
 * Shared constants for the payment code: channel names as they appear in payment JSON, integer
 * channel types, pending-result codes, numeric error codes with matching Chinese messages, and key
 * strings. PayFactory reads the channel from payment JSON under CHANNEL_PAY_KEY and matches it
 * against the CHANNEL_ strings here. Changing a channel string therefore changes which payment
 * data is accepted.
 */
package com.nio.paymentsdk;

import androidx.annotation.Keep;

@Keep
public class Constant {
    /**
     * 支付宝 渠道
     */
    public static final String CHANNEL_ALIPAY      = "alipay_app";

    /**
     * Channel string handled by PayFactory.create, which builds an AliNsPay for it.
     */
    public static final String CHANNEL_ALIPAY_NS = "alipay_ns";
    /**
     * 微信 渠道
     */
    public static final String CHANNEL_WECHAT      = "wechat_app";

    /**
     * Defined next to CHANNEL_WECHAT, but PayFactory.create has no case for it, so payment data
     * with this channel yields null there.
     */
    public static final String CHANNEL_WECHAT_NS = "wechat_ns";
    /**
     * 银联 渠道
     */
    public static final String CHANNEL_UNION       = "union_pay_app";

    /**
     * PayFactory.create maps this channel to UnionInstallmentPay.
     */
    public static final String CHANNEL_UNION_INSTALLMENT = "union_installment";

    /**
     * 钱包渠道
     */
    public static final String CHANNEL_WALLET      = "finance_wallet";
    /**
     * 信用支付
     */
    public static final String CHANNEL_CREDIT      = "allInCredit_app";
    /**
     * 海外Telegram 渠道
     */
    public static final String CHANNEL_TELEGRAM = "60";
    /**
     * 二次确认的其它渠道
     */
    public static final String CHANNEL_SECOND_ACCOUNT_BANK = "second_account_bank";

    /**
     * 匿名汇款
     */
    public static final String CHANNEL_REMITTANCE = "remittance";
    /**
     * 未知标识
     */
    public static final String CHANNEL_UNKNOWN = "unknown";

    /**
     * An integer, unlike the string channel names around it; PayFactory.create reports an unknown
     * channel by returning null, not this value.
     */
    public static final int CHANNEL_NOT_SUPPORT = -1;

    /**
     * 返回标识
     */

    public static final String CHANNEL_BACK = "back_button";

    /**
     * JSON key that PayFactory.create and Util.getPayData read for the channel; both fall back to
     * the key "payMode" when this one is empty or absent.
     */
    public static final String CHANNEL_PAY_KEY= "channel";

    /**
     * Value 20, not the 60 used by CHANNEL_TELEGRAM and CODE_CHANNEL_TELEGRAM.
     */
    public static final int CHANNEL_PAY_TELEGRAM = 20;
    /**
     * 支付宝 渠道类型
     */
    public static final int CODE_CHANNEL_ALI       = 2;
    /**
     * 支付宝 结果待确认
     */
    public static final int CODE_CHANNEL_ALI_WAIT  = -2;


    /**
     * 钱包 渠道类型
     */
    public static final int CODE_CHANNEL_WALLET    = 13;
    /**
     * 钱包 结果待确认
     */
    public static final int CODE_CHANNEL_WALLET_WAIT = -4;
    /**
     * 微信 渠道类型
     */
    public static final int CODE_CHANNEL_WX        = 1;
    /**
     * 银联渠道类型
     */
    public static final int CODE_CHANNEL_UNION     = 3;

    /**
     * Pending code for the union channel. Pending codes are negative (-2 Alipay, -3 union, -4
     * wallet), so none of them equals a channel type, all of which are positive.
     */
    public static final int CODE_CHANNEL_UNION_WAIT = -3;
    /**
     * 分期银联渠道类型
     */
    public static final int CODE_CHANNEL_UNION_INSTALLMENT = 14;

    /**
     * 支付宝免密 渠道类型
     */
    public static final int CODE_CHANNEL_ALI_NS    = 12;
    /**
     * 信用支付
     */
    public static final int CODE_CHANNEL_CREDIT    = 6;
    /**
     * 海外Telegram支付
     */
    public static final int CODE_CHANNEL_TELEGRAM = 60;

    /**
     * 返回标识
     */
    public static final int CODE_CHANNEL_BACK = 5;

    /**
     * 发起支付传入信息错误
     */
    public static final int CODE_ERROR_PAY_INFO_ERROR                      = 4000;
    /**
     * 解析Json格式化异常
     */
    public static final int CODE_ERROR_JSON_EXCEPTION                      = 4001;

    /**
     * Negative, unlike the 4000-range error codes around it; paired with
     * DESCRIPTION_ERROR_RESULT_IS_NULL.
     */
    public static final int CODE_ERROR_RESULT_IS_NULL = -13;
    /**
     * 用户手动取消
     */
    public static final int CODE_ERROR_CANCEL                              = 4004;
    /**
     * 支付错误
     */
    public static final int CODE_ERROR_FAIL                                = 4005;

    /**
     * 微信支付错误
     */
    public static final int CODE_ERROR_WX_FAIL                             = 4007;
    /**
     * 支付宝支付错误
     */
    public static final int CODE_ERROR_ALI_FAIL                            = 4008;
    /**
     * 支付宝 支付结果回调为null
     */
    public static final int CODE_ERROR_NO_CALL_BACK                        = 4104;
    /**
     * 支付宝 支付处理中
     */
    public static final int CODE_ERROR_ALI_DEAL                            = 4201;
    /**
     * 支付宝 支付结果回调数据异常
     */
    public static final int CODE_ERROR_ALI_OTHER                           = 4202;

    /**
     * 微信未安装
     */
    public static final int CODE_ERROR_WX_NOT_INSTALLED                    = 4101;
    /**
     * 微信版本过低，暂不支持支付
     */
    public static final int CODE_ERROR_WX_VERSION_UN_SUPPORT               = 4102;
    /**
     * 微信 支付拉起错误
     */
    public static final int CODE_ERROR_WX_SEND_FAIL                        = 4103;

    /**
     * 用户拒绝授权微信支付
     */
    public static final int CODE_ERROR_WX_AUTH_DENIED = 4115;

    /**
     * 用户取消支付
     */
    public static final int CODE_ERROR_WX_USER_CANCEL = 4114;

    /**
     * 签约分期 请求金融服务接口支付
     */
    public static final int CODE_ERROR_WX_BUSINESS_VIEW_SEND_FAIL = 4111;

    /**
     * 签约分期 当前微信版本过低，请先升级版本
     */
    public static final int CODE_ERROR_WX_BUSINESS_VIEW_UN_SUPPORT = 4110;

    /**
     * 签约分期 免密请求微信支付分接口失败
     */
    public static final int CODE_ERROR_WX_BUSINESS_SCORE_VIEW_SEND_FAIL = 4113;

    /**
     * Falls between 4111 and 4113 among the signing-installment WeChat codes.
     */
    public static final int CODE_ERROR_WX_BUSINESS_VIEW_RESP_FAIL = 4112;

    /**
     * 支付宝未安装
     */
    public static final int CODE_ERROR_ALIPAY_NOT_INSTALLED                = 4203;
    /**
     * 支付失败
     */
    public static final String DESCRIPTION_ERROR_FAIL                        = "支付失败";

    /**
     * 微信支付渠道错误
     */
    public static final String DESCRIPTION_ERROR_WX_FAIL                     = "微信支付失败";
    /**
     * 支付宝支付渠道错误
     */
    public static final String DESCRIPTION_ERROR_ALI_FAIL                    = "支付宝支付失败";

    /**
     * 发起支付传入信息错误
     */
    public static final String DESCRIPTION_ERROR_PAY_INFO                    = "支付数据有误";
    /**
     * 解析Json格式化异常
     */
    public static final String DESCRIPTION_ERROR_JSON_EXCEPTION              = "数据解析json格式化出错";

    /**
     * Message for CODE_ERROR_RESULT_IS_NULL (-13).
     */
    public static final String DESCRIPTION_ERROR_RESULT_IS_NULL              = "支付结果回调为 null";
    /**
     * 用户手动取消
     */
    public static final String DESCRIPTION_ERROR_CANCEL                      = "支付取消";


    /**
     * 支付宝 支付结果回调为null
     */
    public static final String DESCRIPTION_ERROR_NO_CALL_BACK                = "无支付回调通知";
    /**
     * Message for CODE_ERROR_ALI_OTHER (4202).
     */
    public static final String DESCRIPTION_ERROR_ALI_OTHER                   = "其他";


    /**
     * 微信未安装
     */
    public static final String DESCRIPTION_ERROR_WX_NOT_INSTALLED           = "微信没有安装";
    /**
     * 微信版本过低，暂不支持支付
     */
    public static final String DESCRIPTION_ERROR_WX_VERSION_UN_SUPPORT      = "当前微信不支持支付";
    /**
     * 微信 支付拉起错误
     */
    public static final String DESCRIPTION_ERROR_WX_SEND_FAIL               = "微信发起支付失败";


    /**
     * 支付宝未安装
     */
    public static final String DESCRIPTION_ERROR_ALIPAY_NOT_INSTALLED       = "支付宝没有安装";
    /**
     * 支付处理中
     */
    public static final String DESCRIPTION_ERROR_DEAL                        = "支付正在处理中";
    /**
     * 支付成功
     */
    public static final String DESCRIPTION_SUSS                              = "支付成功";

    /**
     * 支付凭证为null
     */
    public static final String DESCRIPTION_ERROR_CREDENTIAL_IS_NULL          = "支付凭证为null";
    /**
     * 用户拒绝授权微信支付
     */
    public static final String DESCRIPTION_ERROR_WX_AUTH_DENIED = "用户拒绝授权";

    /**
     * Message for CODE_ERROR_WX_USER_CANCEL (4114).
     */
    public static final String DESCRIPTION_ERROR_WX_USER_CANCEL = "用户取消授权";

    /**
     * 签约分期 请求金融服务接口支付
     */
    public static final String DESCRIPTION_ERROR_WX_BUSINESS_VIEW_SEND_FAIL = "请求微信免密接口失败";

    /**
     * 签约分期 当前微信版本过低，请先升级版本
     */
    public static final String DESCRIPTION_ERROR_WX_BUSINESS_VIEW_UN_SUPPORT = "当前微信版本过低，请先升级版本";
    /**
     * 签约分期 免密请求微信支付分接口失败
     */
    public static final String DESCRIPTION_ERROR_WX_BUSINESS_SCORE_VIEW_SEND_FAIL = "请求微信支付分接口失败";

    /**
     * 免密支付中
     */
    public static final int CODE_NS_PAYING = 3000;
    /**
     * Message for CODE_NS_PAYING; 3000 sits apart from the success code 2000 and from the errors
     * at 4000 and above.
     */
    public static final String DESCRIPTION_NS_PAYING = "免密支付中";

    /**
     * Success code, paired with DESCRIPTION_SUSS. It uses its own thousand, separate from
     * CODE_NS_PAYING (3000), the errors at 4000 and above, and the negative -13.
     */
    public static final int CODE_SUSS = 2000;

    /**
     * 微信支付模式
     */
    public static final String PAY_VERSION   = "payVersion";
    /**
     * 微信支付模式v2接口
     */
    public static final String PAY_VERSION_V2    = "payVersion_2.0";
    /**
     * 微信支付模式v1接口
     */
    public static final String PAY_VERSION_V1 = "payVersion_1.0";

    /**
     * The value "UNION" differs from CHANNEL_UNION ("union_pay_app"), so PayFactory.create does
     * not accept it as a channel.
     */
    public static final String UNION_CHANCEL = "UNION";

    /**
     * The key strings from here on are matched by their exact text. Changing a value changes the
     * key that every reader and writer must use, while renaming only the constant does not.
     */
    public static final String USER_ACCOUNT = "userAccount";

    public static final String PAY_REQUEST_INFO = "payInfo";

    /**
     * Snake-case text, unlike the camel-case keys just above it.
     */
    public static final String IS_SHOW_MULTI_PAY_GUIDE = "is_show_multi_pay_guide";

    /**
     * PAY_TYPE_MULTI is 0 and PAY_TYPE_SINGLE is 1.
     */
    public static final int PAY_TYPE_MULTI = 0;


    public static final int PAY_TYPE_SINGLE = 1;


    public static final String TRANSFER_PAY_INFO_KEY = "payTelegraphRequestInfo";

    public static final String TRANSFER_PAY_SERVER = "ORDER";

    /**
     * 0x12 is 18, the same number as TELEGRAPH_CODE_DELETE.
     */
    public static final int REQUEST_CODE = 0x12;

    /**
     * 0x13 is 19, one above REQUEST_CODE.
     */
    public static final int TARGET_BEAN_DELETE_CODE = 0x13;

    public static final String TELEGRAPH_BEAN      = "telegraphBean";

    /**
     * Value -2, the same number as CODE_CHANNEL_ALI_WAIT.
     */
    public static final int TELEGRAPH_RESULT_FAUILURE = -2;

    public static final String TELEGRAPH_CODE_KEY      = "telegraph_info_type";

    public static final String TELEGRAPH_DATA_KEY      = "telegraph_info";

    public static final String TELEGRAPH_COMPANY_INFO = "telegraph_company_info";

    /**
     * TELEGRAPH_ERROR_CODE and TELEGRAPH_ERROR_MSG use camel-case text, unlike the snake-case
     * telegraph_ keys above them.
     */
    public static final String TELEGRAPH_ERROR_CODE = "telegraphErrorCode";

    public static final String TELEGRAPH_ERROR_MSG = "telegraphErrorMsg";

    /**
     * 0x10, 0x11 and 0x12 are 16, 17 and 18, giving consecutive codes for add, update and delete.
     */
    public static final int TELEGRAPH_CODE_ADD      = 0x10;

    public static final int TELEGRAPH_CODE_UPDATE      = 0x11;

    public static final int TELEGRAPH_CODE_DELETE      = 0x12;

    public static final int USER_LENGTH             = 40;
}
