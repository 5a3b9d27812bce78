/*
 * Discards every OkHttp call result: failures are ignored, and each response is closed so that its
 * connection resources are released.
 */
package com.alvolix.util.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 空操作回调（满足 OkHttp Callback 接口要求但不处理响应）
 */
final class NoOpCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        // 忽略错误
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // 忽略响应
        response.close();
    }
}
