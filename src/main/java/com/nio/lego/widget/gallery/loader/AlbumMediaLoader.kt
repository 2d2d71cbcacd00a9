/*
 * Both queries share one selection built from the spec's MIME types. queryMedia narrows it to one
 * bucket for a specific album; queryAlbums reads the rows once, counting per bucket and in total,
 * into an in-memory cursor.
 */
package com.nio.lego.widget.gallery.loader

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.entity.Album
import com.nio.lego.widget.gallery.entity.SelectionSpec

/**
 * MediaStore 查询：相册列表（按 bucket 汇总，第一行为“全部”）与某个相册里的媒体，都按修改时间倒序。
 */
object AlbumMediaLoader {
    @JvmField
    val contentUri: Uri = MediaStore.Files.getContentUri("external")

    @JvmField
    val projection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DURATION,
    )

    private const val ORDER = MediaStore.MediaColumns.DATE_MODIFIED + " DESC"

    /**
     * Column order for queryAlbums rows: uri, bucket id, name, count.
     */
    val albumColumns = arrayOf("uri", "bucket_id", "bucket_display_name", "count")

    /**
     * The media-type clause and its arguments for the spec's MIME types.
     */
    private fun mediaTypeSelection(spec: SelectionSpec): Pair<String, Array<String>> {
        val types = spec.mimeTypeSet.map { it.toString() }
        val args = ArrayList<String>()
        if (types.any { MimeType.isImage(it) }) args.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
        if (types.any { MimeType.isVideo(it) }) args.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
        // With no image or video type in the spec, images are queried: video only gives [VIDEO],
        // nothing matching gives [IMAGE].
        if (args.isEmpty()) args.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
        // One placeholder per argument, e.g. media_type IN (?,?) AND _size>0 for both kinds;
        // zero-size files are skipped.
        val clause = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + args.joinToString(",") { "?" } + ")" +
            " AND " + MediaStore.MediaColumns.SIZE + ">0"
        return clause to args.toTypedArray()
    }

    fun queryMedia(context: Context, album: Album?, spec: SelectionSpec): Cursor? {
        var (selection, args) = mediaTypeSelection(spec)
        // A null album, the all album and Album.ALBUM_FAV_ALL all query every bucket.
        if (album != null && !album.isAll && album.id != Album.ALBUM_FAV_ALL) {
            selection += " AND bucket_id=?"
            args += album.id
        }
        return context.contentResolver.query(contentUri, projection, selection, args, ORDER)
    }

    fun queryAlbums(context: Context, spec: SelectionSpec): Cursor {
        val (selection, args) = mediaTypeSelection(spec)
        val result = MatrixCursor(albumColumns)
        val buckets = LinkedHashMap<String, Array<Any?>>()
        var total = 0L
        var firstUri: Uri? = null
        context.contentResolver.query(
            contentUri,
            arrayOf(MediaStore.MediaColumns._ID, "bucket_id", "bucket_display_name"),
            selection, args, ORDER
        )?.use { c ->
            while (c.moveToNext()) {
                val uri = Uri.withAppendedPath(contentUri, c.getLong(0).toString())
                // Rows come newest first, so the all row's uri is the newest item.
                if (firstUri == null) firstUri = uri
                total++
                val bucketId = c.getString(1) ?: continue
                // A bucket's row is created from its first, hence newest, item; LinkedHashMap
                // keeps buckets in that order.
                val row = buckets.getOrPut(bucketId) { arrayOf(uri.toString(), bucketId, c.getString(2), 0L) }
                row[3] = (row[3] as Long) + 1
            }
        }
        // Added even when nothing matched, with a null uri and count 0.
        result.addRow(arrayOf(firstUri?.toString(), Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, total))
        buckets.values.forEach { result.addRow(it) }
        return result
    }
}
