// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): conversations and messages kept in memory.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class V2TIMSoundElem extends V2TIMElem {
    String path;
    int duration;

    public String getPath() { return path; }

    public int getDuration() { return duration; }

    /** The sound is kept locally: downloading copies it to the given path. */
    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        try {
            if (this.path == null) throw new IOException("no sound");
            Files.copy(new File(this.path).toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (callback != null) V2TIMManager.post(callback::onSuccess);
        } catch (IOException e) {
            if (callback != null) V2TIMManager.post(() -> callback.onError(6004, e.getMessage()));
        }
    }
}
