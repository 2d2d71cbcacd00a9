/*
 * Holds one shared instance of an empty deprecated class whose only member is its private
 * constructor.
 */
package com.dranelix.android.analytics.database;

import org.jetbrains.annotations.NotNull;

/**
 * 已经使用NTDatabase取代
 */
@kotlin.Deprecated(message = "已经使用NTDatabase取代")
public final class EventsDatabase {
    @NotNull
    public static final EventsDatabase INSTANCE = new EventsDatabase();

    private EventsDatabase() {
        super();
    }
}
