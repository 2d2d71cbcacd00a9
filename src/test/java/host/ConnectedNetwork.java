package host;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The host device's network (Robolectric; named in robolectric.properties). Robolectric's connectivity service
 * reports its active network connected but neither with internet nor validated, so the app's check before each
 * request (isNetworkAvailable: NET_CAPABILITY_VALIDATED) failed it with 网络链接异常. A device on a working network
 * reports its active network validated; this adds those two capabilities to the active network's. It holds no app
 * logic.
 */
@Implements(ConnectivityManager.class)
public class ConnectedNetwork extends ShadowConnectivityManager {

  @Implementation
  @Override
  protected NetworkCapabilities getNetworkCapabilities(Network network) {
    NetworkCapabilities capabilities = super.getNetworkCapabilities(network);
    if (capabilities != null && network != null && network.equals(getActiveNetwork())) {
      ShadowNetworkCapabilities shadow = Shadow.extract(capabilities);
      shadow.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      shadow.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
    return capabilities;
  }
}
