/*
 * Plain holder for one media entry: id, file path, MIME type, byte size and duration, filled from
 * a MediaStore cursor row or set by hand.
 */
package com.nio.gallery;

import android.database.Cursor;
import android.provider.MediaStore;

public class MediaItem {

    public long id;
    public String path;
    public String mimeType;
    public long size;
    public long duration;

    /**
     * Sentinel id marking a placeholder capture entry rather than a real row; isCapture tests for
     * it.
     */
    public final static long CAPTURE_ID = -1000;
    public final static String CAPTURE_NAME = "Capture";

    /**
     * The cursor must already be on a row, and its projection must include _id, _data, mime_type,
     * _size and duration.
     */
    public static MediaItem fromCursor(Cursor cursor) {
        return new MediaItem(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)));
    }

    public MediaItem(){

    }

    public boolean isCapture(){
        return id == CAPTURE_ID;
    }

    /**
     * Leaves duration at 0.
     */
    public MediaItem(long id, String path, String mimeType, long size) {
        this.id = id;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }

    public MediaItem(long id, String path, String mimeType, long size, long duration) {
        this.id = id;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }
}
