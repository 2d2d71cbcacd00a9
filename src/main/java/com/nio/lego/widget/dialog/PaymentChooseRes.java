/*
 * Mutable holder for one payment channel option: its id, a count, an amount and a discount as
 * doubles, and checked and enabled flags. It defines no equals or hashCode, so two instances
 * compare by identity.
 */
package com.nio.lego.widget.dialog;

public final class PaymentChooseRes {
    /**
     * The selected argument is stored as checked and ChannelID as channelId, and every value is
     * stored as given without checks.
     */
    public PaymentChooseRes(int ChannelID, int count, double amount, double discount, boolean selected, boolean enabled) {
        super();
        this.channelId = ChannelID;
        this.count = count;
        this.amount = amount;
        this.discount = discount;
        this.checked = selected;
        this.enabled = enabled;
    }

    private int channelId;

    public double getDiscount() {
        return this.discount;
    }

    public int getCount() {
        return this.count;
    }

    public double getAmount() {
        return this.amount;
    }

    public int getChannelId() {
        return this.channelId;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private int count;
    /**
     * Amount and discount are plain doubles, and no rounding or currency handling is applied here.
     */
    private double amount;
    private double discount;
    private boolean checked;
    private boolean enabled;
}
