/*
 * Runnable run on the UI thread after an image upload succeeds: it stores the uploaded path as the
 * activity's avatarUrl, then calls saveAvatar.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

class UploadPathUpdater implements Runnable {
  final UploadResultListener listener;
  
  final String path;
  
  UploadPathUpdater(UploadResultListener listener, String path) {
    this.listener = listener;
    this.path = path;
  }
  
  @Override
  public void run() {
    this.listener.activity.avatarUrl = this.path;
    this.listener.activity.saveAvatar();
  }
}
