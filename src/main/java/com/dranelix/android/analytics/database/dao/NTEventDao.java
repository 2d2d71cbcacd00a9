/*
 * Room DAO over the `events` table, mixing blocking methods with suspending ones that take a
 * Continuation and return Object. Inserts and updates replace rows on a key conflict.
 */
package com.dranelix.android.analytics.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dranelix.android.analytics.database.EventEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@Dao
public interface NTEventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertEvents(@NotNull List<EventEntity> events);

    /**
     * Returns at most limit rows; with no ORDER BY, SQLite decides which rows come back.
     */
    @Query(value = "SELECT * FROM events LIMIT :limit")
    public abstract Object getEventsWithLimit(int limit, @NotNull
    Continuation<? super List<EventEntity>> continuation);

    @NotNull
    @Query(value = "SELECT * FROM events WHERE id = :eventId")
    public abstract EventEntity getEventById(long eventId);

    /**
     * Room expands the list into one placeholder per id; the result is the number of rows deleted.
     */
    @Query(value = "DELETE FROM events WHERE id IN (:ids)")
    public abstract Object deleteEventsByIds(@NotNull
    List<Long> ids, @NotNull
    Continuation<? super Integer> continuation);

    @Query(value = "SELECT COUNT(*) FROM events")
    public abstract Object countEvents(@NotNull
    Continuation<? super Integer> continuation);

    /**
     * Returns how many rows were updated, matched by primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int updateEvents(@NotNull
    EventEntity... updatedEvents);

    @Query(value = "DELETE FROM events WHERE id = :eventId")
    public abstract int deleteEventById(long eventId);

    @Query(value = "DELETE FROM events")
    public abstract int deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Object insertEventsSuspend(@NotNull
    EventEntity[] events, @NotNull
    Continuation<? super Unit> continuation);
}
