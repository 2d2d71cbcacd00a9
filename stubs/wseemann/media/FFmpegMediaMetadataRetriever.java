// Stand-in for FFmpegMediaMetadataRetriever (wseemann.media): backed by the platform's
// MediaMetadataRetriever, with FFmpeg's metadata key names mapped to the platform's keys.
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Answers only five metadata keys through the platform retriever. Every other key the real
 * FFmpeg-based retriever supports gives null.
 */
public class FFmpegMediaMetadataRetriever {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) { retriever.setDataSource(path); }

    public String extractMetadata(String key) {
        switch (key) {
            case "duration": return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            case "video_width": return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            case "video_height": return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            case "rotate": return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            case "framerate": return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            default: return null;
        }
    }

    public Bitmap getFrameAtTime(long timeUs) { return retriever.getFrameAtTime(timeUs); }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
