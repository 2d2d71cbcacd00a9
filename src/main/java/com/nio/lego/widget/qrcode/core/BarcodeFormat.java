/*
 * Defines a closed set of barcode formats as constants of a final class with a private
 * constructor, each pairing a numeric id with a display name. ALL_FORMATS lists all ten in one
 * fixed order, and qrCode() returns the QRCODE constant.
 */
package com.nio.lego.widget.qrcode.core;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 条码格式：id 是解码器的符号编号。
 */
public final class BarcodeFormat {

    public static final BarcodeFormat EAN8 = new BarcodeFormat(8, "EAN8");
    public static final BarcodeFormat UPCE = new BarcodeFormat(9, "UPCE");
    public static final BarcodeFormat UPCA = new BarcodeFormat(12, "UPCA");
    public static final BarcodeFormat EAN13 = new BarcodeFormat(13, "EAN13");
    public static final BarcodeFormat I25 = new BarcodeFormat(25, "I25");
    public static final BarcodeFormat CODE39 = new BarcodeFormat(39, "CODE39");
    public static final BarcodeFormat PDF417 = new BarcodeFormat(57, "PDF417");
    public static final BarcodeFormat QRCODE = new BarcodeFormat(64, "QRCODE");
    public static final BarcodeFormat CODE93 = new BarcodeFormat(93, "CODE93");
    public static final BarcodeFormat CODE128 = new BarcodeFormat(128, "CODE128");

    /**
     * unmodifiableList over Arrays.asList makes add, remove and set throw
     * UnsupportedOperationException.
     */
    @NotNull
    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(
            EAN8, UPCE, UPCA, EAN13, I25, CODE39, PDF417, QRCODE, CODE93, CODE128));

    private final int id;
    @NotNull
    private final String name;

    /**
     * Private, so no formats exist beyond the constants; with no equals defined, instances compare
     * by identity, which holds because each format has a single instance.
     */
    private BarcodeFormat(int id, @NotNull String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @NotNull
    public String getName() {
        return name;
    }

    @NotNull
    public static BarcodeFormat qrCode() {
        return QRCODE;
    }
}
