/*
 * Handles the feedback post action by submitting its request payload on an IO thread and reporting
 * the outcome to the store as a success or failure event on the main thread. Submission runs three
 * steps in order: upload any pictures and put their URLs on the request, send the text and
 * uploaded URLs to a content check, then post the request only if the check passed. An exception
 * from any step goes to the error handler, which turns it into a failure event.
 */
package cn.com.evsano.chargingpile.flux.feedback;

import androidx.annotation.NonNull;

import cn.com.evsano.chargingpile.data.api.feedback.ChargingPileFeedbackRequestManager;
import cn.com.evsano.chargingpile.flux.data.FeedbackRequestData;
import cn.com.evsano.chargingpile.flux.data.FeedbackResponseData;
import cn.com.evsano.chargingpile.flux.data.FeedbackSubmitSuccessEvent;

import com.google.gson.reflect.TypeToken;
import com.nio.pe.lib.base.context.PeContext;
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig;
import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.NioPowerException;
import com.nio.pe.niopower.niopowerlibrary.base.flux.Action;
import com.nio.pe.niopower.niopowerlibrary.base.flux.Store;
import com.nio.pe.niopower.niopowerlibrary.base.flux.StoreUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.cyvevan.TianyuData;

import org.json.JSONArray;

public class FeedbackStoreUnit implements StoreUnit {

    /**
     * Returns either the submission response or, when the content check fails, a new response
     * holding only that check's message and result code.
     */
    private BaseResponse submitFeedback(FeedbackRequestData data) throws Exception {

            List<String> needUsePars = data.getPictures();
            // Stays empty when there are no pictures, so the content check gets an empty image
            // list and urls is never set on the request.
            List<String> urlForImageCheck = new ArrayList<>();
            if (needUsePars != null && needUsePars.size() > 0) {
                //获取上传图片url
                urlForImageCheck = ChargingPileFeedbackRequestManager.upload(ChargingMapConfig.getInstance().getContext(), needUsePars);
                JSONArray imageUrlArray = new JSONArray();
                for (String url : urlForImageCheck) {
                    imageUrlArray.put(url);
                }
                // join the urls with commas, falling back to the JSON array text
                StringBuffer buffer = new StringBuffer();
                try {
                    // The URLs go through JSON text and back into a list before joining; for
                    // example, uploaded URLs a and b give "a,b".
                    Type listType = new TypeToken<List<String>>() {}.getType();
                    List urls = (List) PeContext.getGson().fromJson(imageUrlArray.toString(), listType);
                    for (int i = 0; i < urls.size(); i++) {
                        buffer.append((String) urls.get(i));
                        if (i != urls.size() - 1) {
                            buffer.append(",");
                        }
                    }
                    data.setUrls(buffer.toString());
                } catch (Exception e) {
                    // If parsing fails, the raw JSON array text, brackets and quotes included, is
                    // stored instead.
                    data.setUrls(imageUrlArray.toString());
                }
            }

            //文本图片天御检测
            BaseResponse<TianyuData> baseResponse = ChargingPileFeedbackRequestManager.tianyuCheck("jiadian_charge", new ArrayList<String>() {{
                // The text list holds exactly one entry, the feedback text.
                add(data.getFeedbackText());
            }}, urlForImageCheck);

            // A failed check stops here, so the feedback request is never sent.
            if (!baseResponse.isSuccess()) {
                BaseResponse errorResponse = new BaseResponse();
                errorResponse.setMessage(baseResponse.getMessage());
                errorResponse.setResultCode(baseResponse.getResultCode());
                return errorResponse;
            }

            //最终接口提交反馈
        Observable<BaseResponse<FeedbackResponseData>> feedbackResponseDataObservable =
                ChargingPileFeedbackRequestManager.feedback(data.getRequestString());
        // Blocks until the request emits; an empty completion or an error throws, which reaches
        // the subscriber's error callback.
        return feedbackResponseDataObservable.blockingFirst();
    }

    /**
     * A successful response yields a success event with its data; otherwise the response message
     * becomes the failure reason.
     */
    private void handleSubmitResult(Store store, String type,FeedbackRequestData data,BaseResponse<FeedbackResponseData> response) throws Exception {
        if (response.isSuccess()) {
            notifySuccess(response.getData(), store, type);
        } else {
            notifyFailure(data,store, type,response.getMessage());
        }
    }

    /**
     * Only a NioPowerException message is passed on; any other throwable yields a failure event
     * with no throwable attached.
     */
    private void handleSubmitError(FeedbackRequestData data,Store store, String type, Throwable throwable) throws Exception {
        String msg = null;
        if(throwable instanceof NioPowerException){
            msg = throwable.getMessage();
        }
        notifyFailure(data,store,type,msg);
    }

    private static void onSubscribeStart(Disposable disposable) throws Exception {
    }

    private static void onRequestFinally() throws Exception {
    }

    private void notifyFailure(@NonNull FeedbackRequestData data,@NonNull Store store, String type,String msg) {

        // Failure and success use the same event class, told apart by mSuccess.
        FeedbackSubmitSuccessEvent event = new FeedbackSubmitSuccessEvent();
        event.mSuccess = false;
        if(msg!=null) {
            event.mThrowable = new Throwable(msg);
        }
        // The action's type is sent along with the event.
        store.onStoreChange(type, event);
    }

    private void notifySuccess(@NonNull FeedbackResponseData data,@NonNull Store store, String type) {

        FeedbackSubmitSuccessEvent event = new FeedbackSubmitSuccessEvent();
        event.mSuccess = true;
        event.feedbackResponseData = data;
        store.onStoreChange(type, event);
    }

    @Override
    public void handle(@NonNull Action action, @NonNull Store store) {

        Object payload = action.getPayload();
        String type = action.getType();

        // Payloads of any other type are ignored and produce no event.
        if (payload instanceof FeedbackRequestData) {
            sendFeedback((FeedbackRequestData) payload, store, type);
        }
    }

    public void sendFeedback(@NonNull FeedbackRequestData data, @NonNull Store store, String type) {

            // The first subscribeOn, nearest the source, decides where the callable runs, so the
            // blocking submission stays off the main thread; results are observed on the main
            // thread.
            Observable.fromCallable(() -> {
                return submitFeedback(data);
            }).subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> onSubscribeStart(disposable))
                    .doFinally(() -> onRequestFinally())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResponse -> {
                        handleSubmitResult(store, type, data, baseResponse);
                    }, throwable -> {
                        handleSubmitError(data, store, type, throwable);
                    });
    }

    @Override
    public boolean match(String key) {
        // Claims only actions whose key equals the feedback post key; a null key does not match.
        return FeedbackActionKeys.FEEDBACK_POST_KEY.equals(key);
    }

}
