/*
 * Lists the payment modes a checkout can show. Each mode ties a channel id from Constant to a
 * display label and a drawable resource, and of turns a channel id back into its mode. Two pairs
 * of modes share one icon: the two union modes, and wallet with transfer.
 */
package com.nio.paymentsdk;

/**
 * 收银台支付方式：渠道标识、名称、图标
 */
public enum PayModeEnum {
    WECHAT(Constant.CHANNEL_WECHAT, "微信支付", R.drawable.nio_pay_ic_wechat),
    ALIPAY(Constant.CHANNEL_ALIPAY, "支付宝支付", R.drawable.nio_pay_ic_alipay),
    UNION(Constant.CHANNEL_UNION, "云闪付", R.drawable.nio_pay_ic_union),
    UNION_INSTALLMENT(Constant.CHANNEL_UNION_INSTALLMENT, "银联分期", R.drawable.nio_pay_ic_union),
    WALLET(Constant.CHANNEL_WALLET, "钱包支付", R.drawable.nio_pay_ic_wallet),
    TELEGRAPH(Constant.CHANNEL_REMITTANCE, "对公转账", R.drawable.nio_pay_ic_wallet);

    private final String channel;
    private final String label;
    private final int icon;

    PayModeEnum(String channel, String label, int icon) {
        this.channel = channel;
        this.label = label;
        this.icon = icon;
    }

    public String getChannel() {
        return channel;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * 按渠道标识查找，未知渠道返回null
     */
    public static PayModeEnum of(String channel) {
        // Scans in declaration order using exact, case-sensitive String.equals, and returns the
        // first match. A channel that matches no mode gives null, so callers must check the
        // result.
        for (PayModeEnum mode : values()) {
            if (mode.channel.equals(channel)) {
                return mode;
            }
        }
        return null;
    }
}
