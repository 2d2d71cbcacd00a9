package com.dranelix.android.analytics;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int nt_analytics_tag_view_activity;

        static {
            nt_analytics_tag_view_activity = 2131363931;
        }

        private id() {
        }
    }
}
