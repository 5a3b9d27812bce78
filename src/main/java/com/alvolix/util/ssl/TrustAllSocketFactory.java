package com.alvolix.util.ssl;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 使用自定义 TrustManager 的 Socket 工厂
 * 扩展 SSLSocketFactory，通过自定义 TrustManager 初始化的 SSLContext 创建 Socket
 */
public class TrustAllSocketFactory extends SSLSocketFactory {

    /**
     * Field initializers run after super(truststore), so this is still null while the superclass
     * constructor runs. The constructor declares NoSuchAlgorithmException because getInstance can
     * throw it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    /**
     * 构造方法，初始化使用自定义 TrustManager 的 SSLContext
     *
     * @param truststore KeyStore 信任证书库
     * @throws NoSuchAlgorithmException SSL 算法不可用
     * @throws KeyManagementException   密钥管理异常
     * @throws KeyStoreException        KeyStore 异常
     * @throws UnrecoverableKeyException 密钥不可恢复异常
     */
    public TrustAllSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
                   KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // 创建自定义 TrustManager
        TrustManager tm = new SslTrustManager(this);
        // This must happen before any createSocket call, since getSocketFactory on an
        // uninitialized context throws IllegalStateException. Null key managers mean no client
        // certificate is sent.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    /**
     * 创建 Socket 连接（重写父类方法，使用自定义的 SSLContext）
     *
     * @param socket   底层 Socket
     * @param host     目标主机名
     * @param port     目标端口
     * @param autoClose 是否自动关闭
     * @return SSL Socket
     * @throws IOException 网络异常
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        // With autoClose true, closing the returned socket also closes the socket passed in.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    /**
     * 创建默认 Socket
     *
     * @return SSL Socket
     * @throws IOException 网络异常
     */
    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
