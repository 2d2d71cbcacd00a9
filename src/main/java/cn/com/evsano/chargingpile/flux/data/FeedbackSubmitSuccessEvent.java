/*
 * Defines a notification payload for a feedback submission, with public mutable fields for
 * success, error, parsed response and originating request.
 */
package cn.com.evsano.chargingpile.flux.data;

import com.nio.pe.niopower.niopowerlibrary.base.flux.FluxData;

public class FeedbackSubmitSuccessEvent extends FluxData.OnNotifyData {
    public boolean mSuccess;
    public Throwable mThrowable;
    public FeedbackResponseData feedbackResponseData;
    public FeedbackRequestData mRequestData;
}
