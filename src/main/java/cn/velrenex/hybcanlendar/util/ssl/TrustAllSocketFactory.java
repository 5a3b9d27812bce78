/*
 * Supplies an Apache HttpClient SSLSocketFactory whose sockets come from its own TLS SSLContext
 * rather than from the parent's setup. The truststore argument only reaches the superclass
 * constructor. The context that makes sockets is initialized with the platform default trust
 * managers and no key managers. Both createSocket overrides delegate to that context's socket
 * factory, so construction must finish before any socket is requested.
 */
package main.java.cn.velrenex.hybcanlendar.util.ssl;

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
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory  {
	 /**
	  * Assigned right after super(truststore) returns and before the constructor body, so it
	  * exists when the body initializes it; a missing TLS provider surfaces as the constructor's
	  * NoSuchAlgorithmException.
	  */
	 SSLContext sslContext = SSLContext.getInstance("TLS");
	    /**
	     * 将 KeyStore 传给父类，并用系统默认的 TrustManager 初始化 SSLContext。
	     */
	    public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
	    	super(truststore);
	        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	        // A null KeyStore makes the factory load the platform's default trust store, not the
	        // truststore argument.
	        trustManagerFactory.init((KeyStore) null);
	        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
	        // Null key managers mean no client certificate is offered; the null random source
	        // selects the default SecureRandom.
	        sslContext.init(null, trustManagers, null);
	    }
	    /**
	     *  Socket 均由上面初始化的 SSLContext 的 SocketFactory 创建。
	     */
	    @Override
	    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
	        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	    } 
	    /**
	     * Unconnected variant; the caller connects it later, and it still comes from the same
	     * context.
	     */
	    @Override
	    public Socket createSocket() throws IOException {
	        return sslContext.getSocketFactory().createSocket();
	    }
}
