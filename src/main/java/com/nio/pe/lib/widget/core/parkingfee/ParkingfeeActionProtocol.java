/*
 * Requests a parking-fee view makes to its host: confirm an order, dismiss, retry, show a message.
 */
package com.nio.pe.lib.widget.core.parkingfee;

import org.jetbrains.annotations.NotNull;

public interface ParkingfeeActionProtocol {
    void confirm(@NotNull String orderID);
    void onDismiss();
    void onRetry();
    void showMessage(@NotNull String message);

}
