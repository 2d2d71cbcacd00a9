/*
 * Implements NTEventDao over the `events` table. Each write runs in its own database transaction,
 * and each read turns cursor rows into EventEntity through one shared mapping helper. Blocking
 * methods first assert they are not inside a suspending transaction. Suspend variants hand a
 * Callable to CoroutinesRoom.execute, which resumes the Continuation with its result. Insert,
 * update and the two fixed deletes reuse statements compiled for this DAO instance, while the
 * id-list delete builds its SQL on each call because its placeholder count follows the list size.
 */
package com.dranelix.android.analytics.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dranelix.android.analytics.database.EventEntity;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NTEventDao_Impl implements NTEventDao {
    // Database that every statement and transaction here goes through; the adapters and shared
    // statements below are all built against it.
    private final RoomDatabase __db;

    // Binds an EventEntity to the insert statement; insert(...) runs it once per element of a list
    // or array.
    private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

    // Binds an EventEntity to the update statement; handleMultiple runs it per element and sums
    // the changed-row counts.
    private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

    // Compiled once and lent out through acquire/release, so each caller must release it when
    // done.
    private final SharedSQLiteStatement __preparedStmtOfDeleteEventById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public NTEventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so such an entity is written without an
                // explicit id. OR REPLACE means a row that conflicts on a unique key is deleted
                // and replaced instead of the insert failing. Example: an entity with id 7 when
                // row 7 exists overwrites row 7.
                return "INSERT OR REPLACE INTO `events` (`id`,`track_code`,`content`,`created_at`,`priority`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventEntity value) {
                // Binding positions are 1-based and must follow the column order of the INSERT
                // above.
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getTrackCode());
                stmt.bindString(3, value.getContent());
                stmt.bindLong(4, value.getCreatedAt());
                stmt.bindLong(5, value.getPriority());
            }
        };
        this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
            @Override
            public String createQuery() {
                // The id is both set and matched, so a row keeps its key and only the other four
                // columns change; an entity whose id matches no row changes nothing.
                return "UPDATE OR REPLACE `events` SET `id` = ?,`track_code` = ?,`content` = ?,`created_at` = ?,`priority` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getTrackCode());
                stmt.bindString(3, value.getContent());
                stmt.bindLong(4, value.getCreatedAt());
                stmt.bindLong(5, value.getPriority());
                // Sixth placeholder is the WHERE id; it is bound with the same value as the SET
                // id.
                stmt.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteEventById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM events WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM events";
            }
        };
    }

    @Override
    public void insertEvents(final List<EventEntity> events) {
        // The whole list goes in one transaction: if any row throws, endTransaction runs without
        // setTransactionSuccessful and every row in the batch is rolled back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEventEntity.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object insertEventsSuspend(final EventEntity[] events,
                                      final Continuation<? super Unit> continuation) {
        // true asks CoroutinesRoom to run the Callable in a transaction context, and the explicit
        // begin/end inside still wraps the insert itself.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEventEntity.insert(events);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public int updateEvents(final EventEntity... updatedEvents) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfEventEntity.handleMultiple(updatedEvents);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteEventById(final long eventId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts; the finally
        // below both ends the transaction and hands the statement back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, eventId);
        __db.beginTransaction();
        try {
            // Number of rows deleted: 1 when the id exists, 0 when it does not.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after endTransaction and inside finally, so the shared statement goes back
            // even when the delete throws.
            __preparedStmtOfDeleteEventById.release(_stmt);
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns the count of rows removed; 0 on an empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Object getEventsWithLimit(final int limit,
                                     final Continuation<? super List<EventEntity>> continuation) {
        // No ORDER BY, so which rows fill the limit is left to SQLite. A negative limit means no
        // upper bound in SQLite. Example: limit 50 with 10 stored rows returns all 10.
        final String _sql = "SELECT * FROM events LIMIT ?";
        // Pooled query with one argument slot; it is bound here, before the Callable runs, and
        // released inside the Callable's finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // Lets cancelling the coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a plain read, not wrapped in a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EventEntity>>() {
            @Override
            public List<EventEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized from the cursor's row count so the list need not grow while rows are
                    // added.
                    final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__entityOfEventEntity(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Blocking lookup by id; returns null when no row matches.
    @Override
    public EventEntity getEventById(final long eventId) {
        final String _sql = "SELECT * FROM events WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final EventEntity _result;
            // Only the first row is read; the query matches rows by id.
            if (_cursor.moveToFirst()) {
                _result = __entityOfEventEntity(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object deleteEventsByIds(final List<Long> ids,
                                    final Continuation<? super Integer> continuation) {
        // The SQL is built inside the Callable because the number of placeholders depends on
        // ids.size().
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM events WHERE id IN (");
                final int _inputSize = ids.size();
                // Appends one comma-separated placeholder per id. Example: three ids give "DELETE
                // FROM events WHERE id IN (?,?,?)". An empty list gives "IN ()", which SQLite
                // accepts and which matches no row.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                for (Long _item : ids) {
                    // A null element binds SQL NULL; id IN (NULL) is never true, so it deletes
                    // nothing.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
                    // Number of rows actually deleted; ids absent from the table do not count.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object countEvents(final Continuation<? super Integer> continuation) {
        final String _sql = "SELECT COUNT(*) FROM events";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // Null when the query yields no row or the column value is NULL; otherwise the
                    // count as an Int.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Builds one EventEntity from the cursor's current row. Column positions are looked up by name
    // on every call, and getColumnIndexOrThrow throws IllegalArgumentException when a column is
    // missing from the result.
    private EventEntity __entityOfEventEntity(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTrackCode = CursorUtil.getColumnIndexOrThrow(_cursor, "track_code");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Cursor.getString returns null for a SQL NULL column, and that null is passed on to the
        // constructor.
        final String _tmpTrackCode = _cursor.getString(_cursorIndexOfTrackCode);
        final String _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        return new EventEntity(_tmpId, _tmpTrackCode, _tmpContent, _tmpCreatedAt, _tmpPriority);
    }

    // This DAO uses no Room type converters, so the list is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
