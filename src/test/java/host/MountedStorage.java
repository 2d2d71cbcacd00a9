package host;

import android.os.Environment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host device's shared storage (Robolectric; named in robolectric.properties). Robolectric reports it removed,
 * so the app's checks before writing a picture (PhotoUtils, the gallery, the note editor: MEDIA_MOUNTED) said
 * SD卡不可用. A device's shared storage is mounted; its directories are Robolectric's. It holds no app logic.
 */
@Implements(Environment.class)
public class MountedStorage extends ShadowEnvironment {

  @Implementation
  protected static String getExternalStorageState() {
    return Environment.MEDIA_MOUNTED;
  }
}
