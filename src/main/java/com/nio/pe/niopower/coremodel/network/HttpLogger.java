/*
 * Logs OkHttp logging output under the PeNetwork tag, re-printing any message that starts with {
 * or [ as indented JSON.
 */
package com.nio.pe.niopower.coremodel.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    /**
     * Holder idiom: the Gson instance is built when Holder is first used, with HTML escaping
     * turned off so that characters such as < stay readable in logs.
     */
    public static class Holder {
        public static Gson GSON = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .disableHtmlEscaping()
                .setPrettyPrinting()
                .create();
    }

    @Override
    public void log(String message) {
        if (message.startsWith("{") || message.startsWith("[")) {
            message = Holder.GSON.toJson(new JsonParser().parse(message));
        }
        Timber.tag("PeNetwork").i(message);
    }
}
