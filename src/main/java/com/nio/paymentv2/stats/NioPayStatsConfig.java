/*
 * Collects the constant strings used for cashier-page analytics: event ids in EventKey, map keys
 * in MapKey and fixed values in MapValue. Each nested holder has a private constructor and an
 * eagerly built INSTANCE, and all its data sits in static fields. The outer class is itself a
 * singleton, created in its static block after three vmppro.init calls. It also declares three
 * native methods that take an event id and a track sign plus optional page, order-number, store
 * and scenario strings, and return a Map<String, Object>.
 */
package com.nio.paymentv2.stats;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

public final class NioPayStatsConfig {

    @NotNull
    public static final NioPayStatsConfig INSTANCE;

    static {
        // These calls run in the static initializer before INSTANCE is assigned, so they complete
        // before any code can reach the singleton through the class.
        vmppro.init(546);
        vmppro.init(545);
        vmppro.init(544);
        INSTANCE = new NioPayStatsConfig();
    }

    /**
     * 埋点 eventId 配置
     */
    public static final class EventKey {

        @NotNull
        public final static EventKey INSTANCE = new EventKey();

        /**
         * Static final Strings with literal values are compile-time constants, so callers embed
         * the text and must be recompiled if it changes.
         */
        @NotNull
        public final static String cashierViewEvent = "CashierView";
        @NotNull
        public final static String cashierDurationEvent = "CashierDuration";

        /**
         * Private, so INSTANCE is the only EventKey object; it carries no state because every
         * field is static.
         */
        private EventKey() {
        }

    }

    /**
     * 埋点Map的key值配置
     */
    public static final class MapKey {

        @NotNull
        public final static MapKey INSTANCE = new MapKey();

        @NotNull
        public final static String requirementId = "requirement_id";
        @NotNull
        public final static String trackSign = "track_sign";
        @NotNull
        public final static String page = "page";
        @NotNull
        public final static String payOrderNo = "pay_order_no";
        @NotNull
        public final static String store = "store";
        @NotNull
        public final static String scenario = "scenario";
        @NotNull
        public final static String desc = "desc";
        @NotNull
        public final static String paymentMethod = "payment_method";
        @NotNull
        public final static String defaultPaymentMethod = "default_payment_method";

        private MapKey() {
        }

    }

    /**
     * 配置 value 值
     */
    public static final class MapValue {

        @NotNull
        public final static MapValue INSTANCE = new MapValue();

        /**
         * A static final int with a literal value, so like the strings it is inlined into callers
         * at compile time.
         */
        public final static int cashierPageId = 558;
        /**
         * Ends with EventKey.cashierViewEvent, and pageViewTimeEventId ends with
         * EventKey.cashierDurationEvent, so renaming an event key leaves these full ids unchanged.
         */
        @NotNull
        public final static String pageViewEventId = "aCar.b2414.pageview.CashierView";
        @NotNull
        public final static String pageViewTimeEventId = "aCar.b2414.pageViewTime.CashierDuration";
        @NotNull
        public final static String pageTitle = "收银台页";

        private MapValue() {
        }

    }

    @NotNull
    public final native Map<String, Object> a(
            @NotNull String eventId,
            @NotNull String trackSign,
            @Nullable String page,
            @Nullable String payOrderNo,
            @Nullable String store,
            @Nullable String scenario
    );

    @NotNull
    public final native Map<String, Object> b(
            @NotNull String eventId,
            @NotNull String trackSign,
            @Nullable String page,
            @Nullable String payOrderNo,
            @Nullable String store
    );

    @NotNull
    public final native Map<String, Object> c(
            @NotNull String eventId,
            @NotNull String trackSign,
            @Nullable String page,
            @Nullable String payOrderNo
    );

    /**
     * Private, so the INSTANCE built in the static block is the only NioPayStatsConfig object.
     */
    private NioPayStatsConfig() {
    }
}
