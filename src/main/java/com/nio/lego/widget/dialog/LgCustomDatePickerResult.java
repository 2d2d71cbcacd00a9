/*
 * Carries a single millisecond time value with value semantics: two results are equal, and hash
 * alike, exactly when their timeMillis values match. The field stays mutable through
 * setTimeMillis. copy and copy$default build a new instance and leave this one unchanged.
 */
package com.nio.lego.widget.dialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LgCustomDatePickerResult {
    private long timeMillis;

    public LgCustomDatePickerResult(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    /**
     * Changing the value while the object sits in a hash-based collection changes its hash code,
     * so later lookups for it there can miss.
     */
    public void setTimeMillis(long toMillis) {
        timeMillis = toMillis;
    }

    /**
     * Bit 1 set keeps this result's current time, and the handler argument is ignored. Example:
     * mask 1 with timeMillis 500 yields a copy holding result.timeMillis, while mask 0 yields one
     * holding 500.
     */
    public static LgCustomDatePickerResult copy$default(LgCustomDatePickerResult result, long timeMillis, int mask, Object handler) {
        return result.copy((mask & 1) != 0 ? result.timeMillis : timeMillis);
    }

    public long component1() {
        return this.timeMillis;
    }

    @NotNull
    public LgCustomDatePickerResult copy(long timeMillis) {
        return new LgCustomDatePickerResult(timeMillis);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LgCustomDatePickerResult)) {
            return false;
        }
        LgCustomDatePickerResult result = (LgCustomDatePickerResult) other;
        return timeMillis == result.timeMillis;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the upper and lower 32 bits together, so both halves of the value
        // affect the hash.
        return Long.hashCode(timeMillis);
    }

    @Override
    @NotNull
    public String toString() {
        return "LgCustomDatePickerResult(timeMillis=" + timeMillis + ")";
    }
}
