package com.nio.core.http.provider;

/**
 * Supplies what TokenInterceptor adds to and signs each request with.
 */
public interface ISignProvider {
	String getApplication();

	String getAccessToken();

	String getAppSecret();
}
