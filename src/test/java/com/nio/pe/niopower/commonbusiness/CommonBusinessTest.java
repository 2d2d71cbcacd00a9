/*
 * Checks, under Robolectric with a plain Application, how ConfigSwitchManager keeps server
 * switches and H5 links. One test feeds lists of MapSwitch code/value pairs through applySwitches
 * and reads the results back from PESwitcher.prefs and from the auto-pay flag in
 * SharedPreferencesUtil. The other test stores ConfigLinkH5 entries with storeLinks and reads them
 * back as pairs with getLinkPair. setUp runs before each test so BaseController holds the
 * application context before any manager call.
 */
package com.nio.pe.niopower.commonbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nio.pe.niopower.api.response.MapSwitch;
import com.nio.pe.niopower.commonbusiness.config.ConfigSwitchManager;
import com.nio.pe.niopower.coremodel.config.ConfigLinkH5;
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil;
import com.nio.pe.niopower.niopowerlibrary.base.BaseController;
import com.nio.pe.niopower.utils.PESwitcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonBusinessTest {
    private Context context;

    @Before
    public void setUp() {
        // Robolectric builds a fresh application for each test, so the context is registered again
        // every time.
        context = RuntimeEnvironment.getApplication();
        BaseController.setAppContext(context);
    }

    @Test
    public void configSwitchesKeepAndroidCodesAndTheAutoPayFlagFollowsTheLatestList() {
        // A synchronous clear leaves the store empty, so the check that the ios key is absent can
        // fail only if applySwitches wrote that key.
        PESwitcher.prefs.edit().clear().commit();
        ConfigSwitchManager.INSTANCE.applySwitches(Arrays.asList(
                new MapSwitch("android_map_layer", "open"),
                new MapSwitch("ios_map_layer", "open"),
                new MapSwitch("auto_pay_function_switch", "open")));

        // The android-prefixed code is kept with its value, and the ios-prefixed code is dropped.
        assertEquals("open", PESwitcher.prefs.getString("android_map_layer", null));
        assertFalse(PESwitcher.prefs.contains("ios_map_layer"));
        // The auto-pay code with the value "open" sets the flag to true.
        assertTrue(SharedPreferencesUtil.INSTANCE.getAutoPaySwitch(context));

        // The auto-pay code with any other value, or a list without it, turns auto-pay off.
        ConfigSwitchManager.INSTANCE.applySwitches(Collections.singletonList(
                new MapSwitch("auto_pay_function_switch", "close")));
        assertFalse(SharedPreferencesUtil.INSTANCE.getAutoPaySwitch(context));
        ConfigSwitchManager.INSTANCE.applySwitches(Collections.singletonList(
                new MapSwitch("auto_pay_function_switch", "open")));
        // This list carries no auto-pay code, so the flag goes back to false even though the call
        // before it had set it to open.
        ConfigSwitchManager.INSTANCE.applySwitches(Collections.singletonList(
                new MapSwitch("android_map_layer", "close")));
        assertFalse(SharedPreferencesUtil.INSTANCE.getAutoPaySwitch(context));
        // The same map-layer code is overwritten by the later list, turning "open" into "close".
        assertEquals("close", PESwitcher.prefs.getString("android_map_layer", null));
    }

    @Test
    public void configLinksReadBackAsLinkAndNameAndEmptyLinksAreSkipped() {
        Map<String, ConfigLinkH5> links = new HashMap<>();
        links.put("privacy_policy", new ConfigLinkH5("http://h5.test/privacy", "隐私政策"));
        // This entry has an empty URL, so storeLinks skips it.
        links.put("charging_rules", new ConfigLinkH5("", "充电规则"));
        ConfigSwitchManager.INSTANCE.storeLinks(links);

        Pair<String, String> privacy = ConfigSwitchManager.INSTANCE.getLinkPair("privacy_policy");
        assertEquals("http://h5.test/privacy", privacy.getFirst());
        assertEquals("隐私政策", privacy.getSecond());
        Pair<String, String> rules = ConfigSwitchManager.INSTANCE.getLinkPair("charging_rules");
        // A skipped key reads back as a pair of two nulls, not as a null pair, so getFirst does
        // not throw here.
        assertNull(rules.getFirst());
        assertNull(rules.getSecond());
    }
}
