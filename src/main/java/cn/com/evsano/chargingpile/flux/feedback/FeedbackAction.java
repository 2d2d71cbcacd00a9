/*
 * Declares an action carrying feedback request data as its payload, built from a type string, plus
 * a feedback request type constant.
 */
package cn.com.evsano.chargingpile.flux.feedback;

import cn.com.evsano.chargingpile.flux.data.FeedbackRequestData;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;

public class FeedbackAction extends Action<FeedbackRequestData> {

    public static final String FEEDBACK_REQUEST_TYPE = "FEEDBACK_REQUEST";

    public FeedbackAction(String type, FeedbackRequestData payload) {
        super(type, payload);
    }
}
