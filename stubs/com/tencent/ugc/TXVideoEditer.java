// Stand-in for Tencent UGC's video editor (com.tencent.ugc.TXVideoEditer): no preview is drawn and
// filters are kept but not applied; generating copies the source video to the output path, and
// thumbnails are blank frames of the asked size.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TXVideoEditer {
    public interface TXVideoProcessListener {
        void onProcessProgress(float progress);

        void onProcessComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();
    }

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoPath;
    private TXVideoGenerateListener generateListener;

    public TXVideoEditer(Context context) {}

    /** 0 when the video file exists, else -1. */
    public int setVideoPath(String path) {
        videoPath = path;
        return path != null && new File(path).exists() ? 0 : -1;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {}

    public void setRenderRotation(int rotation) {}

    public void getThumbnail(int count, int width, int height, boolean fast, TXThumbnailListener listener) {
        if (listener == null) return;
        for (int i = 0; i < count; i++) {
            final int index = i;
            // Every thumbnail here gets time 0, whereas the Tencent editor passes the video time
            // each frame was taken at.
            handler.post(() -> listener.onThumbnail(index, 0, Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888)));
        }
    }

    public void setThumbnailListener(TXThumbnailListener listener) {}

    public void setVideoProcessListener(TXVideoProcessListener listener) {}

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {}

    public void setVideoGenerateListener(TXVideoGenerateListener listener) { generateListener = listener; }

    public void setFilter(Bitmap bitmap) {}

    public void setFilter(Bitmap left, float leftIndex, Bitmap right, float rightIndex, float ratio) {}

    public void setSpecialRatio(float ratio) {}

    public void setCutFromTime(long startMs, long endMs) {}

    public void startPlayFromTime(long startMs, long endMs) {}

    public void previewAtTime(long timeMs) {}

    public void pausePlay() {}

    public void resumePlay() {}

    public void stopPlay() {}

    /**
     * Quality and any setCutFromTime range are ignored, and progress is reported once at 1 after
     * the copy, whereas the Tencent editor encodes only the cut range at that quality and reports
     * progress as it goes.
     */
    public void generateVideo(int quality, String outputPath) {
        TXVideoGenerateListener listener = generateListener;
        new Thread(() -> {
            TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
            try {
                Files.copy(new File(videoPath).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                result.retCode = 0;
                result.descMsg = "";
            } catch (IOException | RuntimeException e) {
                result.retCode = -1;
                result.descMsg = String.valueOf(e.getMessage());
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.onGenerateProgress(1f);
                    listener.onGenerateComplete(result);
                }
            });
        }).start();
    }

    public void cancel() {}

    public void release() {}
}
