package com.nio.image.compress;

import android.text.TextUtils;

/**
 * Builds the address of a CDN image in its compressed form: the image's URL with the CDN's
 * compress suffix (for example a style or processing parameter) appended.
 */
public class CdnImageCompressHelper {

    /**
     * The url with the suffix appended once; an empty url or suffix leaves the url as it is.
     */
    public static String appendCompressSuffix(String url, String suffix) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(suffix) || url.endsWith(suffix)) {
            return url;
        }
        return url + suffix;
    }

    /**
     * Only a network image is on the CDN: a local path is given back unchanged.
     */
    public static String getCompressUrl(String path, String suffix) {
        if (path == null || !(path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        return appendCompressSuffix(path, suffix);
    }
}
