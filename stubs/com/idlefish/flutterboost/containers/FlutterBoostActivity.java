// Stand-in for FlutterBoost (com.idlefish.flutterboost): routes Flutter pages to plain screens that name their route.
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class FlutterBoostActivity extends FlutterActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";

    public String getUrl() {
        return getIntent() != null ? getIntent().getStringExtra(EXTRA_URL) : null;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Serializable params = getIntent() != null ? getIntent().getSerializableExtra(EXTRA_URL_PARAM) : null;
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    @Override
    public String getInitialRoute() {
        String url = getUrl();
        return url != null ? url : super.getInitialRoute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private String url, uniqueId;
        private HashMap<String, Object> params;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        /**
         * The background mode here and the destroy flag below are dropped, unlike FlutterBoost,
         * whose builder puts both into the intent.
         */
        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) { return this; }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroy) { return this; }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) { this.uniqueId = uniqueId; return this; }

        public CachedEngineIntentBuilder url(String url) { this.url = url; return this; }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            this.params = params != null ? new HashMap<>(params) : null;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_UNIQUE_ID, uniqueId)
                    .putExtra(EXTRA_URL_PARAM, params);
        }
    }
}
