package com.dranelix.android.analytics.database;

/**
 * It implements an interface with no methods, so it offers no database operations.
 */
public final class NTTableService implements com.dranelix.android.analytics.database.NTDatabaseDAO {
    public NTTableService() {
        super();
    }
}
