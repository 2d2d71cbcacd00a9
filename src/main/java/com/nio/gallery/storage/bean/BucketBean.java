/*
 * Holds one media-store image bucket (album): its id, display name, image count and a cover image
 * URI. The two valueOf factories build an instance from the current row of a cursor whose
 * projection includes the bucket id and name, _ID, and an extra column named "count". Two
 * instances are equal when their bucket ids match, whatever their other fields are.
 */
package com.nio.gallery.storage.bean;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

public class BucketBean {
    private long bucketId;
    private String bucketName;
    private int imageCount;
    /**
     * The cover starts as an empty string, and the constructor turns a null or empty cover into
     * "".
     */
    private String cover = "";

    public BucketBean(){

    }

    public BucketBean(long bucketId, String bucketName, int imageCount, String cover) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.imageCount = imageCount;
        if (TextUtils.isEmpty(cover)) {
            this.cover = "";
        }else {
            this.cover = cover;
        }
    }

    public static BucketBean valueOf(Cursor cursor){
        long buckteId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        // The "count" column is not a MediaStore column, so the query behind the cursor must
        // supply it, for example as an aggregate alias.
        int imagesCount = cursor.getInt(cursor.getColumnIndex("count"));
        int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        // The cover is the row's image id appended to the external images content URI; an id of 42
        // gives that URI followed by "/42".
        String cover = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId + "").toString();

        return new BucketBean(buckteId, bucketName, imagesCount, cover);
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj == null) || !(obj instanceof BucketBean)) {
            return false;
        }
        return ((BucketBean) obj).getBucketId() == getBucketId();
    }

    @Override
    public int hashCode() {
        // The 64-bit id is folded by XOR-ing its high and low halves, the same way Long.hashCode
        // does, so equal ids give equal hashes.
        return (int) (bucketId ^ (bucketId >>> 32));
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getCover() {
        // setCover can store null, so this getter maps null to "" for callers.
        return cover == null || cover.equals("") ? "" : cover;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    /**
     * The caller supplies the bucket id and may supply a cover; only when that cover is null or
     * empty is one built from the row's _ID.
     */
    public static BucketBean valueOf(Cursor cursor, long bucketId, String cover) {
        String bucketCover = cover;
        if(TextUtils.isEmpty(bucketCover)){
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            bucketCover = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId + "").toString();
        }

        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        int imagesCount = cursor.getInt(cursor.getColumnIndex("count"));

        return new BucketBean(bucketId, bucketName, imagesCount, bucketCover);

    }
}
