/*
 * Redirects requests to another base URL chosen per request. An "api" header gives the base URL
 * directly; without it, a "Domain-Name" header is looked up in the map filled by putDomainUrl.
 * rewriteRequest strips the header it used, parses the base with UrlUtils and lets the UrlParser
 * combine it with the request's URL. While disabled, intercept sends requests on untouched.
 */
package com.nio.core.http.interceptor;

import android.text.TextUtils;

import com.nio.core.http.exception.InvalidUrlException;
import com.nio.core.http.parser.DefaultUrlParser;
import com.nio.core.http.parser.UrlParser;
import com.nio.core.utils.HttpUtils;
import com.nio.core.utils.UrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MultipleUrlInterceptor implements Interceptor {
	private UrlParser urlParser;
	/**
	 * Maps a domain name, as sent in the Domain-Name header, to the base URL that replaces the
	 * request's own.
	 */
	private final Map<String, String> domainUrls = new HashMap<>();
	private boolean enabled = true;
	
	public MultipleUrlInterceptor() {
		setUrlParser(new DefaultUrlParser());//设置默认的URLParser
	}
	
	private void setUrlParser(UrlParser urlParser) {
		this.urlParser = urlParser;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public Request rewriteRequest(Request request) {
		Request.Builder builder = request.newBuilder();
        String baseUrl = HttpUtils.getHeader("api", request);
        //非默认URL情况下
        if (TextUtils.isEmpty(baseUrl)) {
            String domainName = HttpUtils.getHeader("Domain-Name", request);
            if (TextUtils.isEmpty(domainName)){
                return builder.build();//可以用默认URL示例
            }
            builder.removeHeader("Domain-Name");
            // An unmapped name gives null, so the request keeps its URL but loses the Domain-Name
            // header.
            baseUrl = domainUrls.get(domainName);
        }
		HttpUrl newBaseHttpUrl = null;
        if (!TextUtils.isEmpty(baseUrl)) {
			try {
				// The header is removed before parsing. If UrlUtils rejects the URL with
				// InvalidUrlException, the request still goes out to its original URL, without the
				// header.
				builder.removeHeader("api");
				newBaseHttpUrl = UrlUtils.parseUrl(baseUrl);
			} catch (InvalidUrlException e) {
				e.printStackTrace();
			}
		}
		if (newBaseHttpUrl != null) {
			return builder.url(urlParser.parseUrl(newBaseHttpUrl,request.url()))
					.build();
		}else {
			return builder.build();
		}
		
	}

    public void putDomainUrl(String domainName, String domainUrl) {
		synchronized (domainUrls) {
			domainUrls.put(domainName, domainUrl);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	@Override
	public Response intercept(Chain chain) throws IOException {
		if ((!isEnabled())) {
			return chain.proceed(chain.request());
		}
		return chain.proceed(rewriteRequest(chain.request()));
	}
}
