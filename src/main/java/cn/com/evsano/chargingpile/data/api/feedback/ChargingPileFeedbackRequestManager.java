/*
 * Wraps the feedback endpoints for callers running on worker threads. feedback hands a request
 * straight to PEApi. tianyuCheck and upload throw if they are called on the main thread, and
 * otherwise block until the first response arrives. upload compresses local images before sending
 * them and returns the URLs that the server reports. A static flag, written through uploadStatus
 * and read through isUploading, lets any caller in the process see whether an upload is in
 * progress; nothing in this class sets it, so callers must set and clear it themselves.
 */
package cn.com.evsano.chargingpile.data.api.feedback;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import cn.com.evsano.chargingpile.data.api.PEApi;
import cn.com.evsano.chargingpile.data.model.ChargingUploadImgResponseData;
import cn.com.evsano.chargingpile.flux.data.FeedbackRequestData;
import cn.com.evsano.chargingpile.flux.data.FeedbackResponseData;

import com.nio.pe.niopower.coremodel.network.BaseResponse;
import com.nio.pe.niopower.coremodel.network.RxSchedulers;
import com.nio.pe.niopower.niopowerlibrary.StorageUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.cyvevan.TianyuData;

import org.json.JSONArray;

import top.zibin.luban.Luban;

public class ChargingPileFeedbackRequestManager {

    /**
     * Shared by the whole process rather than held per instance, and it stays false until
     * uploadStatus(true) is called.
     */
    private static boolean mIsUploading = false;

    public static Observable<BaseResponse<FeedbackResponseData>> feedback(
            FeedbackRequestData.RequestData request) {
        return PEApi.feedback(request);
    }

    public static boolean isUploading() {
        return mIsUploading;
    }

    @WorkerThread
    public static BaseResponse<TianyuData> tianyuCheck(String content, List<String> imagePathList, List<String > tagIdList) throws Exception {
        // Blocking on the main thread would freeze the UI, so the method fails fast with
        // IllegalStateException instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("should be in work thread");
        }

        new JSONArray();

        Observable<BaseResponse<TianyuData>> observable = PEApi.tianyuCheck(content, imagePathList, tagIdList);
        // blockingFirst waits for the first emitted response, and if the call fails it rethrows
        // the failure as an exception.
        return observable.blockingFirst();
    }



    @WorkerThread
    public static List<String> upload(Context context, List<String> filePath) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("should be in work thread");
        }

        // A null or empty list returns a new empty list with no compression and no network call.
        if (filePath == null ||  filePath.size() <=0) {
            return new ArrayList<>();
        }

        // 压缩图片（跳过 gif）后上传
        Observable<BaseResponse<ChargingUploadImgResponseData>> responseObservable = PEApi.uploadImgs(Luban.with(context)
                .load(filePath)
                .ignoreBy(400)
                .setTargetDir(StorageUtils.getStorageDir(context).getAbsolutePath())
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .get());

        // handleResult unwraps the BaseResponse to its data before the URL list is read. With
        // ignoreBy(400), Luban leaves images under 400 KB uncompressed. Paths rejected by the
        // filter are also passed through uncompressed: empty paths, and paths ending in .gif in
        // any letter case, for example "A.GIF".
        return responseObservable.compose(RxSchedulers.handleResult()).blockingFirst().getUrl();
    }

    public static void uploadStatus(boolean value) {
        mIsUploading = value;
    }
}
