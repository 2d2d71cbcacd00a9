/*
 * Single-method callback invoked to ask a listener to refresh.
 */
package cn.com.evsano.chargingpile.ui;

public interface onRefreshCallback {
    void onRefresh();
}
