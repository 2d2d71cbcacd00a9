package com.nio.core.http.parser;

import okhttp3.HttpUrl;

/**
 * Takes scheme, host and port from the new base and puts the base's path in front of the
 * request's path; query and fragment stay as they were.
 */
public class DefaultUrlParser implements UrlParser {
	@Override
	public HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url) {
		if (domainUrl == null) {
			return url;
		}
		HttpUrl.Builder builder = url.newBuilder()
				.scheme(domainUrl.scheme())
				.host(domainUrl.host())
				.port(domainUrl.port())
				.encodedPath("/");
		for (String segment : domainUrl.encodedPathSegments()) {
			if (!segment.isEmpty()) {
				builder.addEncodedPathSegment(segment);
			}
		}
		for (String segment : url.encodedPathSegments()) {
			builder.addEncodedPathSegment(segment);
		}
		return builder.build();
	}
}
