package com.nio.core.http.parser;

import okhttp3.HttpUrl;

/**
 * Builds the URL a request goes to from a new base URL and the request's own URL.
 */
public interface UrlParser {
	HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url);
}
