/*
 * Read-only values for a parking-fee view: currency, amount, start and end times, optional title,
 * discount and tags, and fee-visible, overtime and paid flags.
 */
package com.nio.pe.lib.widget.core.parkingfee;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PeParkingFeeViewUIData  {
    @NotNull
    String getCurrency();

    @NotNull
    String getEndTime();

    @NotNull
    String getFeeAmount();

    @Nullable
    String getFeeTitle();

    @Nullable
    String getDiscountText();

    @NotNull
    String  getStartTime();

    @Nullable
    List<String> getTags();

    boolean isFeeVisible();

    boolean isOvertime();

    boolean isPaid();
}
