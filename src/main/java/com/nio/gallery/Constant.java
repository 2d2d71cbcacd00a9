/*
 * Shared MediaStore query pieces for the gallery: selection strings with "?" placeholders, the
 * argument arrays that fill them, and projections for per-folder listings. Each selection keeps
 * only rows with _size>0, so zero-length entries never reach the gallery. Argument arrays must
 * match their selection's placeholders in count and order.
 */
package com.nio.gallery;

import android.provider.MediaStore;

public class Constant {

    public static final String KEY_COUNT = "count";
    public static final String KEY_DURATION = "duration";

    /**
     * Wraps one media type as the only argument of a single-"?" selection; for example, 1 becomes
     * {"1"}.
     */
    private static String[] toSelectionArgs(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * MediaStore.Files.FileColumns.MEDIA_TYPE = 1 图片 or 3视频, group by 文件夹
     */
    public static final String SELECTION_MEDIA_TYPE_GROUP_BY_BUCKET ="media_type=? AND _size>0) GROUP BY (bucket_id";
    /**
     * The unbalanced ") GROUP BY (" relies on the resolver wrapping the selection in parentheses,
     * which yields one row per bucket_id. It takes two media-type arguments, as in
     * SELECTION_ARGS_IMAGE_AND_VIDEO.
     */
    private static final String SELECTION_ALL_MEDIA_GROUP_BY_BUCKET =
            "(media_type=? OR media_type=?) AND _size>0) GROUP BY (bucket_id";

    /**
     * 指定文件夹内的媒体
     */
    public static final String SELECTION_MEDIA_TYPE_IN_BUCKET ="media_type=? AND  bucket_id=? AND _size>0";
    private static final String SELECTION_ALL_MEDIA_IN_BUCKET =
            "(media_type=? OR media_type=?) AND  bucket_id=? AND _size>0";


    /**
     * Reads "count" as a plain column; the grouped selections pair with
     * PROJECTION_BUCKET_WITH_COUNT, which computes it.
     */
    public static final String[] PROJECTION_BUCKET = new String[] {
            MediaStore.Files.FileColumns._ID,
            "bucket_id",
            "bucket_display_name",
            MediaStore.Files.FileColumns.DATA,
            "count"};

    /**
     * COUNT(*) is aliased to KEY_COUNT, so a cursor over grouped rows finds each folder's item
     * count under "count".
     */
    public static final String[] PROJECTION_BUCKET_WITH_COUNT = new String[] {
            MediaStore.Files.FileColumns._ID,
            "bucket_id",
            "bucket_display_name",
            MediaStore.Files.FileColumns.DATA,
            "COUNT(*) AS " + KEY_COUNT};

    public static final String SELECTION_MEDIA_TYPE = "media_type=? AND _size>0";
    /**
     * Order is image then video, filling the two media_type placeholders of the OR selections.
     */
    private static final String[] SELECTION_ARGS_IMAGE_AND_VIDEO = new String[] {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    /**
     * The first "?" takes a media type and the second a MIME type, as
     * SELECTION_ARGS_VIDEO_MP4_WITH_IMAGE supplies.
     */
    public static final String SELECTION_MEDIA_OR_MIME_TYPE = "(media_type=? OR mime_type =?) AND _size>0";
    public static final String SELECTION_ALL_MEDIA =
            "(media_type=? OR media_type=?) AND _size>0";

    public static final String SELECTION_ALL_MEDIA_IN_BUCKET_PUBLIC =
            "(media_type=? OR media_type=?) AND  bucket_id=? AND _size>0";
    /**
     * Combined with SELECTION_MEDIA_OR_MIME_TYPE, this matches every image plus only videos whose
     * MIME type is video/mp4.
     */
    public static final String[] SELECTION_ARGS_VIDEO_MP4_WITH_IMAGE = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            "video/mp4"
    };

    public static final String[] SELECTION_ARGS_MP4_MIME = {"video/mp4"};

    public static final String FILE_PROVIDER_AUTHORITY = "com.nio.gallery.fileprovider";
}
