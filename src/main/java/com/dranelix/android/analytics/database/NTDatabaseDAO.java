/*
 * Deprecated Room DAO interface that declares no queries or database operations.
 */
package com.dranelix.android.analytics.database;

import androidx.room.Dao;

@kotlin.Deprecated(message = "废弃")
@Dao
public interface NTDatabaseDAO {
}
