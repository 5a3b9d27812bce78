/*
 * Downloads an image over HTTP with a fresh DefaultHttpClient per call and decodes it into a
 * Bitmap. It returns null on a non-200 status, a missing body, an undecodable body or any
 * exception. The body is decoded through FlushedInputStream, and the stream, entity and connection
 * manager are released in finally blocks.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.client.methods.HttpGet;

public class HttpImageDownloader {
	private static final String LOG_TAG = "ImageGetFromHttp";

	public static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		final DefaultHttpClient client = new DefaultHttpClient();
		final HttpGet getRequest = new HttpGet(url);
		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				Log.d(LOG_TAG, "Error " + statusCode
						+ " while retrieving bitmap from " + url);
				return bitmap;
			}
			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					bitmap = BitmapFactory
							.decodeStream(new FlushedInputStream(inputStream));
				} finally {
					if (inputStream != null) {
						// Closing the stream and consuming the entity run even when decoding
						// throws, before the outer catch aborts the request.
						inputStream.close();
					}
					entity.consumeContent();
				}
			}
		} catch (IOException e) {
			getRequest.abort();
			Log.e(LOG_TAG, "I/O error while retrieving bitmap from " + url + "-------"+e.getMessage());
		} catch (IllegalStateException e) {
			getRequest.abort();
			Log.e(LOG_TAG, "Incorrect URL: " + url);
		} catch (Exception e) {
			getRequest.abort();
			Log.e(LOG_TAG, "Error while retrieving bitmap from " + url + "-------"+e.getMessage());
		} finally {
			client.getConnectionManager().shutdown();
		}
		return bitmap;
	}

	static class FlushedInputStream extends FilterInputStream {

		public FlushedInputStream(InputStream pInputSteam) {
			super(pInputSteam);
		}

		@Override
		public long skip(long pByteCount) throws IOException {
			long totalBytesSkipped = 0L;
			while (totalBytesSkipped < pByteCount) {
				// Keeps skipping until pByteCount bytes are passed. When the wrapped stream skips
				// 0, one byte is read instead, and end of stream stops early. For example,
				// skip(10) where in.skip returns 4 then 0: one read adds 1, giving 5, and the loop
				// continues.
				long bytesSkipped = in.skip(pByteCount - totalBytesSkipped);
				if (bytesSkipped == 0L) {
					int bytes = read();
					if (bytes < 0) {
						break;
					} else {
						bytesSkipped = 1;
					}
				}
				totalBytesSkipped += bytesSkipped;
			}
			return totalBytesSkipped;
		}
	}

}
