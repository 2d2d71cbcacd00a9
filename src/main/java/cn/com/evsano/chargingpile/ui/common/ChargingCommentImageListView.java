/*
 * Shows a comment's images as up to three square thumbnails in a row and opens a picture viewer at
 * the tapped index, with an optional watermark. When there are three or more images, the third
 * slot also shows a label with the total count. Thumbnail size comes from the view's measured
 * width. If the view has not been measured yet, sizing is posted until after layout. Tapping a
 * thumbnail prefers the fullImages list and falls back to the thumbnail list when fullImages has
 * no entry at that index.
 */
package cn.com.evsano.chargingpile.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryFinal;

import java.util.ArrayList;

public class ChargingCommentImageListView extends LinearLayout {

    /**
     * The text is passed to the viewer only while watermarkEnabled is true; see getWatermarkstr.
     */
    public String watermarkText = "";
    public boolean watermarkEnabled = false;
    /**
     * Images opened in the viewer when a thumbnail is tapped. They are read at click time, so they
     * follow the latest setImages call.
     */
    private ArrayList<String> fullImages;
    private ArrayList<String> images;

    private GlideImageView imageView1;
    private GlideImageView imageView2;
    private GlideImageView imageView3;
    private TextView imageCountView;
    private RelativeLayout imageThreeContainer;


    public ChargingCommentImageListView(Context context) {
        super(context);
    }

    public ChargingCommentImageListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingCommentImageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void relayout() {
        layoutImages();
    }

    /**
     * The Context may be a wrapper around the Activity, so this walks the getBaseContext chain
     * until it finds an Activity. It returns null if the chain ends first.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    private String getWatermarkstr() {
        // When the watermark is disabled, the viewer gets null rather than the stored text.
        if (this.watermarkEnabled) return watermarkText;

        return null;
    }

    private void layoutImages() {
        int margin = getResources().getDimensionPixelSize(R.dimen.charger_comment_image_list_margin);
        // The margin is split into two half-margin gaps between the three squares. Example: width
        // 330, margin 30 gives sides of (330 - 30) / 3 = 100. Slots 2 and 3 each get a 15 left
        // margin, so 3*100 + 15 + 15 = 330.
        int imageWidth = (getMeasuredWidth() - margin) / 3;

        if (imageView1 != null) {
            LayoutParams layoutParams = new LayoutParams(
                    imageWidth,
                    imageWidth
            );

            imageView1.setLayoutParams(layoutParams);
        }

        if (imageView2 != null) {
            LayoutParams layoutParams = new LayoutParams(
                    imageWidth,
                    imageWidth
            );
            layoutParams.setMargins(margin / 2, 0, 0, 0);


            imageView2.setLayoutParams(layoutParams);
        }

        // The third image's size is set on its container, which also holds the count label, not on
        // imageView3 itself.
        if (imageThreeContainer != null) {
            LayoutParams layoutParams = new LayoutParams(
                    imageWidth,
                    imageWidth
            );

            layoutParams.setMargins(margin / 2, 0, 0, 0);
            imageThreeContainer.setLayoutParams(layoutParams);

        }
    }

    public void setImages(ArrayList<String> images, ArrayList<String> fullImages) {

        // Before the first layout pass the measured width is 0, and every square would come out (0
        // - margin) / 3 wide. Posting runs relayout after layout, when the real width is known.
        if (getMeasuredWidth() == 0) {
            post(() -> relayout());
        } else {
            layoutImages();
        }

        // The click listeners read these fields at click time, so a tap after this call uses the
        // new lists.
        this.fullImages = fullImages;
        this.images = images;

        if (this.images != null && this.images.size() > 0) {

            setVisibility(View.VISIBLE);
            int count = this.images.size();
            if (count == 1) {
                imageView1.setVisibility(View.VISIBLE);
                imageView1.loadWithRoundedCorners(this.images.get(0));
                imageView2.setVisibility(View.GONE);
                imageThreeContainer.setVisibility(View.GONE);

            } else if (count == 2) {
                imageView1.setVisibility(View.VISIBLE);
                imageView1.loadWithRoundedCorners(this.images.get(0));
                imageView2.setVisibility(View.VISIBLE);
                imageView2.loadWithRoundedCorners(this.images.get(1));
                imageThreeContainer.setVisibility(View.GONE);

            } else if (count >= 3) {
                imageView1.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                imageThreeContainer.setVisibility(View.VISIBLE);
                imageView3.setVisibility(View.VISIBLE);
                imageCountView.setVisibility(View.VISIBLE);
                imageCountView.setText((String.valueOf(images.size())));
                imageView1
                        .loadWithRoundedCorners(
                                this.images.get(0)
                        );

                imageView2.loadWithRoundedCorners(
                        this.images.get(1)
                );

                imageView3.loadWithRoundedCorners(
                        this.images.get(2)
                );
            }
        } else {
            // A null or empty list hides the whole view, along with the individual slots.
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
            imageThreeContainer.setVisibility(View.GONE);
            setVisibility(View.GONE);
        }
    }

    public void setImagesWithWatermark(ArrayList<String> images, ArrayList<String> originalImages, String watermarkText, boolean enabledWatermark) {
        // The watermark settings are stored before setImages. They matter only when a thumbnail is
        // tapped, not while the images load.
        this.watermarkEnabled = enabledWatermark;
        this.watermarkText = watermarkText;

        setImages(images, originalImages);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        imageView1 = findViewById(R.id.iv_image1);
        imageView2 = findViewById(R.id.iv_image2);
        imageView3 = findViewById(R.id.iv_image3);
        imageThreeContainer = findViewById(R.id.rl_image3);
        imageCountView = findViewById(R.id.tv_image_count);

        imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullImages list is used only if it has an entry at this slot's index (0
                // here, 1 and 2 below). Otherwise the thumbnail list opens at the same index.
                if (fullImages != null && fullImages.size() > 0) {
                    GalleryFinal.Companion.create(getActivity())
                            .withJustPreview(false)
                            .startPictureViewerWithWaterMark(fullImages, 0, getWatermarkstr());
                } else {
                    GalleryFinal.Companion.create(getActivity())
                            .withJustPreview(false)
                            .startPictureViewerWithWaterMark(images, 0, getWatermarkstr());
                }
            }
        });

        imageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullImages != null && fullImages.size() > 1) {
                    GalleryFinal.Companion.create(getActivity())
                            .withJustPreview(false)
                            .startPictureViewerWithWaterMark(fullImages, 1, getWatermarkstr());
                } else {
                    GalleryFinal.Companion.create(getActivity())
                            .withJustPreview(false)
                            .startPictureViewerWithWaterMark(images, 1, getWatermarkstr());
                }
            }
        });

        imageView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if fullImages has 2 entries, tapping the third slot opens images at
                // index 2 instead.
                if (fullImages != null && fullImages.size() > 2) {
                    GalleryFinal.Companion.create(getActivity())
                            .withJustPreview(false)
                            .startPictureViewerWithWaterMark(fullImages, 2, getWatermarkstr());
                } else {
                    GalleryFinal.Companion.create(getActivity())
                            .withJustPreview(false)
                            .startPictureViewerWithWaterMark(images, 2, getWatermarkstr());
                }
            }
        });
    }
}
