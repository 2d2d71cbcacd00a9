/*
 * Collects feedback as text, a picture list, a rating, a scene, comma-joined tags, picture URLs,
 * and vehicle, order and group ids, then reshapes it through getRequestString. The constructor
 * sets the group, text and pictures. setSence, setRating and setTag return this so calls can be
 * chained, while setUrls, setVehicleId and setOrderId return void. getRequestString builds a
 * detail list of key/value pairs and leaves out the optional values that are empty.
 */
package cn.com.evsano.chargingpile.flux.data;

import android.text.TextUtils;

import com.nio.pe.niopower.niopowerlibrary.base.flux.FluxData;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRequestData extends FluxData.OnRequestData {
    private float mRating;
    private String mScene;
    private String mTag;
    private String mFeedbackTextContent;
    private String mPictureUrls;
    private String mGroupId;
    private String mVehicleId;
    private String orderId;
    private List<String> mPictures;

    public String getFeedbackText() {
        return mFeedbackTextContent;
    }

    public List<String> getPictures() {
        return mPictures;
    }

    /**
     * This is an inner, non-static class, so each instance keeps a reference to its enclosing
     * object. value is typed Object so that Rating can hold a float.
     */
    public class FeedbackKV {
        public String key;
        public Object value;

        public FeedbackKV(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    public FeedbackRequestData(String group, String feedbackText, List<String> pictrueStringArray) {
        mGroupId = group;
        mPictures = pictrueStringArray;
        mFeedbackTextContent = feedbackText;
    }

    public FeedbackRequestData setSence(String sence) {
        mScene = sence;
        return this;
    }

    public FeedbackRequestData setRating(float rating) {
        mRating = rating;
        return this;
    }

    /**
     * Joins the tags with commas, so [a, b] gives "a,b". A null or empty list, or a failed join,
     * resets any earlier tag to null.
     */
    public FeedbackRequestData setTag(List<String> tags) {
        if (tags != null && tags.size() > 0) {
            try {
                mTag = TextUtils.join(",", tags);
            } catch (Exception e) {
                mTag = null;
            }
        } else {
            mTag = null;
        }
        return this;
    }

    public void setUrls(String urls){
        mPictureUrls = urls;
    }

    public static class RequestData {
        public String group_id;
        /**
         * vehicle_id defaults to an empty string, but order_id defaults to null, so an order id
         * that was never set stays null.
         */
        public String vehicle_id = "";
        public List<FeedbackKV> detail;
        public String order_id;
    }

    public RequestData getRequestString() {
        RequestData r = new RequestData();
        r.group_id = mGroupId;
        if (!TextUtils.isEmpty(orderId)){
            r.order_id = orderId;
        }
        if (!TextUtils.isEmpty(mVehicleId)){
            r.vehicle_id = mVehicleId;
        }
        ArrayList<FeedbackKV> l = new ArrayList<>();
        // Commentary is always added, even when the text is null. The keys follow a fixed order:
        // Commentary, Picture, Scene, Rating, Tag.
        l.add(new FeedbackKV("Commentary", mFeedbackTextContent));
        if (!TextUtils.isEmpty(mPictureUrls)) {
            l.add(new FeedbackKV("Picture", mPictureUrls));
        }
        if (!TextUtils.isEmpty(mScene)){
            l.add(new FeedbackKV("Scene", mScene));
        }
        // Rating is always added and is 0.0 if setRating was never called.
        l.add(new FeedbackKV("Rating", mRating));
        if (!TextUtils.isEmpty(mTag)) {
            l.add(new FeedbackKV("Tag", mTag));
        }
        r.detail = l;
        return r;
    }
    public void setVehicleId(String vehicleId){
        mVehicleId = vehicleId;
    }
    public void setOrderId(String orderId){
        this.orderId = orderId;
    }

}
