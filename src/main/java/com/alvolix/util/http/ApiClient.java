package com.alvolix.util.http;

import com.alvolix.DatabaseHolder;
import com.alvolix.util.JsonUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * HTTP 工具类
 * 使用 OkHttp 异步发送 JSON POST 请求
 */
public class ApiClient extends OkHttpClient {

    /** JSON 请求体 MediaType */
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    /** 共享的 OkHttpClient 实例 */
    public static OkHttpClient client = DatabaseHolder.httpClient;

    /**
     * 拼接 API 请求地址
     *
     * @param path 请求路径
     * @return 拼接后的完整 URL
     */
    public static String buildApiUrl(String path) {
        // path is appended as given, with no slash handling or encoding.
        return "https://s.service.example/" + path;
    }

    /** 返回 null */
    public static Object emptyResult() {
        return null;
    }

    /**
     * 执行异步 POST 请求，以 JSON 作为请求体
     *
     * @param url      请求地址
     * @param params   请求参数，转换为 JSON 后作为请求体
     * @param callback 回调（当前未使用）
     * @return 空字符串
     * @throws IOException 请求异常
     */
    public static String postJson(String url, Map<String, String> params, ApiCallback callback) throws IOException {
        // 将参数 Map 转换为 JSON 字符串作为请求体
        String json = JsonUtils.toJson2(params);
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
        Request request = new Request.Builder().url(url).post(body).build();
        // Returns before the request runs; NoOpCallback drops the response and any failure, so
        // callback is never invoked.
        client.newCall(request).enqueue(new NoOpCallback());

        return "";
    }

    /**
     * API 请求回调接口
     */
    public interface ApiCallback {
        void onSuccess(String json);
        
        void onFailure();

        void onFinish();
    }
}
