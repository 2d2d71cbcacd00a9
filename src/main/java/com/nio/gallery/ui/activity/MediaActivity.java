/*
 * Hosts the media picker fragment and adds in-app photo capture. onCreate reads the selection
 * limit, mime type and already-chosen paths from the intent and adds the fragment only if none is
 * restored. When the adapter asks for a capture, the camera permission is requested and a camera
 * app is launched to write to a prepared URI. On a successful result, storage permissions are
 * requested and the photo's path is passed to the fragment. The pending path and URI are kept in
 * the saved state, so they survive if the activity is recreated while the camera is in front.
 */
package com.nio.gallery.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.evsano.common.base.activity.TransBaseActivity;
import cn.com.evsano.common.base.utils.ToastUtil;
import cn.com.evsano.permission.IPermissionCallback;
import cn.com.evsano.permission.NPermissions;

import com.nio.gallery.R;
import com.nio.gallery.adapter.MediaAdapter;
import com.nio.gallery.ui.fragment.MediaFragment;
import com.nio.gallery.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MediaActivity extends TransBaseActivity
        implements MediaAdapter.OnPhotoCapture {
    private static final int ANDROID_Q_API = 29;
    public static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_CAPTURE = 1034;
    private static final String KEY_CAMERA_PATH = "camera_path";
    private static final String KEY_CAMERA_URI = "camera_uri";
    /**
     * cameraPath is set only for the file-based capture used below API 29, and cameraUri is set
     * for both kinds of capture.
     */
    private String cameraPath;
    private Uri cameraUri;
    private File photoFile;
    private Fragment currentFragment;

    @SuppressLint("RestrictedApi")
    private void checkCameraPermission() {
        // A denied camera permission only shows a toast; a granted one launches the camera.
        NPermissions
                .create(this)
                .addPermissionNames(Manifest.permission.CAMERA)
                .requestPermissions(new cn.com.evsano.permission.IPermissionCallback() {
                    @Override
                    public void onDenied(final List<String> deniedPermissions, final boolean allPermissionDenied) {
                        ToastUtil.showToast(MediaActivity.this, R.string.camera_permission_need);
                    }

                    @Override
                    public void onGranted(final List<String> grantedPermissions, final boolean allPermissionGranted) {
                        launchCamera();
                    }
                });
    }

    /**
     * The file name is the current local time formatted as year, month, day, underscore, hour,
     * minute and second, with no extension. The file is placed in the app's external Pictures
     * directory, which is created if missing.
     */
    private File createImageFile() throws IOException {
        final String dataStr = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale
                .getDefault()).format(new Date());
        final File takePictureDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (takePictureDirectory != null && !takePictureDirectory.exists()) {
            // 如果文件路径不存在则创建
            takePictureDirectory.mkdir();
        }
        final File capturePicture = new File(takePictureDirectory, dataStr);
        // When the storage that holds the file is not mounted, null is returned and launchCamera
        // sends no intent.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(capturePicture))) {
            return null;
        } else {
            return capturePicture;
        }
    }

    /**
     * The empty row inserted here is the target the camera writes into on API 29 and later.
     * External storage is used when it is mounted, otherwise internal; the returned URI may be
     * null.
     */
    private Uri insertImageUri() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
        }
        return getContentResolver()
                .insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        new ContentValues());
    }

    /**
     * Nothing happens when no activity can handle ACTION_IMAGE_CAPTURE or when no target URI could
     * be prepared.
     */
    private void launchCamera() {
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            Uri imageUri = null;
            // From API 29 the photo goes into a media-store row; below that it goes into an
            // app-owned file whose absolute path is kept for later.
            if (Build.VERSION.SDK_INT >= ANDROID_Q_API) {
                imageUri = insertImageUri();
            } else {
                File imageFile = null;
                try {
                    imageFile = createImageFile();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
                if (imageFile != null) {
                    cameraPath = imageFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(this,
                                getPackageName() + ".fileprovider",
                                imageFile);
                    } else {
                        imageUri = Uri.fromFile(imageFile);
                    }
                }
            }
            cameraUri = imageUri;
            if (cameraUri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                // The write grant lets the camera app write into the content URI passed as
                // EXTRA_OUTPUT.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, REQUEST_CODE_CAPTURE);
            }
        }
    }

    @Override
    public void capture() {
        checkCameraPermission();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // The pending path and URI are saved because the activity may be destroyed while the
        // camera app is in front.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CAMERA_PATH, cameraPath);
        outState.putParcelable(KEY_CAMERA_URI, cameraUri);
    }

    /**
     * Only on API 29 and later is a row inserted beforehand, so only then is there something to
     * delete, and the URI is cleared so it is not reused.
     */
    private void deleteCameraRow() {
        if (Build.VERSION.SDK_INT >= ANDROID_Q_API && cameraUri != null) {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Storage access is requested after the capture succeeds, and the path is handed to the
        // fragment only if it is granted.
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK) {
            //申请读写SD卡权限
            final List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            NPermissions
                    .create(MediaActivity.this)
                    .addPermissions(permissions)
                    .requestPermissions(new cn.com.evsano.permission.IPermissionCallback() {
                        @Override
                        public void onDenied(final List<String> deniedPermission, final boolean b) {
                            showDenyPermissionDialog(getString(R.string.camera_external_storage_permission_need));
                        }

                        @Override
                        public void onGranted(final List<String> permissionGranted, final boolean b) {
                            String cameraRealPath;
                            // On API 29 and later the path is resolved from the inserted
                            // media-store URI; below that the file path recorded at launch is
                            // used.
                            if (Build.VERSION.SDK_INT >= ANDROID_Q_API) {
                                cameraRealPath = FileUtils.getPathFromUri(MediaActivity.this, cameraUri);
                            } else {
                                cameraRealPath = cameraPath;
                            }
                            // An unresolved or empty path means nothing is added to the fragment.
                            if (TextUtils.isEmpty(cameraRealPath)) {
                                return;
                            }
                            if (currentFragment instanceof MediaFragment) {
                                ((MediaFragment) currentFragment).addMediaItem(cameraRealPath);
                            }
                        }
                    });
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            // A cancelled or failed capture removes the empty media-store row, so no blank image
            // entry stays behind.
            deleteCameraRow();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume back; if it returns false or throws, the
        // default back handling runs.
        try {
            if (currentFragment instanceof MediaFragment) {
                if (((MediaFragment) currentFragment).handleBackPress()) {
                    return;
                }
            }
        } catch (Exception e) {
            //ignore
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pending capture state is restored before anything else, so a result that arrives
        // after recreation still finds its path and URI.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(KEY_CAMERA_PATH);
            cameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
        }
        setContentView(R.layout.gallery_media_activity_layout);
        final Intent intent = getIntent();
        if (intent == null) {
            finish();
        }


        // A missing limit defaults to 9, and a missing mime type defaults to -1.
        final int limited = intent.getIntExtra("GALLERY_SELECTED_LIMITED", 9);
        final int mimeType = intent.getIntExtra("GALLERY_MIME_TYPE", -1);
        final ArrayList<String> alreadyPaths = intent.getStringArrayListExtra("GALLERY_ALREADY_PATH");

        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        int gallery_media_content_layout = R.id.gallery_media_content_layout;
        // After recreation the FragmentManager has already restored the fragment in this
        // container, so looking it up first avoids adding a second copy.
        currentFragment = supportFragmentManager.findFragmentById(gallery_media_content_layout);
        if (currentFragment == null) {
            currentFragment = MediaFragment.newInstance(limited, alreadyPaths, mimeType);
            supportFragmentManager.beginTransaction()
                    .add(gallery_media_content_layout, currentFragment)
                    .commit();
        }
    }
}
