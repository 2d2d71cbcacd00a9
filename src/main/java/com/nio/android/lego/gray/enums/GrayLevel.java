package com.nio.android.lego.gray.enums;

/**
 * Gray level of a page. A page turns gray when its level is at most the global level and the
 * global level is not ZERO; LgGray defaults to FOUR.
 */
public enum GrayLevel {
    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4);

    private final int value;

    GrayLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
