// Stand-in for the Alibaba OSS Android SDK's com.alibaba.sdk.android.oss.OSSClient (not served by any
// registry).
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.alibaba.sdk.android.oss.a.a;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.c;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ag;
import com.alibaba.sdk.android.oss.model.ah;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A small OSS client. A put sends the bytes with an HTTP PUT to endpoint/bucket/objectKey,
 * signed with the access key ("Authorization: OSS id:signature"), on one of the configured number
 * of background threads. While the body is sent it reports the bytes sent to the request's
 * progress callback; then it reports the result (HTTP status, ETag, request id) or the failure to
 * the completed callback, on that background thread. A failure on this side is tried again up to
 * the configured number of times before it is reported as a ClientException; an error answer of
 * the server is reported as a ServiceException.
 */
public class OSSClient implements OSS {

    private static final int CHUNK = 8192;

    private final String endpoint;
    private final OSSPlainTextAKSKCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final ThreadPoolExecutor executor;

    /**
     * Only a plain-text access key pair is accepted in this stub; the SDK's constructor takes any
     * OSSCredentialProvider, such as STS token providers, which also add a security-token header.
     */
    public OSSClient(Context context, String endpoint, OSSPlainTextAKSKCredentialProvider credentialProvider,
            ClientConfiguration conf) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf;
        executor = new ThreadPoolExecutor(conf.maxConcurrentRequest, conf.maxConcurrentRequest, 60,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public OSSAsyncTask asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(request, putObject(request));
                } catch (ClientException e) {
                    callback.onFailure(request, e, null);
                } catch (ServiceException e) {
                    callback.onFailure(request, null, e);
                }
            }
        }));
    }

    @Override
    public OSSAsyncTask a(final ag request, final a<ag, ah> callback) {
        return new OSSAsyncTask(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.a(request, new ah(putObject(request)));
                } catch (ClientException e) {
                    callback.a(request, e, null);
                } catch (ServiceException e) {
                    callback.a(request, null, e);
                }
            }
        }));
    }

    private PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        for (int attempt = 0; ; attempt++) {
            try {
                return send(request);
            } catch (IOException e) {
                if (attempt >= conf.maxErrorRetry) {
                    throw new ClientException(e);
                }
            }
        }
    }

    private PutObjectResult send(PutObjectRequest request) throws IOException, ClientException, ServiceException {
        // The object key goes into the path as it is in this stub, while the SDK percent-encodes
        // it, so keys with spaces or non-ASCII characters make a different URL here.
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        byte[] data = request.getUploadData();
        String contentType = request.getMetadata() != null ? request.getMetadata().getContentType()
                : URLConnection.guessContentTypeFromName(request.getObjectKey());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());

        // This stub uses a path-style URL, endpoint/bucket/key; the SDK puts the bucket in the
        // host name (bucket.endpoint-host/key) unless a CNAME or IP endpoint is used.
        HttpURLConnection conn = (HttpURLConnection) new URL(endpoint + resource).openConnection();
        try {
            conn.setConnectTimeout(conf.connectionTimeout);
            conn.setReadTimeout(conf.socketTimeout);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(data.length);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("Date", date);
            conn.setRequestProperty("Authorization", "OSS " + credentialProvider.getAccessKeyId() + ":"
                    + sign("PUT\n\n" + contentType + "\n" + date + "\n" + resource));
            OutputStream out = conn.getOutputStream();
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            for (int sent = 0; sent < data.length; ) {
                int n = Math.min(CHUNK, data.length - sent);
                out.write(data, sent, n);
                sent += n;
                if (progress != null) {
                    progress.onProgress(request, sent, data.length);
                }
            }
            out.close();

            int status = conn.getResponseCode();
            String requestId = conn.getHeaderField("x-oss-request-id");
            if (c.isEnabled()) {
                Log.d("OSS", "PUT " + endpoint + resource + " -> " + status);
            }
            if (status / 100 != 2) {
                String body = read(conn.getErrorStream());
                throw new ServiceException(status, tag(body, "Message"), tag(body, "Code"),
                        requestId != null ? requestId : tag(body, "RequestId"), tag(body, "HostId"), body);
            }
            return new PutObjectResult(status, conn.getHeaderField("ETag"), requestId);
        } finally {
            conn.disconnect();
        }
    }

    private String sign(String content) throws ClientException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credentialProvider.getAccessKeySecret().getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new ClientException(e);
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[CHUNK];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /**
     * The text of the first <name> element of the server's XML error answer, or null.
     */
    private static String tag(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(body);
        return m.find() ? m.group(1) : null;
    }
}
