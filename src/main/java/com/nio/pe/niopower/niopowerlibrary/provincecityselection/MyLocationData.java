/*
 * Adapter item for the current-location row. It holds the view type, title, optional city and
 * retry flag, and pushes them into a MyLocationHolder.
 */
package com.nio.pe.niopower.niopowerlibrary.provincecityselection;

import android.text.TextUtils;

public class MyLocationData extends BaseAdapterData {

    private int viewType;
    private StructAreaBean.CityBean city;
    private String title;
    private boolean retryMode = false;

    public MyLocationData(int viewType, String title, StructAreaBean.CityBean cityBean) {
        this.city = cityBean;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * A null or empty title skips binding entirely, so the holder keeps whatever it showed before.
     */
    public void bindTo(MyLocationHolder holder) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        holder
                .setTitle(title)
                .setCity(city)
                .setRetryMode(retryMode);
    }

    public void setRetryMode(boolean retryMode) {
        this.retryMode = retryMode;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
