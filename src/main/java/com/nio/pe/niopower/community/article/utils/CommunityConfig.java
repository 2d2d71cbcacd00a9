/*
 * Keeps the last built builder in a static field so getPreCreate can return its pre-create hook
 * anywhere in the process. getPreCreate needs build() to have run first; before that the field is
 * null and the call throws a NullPointerException.
 */
package com.nio.pe.niopower.community.article.utils;

import android.content.Context;

public class CommunityConfig {
    private static Builder builder;

    /**
     * Each build replaces the static builder, so the most recent build wins.
     */
    private CommunityConfig(Builder builder) {
        CommunityConfig.builder = builder;
    }

    public static final class Builder {
        private ICommunityPreCreate preCreate;

        /**
         * The context is only checked for null and is not stored.
         */
        public Builder(Context applicationContext) {
            if (applicationContext == null) {
                throw new IllegalArgumentException("moment config context must not be null");
            }
        }

        public CommunityConfig build() {
            return new CommunityConfig(this);
        }

        /**
         * Builds the moment config at once, which sets MomentConfig's static state whether or not
         * this builder is ever built.
         */
        public Builder applyMomentConfig(MomentConfig.Builder momentBuilder) {
            momentBuilder.build();
            return this;
        }

        public Builder setPreCreate(ICommunityPreCreate preCreate) {
            this.preCreate = preCreate;
            return this;
        }
    }

    public static ICommunityPreCreate getPreCreate() {
        return builder.preCreate;
    }
}
