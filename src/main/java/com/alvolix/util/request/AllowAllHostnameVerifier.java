package com.alvolix.util.request;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名验证器，交由系统默认的 HostnameVerifier 校验
 */
final class AllowAllHostnameVerifier implements HostnameVerifier {

    /**
     * 使用系统默认规则校验主机名
     *
     * @param hostname 目标主机名
     * @param session  SSL 会话
     * @return 主机名是否通过校验
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Returns exactly what the platform default verifier decides; this class adds no
        // acceptance rule of its own.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
