/*
 * Compresses local images, uploads them with a blocking call, and returns the server URLs with the
 * image width and height appended as query parameters. It also reads service errors whose result
 * code marks an image violation: one helper maps the server's per-image list back to the uploaded
 * URLs by index, and another picks a message to show. A static flag can be set and read by
 * callers.
 */
package com.nio.pe.niopower.community.article.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import cn.com.evsano.common.base.utils.StorageUtil;

import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.lib.base.util.ResUtil;
import com.nio.pe.niopower.api.response.UploadImgsResponseData;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.model.DetailBean;
import com.nio.pe.niopower.community.article.net.CommunityCall;
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper;
import com.nio.pe.niopower.niopowerlibrary.ServiceException;
import com.nio.pe.niopower.utils.PEContext;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadManager {
    /**
     * image_violation   图片违规   Response Data为List<String>类型url列表
     */
    public static final String IMAGE_VIOLATION_CODE = "image_violation";

    /**
     * Keeps any existing query and appends both parameters. For example, "a.jpg" with 800 and 600
     * becomes "a.jpg?width=800&height=600". A null or empty url is returned unchanged.
     */
    private static String appendImageSize(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("width", "" + width);
        builder.appendQueryParameter("height", "" + height);
        return builder.toString();
    }

    /**
     * 获取违规图片url
     *
     * @param throwable 服务器返回的异常
     * @param imageUrls 上传的图片url列表
     * @return 服务器返回的违规图片
     */
    public static Set<String> getInvalidImageUrls(Throwable throwable, List<String> imageUrls) {
        Set<String> invalidImages = new HashSet<>();

        // Only an image-violation ServiceException is examined; any other throwable gives an empty
        // set. The error data is read as a list of strings parallel to imageUrls.
        if (isImageViolation(throwable)) {
            try {
                ServiceException serviceException = (ServiceException) throwable;
                List<String> serverImageUrls = (List<String>) serviceException.model().getData();
                // The lists are paired by index, so a different length means no pairing is
                // possible and nothing is marked.
                if (serverImageUrls.size() != imageUrls.size()) {
                    return invalidImages;
                }

                // An entry that does not parse as a URL marks the uploaded URL at the same index.
                // For server list [a valid URL, "x"] and uploads [p, q], the result is {q},
                // because "x" has no protocol. Null entries are skipped.
                for (int i = 0; i < serverImageUrls.size(); i++) {
                    String serverImageUrl = serverImageUrls.get(i);
                    if (serverImageUrl == null) {
                        continue;
                    }
                    try {
                        new URL(serverImageUrl);
                    } catch (MalformedURLException e) {
                        invalidImages.add(imageUrls.get(i));
                    }
                }
            } catch (Throwable thr) {
                return invalidImages;
            }
        }
        return invalidImages;
    }

    /**
     * For a violation, the server message is used, or a localized fallback when that message is
     * empty. Any other ServiceException gives its message as is. Every other throwable gives null.
     */
    public static String getErrorMessage(Throwable throwable, Context context) {
        if (isImageViolation(throwable)) {
            ServiceException serviceException = (ServiceException) throwable;
            String message = serviceException.message();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }

            return ResUtil.getString(context, R.string.publish_failed_contain_violate_image);
        } else if (throwable instanceof ServiceException) {
            return ((ServiceException) throwable).message();
        }
        return null;
    }

    private static boolean isImageViolation(Throwable throwable) {
        return throwable instanceof ServiceException && ((ServiceException) throwable).resultCode().equals(IMAGE_VIOLATION_CODE);
    }

    @WorkerThread
    public static List<String> compressAndUpload(Context context, List<String> images) throws Exception {
        // The upload below blocks, so calling this on the main thread fails fast with an
        // exception.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("should be in work thread");
        }

        List<String> serverImages = new ArrayList<>();
        List<DetailBean.ImagesBean> imagesSizes = new ArrayList<>();
        // For a null or empty list, nothing is compressed or uploaded, and an empty list is
        // returned.
        if (images != null && images.size() > 0) {
            Timber.d("image compress start, image count is %d", images.size());
            for (int i = 0; i < images.size(); i++) {
                Timber.d("image compress start, image list is %s", images.get(i));
            }

            // Luban leaves files of 500 KB or less uncompressed and writes the compressed output
            // into the app cache directory. get() runs synchronously, and empty paths are filtered
            // out before loading.
            List<File> imageFiles = Luban.with(context)
                    .load(images)
                    .ignoreBy(500)
                    .setTargetDir(StorageUtil.getCacheDir(context).getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.d("image compress failed, image count is %s", e.toString());
                        }
                    }).filter(path -> isNotEmpty(path)).get();
            // Sizes are recorded in file order, so index i here matches the i-th URL returned by
            // the upload.
            for (File file : imageFiles) {
                int[] size = DisplayUtil.getImageSize(PEContext.getContext(), file.getAbsolutePath());
                DetailBean.ImagesBean imagesBean = new DetailBean.ImagesBean();
                imagesBean.width = size[0];
                imagesBean.height = size[1];
                imagesSizes.add(imagesBean);
            }
            Timber.d("image compress success, image count is %d", imageFiles.size());
            // blockingFirst waits for the first emission, and an upload error is thrown from here
            // to the caller.
            UploadImgsResponseData data = CommunityCall.uploadImages(imageFiles, false)
                    .compose(Rx2Helper.extractData())
                    .blockingFirst();
            if (data != null) {
                List<String> urls = data.getMUrl();
                for (int i = 0; i < urls.size(); i++) {
                    //为了优化加载，判断长宽不为0 追加长宽后缀，否者不追加
                    DetailBean.ImagesBean imagesBean = null;
                    // URLs beyond the number of recorded sizes get no suffix; the same holds when
                    // a measured width or height is 0.
                    if (i < imagesSizes.size()) {
                        imagesBean = imagesSizes.get(i);
                    }
                    if (imagesBean != null && imagesBean.width > 0 && imagesBean.height > 0) {
                        serverImages.add(appendImageSize(urls.get(i), imagesBean.width, imagesBean.height));
                    } else {
                        serverImages.add(urls.get(i));
                    }
                }
            }
            Timber.d("image upload success");
        }
        return serverImages;
    }

    private static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Static and shared across the process; it is only stored and read here.
     */
    private static boolean violationFlag;

    public static boolean getViolationFlag() {
        return violationFlag;
    }

    public static void setViolationFlag(boolean violationFlag) {
        UploadManager.violationFlag = violationFlag;
    }
}
