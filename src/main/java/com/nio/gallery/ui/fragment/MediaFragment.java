/*
 * Shows a grid of device images and videos from the MediaStore so the user can pick up to a limit
 * of files, then returns the chosen paths to the host activity. Start-up runs in a fixed order:
 * read the arguments, bind the views, ask for storage read permission, and only once it is granted
 * load the all-media list and the bucket (folder) list on background threads. A slide-down bucket
 * panel under the toolbar switches the grid to one bucket. Selection state lives in a shared
 * collection that both this fragment and the media adapter read and update. Every Rx subscription
 * goes into one composite, which is cleared when the view is destroyed.
 */
package com.nio.gallery.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.common.base.activity.CommonBaseActivity;
import cn.com.evsano.common.base.utils.AndroidSysUtil;
import cn.com.evsano.permission.IPermissionCallback;
import cn.com.evsano.permission.NPermissions;

import com.nio.gallery.Constant;
import com.nio.gallery.GalleryFinal;
import com.nio.gallery.MediaItem;
import com.nio.gallery.MimeType;
import com.nio.gallery.Query;
import com.nio.gallery.QueryHelper;
import com.nio.gallery.R;
import com.nio.gallery.SelectedCollection;
import com.nio.gallery.SelectionSpec;
import com.nio.gallery.adapter.BucketListAdapter;
import com.nio.gallery.adapter.MediaAdapter;
import com.nio.gallery.anim.SlideInUnderneathAnimation;
import com.nio.gallery.anim.SlideOutUnderneathAnimation;
import com.nio.gallery.storage.bean.BucketBean;
import com.nio.lego.widget.dialog.LgCommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaFragment extends Fragment
        implements View.OnClickListener, MediaAdapter.StatusUpdateListener, BucketListAdapter.BucketSelectListener {

    /**
     * Projection for media rows in the grid and for bucket cover lookups; it includes the duration
     * column so video rows carry their length.
     */
    private static final String[] queryColumns = {MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Video.Media.DURATION
    };

    private RecyclerView recyclerView;
    private MediaAdapter mediaAdapter;
    private TextView selectionTipView;
    private TextView okButton;

    private TextView titleView;
    private RelativeLayout toolbarExpandLayout;
    private ImageView indicatorView;
    private RelativeLayout bucketLayout;
    private Toolbar toolbar;
    private RecyclerView bucketRecyclerView;
    private SlideInUnderneathAnimation slideInAnimation;
    private SlideOutUnderneathAnimation slideOutAnimation;
    private BucketListAdapter bucketAdapter;
    private boolean returnFromSettings;
    /**
     * Holds every background query subscription so onDestroyView can cancel them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created in onViewCreated before readArguments, because readArguments adds pre-selected paths
     * into it and the media adapter is built with the same instance.
     */
    private SelectedCollection selectedCollection;

    // Long.MIN_VALUE stands for the "all media" bucket
    private long currentBucketId = Long.MIN_VALUE;

    /**
     * Bucket list as delivered by loadBucketList, with the synthetic all-media entry first;
     * loadMediaList searches it to find a bucket's title.
     */
    private List<BucketBean> buckets = new ArrayList<>();

    /**
     * Maximum number of selectable items; this default of 9 applies when no arguments bundle is
     * set and is otherwise replaced by the bundle value.
     */
    private int selectionLimit = 9;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gallery_media_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The call order matters: readArguments fills the collection and limit that setupViews
        // passes to the adapter, and setupViews binds the views that updateSelectionState writes
        // to.
        super.onViewCreated(view, savedInstanceState);
        selectedCollection = new SelectedCollection();
        readArguments();
        setupToolbar(view);
        setupViews(view);
        requestStoragePermission();
        updateSelectionState();
    }

    /**
     * Reads the limit, media kind and pre-selected paths written by newInstance; a missing bundle
     * keeps the defaults and an empty selection.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectionLimit = bundle.getInt("GALLERY_SELECTED_LIMITED", 9);
            int mimeType = bundle.getInt("GALLERY_MIME_TYPE", -1);
            SelectionSpec selectionSpec = SelectionSpec.createDefault();
            // Kind codes: 3 means images and videos, 2 means videos, and any other value,
            // including the missing-key default -1, means images.
            if (mimeType == 3) {
                selectionSpec.mimeTypes = MimeType.ofAll();
            } else if (mimeType == 2) {
                selectionSpec.mimeTypes = MimeType.ofVideo();
            } else {
                selectionSpec.mimeTypes = MimeType.ofImage();
            }
            ArrayList<String> selectedPaths = bundle.getStringArrayList("GALLERY_ALREADY_PATH");
            if (selectedPaths != null && !selectedPaths.isEmpty()) {
                for (String path : selectedPaths) {
                    selectedCollection.addPath(path);
                }
            }
        }
    }

    /**
     * Toolbar views are bound only when the host is an AppCompatActivity; the title starts as the
     * all-media label, matching the initial bucket.
     */
    private void setupToolbar(View view) {
        Activity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            toolbar = view.findViewById(R.id.gallery_toolbar);
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setHomeButtonEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The up arrow closes an open bucket panel first, and only a second press
                    // leaves the screen.
                    if (isBucketPanelOpen()) {
                        collapseBucketPanel();
                    } else {
                        appCompatActivity.onBackPressed();
                    }
                }
            });
            toolbarExpandLayout = view.findViewById(R.id.gallery_toolbar_expand_layout);
            titleView = view.findViewById(R.id.gallery_toolbar_title);
            titleView.setText(getString(R.string.public_gallery_all_image));
            indicatorView = view.findViewById(R.id.gallery_toolbar_indicator);
            indicatorView.setBackgroundResource(R.drawable.gallery_cart_expand);
            toolbarExpandLayout.setOnClickListener(this);
        }
    }

    private void setupViews(View view) {

        selectionTipView = view.findViewById(R.id.gallery_media_bottom_sel_tip);
        okButton = view.findViewById(R.id.gallery_media_bottom_ok_btn);

        recyclerView = view.findViewById(R.id.gallery_media_recycler_view);
        // Four-column grid; each item gets the gap on all four sides, so two neighbouring items
        // end up two gaps apart.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int gap = getContext().getResources().getDimensionPixelOffset(R.dimen.gallery_media_list_gap);
                outRect.set(gap, gap, gap, gap);
            }
        });
        mediaAdapter = new MediaAdapter(getContext(), selectedCollection, selectionLimit, this);
        recyclerView.setAdapter(mediaAdapter);
        recyclerView.setHasFixedSize(true);

        bucketLayout = view.findViewById(R.id.gallery_bucket_layout);
        // The panel starts invisible, which isBucketPanelOpen reads as closed.
        bucketLayout.setVisibility(View.INVISIBLE);
        bucketRecyclerView = view.findViewById(R.id.gallery_bucket_recycler_view);
        bucketRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bucketRecyclerView.setHasFixedSize(true);
        bucketAdapter = new BucketListAdapter(getContext(), this);
        bucketRecyclerView.setAdapter(bucketAdapter);

        // Shows "0/limit" right away, for example "0/9"; updateSelectionState then replaces it
        // with the real count of pre-selected paths.
        selectionTipView.setText(getString(R.string.public_gallery_bottom_sel_tip,
                "0/" + selectionLimit));
        okButton.setEnabled(false);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The toolbar title area toggles the bucket panel; the OK button hands back the selection.
        if (R.id.gallery_toolbar_expand_layout == id) {
            if (!isBucketPanelOpen()) {
                expandBucketPanel();
            } else {
                collapseBucketPanel();
            }
        } else if (R.id.gallery_media_bottom_ok_btn == id) {
            Activity activity = getActivity();
            if (activity != null) {
                Intent result = new Intent();
                // Returns every selected path under the same key the caller reads, with result
                // code 4097, and closes the host activity.
                result.putStringArrayListExtra("GALLERY_SELECTED_PATH", selectedCollection.getPaths());
                getActivity().setResult(4097, result);
                activity.finish();
            }
        }
    }

    /**
     * Open state is read straight from the panel's visibility rather than kept in a separate flag.
     */
    private boolean isBucketPanelOpen() {
        return bucketLayout.getVisibility() == View.VISIBLE;
    }

    private void expandBucketPanel() {
        indicatorView.setBackgroundResource(R.drawable.gallery_cart_retract);
        // The slide-in animation is built once, on first open, using the toolbar's visible height
        // (rect.bottom minus rect.top) as its offset, so the panel appears to slide out from under
        // the toolbar.
        if (slideInAnimation == null) {
            toolbar.measure(0, 0);
            Rect rect = new Rect();
            toolbar.getGlobalVisibleRect(rect);
            slideInAnimation = new SlideInUnderneathAnimation(bucketLayout, rect.bottom - rect.top);
        }
        // The panel must be visible before the animation runs, or the slide would not be seen.
        bucketLayout.setVisibility(View.VISIBLE);
        slideInAnimation.setDirection(3)
                .setDuration(300L)
                .animate();
    }

    private void collapseBucketPanel() {
        indicatorView.setBackgroundResource(R.drawable.gallery_cart_expand);
        if (slideOutAnimation == null) {
            slideOutAnimation = new SlideOutUnderneathAnimation(bucketLayout);
        }
        slideOutAnimation
                .setDirection(3)
                .setDuration(300L)
                .animate();
        // Resets the bucket list scroll so the next opening starts at the first entry.
        bucketRecyclerView.scrollToPosition(0);
    }

    /**
     * Finds a bucket's cover by running the normal media query for that bucket and taking its
     * first row, which is the newest item because rows are sorted by descending ID. Returns null
     * when the bucket has no rows or the query throws; the cursor is closed in every case.
     */
    private String queryCoverPath(long bucketId) {
        Query.Builder query = buildMediaQuery(bucketId);
        Cursor cursor = null;
        String coverPath = null;
        try {
            cursor = query.build().execute(getContext().getContentResolver());
            if (cursor != null && cursor.moveToFirst()) {
                MediaItem mediaItem = MediaItem.fromCursor(cursor);
                coverPath = mediaItem.path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return coverPath;
    }

    /**
     * Loads one row per bucket with its item count, then adds an all-media entry in front and
     * looks up a cover image for each bucket.
     */
    private void loadBucketList() {
        // the closing parenthesis turns the selection into a GROUP BY on the bucket
        String selections = "(media_type=? OR media_type=?) AND _size>0) GROUP BY (bucket_id";
        // The bucket list counts the media types the selection spec allows.
        String imgMediaType = String.valueOf((SelectionSpec.getInstance()).isVideoOnly()
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        // The two arguments follow the selection spec: video-only gives two video arguments,
        // image-only gives two image arguments, and otherwise one of each. For example, image-only
        // yields arguments "1" and "1", so only images are grouped.
        String videoMediaType = String.valueOf((SelectionSpec.getInstance()).isImageOnly()
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        Query.Builder builder = new Query.Builder()
                .uri(MediaStore.Files.getContentUri("external"))
                .projection(Constant.PROJECTION_BUCKET_WITH_COUNT)
                .selection(selections)
                .selectionArgs(new String[]{imgMediaType, videoMediaType})
                .sortOrder(MediaStore.Files.FileColumns._ID)
                .ascending(false);

        // The mapping step sits upstream of observeOn(mainThread), so the per-bucket cover queries
        // run before results are handed to the main thread, where only the list and adapter are
        // updated.
        Disposable disposable = QueryHelper.query(getContext(), builder.build())
                .map(new Function<Cursor, List<BucketBean>>() {
                    @Override
                    public List<BucketBean> apply(Cursor cursor) throws Exception {
                        if (cursor != null && !cursor.isClosed()) {
                            try {
                                // Sized for every bucket row plus the synthetic all-media entry
                                // placed first.
                                List<BucketBean> bucketList = new ArrayList<>(cursor.getCount() + 1);
                                BucketBean allBucket = new BucketBean();
                                // Long.MIN_VALUE is the all-media marker that loadMediaList and
                                // buildMediaQuery test for.
                                allBucket.setBucketId(Long.MIN_VALUE);
                                allBucket.setBucketName(getString(R.string.public_gallery_all_image));
                                bucketList.add(allBucket);
                                while (cursor.moveToNext()) {
                                    long bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID));
                                    // Runs one extra media query per bucket, so the cost of this
                                    // step grows with the number of buckets.
                                    String coverPath = getCoverPath(MediaFragment.this, bucketId);
                                    BucketBean bucket = BucketBean.valueOf(cursor, bucketId, coverPath);
                                    bucketList.add(bucket);
                                }
                                return bucketList;
                            } finally {
                                // The grouped cursor is closed here because only the built list
                                // leaves this step.
                                cursor.close();
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BucketBean>>() {
                    @Override
                    public void accept(List<BucketBean> buckets) throws Exception {
                        if (buckets != null) {
                            getBuckets(MediaFragment.this).addAll(buckets);
                            getBucketAdapter(MediaFragment.this).setData(buckets);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Loads the grid for one bucket, or for all media when given Long.MIN_VALUE, then switches the
     * adapter to the new cursor and updates the title and current bucket.
     */
    private void loadMediaList(final long bucketId) {
        Query.Builder builder = buildMediaQuery(bucketId);

        Disposable disposable = QueryHelper.query(getContext(), builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Cursor>() {
                    @Override
                    public void accept(Cursor cursor) throws Exception {
                        getMediaAdapter(MediaFragment.this).setAllBucket(bucketId == Long.MIN_VALUE);
                        // The old cursor is read before the swap and closed only after it, so the
                        // adapter never holds a closed cursor.
                        Cursor old = getMediaAdapter(MediaFragment.this).getCursor();
                        getMediaAdapter(MediaFragment.this).swapCursor(cursor);
                        if (old != null && !old.isClosed()) {
                            old.close();
                        }

                        // Recorded only once results arrive, so onBucketSelected compares against
                        // the bucket actually on screen.
                        setCurrentBucketId(MediaFragment.this, bucketId);

                        // If the bucket is not found in the loaded bucket list, the title stays
                        // empty.
                        String title = "";
                        if (bucketId != Long.MIN_VALUE) {
                            for (BucketBean bucket : getBuckets(MediaFragment.this)) {
                                long id = bucket.getBucketId();
                                if (bucketId == id) {
                                    title = bucket.getBucketName();
                                    break;
                                }
                            }
                        } else {
                            title = getString(R.string.public_gallery_all_image);
                        }
                        getTitleView(MediaFragment.this).setText(title);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Permission is requested only through a CommonBaseActivity host; with any other host nothing
     * is loaded.
     */
    private void requestStoragePermission() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof CommonBaseActivity) {
            CommonBaseActivity commonBaseActivity = (CommonBaseActivity) activity;
            List<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            NPermissions.create(commonBaseActivity).addPermissions(permission).requestPermissions(new IPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    showPermissionDenied(MediaFragment.this);
                }

                @Override
                public void onGranted(List<String> defaultAllowPermission, boolean specialPermissionsAllow) {
                    // On grant, the all-media grid and the bucket list load in parallel.
                    loadMediaForBucket(MediaFragment.this, Long.MIN_VALUE);
                    loadBuckets(MediaFragment.this);
                }
            });
        }
    }

    /**
     * The dialog is shown only while the activity is still alive. Cancel closes the activity; the
     * other button opens the app's system settings and sets a flag that onStart checks.
     */
    private void showPermissionDialog() {
        FragmentActivity activity = getActivity();
        if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            LgCommonDialog lgCommonDialog = new LgCommonDialog(activity);
            lgCommonDialog.showStringTwoButtons(
                    "",
                    getResources().getString(R.string.camera_external_storage_permission_need),
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.gallery_go_setting_permissions),
                    () -> {
                        lgCommonDialog.dismiss();
                        activity.finish();
                        return null;
                    },
                    () -> {
                        lgCommonDialog.dismiss();
                        AndroidSysUtil.openAppSettings(activity);
                        returnFromSettings = true;
                        return null;
                    },
                    1, false, false, null, null
            );
        }
    }

    /**
     * Called at start-up and by the adapter whenever the selection changes. The OK button is
     * enabled only when at least one item is selected, and the tip shows "count/limit"; for
     * example, 3 picks with limit 9 show "3/9".
     */
    @Override
    public void updateSelectionState() {
        if (selectedCollection.size() > 0) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
        selectionTipView.setText(getString(R.string.public_gallery_bottom_sel_tip, selectedCollection.size() + "/" + selectionLimit));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before permission is requested again, so returning from settings
        // re-requests only once per trip to the settings screen.
        if (returnFromSettings) {
            returnFromSettings = false;
            requestStoragePermission();
            updateSelectionState();
        }
    }

    /**
     * Builds the media query shared by grid loading and cover lookups. It picks one media type for
     * an image-only or video-only spec, or both types otherwise, adds a bucket filter unless the
     * all-media marker is given, and always drops zero-size rows.
     */
    private Query.Builder buildMediaQuery(final long bucketId) {
        boolean allBucket = bucketId == Long.MIN_VALUE;
        String selections;
        String params[];
        // MEDIA_TYPE_NONE here means images and videos together
        int mineType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        if ((SelectionSpec.getInstance()).isImageOnly()) {
            mineType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else if ((SelectionSpec.getInstance()).isVideoOnly()) {
            mineType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }

        // Example: with a mixed spec and bucket 42 the selection has three placeholders, filled
        // with image type 1, video type 3 and "42"; with all media only the first two are used.
        if (mineType == MediaStore.Files.FileColumns.MEDIA_TYPE_NONE) {
            selections = allBucket ? "(media_type=? OR media_type=?) AND _size>0"
                    : "(media_type=? OR media_type=?) AND  bucket_id=? AND _size>0";
            String imgMediaType = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            String videoMediaType = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            params = allBucket ? new String[]{imgMediaType, videoMediaType} :
                    new String[]{imgMediaType, videoMediaType, String.valueOf(bucketId)};
        } else {
            selections = allBucket ? "media_type=? AND _size>0" : "media_type=? AND  bucket_id=? AND _size>0";
            params = allBucket ? new String[]{String.valueOf(mineType)} :
                    new String[]{String.valueOf(mineType), String.valueOf(bucketId)};
        }

        return new Query.Builder()
                .uri(MediaStore.Files.getContentUri("external"))
                .projection(queryColumns)
                .selection(selections)
                .selectionArgs(params)
                .sortOrder(MediaStore.Files.FileColumns._ID)
                .ascending(false);
    }

    /**
     * Called from the bucket adapter. The panel always closes, but choosing the bucket already
     * shown does not reload the grid.
     */
    @Override
    public void onBucketSelected(long bucketId) {
        collapseBucketPanel();
        if (currentBucketId == bucketId) {
            return;
        }
        loadMediaList(bucketId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending queries are cancelled first, so no late result can swap a cursor into the
        // adapter after its cursor is closed here.
        disposables.clear();
        if (mediaAdapter != null) {
            Cursor cursor = mediaAdapter.getCursor();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Puts a newly captured file into the grid immediately, then tells the media store about it so
     * later queries find it.
     */
    public void addMediaItem(String photoPath) {
        MediaItem mediaItem = new MediaItem();
        mediaItem.path = photoPath;
        mediaAdapter.insertItem(mediaItem);
        File file = new File(photoPath);
        notifyMediaScanner(file);
    }

    private void notifyMediaScanner(File outputFile) {
        try {
            Context context = getContext();
            int sdkVersion = Build.VERSION.SDK_INT;
            // Before KitKat the whole external storage is rescanned through a mount broadcast.
            // Newer versions insert one row, typed as JPEG, and request a scan of that single
            // file.
            if (sdkVersion < Build.VERSION_CODES.KITKAT) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            } else {
                ContentValues contentValues = new ContentValues(2);
                String mimeType = "image/jpeg";
                contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType);
                contentValues.put(MediaStore.Files.FileColumns.DATA, outputFile.getAbsolutePath());
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Uri uri;
                if (sdkVersion >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, "com.nio.gallery.fileprovider", outputFile);
                } else {
                    uri = Uri.parse("file://" + outputFile.getAbsolutePath());
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } catch (Exception e) {
        }
    }

    /**
     * These static helpers give the anonymous callbacks above access to the fragment's fields and
     * private methods through an explicit fragment reference.
     */
    private static List<BucketBean> getBuckets(MediaFragment fragment) {
        return fragment.buckets;
    }

    private static BucketListAdapter getBucketAdapter(MediaFragment fragment) {
        return fragment.bucketAdapter;
    }

    private static void showPermissionDenied(MediaFragment fragment) {
        fragment.showPermissionDialog();
    }

    private static String getCoverPath(MediaFragment fragment, long bucketId) {
        return fragment.queryCoverPath(bucketId);
    }

    private static void loadMediaForBucket(MediaFragment fragment, long bucketId) {
        fragment.loadMediaList(bucketId);
    }

    private static void loadBuckets(MediaFragment fragment) {
        fragment.loadBucketList();
    }

    /**
     * Assigns the field and also returns the assigned value.
     */
    private static long setCurrentBucketId(MediaFragment fragment, long bucketId) {
        return fragment.currentBucketId = bucketId;
    }

    private static void collapseBucketPanel(MediaFragment fragment) {
        fragment.collapseBucketPanel();
    }

    private static TextView getTitleView(MediaFragment fragment) {
        return fragment.titleView;
    }

    private static MediaAdapter getMediaAdapter(MediaFragment fragment) {
        return fragment.mediaAdapter;
    }

    /**
     * Creates the fragment with its arguments. The pre-selected list is stored only when it is
     * non-empty, so readArguments then sees null and adds nothing.
     */
    public static MediaFragment newInstance(int limit, ArrayList<String> selected, int mimeType) {
        MediaFragment fragment = new MediaFragment();
        Bundle args = new Bundle();
        args.putInt("GALLERY_SELECTED_LIMITED", limit);
        args.putInt("GALLERY_MIME_TYPE", mimeType);
        if (selected != null && !selected.isEmpty()) {
            args.putStringArrayList("GALLERY_ALREADY_PATH", selected);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the host route back presses here: returns true when an open bucket panel was closed and
     * the press is used up, and false when the host should handle it.
     */
    public boolean handleBackPress() {
        boolean expanding = isBucketPanelOpen();
        if (expanding) {
            collapseBucketPanel(this);
        }
        return expanding;
    }

    @Override
    public void onMediaPreview(String path, String mimeType) {
        // The panel is closed before the preview opens. An empty or non-video mime type takes the
        // image preview path, so only a known video type plays as video.
        collapseBucketPanel();
        if (!TextUtils.isEmpty(mimeType) && MimeType.isVideo(mimeType)) {
            GalleryFinal.create(getActivity()).setJustPreview(true).playVideo(path);
        } else {
            GalleryFinal.create(getActivity()).setJustPreview(true).preview(path);
        }
    }
}
