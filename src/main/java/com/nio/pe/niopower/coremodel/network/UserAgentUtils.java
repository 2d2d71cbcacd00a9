/*
 * Builds the User-Agent header value: the platform default agent, escaped to printable ASCII,
 * followed by a slash, the app's version name and "-exampleapp-Android". Any exception during the
 * build yields an empty string, which UserAgentInterceptor treats as no header.
 */
package com.nio.pe.niopower.coremodel.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

public class UserAgentUtils {

    public static String getUserAgent(Context context) {
        String userAgent = "";
        try {
            // WebSettings.getDefaultUserAgent exists from API 17; earlier releases, or a failing
            // WebView, fall back to the JVM's http.agent property.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = System.getProperty("http.agent");
            } else {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }

            }
            StringBuffer sb = new StringBuffer();
            // A null http.agent makes length() throw, and the outer catch then returns "".
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                // OkHttp rejects header values with control or non-ASCII characters, so each such
                // character is written as a backslash-u escape with four hex digits; for example é
                // (0xE9) becomes backslash u00e9.
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }

            sb.append("/");
            sb.append(getVersionName2(context));
            sb.append("-").append("exampleapp-").append("Android");
            return sb.toString();
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Returns the installed package's versionName, or "" if the package lookup fails.
     */
    public static String getVersionName2(Context context) {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

}
