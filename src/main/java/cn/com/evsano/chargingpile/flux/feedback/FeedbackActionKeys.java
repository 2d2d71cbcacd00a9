/*
 * Holds the action key that marks feedback submissions for the dispatcher.
 */
package cn.com.evsano.chargingpile.flux.feedback;

public class FeedbackActionKeys {
    public static final String FEEDBACK_POST_KEY = "feedback_post_key";
}
