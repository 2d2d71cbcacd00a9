/*
 * Change notification carrying an elapsed progress value and the request data passed back with it,
 * so listeners can tell which request the progress belongs to.
 */
package com.nio.pe.niopower.community.article.data;

public class VlogPostProgressData extends FluxData.OnNotifyData {

    /**
     * 耗时的进度
     */
    private double progress;

    public CommunityCreateRequestData getRequestData() {
        return requestData;
    }

    /**
     * 需要回传请求参数
     */
    public CommunityCreateRequestData requestData;

    public VlogPostProgressData(double progress, CommunityCreateRequestData requestData) {
        this.progress = progress;
        this.requestData = requestData;
    }

    /**
     * Leaves progress at 0 and requestData null.
     */
    public VlogPostProgressData() {
    }

    public double getProgress() {
        return progress;
    }
}
