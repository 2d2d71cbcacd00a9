/*
 * Declares thirteen numbered event-reporting methods, each taking an optional map of string
 * parameters, plus a shared "niomap_" prefix constant. The prefix is exposed both directly and
 * through Companion, a class with one eagerly created instance behind a private constructor.
 * DefaultImpls holds a static, empty body for each of the thirteen methods. Each takes the
 * receiving ITrackEvent as an explicit first argument, so an implementation can forward to it to
 * make that event a no-op.
 */
package com.nio.pe.lib.statistics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ITrackEvent {
    /**
     * Same value as Companion.PREFIX; the two literals are separate, so a change to one must be
     * copied to the other.
     */
    @NotNull
    public static final String PREFIX = "niomap_";
    @NotNull
    public static final Companion COMPANION = Companion.$$INSTANCE;

    public static final class Companion {
        @NotNull
        public static final String PREFIX = "niomap_";
        /**
         * Built once when Companion is initialised; COMPANION above points at this same object.
         */
        public static final Companion $$INSTANCE = new Companion();
        
        private Companion() {
        }
    }
    
    // Empty default implementations of the report methods.
    public static final class DefaultImpls {
        /**
         * Ignores both the receiver and the map, so forwarding here drops the event; a null map is
         * accepted.
         */
        public static void reportEvent09(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent10(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent11(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent12(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent13(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent01(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent02(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent03(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent04(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent05(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent06(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent07(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }

        public static void reportEvent08(@NotNull ITrackEvent iTrackEvent, @Nullable Map<String, String> map) {
        }
    }
    
    /**
     * The map carries event parameters as string pairs and may be null; each event number has its
     * own method rather than an id argument.
     */
    void reportEvent01(@Nullable Map<String, String> map);
    
    void reportEvent02(@Nullable Map<String, String> map);
    
    void reportEvent03(@Nullable Map<String, String> map);
    
    void reportEvent04(@Nullable Map<String, String> map);
    
    void reportEvent05(@Nullable Map<String, String> map);
    
    void reportEvent06(@Nullable Map<String, String> map);
    
    void reportEvent07(@Nullable Map<String, String> map);
    
    void reportEvent08(@Nullable Map<String, String> map);

    void reportEvent09(@Nullable Map<String, String> map);

    void reportEvent10(@Nullable Map<String, String> map);

    void reportEvent11(@Nullable Map<String, String> map);

    void reportEvent12(@Nullable Map<String, String> map);

    void reportEvent13(@Nullable Map<String, String> map);
}
