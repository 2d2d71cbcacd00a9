// Stand-in for Umeng Share's ShareAction (com.umeng.socialize): a share to a social platform.
// No platform app is reachable here, so a share reports start and then an error to its listener.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfigInternal;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private Object media;

    public ShareAction(Activity activity) {
        if (activity != null && DeviceConfigInternal.context == null) {
            DeviceConfigInternal.context = activity.getApplicationContext();
        }
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction withMedia(UMImage image) { media = image; return this; }

    public ShareAction withMedia(UMWeb web) { media = web; return this; }

    public ShareAction withText(String text) { media = text; return this; }

    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public void share() {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, new IllegalStateException(platform + " is not available"));
    }
}
