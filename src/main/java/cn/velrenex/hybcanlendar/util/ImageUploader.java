/*
 * Uploads images to an object storage bucket through one shared OSS client built in the private
 * constructor. uploadBytes and uploadBytesAsync send a byte array under a key made of the device
 * ID and a random UUID. They report progress and results through helper listener objects that
 * receive this uploader and the caller's UploadCallback. uploadFromUrl and uploadBatch hand file
 * paths to tasks on new threads, and uploadBatch first resets the shared pendingCount and
 * pendingUrls fields.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImageUploader {

    /**
     * The first caller's context is kept as given, and later context arguments are ignored.
     */
    public static synchronized ImageUploader getInstance(Context context) {
        return instance == null
                ? (instance = new ImageUploader(context))
                : instance;
    }

    /**
     * The system property hyb.oss.endpoint overrides the built-in endpoint. It is read once when
     * the class loads.
     */
    private static final String OSS_ENDPOINT = System.getProperty("hyb.oss.endpoint", "http://oss-cn-beijing.aliyuncs.com");
    private static ImageUploader instance;

    Activity activity;
    public com.alibaba.sdk.android.oss.OSS ossClient;
    public int pendingCount = 0;
    public List<String> pendingUrls = new ArrayList<>();
    public Context context;

    private ImageUploader(Context context) {
        this.context = context;

        com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider credentialProvider =
                new com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

        com.alibaba.sdk.android.oss.ClientConfiguration clientConfig = new com.alibaba.sdk.android.oss.ClientConfiguration();
        clientConfig.c(15000);
        clientConfig.b(15000);
        clientConfig.a(5);
        clientConfig.d(2);
        com.alibaba.sdk.android.oss.common.c.a();
        ossClient = new com.alibaba.sdk.android.oss.OSSClient(context, OSS_ENDPOINT, credentialProvider, clientConfig);

    }

    /**
     * Upload a byte array to the cloud asynchronously.
     */
    public void uploadBytes(byte[] pData,
                            final String pPostfix,
                            final String pMimeType,
                            final UploadCallback pUploadCallback) {

        String fileId = UUID.randomUUID().toString();
        String deviceId = DeviceIdHelper.getInstance(context).getDeviceId().toString();
        // For example, pPostfix ".png" gives app/<deviceId>/<uuid>.png. The postfix is appended as
        // passed, so it must include its dot.
        String objectKey = "app/" + deviceId + "/" + fileId + pPostfix;

        PutObjectRequest put = new PutObjectRequest("hyb-imgs", objectKey, pData);

        // Metadata is attached only when a MIME type is given; otherwise the request carries none.
        if (!DataUtil.isBlank(pMimeType)) {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.a(pMimeType);

            put.setMetadata(metadata);
        }

        // 带进度
        put.setProgressCallback(new UploadProgressListener(this, pUploadCallback));

        // Returns immediately, and completion arrives through UploadResultListener.
        ossClient.asyncPutObject(put, new UploadResultListener(this, pUploadCallback));


    }

    /**
     * Upload a byte array to the cloud as a .jpg asynchronously and return the task.
     */
    public com.alibaba.sdk.android.oss.internal.OSSAsyncTask uploadBytesAsync(
            byte[] pData,
            final UploadCallback pUploadCallback) {

        String fileId = UUID.randomUUID().toString();
        String deviceId = DeviceIdHelper.getInstance(context).getDeviceId().toString();
        String objectKey = "app/" + deviceId + "/" + fileId + ".jpg";

        PutObjectRequest put = new PutObjectRequest("hyb-imgs", objectKey, pData);

        put.setProgressCallback(new UploadProgressNotifier(this, pUploadCallback));

        // Unlike uploadBytes, the key always ends in .jpg, no MIME type is set and the task is
        // returned to the caller.
        return ossClient.asyncPutObject(put, new UploadResultHandler(this, pUploadCallback));
    }


    /**
     * Upload a single image on a background thread.
     */
    public void uploadFromUrl(final String pFilePath, final UploadCallback pUploadCallback) {

        // A null or empty path starts nothing, and the callback is never invoked.
        if (!TextUtils.isEmpty(pFilePath)) {

            new Thread(new SingleImageUploadTask(this, pFilePath, pUploadCallback)).start();
        }
    }

    /**
     * Upload a batch of images on a background thread.
     */
    public void uploadBatch(final ArrayList<String> pImagePaths, final UploadCallback pUploadCallback) {

        // These are reset before the thread starts, so a batch begun while another runs shares and
        // clears the same fields.
        pendingCount = 0;
        pendingUrls.clear();

        new Thread(new MultiImageUploadTask(this, pImagePaths, pUploadCallback)).start();
    }

    // Callback interface for upload events.
    public interface UploadCallback {
        void onSuccess(String pUrl);

        void onProgress(String pUrl, int pIndex, int pTotal, int pCurrentSize, int pTotalSize);

        void onBatchSuccess(List<String> pUrls);

        void onFailure(String pFilePath);
    }

}
