/*
 * Editor-wide constants: gallery and crop request codes (256 and 257), a mutable static flag and
 * the log tag.
 */
package com.nio.pe.niopower.community.article.editor.common;

public class GlobalValue {

    public static final int GALLERY_REQUEST_CODE = 256;
    public static final int CROP_REQUEST_CODE = GALLERY_REQUEST_CODE + 1;

    public static boolean mIsNoteInPost;

    public static final String BASE_LOG = "RichEditor";
}
