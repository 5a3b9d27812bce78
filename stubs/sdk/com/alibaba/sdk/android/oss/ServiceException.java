// Stand-in for the Alibaba OSS Android SDK's com.alibaba.sdk.android.oss.ServiceException (not served
// by any registry).
package com.alibaba.sdk.android.oss;

/**
 * The server refused a request: its HTTP status and the fields of its error answer. b(), c(), d()
 * and e() are the ProGuard names of getErrorCode(), getRequestId(), getHostId() and
 * getRawMessage().
 */
public class ServiceException extends Exception {

    private final String errorCode;
    private final String requestId;
    private final String hostId;
    private final String rawMessage;

    public ServiceException(int statusCode, String message, String errorCode, String requestId,
            String hostId, String rawMessage) {
        super("HTTP " + statusCode + ": " + message);
        this.errorCode = errorCode;
        this.requestId = requestId;
        this.hostId = hostId;
        this.rawMessage = rawMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public String b() {
        return errorCode;
    }

    public String c() {
        return requestId;
    }

    public String d() {
        return hostId;
    }

    public String e() {
        return rawMessage;
    }
}
