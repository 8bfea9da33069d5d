/*
 * An Apache HttpClient socket factory whose sockets come from its own TLS SSLContext, backed by
 * SystemTrustManager, instead of the parent's setup. Layered sockets are checked against the host
 * name with the parent's hostname verifier before being returned, so a mismatch makes createSocket
 * throw.
 */
package com.lanveria.php;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
	
	SSLContext sslContext = SSLContext.getInstance( "TLS" );
	
	public TlsSocketFactory (KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		super( truststore );
		
		TrustManager tm = new SystemTrustManager(this);
		
		// No key managers and the default SecureRandom, so no client certificate is offered.
		sslContext.init( null, new TrustManager[] { tm }, null );
		
	}
	
	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
	
	@Override
	public Socket createSocket( Socket socket, String host, int port, boolean autoClose ) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket( socket, host, port, autoClose );
		// verify throws an IOException when the certificate does not match host, and the socket is
		// then not returned.
		getHostnameVerifier().verify( host, sslSocket );
		return sslSocket;
		
	}
}
