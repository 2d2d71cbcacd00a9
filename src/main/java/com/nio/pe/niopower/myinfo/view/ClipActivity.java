/*
 * A screen for cropping a profile picture. It receives an image path in the "head_path" extra and
 * loads the image with Glide, skipping the disk and memory caches. It scales the bitmap and hands
 * it to the CutImageLayout. On confirm it takes the cropped bitmap, makes it circular, writes it
 * to a file, and returns that file path in "head_path_over" to the activity that started it.
 */
package com.nio.pe.niopower.myinfo.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.utils.PhotoUtilsKt;

@Route(path = "/myinfo/clip_image")
public class ClipActivity extends CommonBaseActivity2 implements View.OnClickListener {
    private ImageView backButton;
    private String headPath;
    private Button sureButton;
    private CutImageLayout clipParent;
    private RelativeLayout clipBackParent;

    /**
     * A static accessor that the anonymous Glide target uses to reach the crop layout.
     */
    public static CutImageLayout getClipLayout(ClipActivity clipActivity) {
        return clipActivity.clipParent;
    }

    private void initView() {
        this.clipParent = findViewById(R.id.clip_parent_ll);
        this.backButton = findViewById(R.id.lifestyle_clip_image_back_button);
        this.sureButton = findViewById(R.id.sure_clip_image_button);
        this.clipBackParent = findViewById(R.id.clip_back_parent);
        this.backButton.setOnClickListener(this);
        this.sureButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.lifestyle_clip_image_back_button) {
            onBackPressed();
        } else if (view.getId() == R.id.sure_clip_image_button) {
            // Crop, circle and save run one after another on the main thread during the click.
            Bitmap clipBitmap = this.clipParent.clipBitmap();
            Bitmap circleBitmap = PhotoUtilsKt.toCircleBitmap(clipBitmap);
            String saveBitmapToFile = PhotoUtilsKt.saveBitmapToFile(this, circleBitmap);
            Intent intent = new Intent();
            intent.putExtra("head_path_over", saveBitmapToFile);
            // -1 equals Activity.RESULT_OK, so the caller's onActivityResult sees success.
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.profile_picture_cut);
        try {
            this.headPath = getIntent().getStringExtra("head_path");
            // initView must run before the load, because the Glide callback writes into
            // clipParent.
            initView();
            // With an empty or missing path nothing is loaded, and the crop layout keeps no
            // bitmap.
            if (!TextUtils.isEmpty(this.headPath)) {
                // Skipping both caches makes each visit decode the file afresh, so an earlier
                // image stored under the same path is never reused.
                Glide.with(this).asBitmap().load(this.headPath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        ClipActivity.getClipLayout(ClipActivity.this).setmShowBitmap(PhotoUtilsKt.scaleBitmap(ClipActivity.this, bitmap));
                    }
                });
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Instance method: a ClipActivity object is needed to call it, and the result comes back to
     * the caller's onActivityResult under request code requestCode.
     */
    public void start(Activity activity, int requestCode, String headPath) {
        Intent intent = new Intent(activity, ClipActivity.class);
        intent.putExtra("head_path", headPath);
        activity.startActivityForResult(intent, requestCode);
    }
}
