/*
 * Stores an application context in a static builder when build() runs, so getContext can return it
 * anywhere later. getContext needs build() to have run first; before that the builder is null and
 * the call throws a NullPointerException. Each new build replaces the stored context.
 */
package com.nio.pe.niopower.community.article.utils;

import android.content.Context;

import androidx.annotation.NonNull;

public class MomentConfig {
    private static Builder builder;

    private MomentConfig(Builder builder) {
        MomentConfig.builder = builder;
    }

    public static final class Builder {

        private Context context;

        public Builder(Context applicationContext) {
            if (applicationContext == null) {
                throw new IllegalArgumentException("moment config context must not be null");
            }
            // The context is kept as passed; this builder does not convert it to the application
            // context.
            context = applicationContext;
        }

        public MomentConfig build() {
            return new MomentConfig(this);
        }
    }

    @NonNull
    public static Context getContext() {
        return builder.context;
    }
}
