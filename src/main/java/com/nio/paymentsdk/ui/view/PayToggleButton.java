/*
 * Declares only OnStatusChange, a callback that receives the switch's new on or off state.
 */
package com.nio.paymentsdk.ui.view;

/**
 * 自动扣款开关
 */
public class PayToggleButton {
    public interface OnStatusChange {
        void onStatusChange(boolean isOn);
    }
}
