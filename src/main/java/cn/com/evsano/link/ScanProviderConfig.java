/*
 * Holds the deep-link prefix whitelist and installs a global deep-link configuration. That
 * configuration puts two extra handlers ahead of the defaults, uses the whitelist as its prefixes
 * and reports a fixed host.
 */
package cn.com.evsano.link;

import android.content.Context;

import androidx.annotation.NonNull;

import com.nio.pe.niopower.niopowerlibrary.parser.DeepLinkConfig;
import com.nio.pe.niopower.niopowerlibrary.parser.IHandler;
import com.nio.pe.niopower.niopowerlibrary.parser.SchemaHandler;

import java.util.ArrayList;
import java.util.List;

public class ScanProviderConfig {

    /**
     * Static and mutable; getWhitelist returns this same list, so changes made by callers alter
     * the prefixes the configuration reports.
     */
    private static List<String> whitelist = new ArrayList<>();

    static  {
        //白名单
        whitelist.add("nio://checkin");
    }

    public static List getWhitelist() {
        return whitelist;
    }

    public static void configure(final Context context, int category) {
        DeepLinkConfig.setConfig(new DeepLinkConfig.IConfig() {

            @Override
            @NonNull
            public List<IHandler> getHandlers() {
                final List<IHandler> handlers = DeepLinkConfig.defaultHandlers();
                // Inserting at indices 0 and 1 places these two handlers before every default
                // handler, in this order.
                handlers.add(0, new PeChargingHandler());
                handlers.add(1, new SchemaHandler());
                return handlers;
            }

            @Override
            @NonNull
            public List<String> getPrefixes() {
                return getWhitelist();
            }

            @Override
            @NonNull
            public String getHost() {
                return "l.company.example";
            }

        });
    }
}
