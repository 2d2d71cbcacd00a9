/*
 * Drives the gallery pickers end to end against a fake media table: FakeMediaStore is an in-memory
 * SQLite table registered under the "media" authority, so the pickers' MediaStore queries reach
 * it, and insert() adds a row backed by an empty file in the cache directory. Each picker test
 * starts the picker from a caller activity, builds the picker from the intent the caller started,
 * and then idles the main looper in a bounded loop until the adapters fill from the background
 * query. The last three tests use the camera cell's metering maths, the image size reporting and
 * the Glide download on their own, the download against a loopback HTTP server.
 */
package com.nio.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.gallery.ui.activity.MediaActivity;
import com.nio.lego.lib.core.AppContext;
import com.nio.lego.lib.core.AppEngines;
import com.nio.lego.lib.glide.apm.GlideApmEngine;
import com.nio.lego.lib.glide.engine.GlideEngine;
import com.nio.lego.lib.image.apm.ImageApm;
import com.nio.lego.widget.camera.internal.FocusUtil;
import com.nio.lego.widget.core.cn.permission.LgPermissionCnEngine;
import com.nio.lego.widget.gallery.LgGallery;
import com.nio.lego.widget.gallery.ui.MediaSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPickerTest {

    /** The device's media table: runs each query as MediaStore does, with the selection in parentheses. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Created in onCreate, which Robolectric runs when the provider is built, so query and
         * insert can rely on it.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each test's provider starts with an
            // empty table.
            db = SQLiteDatabase.create(null);
            // The column names are the MediaStore ones the pickers project, select on and sort by.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " _size INTEGER, duration INTEGER, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The projection and sort order come from the caller unchanged, and args bind to the
            // selection's ? placeholders.
            return db.rawQuery("SELECT " + String.join(", ", projection) + " FROM files WHERE (" + selection
                    + ") ORDER BY " + sortOrder, args);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given uri with the new row id appended, the form a content insert
            // answers with.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            // The tests only insert and query, so type, delete and update answer with null or 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The row's _size is set apart from the file, which stays empty, so "empty.jpg" differs from
     * the other images only by a 0 size.
     */
    private static void insert(FakeMediaStore store, String name, String mime, long size, int mediaType)
            throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file is created so the _data path exists on disk.
        file.createNewFile();
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("_display_name", name);
        row.put("mime_type", mime);
        row.put("_size", size);
        row.put("duration", 0);
        // In MediaStore.Files, media type 1 is an image and 3 a video.
        row.put("media_type", mediaType);
        // Every row from this helper shares bucket 7 and "Camera", so it yields a single folder.
        row.put("bucket_id", 7);
        row.put("bucket_display_name", "Camera");
        // The fake ignores the uri for the table and only appends the row id to it.
        store.insert(android.provider.MediaStore.Files.getContentUri("external"), row);
    }

    @Test
    public void picksAnImageFromTheDeviceMedia() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Read permission is granted up front so the picker queries the media at once instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registering under "media", MediaStore's authority, sends the resolver's MediaStore
        // queries to this fake.
        FakeMediaStore store = Robolectric.buildContentProvider(FakeMediaStore.class).create("media").get();
        insert(store, "a.jpg", "image/jpeg", 100, 1);
        insert(store, "b.png", "image/png", 200, 1);
        insert(store, "empty.jpg", "image/jpeg", 0, 1);
        insert(store, "c.mp4", "video/mp4", 300, 3);

        Activity caller = Robolectric.setupActivity(Activity.class);
        // Images only, one at most; openMediaPicker starts the picker for a result, and the intent
        // it started is taken below to build it.
        GalleryFinal.create(caller).setMimeType(GalleryFinal.MODE_IMAGE).setMaxSize(1).openMediaPicker();
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        ActivityController<MediaActivity> controller = Robolectric.buildActivity(MediaActivity.class, intent);
        // The theme is set before setup() so the layout inflates with an AppCompat theme.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        MediaActivity activity = controller.setup().get();
        RecyclerView grid = activity.findViewById(R.id.gallery_media_recycler_view);
        RecyclerView buckets = activity.findViewById(R.id.gallery_bucket_recycler_view);
        // Waits at most 200 rounds of 10 ms, idling the main looper so results the background
        // query posts get delivered, and stops once the grid has 3 cells and the folder list 2
        // entries.
        for (int i = 0; i < 200 && (grid.getAdapter().getItemCount() < 3 || buckets.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The camera cell, then the two non-empty images, newest first; the video and the empty file are left out.
        assertEquals(3, grid.getAdapter().getItemCount());
        // All media, then the Camera folder that every image row shares.
        assertEquals(2, buckets.getAdapter().getItemCount());
        // Measuring and laying out at 1080 x 1920 creates the view holders that
        // findViewHolderForAdapterPosition returns below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        View ok = activity.findViewById(R.id.gallery_media_bottom_ok_btn);
        // With nothing picked the confirm button stays disabled.
        assertFalse(ok.isEnabled());
        // Position 0 is the camera cell, so position 1 is the first picture.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gallery_media_item_check).performClick();
        // The limit is 1, so the second pick is refused.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.gallery_media_item_check).performClick();
        assertTrue(ok.isEnabled());
        ok.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // The picker sets REQUEST_CODE_PREVIEW as its result code, not RESULT_OK.
        assertEquals(GalleryFinal.REQUEST_CODE_PREVIEW, shadow.getResultCode());
        ArrayList<String> picked = shadow.getResultIntent().getStringArrayListExtra(GalleryFinal.EXTRA_SELECTED_PATH);
        // Only b.png is in the result, so it was the picture at position 1, and the refused pick
        // at position 2 added nothing.
        assertEquals("[" + new File(app.getCacheDir(), "b.png").getPath() + "]", String.valueOf(picked));
    }

    @Test
    public void listsTheFolderOfAVideoBesideThatOfAPictureWhenBothAreAsked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FakeMediaStore store = Robolectric.buildContentProvider(FakeMediaStore.class).create("media").get();
        insert(store, "a.jpg", "image/jpeg", 100, 1);
        // Built inline because insert() fixes bucket 7 and a 0 duration, while this video needs
        // bucket 8 "Movies" and a duration of 1000.
        File clip = new File(app.getCacheDir(), "clip.mp4");
        clip.createNewFile();
        ContentValues row = new ContentValues();
        row.put("_data", clip.getPath());
        row.put("_display_name", "clip.mp4");
        row.put("mime_type", "video/mp4");
        row.put("_size", 300);
        row.put("duration", 1000);
        row.put("media_type", 3);
        row.put("bucket_id", 8);
        row.put("bucket_display_name", "Movies");
        store.insert(android.provider.MediaStore.Files.getContentUri("external"), row);

        Activity caller = Robolectric.setupActivity(Activity.class);
        // MODE_ALL takes images and videos alike, so the video's folder is listed as well.
        GalleryFinal.create(caller).setMimeType(GalleryFinal.MODE_ALL).setMaxSize(1).openMediaPicker();
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<MediaActivity> controller = Robolectric.buildActivity(MediaActivity.class, intent);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        MediaActivity activity = controller.setup().get();
        RecyclerView buckets = activity.findViewById(R.id.gallery_bucket_recycler_view);
        // Same bounded wait as above, ending at the three folder entries.
        for (int i = 0; i < 200 && buckets.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // All media, then the picture's Camera folder and the video's Movies folder.
        assertEquals(3, buckets.getAdapter().getItemCount());
    }

    @Test
    public void theLegoGalleryShowsItsGridInColumnsAndTakesAsManyPicturesAsAsked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The gallery reads the application, the file provider authority and both engines from
        // these static holders, so they are set before it opens.
        AppContext.setApp(app);
        AppContext.setFileProviderAuthorities(app.getPackageName() + ".fileprovider");
        AppEngines.permissionEngine = new LgPermissionCnEngine();
        AppEngines.imageEngine = new GlideEngine();
        // Both the older storage permission and the split image and video permissions are granted,
        // so the gallery can read media without prompting.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        FakeMediaStore store = Robolectric.buildContentProvider(FakeMediaStore.class).create("media").get();
        insert(store, "a.jpg", "image/jpeg", 100, 1);
        insert(store, "b.png", "image/png", 200, 1);

        // The post editor's gallery: up to nine pictures, the grid in the default four columns.
        FragmentActivity caller = Robolectric.setupActivity(FragmentActivity.class);
        // Request code 4097 is only handed back by the started intent; the limit of 9 is well
        // above the two pictures.
        LgGallery.fromActivity(caller).createSelection().setMaxSize(9).openGallery(caller, 4097);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        MediaSelectionActivity gallery = Robolectric.buildActivity(MediaSelectionActivity.class, intent).setup().get();
        RecyclerView grid = null;
        // The grid is looked up again each round because the view or its adapter may not exist
        // yet; the wait ends at 3 cells, the camera cell plus two pictures.
        for (int i = 0; i < 200 && (grid == null || grid.getAdapter() == null || grid.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            grid = gallery.findViewById(com.nio.lego.widget.gallery.R.id.recyclerview);
        }
        // The grid was built with the default four columns.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Both pictures' ticks take (the camera cell has none); each picture's thumbnail fills its cell.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Measured and laid out again each round, since a tick can rebind the cells.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            View tick = cell.findViewById(com.nio.lego.widget.gallery.R.id.checkView);
            // The camera cell has no tick or thumbnail, so both lookups may return null and are
            // skipped.
            if (tick != null) tick.performClick();
            View thumbnail = cell.findViewById(com.nio.lego.widget.gallery.R.id.thumbnail);
            // Width and height are compared as a single "WxH" string, so a mismatch shows both
            // sizes.
            if (thumbnail != null) assertEquals(cell.getWidth() + "x" + cell.getHeight(), thumbnail.getWidth() + "x" + thumbnail.getHeight());
        }
        // Both ticks took, as 2 is under the limit of 9.
        assertEquals(2, gallery.provideSelectedItemCollection().count());
    }

    @Test
    public void theCameraOfTheCameraCellGivesALargeAreaTheLargerSquare() {
        // A 1080 px wide preview: the large area (exposure metering) is a quarter wide, the focus area a fifth.
        CameraCharacteristics chr = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The sensor's active array matches the 1080 x 1920 view, with no rotation.
        shadowOf(chr).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1080, 1920));
        shadowOf(chr).set(CameraCharacteristics.SENSOR_ORIENTATION, 0);
        Rect view = new Rect(0, 0, 1080, 1920);
        // The true argument selects the larger area: a quarter of 1080 is the 270 asserted.
        assertEquals(270, FocusUtil.INSTANCE.buildMeteringRectangle(chr, view, 540f, 960f, true).getWidth());
    }

    @Test
    public void aPictureWiderAndTallerThanTheApmImageLimitIsReported() {
        AppContext.setApp(RuntimeEnvironment.getApplication());
        // The limit is 1000 and sampling is on, so the report is not skipped by sampling.
        ImageApm.INSTANCE.setMaxImageSize(1000).setSampleEnabled(true);
        // Every dimension passed is 2000, twice the limit, so the engine asks for a report.
        assertTrue(new GlideApmEngine().shouldReport("https://img.example/a.jpg", 2000, 2000, 2000, 2000, 1024, new HashMap<>()));
    }

    @Test
    public void aPictureDownloadIsSavedToTheGivenPathAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApp(app);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 2 x 2 PNG, so the response is decodable and its byte count is known for the
        // length check.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free loopback port, which is read back for the URL.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/picture", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            // The preview's share: the picture is saved under a path of the caller's choosing.
            File saved = new File(app.getCacheDir(), "1234");
            String[] reported = new String[2];
            java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
            new GlideEngine().downloadImage(app, Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/picture"),
                    saved.getPath(), new com.nio.lego.lib.image.engine.ImageDownloadListener() {
                        @Override
                        public void onDownloaded(String imagePath, String display) {
                            reported[0] = imagePath;
                            reported[1] = display;
                            done.countDown();
                        }

                        @Override
                        public void onDownloadFailed() {
                            // A failure only releases the wait; the null path then fails the
                            // assertions below.
                            done.countDown();
                        }
                    }, null);
            // Waits at most 500 rounds of 10 ms, idling the main looper so callbacks posted to it
            // can run.
            for (int i = 0; i < 500 && done.getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(saved.getPath(), reported[0]);
            assertEquals("png", reported[1]);
            // The saved file holds exactly the served bytes.
            assertEquals(png.size(), saved.length());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
