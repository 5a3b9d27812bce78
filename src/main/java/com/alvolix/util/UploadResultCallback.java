package com.alvolix.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.a.a;
import com.alibaba.sdk.android.oss.model.ag;
import com.alibaba.sdk.android.oss.model.ah;

/**
 * On success, onSuccess gets the image host (ApiPaths.IMG_HOST) followed by request.b(). On
 * failure, onFailure gets request.b() alone, and then any exception details present are logged.
 */
class UploadResultCallback implements a<ag, ah> {
   final UploadImageTask task;

   UploadResultCallback(UploadImageTask task) {
      this.task = task;
   }

   public void a(ag request, ah result) {
      this.task.callback.onSuccess(ApiPaths.IMG_HOST + request.b());
      Log.d("PutObject", "UploadSuccess");
      Log.d("ETag", result.a());
      Log.d("RequestId", result.o());
   }

   public void a(ag request, ClientException clientException, ServiceException serviceException) {
      this.task.callback.onFailure(request.b());
      // Either exception may be null, so each is checked before logging.
      if(clientException != null) {
         clientException.printStackTrace();
      }

      if(serviceException != null) {
         Log.e("ErrorCode", serviceException.b());
         Log.e("RequestId", serviceException.c());
         Log.e("HostId", serviceException.d());
         Log.e("RawMessage", serviceException.e());
      }

   }
}
