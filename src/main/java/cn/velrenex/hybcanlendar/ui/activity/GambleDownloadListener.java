/*
 * Sends each download started in the GambleActivity's web view to an external viewer with
 * ACTION_VIEW instead of downloading it in place.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class GambleDownloadListener implements DownloadListener {

	final GambleActivity activity;

	GambleDownloadListener(GambleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Only http and https URLs are passed on; a null URL or any other scheme is dropped
		// without notice.
		if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(url)));
		}
	}
}
