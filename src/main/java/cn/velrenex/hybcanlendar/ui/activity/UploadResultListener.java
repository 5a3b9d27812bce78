/*
 * Receives ImageUploader results for MyBasicInfoEditActivity. A failure sends message 2 to the
 * activity's handler, and a success hands the path to UploadPathUpdater on the UI thread.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

class UploadResultListener implements ImageUploader.UploadCallback {
  final MyBasicInfoEditActivity activity;
  
  UploadResultListener(MyBasicInfoEditActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onBatchSuccess(List<String> paths) {}
  
  @Override
  public void onFailure(String message) {
    // Sends only the code; ProfileMessageHandler's case 2 builds the toast from activity.feed, not
    // from this message.
    this.activity.handler.sendEmptyMessage(2);
  }
  
  @Override
  public void onProgress(String path, int value1, int value2, int value3, int value4) {}
  
  @Override
  public void onSuccess(String path) {
    // Posts to the UI thread, so avatarUrl is set and saveAvatar is called only there.
    this.activity.runOnUiThread(new UploadPathUpdater(this, path));
  }
}
