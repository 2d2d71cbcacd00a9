// Stand-in for Luban (top.zibin.luban): synchronous image compression. Files at or under the
// ignore size, and paths the filter rejects, come back as they are; the rest are scaled down and
// written as JPEG into the target directory.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses on the calling thread. Unlike the real Luban, get() here also calls the listener and,
 * when a listener is set, reports a failure to it instead of throwing.
 */
public class Luban {
    private final List<String> paths = new ArrayList<>();
    private final Context context;
    private int ignoreKb = 100;
    private String targetDir;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) { this.context = context; }

    public static Luban with(Context context) { return new Luban(context); }

    public Luban load(String path) { if (path != null) paths.add(path); return this; }

    public Luban load(File file) { if (file != null) paths.add(file.getAbsolutePath()); return this; }

    public <T> Luban load(List<T> list) {
        if (list != null) {
            for (T t : list) {
                if (t instanceof File) load((File) t);
                else if (t != null) load(t.toString());
            }
        }
        return this;
    }

    public Luban ignoreBy(int sizeKb) { ignoreKb = sizeKb; return this; }

    public Luban setTargetDir(String dir) { targetDir = dir; return this; }

    public Luban filter(CompressionPredicate predicate) { filter = predicate; return this; }

    public Luban setCompressListener(OnCompressListener l) { listener = l; return this; }

    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        if (listener != null) listener.onStart();
        for (String path : paths) {
            File src = new File(path);
            try {
                File f = (filter != null && !filter.apply(path)) || src.length() <= ignoreKb * 1024L
                        ? src : compress(src);
                out.add(f);
                if (listener != null) listener.onSuccess(f);
            } catch (IOException e) {
                if (listener != null) listener.onError(e);
                else throw e;
            }
        }
        return out;
    }

    private File compress(File src) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), o);
        int longSide = Math.max(o.outWidth, o.outHeight);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (longSide / (o.inSampleSize * 2) >= 1280) o.inSampleSize *= 2;
        Bitmap bmp = BitmapFactory.decodeFile(src.getAbsolutePath(), o);
        if (bmp == null) throw new IOException("cannot decode " + src);
        // With no target directory, the JPEG goes straight into the cache directory rather than
        // into a subfolder of it. The image is also not rotated to its EXIF orientation.
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        dir.mkdirs();
        File dst = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream os = new FileOutputStream(dst)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            bmp.recycle();
        }
        return dst;
    }
}
