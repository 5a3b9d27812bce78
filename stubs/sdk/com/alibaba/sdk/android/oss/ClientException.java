// Stand-in for the Alibaba OSS Android SDK's com.alibaba.sdk.android.oss.ClientException (not served by
// any registry).
package com.alibaba.sdk.android.oss;

/**
 * A request failed on this side: the server could not be reached or the request not be made.
 */
public class ClientException extends Exception {

    public ClientException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
