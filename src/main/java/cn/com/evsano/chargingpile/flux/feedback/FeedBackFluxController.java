/*
 * Submits feedback through the flux dispatcher: callers obtain the shared store to receive
 * results, then post request data as an action.
 */
package cn.com.evsano.chargingpile.flux.feedback;

import cn.com.evsano.chargingpile.flux.data.FeedbackRequestData;

import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;
import com.nio.pe.niopower.niopowerlibrary.base.flux.Dispatcher;

public class FeedBackFluxController {

    public static FeedbackStore feedbackStore = new FeedbackStore();

    /**
     * Registers the single static store with the dispatcher on each call, then returns it.
     */
    public static FeedbackStore getFeedbackStore() {
        Dispatcher dispatcher = Dispatcher.getInstance();
        dispatcher.register(feedbackStore);
        return feedbackStore;
    }

    public static void postFeedback(FeedbackRequestData data) {
        Dispatcher dispatcher = Dispatcher.getInstance();
        dispatcher.dispatch(new Action<FeedbackRequestData>(FeedbackActionKeys.FEEDBACK_POST_KEY, data));
    }

}
