/*
 * Wraps the first X509TrustManager from the default TrustManagerFactory and forwards all three
 * checks to it. The factory is initialised with a null KeyStore, which loads the platform's
 * default trust store. Construction throws KeyStoreException when no such manager exists, so a
 * built instance always has a delegate.
 */
package com.lanveria.php;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates against the platform's default trust store.
 */
class SystemTrustManager implements X509TrustManager {
	
	final TlsSocketFactory factory;
	private final X509TrustManager delegate;
	
	SystemTrustManager( TlsSocketFactory factory ) throws NoSuchAlgorithmException, KeyStoreException {
		this.factory = factory;
		TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
		tmf.init( (KeyStore) null );
		X509TrustManager found = null;
		// Takes the first X509 match; any other trust managers returned with it are ignored.
		for ( TrustManager tm : tmf.getTrustManagers() ) {
			if ( tm instanceof X509TrustManager ) {
				found = (X509TrustManager) tm;
				break;
			}
		}
		if ( found == null ) {
			throw new KeyStoreException( "no X509TrustManager available" );
		}
		this.delegate = found;
	}
	
	@Override
	public void checkClientTrusted( final X509Certificate[] chain, final String authType ) throws CertificateException {
		delegate.checkClientTrusted( chain, authType );
	}
	
	@Override
	public void checkServerTrusted( final X509Certificate[] chain, final String authType ) throws CertificateException {
		delegate.checkServerTrusted( chain, authType );
	}
	
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}
}
