// Stand-in for Matisse (com.zhihu.matisse): the image picker. This one hands the pick to the
// system's document picker and turns the returned content URIs into readable file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) { return new Matisse(activity, null); }

    public static Matisse from(Fragment fragment) { return new Matisse(fragment.getActivity(), fragment); }

    public SelectionCreator choose(Set<MimeType> mimeTypes) { return new SelectionCreator(this, mimeTypes); }

    /** The local paths of the picked items in a result intent (copied to the cache if needed). */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) return paths;
        List<Uri> uris = new ArrayList<>();
        // Reads the system picker's clip data or single data URI, while Matisse reads the path
        // list that its own screen puts in an extra.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toPath(appContext, uri);
            if (path != null) paths.add(path);
        }
        return paths;
    }

    /**
     * Only forResult sets this, so until forResult has run in this process a content URI gives no
     * path here; Matisse's result needs no context.
     */
    static Context appContext;

    private static String toPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (context == null) return null;
        try (Cursor c = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                String p = c.getString(0);
                if (p != null && new File(p).canRead()) return p;
            }
        } catch (Exception ignored) {
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            File out = new File(context.getCacheDir(), "matisse_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public static final class SelectionCreator {
        private final Matisse matisse;
        private final Set<MimeType> mimeTypes;
        private int maxSelectable = 1;

        SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
            this.matisse = matisse;
            this.mimeTypes = mimeTypes;
        }

        /**
         * This and the other setters below, except maxSelectable, ignore their arguments; in
         * Matisse they configure its picker screen.
         */
        public SelectionCreator countable(boolean countable) { return this; }
        public SelectionCreator maxSelectable(int max) { maxSelectable = max; return this; }
        public SelectionCreator restrictOrientation(int orientation) { return this; }
        public SelectionCreator capture(boolean enable) { return this; }
        public SelectionCreator captureStrategy(CaptureStrategy strategy) { return this; }
        public SelectionCreator thumbnailScale(float scale) { return this; }
        public SelectionCreator imageEngine(ImageEngine engine) { return this; }

        public void forResult(int requestCode) {
            Activity activity = matisse.activity;
            if (activity == null) return;
            appContext = activity.getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(MimeType.typeOf(mimeTypes));
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            if (matisse.fragment != null) {
                matisse.fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
