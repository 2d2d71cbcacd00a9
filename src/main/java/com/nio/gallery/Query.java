/*
 * Collects the parts of a ContentResolver query in a Builder and fixes them in an immutable Query
 * at build time. execute then runs the query on the calling thread. The sort direction is kept
 * apart from the sort column and joined only when the query runs.
 */
package com.nio.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * One content-provider query, built with {@link Builder} and run by {@link #execute}.
 */
public class Query {
    private final Uri uri;
    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;
    private final String sortOrder;
    private final boolean ascending;

    private Query(Builder builder) {
        uri = builder.uri;
        projection = builder.projection;
        selection = builder.selection;
        selectionArgs = builder.selectionArgs;
        sortOrder = builder.sortOrder;
        ascending = builder.ascending;
    }

    /**
     * The caller owns the returned cursor, which is null when the provider gives none.
     */
    public Cursor execute(ContentResolver resolver) {
        // For example, sortOrder "date_added" with ascending false gives "date_added DESC".
        // Without a sortOrder the direction is dropped and null is passed, which leaves the order
        // to the provider.
        String order = sortOrder == null ? null : sortOrder + (ascending ? " ASC" : " DESC");
        return resolver.query(uri, projection, selection, selectionArgs, order);
    }

    public static class Builder {
        private Uri uri;
        private String[] projection;
        private String selection;
        private String[] selectionArgs;
        private String sortOrder;
        /**
         * Ascending is the default when ascending() is never called.
         */
        private boolean ascending = true;

        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder projection(String[] projection) {
            this.projection = projection;
            return this;
        }

        public Builder selection(String selection) {
            this.selection = selection;
            return this;
        }

        public Builder selectionArgs(String[] selectionArgs) {
            this.selectionArgs = selectionArgs;
            return this;
        }

        public Builder sortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder ascending(boolean ascending) {
            this.ascending = ascending;
            return this;
        }

        /**
         * Each call makes a new Query from the current values, so one builder can produce several
         * queries.
         */
        public Query build() {
            return new Query(this);
        }
    }
}
